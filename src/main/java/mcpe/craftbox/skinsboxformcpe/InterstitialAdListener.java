package mcpe.craftbox.skinsboxformcpe;

import com.google.analytics.tracking.android.MapBuilder;

class InterstitialAdListener
        extends com.google.android.gms.ads.a_2 {
    final BaseAdActivity activity;

    InterstitialAdListener(BaseAdActivity activity)
    {
        this.activity=activity;
    }

    /**
     * Needs activity.tracker to be set by onStart.
     */
    @Override
    public void d() {
        activity.tracker.send(MapBuilder.createEvent(
                "AD",
                "INT AD CLICKED",
                ((String) null),
                ((Long) null)
        ).build());
    }

    /**
     * Requests a new interstitial after each c() callback so one is ready for the next
     * showInterstitial.
     */
    @Override
    public void c() {
        super.c();
        activity.loadInterstitial();
    }
}
