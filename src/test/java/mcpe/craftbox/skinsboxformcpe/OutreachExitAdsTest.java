/*
 * Tests the rate dialog shown on Back, the version notice, the banner and interstitial ads,
 * analytics tracking, CounterStore and PackageChecker, all through ActivityMain. reset() clears
 * state that outlives a test: the CounterStore singleton, EasyTracker hits and Crashlytics
 * reports. rater is the "apprater" preferences file that the dialog's rules write. market() and
 * dayAgo() set up the dialog's conditions, back() presses Back, and press() clicks one of the
 * dialog's buttons.
 */
package mcpe.craftbox.skinsboxformcpe;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import com.crashlytics.android.Crashlytics;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import valsatro.common.CounterStore;
import valsatro.common.PackageChecker;

public class OutreachExitAdsTest extends AppTestBase {
  SharedPreferences rater;
  EasyTracker tracker = EasyTracker.getInstance(context);

  @Before public void reset() throws Exception {
    // CounterStore keeps a static instance; nulling it makes the next getInstance build a new one,
    // while stored values remain.
    Field f = CounterStore.class.getDeclaredField("instance");
    f.setAccessible(true);
    f.set(null, null);
    tracker.hits.clear();
    Crashlytics.reports.clear();
    rater = context.getSharedPreferences("apprater", 0);
  }

  void market() {
    shadowOf(context.getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=foo")), new ResolveInfo());
  }

  void dayAgo() {
    // 86_400_001 ms is one day plus 1 ms, so the first launch counts as more than a day ago.
    rater.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 86_400_001L).commit();
  }

  /** Presses back; the rate dialog if it shows, which stays when the key is let go. */
  Dialog back() {
    // Clears the tracked key, so this DOWN starts a fresh press rather than continuing an earlier
    // one.
    activity.getWindow().getDecorView().getKeyDispatcherState().reset(); // a new press
    activity.dispatchKeyEvent(new KeyEvent(ACTION_DOWN, KEYCODE_BACK));
    Dialog g = ShadowDialog.getLatestDialog();
    // Returns null unless the newest dialog is showing and is the rate dialog, recognised by its
    // rate button.
    if (!g.isShowing() || g.findViewById(R.id.btn_rating_rate) == null) return null;
    activity.dispatchKeyEvent(new KeyEvent(ACTION_UP, KEYCODE_BACK));
    assertFalse(activity.isFinishing());
    return g;
  }

  void lastHit(String cat, String action) {
    Map<String, String> h = tracker.hits.get(tracker.hits.size() - 1);
    // Compares event category and action, the "&ec" and "&ea" keys that MapBuilder.createEvent
    // fills.
    assertEquals(cat + "/" + action, h.get("&ec") + "/" + h.get("&ea"));
  }

  void press(Dialog g, int id, String event) {
    // Every rate-dialog button closes the dialog, finishes the activity and logs a RATING event.
    g.findViewById(id).performClick();
    assertFalse(g.isShowing());
    assertTrue(activity.isFinishing());
    lastHit("RATING", event);
  }

  @Test public void backShowsRateDialogAndRateOpensStore() {
    market();
    dayAgo();
    launch();
    assertNull(back());
    assertNull(back());
    // The first two presses give nothing and the third shows the dialog.
    Dialog g = back();
    assertEquals("Rate Skins Box", shadowOf(g).getTitle().toString());
    assertEquals(5, ((ViewGroup) g.findViewById(R.id.ll_rating_stars)).getChildCount());
    press(g, R.id.btn_rating_rate, "RATE CLICKED");
    assertEquals("market://details?id=mcpe.craftbox.skinsboxformcpe",
        shadowOf(activity).getNextStartedActivity().getDataString());
    launch();
    dayAgo();
    // After rating, the dialog stays away even once a day has passed again.
    assertNull(back());
  }

  @Test public void rateDialogRulesAndOtherButtons() {
    launch();
    back();
    back();
    assertNull(back());
    assertTrue(rater.getAll().isEmpty());
    market();
    back();
    back();
    // With a store present but under a day since first launch, there is still no dialog.
    assertNull(back());
    dayAgo();
    press(back(), R.id.btn_rating_remind_later, "REMIND LATER CLICKED");
    launch();
    // After remind later, the dialog stays hidden until dayAgo() moves the date back again.
    assertNull(back());
    dayAgo();
    press(back(), R.id.btn_rating_no_thanks, "DONT REMIND CLICKED");
    launch();
    dayAgo();
    // No thanks stops the dialog for good, even a day later.
    assertNull(back());
    activity.dispatchKeyEvent(new KeyEvent(ACTION_UP, KEYCODE_BACK));
    assertTrue(activity.isFinishing()); // without the dialog, Back exits
  }

