package mcpe.craftbox.skinsboxformcpe;

import com.google.analytics.tracking.android.MapBuilder;

class BannerAdListener
        extends com.google.android.gms.ads.a_2 {
    final BaseAdActivity activity;

    BannerAdListener(BaseAdActivity activity)
    {
        this.activity=activity;
    }

        /**
         * Needs activity.tracker to be set by onStart. The event has no label or value.
         */
        @Override
    public void d() {
        activity.tracker.send(MapBuilder.createEvent(
                "AD",
                "AD CLICKED",
                ((String) null),
                ((Long) null)
        ).build());
    }

    /**
     * The error code goes into the exception message so reports show it.
     */
    @Override
    public void a(int errorCode) {
        super.a(errorCode);

        com.a.a.d.a(new Exception("onAdFailedToLoad [banner], errorCode: " + errorCode));
    }
}
