package mcpe.craftbox.skinsboxformcpe;

import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdListener;

class InterstitialAdListener
        extends AdListener {
    final BaseAdActivity activity;

    InterstitialAdListener(BaseAdActivity activity)
    {
        this.activity=activity;
    }

    /**
     * Needs activity.tracker to be set by onStart.
     */
    @Override
    public void onAdLeftApplication() {
        activity.tracker.send(MapBuilder.createEvent(
                "AD",
                "INT AD CLICKED",
                null,
                null
        ).build());
    }

    /**
     * Requests a new interstitial after each close so one is ready for the next
     * showInterstitial.
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.loadInterstitial();
    }
}