  @Test public void versionNoticeUntilConfirmed() {
    launch();
    AlertDialog g = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("What's new", shadowOf(g).getTitle().toString());
    g.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNotSame(g, g = ShadowAlertDialog.getLatestAlertDialog());
    assertTrue(g.isShowing());
    launch();
    assertNotSame(g, g = ShadowAlertDialog.getLatestAlertDialog());
    g.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    launch();
    // Once confirmed, a new launch shows no further alert.
    assertSame(g, ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test public void bannerFollowsActivity() {
    ActivityController<ActivityMain> c = Robolectric.buildActivity(ActivityMain.class).setup();
    AdView ad = c.get().findViewById(R.id.adView);
    assertEquals(2, ad.request.testDevices.size());
    c.pause();
    assertTrue(ad.paused);
    c.resume();
    assertFalse(ad.paused);
    ad.setVisibility(View.GONE);
    c.get().findViewById(R.id.card_1).performClick();
    settle();
    assertEquals(View.VISIBLE, ad.getVisibility());
    ad.listener.onAdFailedToLoad(3);
    // A load failure is reported to Crashlytics with the error code in the message.
    assertEquals("onAdFailedToLoad [banner], errorCode: 3", Crashlytics.reports.get(0).getMessage());
    ad.listener.onAdLeftApplication();
    lastHit("AD", "AD CLICKED");
    c.pause().stop().destroy();
    assertTrue(ad.destroyed);
  }

  @Test public void interstitialEveryFifthCall() throws Exception {
    launch();
    Field fi = BaseAdActivity.class.getDeclaredField("interstitialAd");
    fi.setAccessible(true);
    InterstitialAd ad = (InterstitialAd) fi.get(activity);
    assertEquals("ca-app-pub-0000000000000000/0000000000", ad.adUnitId);
    assertTrue(ad.isLoaded());
    AdRequest first = ad.request;
    activity.showInterstitial();
    assertEquals(1, ad.shows);
    assertTrue(ad.isLoaded());
    // Showing consumes the ad, and a fresh request is loaded at once.
    assertNotSame(first, ad.request);
    CounterStore s = CounterStore.getInstance(context);
    for (int i = 1; i <= 5; i++) {
      // Each round bumps the call counter first; the second show is expected only on the fifth
      // round.
      s.increment("int_ad_call_count", 0);
      activity.showInterstitial();
      assertEquals(i < 5 ? 1 : 2, ad.shows);
    }
    ad.listener.onAdLeftApplication();
    lastHit("AD", "INT AD CLICKED");
  }

  @Test public void trackerFollowsActivity() {
    // No data, a URI with a campaign parameter and a plain referrer link must each leave start and
    // stop tracking working.
    for (String u : new String[] {null, "x://h/?utm_source=s", "http://ref.example/p"}) {
      Intent i = new Intent(Intent.ACTION_MAIN);
      if (u != null) i.setData(Uri.parse(u));
      ActivityController<ActivityMain> c = Robolectric.buildActivity(ActivityMain.class, i).setup();
      assertTrue(tracker.started);
      assertSame(c.get(), tracker.activity);
      c.pause().stop();
      assertFalse(tracker.started);
    }
  }

  @Test public void counterStoreAndPackageChecker() throws Exception {
    CounterStore s = CounterStore.getInstance(context);
    // increment(key, default) counts up from the default: an absent key with default 2 gives 3,
    // then 4, and the value survives reset().
    assertEquals(3, s.increment("k", 2));
    assertEquals(4, s.increment("k", 2));
    reset();
    assertEquals(4, CounterStore.getInstance(context).getInt("k", 0));
    assertEquals(7, CounterStore.getInstance(context).getInt("none", 7));
    assertTrue(PackageChecker.isInstalled(context, context.getPackageName()));
    assertFalse(PackageChecker.isInstalled(context, "no.such.app"));
  }
}
