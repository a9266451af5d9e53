/*
 * Base activity that shows a banner and an interstitial ad and reports screen views to analytics.
 * onCreate inflates the shared layout, may show a version dialog, loads the banner and requests
 * the first interstitial. onStart creates the tracker and sends an app view tagged with campaign
 * data taken from the launch intent's URI. The pause, resume and destroy callbacks pass the
 * lifecycle on to the banner, while subclasses call showInterstitial and showAdView.
 */
package mcpe.craftbox.skinsboxformcpe;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Map;

import valsatro.common.CounterStore;
import valsatro.common.VersionCheck;

public class BaseAdActivity extends FragmentActivity {

    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Null until onStart; the ad listeners and onStop use it.
     */
    protected EasyTracker tracker;
    private CounterStore preferences;


    @Override
    public void onStart() {
        super.onStart();
        Crashlytics.start(this);
        tracker = EasyTracker.getInstance(this);
        tracker.activityStart(this);
        // Any failure while building or sending the app view is swallowed, so onStart still
        // completes.
        try
        {
            Uri data = this.getIntent().getData();
            MapBuilder intentBuilder = MapBuilder.createAppView();
            intentBuilder.setAll(buildCampaignParams(data));
            tracker.send(intentBuilder.build());
        } catch (Exception e) {
        }
    }

    /**
     * A URI containing utm_source has all of its campaign fields parsed from its string. Otherwise
     * a non-null authority is recorded as a referral source: authority "partner" gives
     * &cm=referral and &cs=partner. A null URI gives an empty map.
     */
    private Map<String,String> buildCampaignParams(Uri campaignUri) {
        MapBuilder intentBuilder = new MapBuilder();

        if (campaignUri == null) {
            return intentBuilder.build();
        }
        String source = campaignUri.getQueryParameter("utm_source");
        if (source != null) {
            intentBuilder.setCampaignParamsFromUrl(campaignUri.toString());
        } else {
            String referrer = campaignUri.getAuthority();
            if (referrer != null) {
                intentBuilder.set("&cm", "referral");
                intentBuilder.set("&cs", referrer);
            }

        }

        return intentBuilder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base);
        preferences = CounterStore.getInstance(this);

        VersionCheck versionCheck = new VersionCheck(this);
        if (versionCheck.shouldShow()) {
            versionCheck.createDialog().show();
        }

        adView = (AdView) findViewById(R.id.adView);

        adView.loadAd(buildAdRequest());
        adView.setAdListener(new BannerAdListener(this));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_ad_unit_id));

        interstitialAd.setAdListener(new InterstitialAdListener(this));

        // Starts the first interstitial load so an ad can be ready before showInterstitial is
        // called; later loads follow each close.
        loadInterstitial();
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause, and onResume resumes it only after
        // super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        tracker.activityStop(this);
    }

    @Override
    protected void onDestroy() {
        destroyAdView();
        super.onDestroy();
    }

    /**
     * Both the banner and the interstitial request register the same two test devices, which
     * receive test ads.
     */
    public AdRequest buildAdRequest() {
        return new AdRequest.Builder()
                .addTestDevice("282265E3B36909AFA96F18C403AFE325")
                .addTestDevice("ED491DABECF16CD4BAA9100CDBC5EDB6")
                .build();
    }

    void loadInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("282265E3B36909AFA96F18C403AFE325")
                .addTestDevice("ED491DABECF16CD4BAA9100CDBC5EDB6")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    public void showInterstitial()
    {
        // Fetched lazily in case this runs before onCreate has set the field.
        if(preferences ==null)
        {
            preferences = CounterStore.getInstance(this);
        }
        // Reads the counter (0 when unset) without changing it; for example 10 % 5 == 0 shows the
        // ad and 7 skips it. An interstitial that has not finished loading is never shown.
        int intAdCallCount = preferences.getInt("int_ad_call_count",0);

        // only every fifth call shows the interstitial
        if(intAdCallCount%5 ==0)
        {
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        }
    }

    /**
     * Acts only on a GONE banner: it resumes it and makes it visible. A VISIBLE or INVISIBLE
     * banner is left as it is.
     */
    public void showAdView() {
        if (adView != null) {
            if (adView.getVisibility() == View.GONE) {
                adView.resume();
                adView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void destroyAdView() {
        if (adView != null) {
            adView.removeAllViews();
            adView.destroy();
        }
    }
}
