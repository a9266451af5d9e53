/*
 * Handles banner ad events for a BaseAdActivity: a tap that leaves the app is sent as an analytics
 * event, and a failed load is logged to Crashlytics together with its error code.
 */
package mcpe.craftbox.skinsboxformcpe;

import com.crashlytics.android.Crashlytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdListener;

class BannerAdListener
        extends AdListener {
    final BaseAdActivity activity;

    BannerAdListener(BaseAdActivity activity)
    {
        this.activity=activity;
    }

        @Override
    public void onAdLeftApplication() {
        // Relies on the activity's tracker, which is only set once onStart has run.
        activity.tracker.send(MapBuilder.createEvent(
                "AD",
                "AD CLICKED",
                null,
                null
        ).build());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);

        Crashlytics.logException(new Exception("onAdFailedToLoad [banner], errorCode: " + errorCode));
    }
}
