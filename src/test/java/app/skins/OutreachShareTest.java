/*
 * Checks the outreach cards of the launched activity: card 2 opens the developer's store search,
 * and card 3 opens a share dialog whose four buttons each start a share. The helpers click a view
 * and read what the activity's shadow recorded. app() registers fake installed activities so the
 * package manager resolves chosen intents. AppTestBase supplies launch(), activity and context.
 */
package app.skins;

import static android.content.Intent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.TextView;
import com.facebook.Session;
import com.google.android.gms.plus.PlusShare;
import java.util.HashSet;
import java.util.Set;
import mcpe.craftbox.skinsboxformcpe.AppTestBase;
import mcpe.craftbox.skinsboxformcpe.R;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class OutreachShareTest extends AppTestBase {
  /**
   * L is the store link every share must carry, and S is the share prefix; its trailing space is
   * part of the expected texts.
   */
  static final String L = "https://play.google.com/store/apps/details?id=mcpe.craftbox.skinsboxformcpe",
      S = "New skins for your player! ";

  /**
   * Session.activeSession is static, so it is cleared before each test to keep one test's session
   * out of the next.
   */
  @Before public void reset() { Session.activeSession = null; }

  AlertDialog share() {
    launch().findViewById(R.id.card_3).performClick();
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  Intent tap(AlertDialog d, int id) {
    d.findViewById(id).performClick();
    return shadowOf(activity).getNextStartedActivity();
  }

  void app(Intent i, String pkg, String name) {
    // A ResolveInfo with only package and class names is enough for the shadow package manager to
    // treat the intent as handled by that app.
    ResolveInfo r = new ResolveInfo();
    r.activityInfo = new ActivityInfo();
    r.activityInfo.packageName = pkg;
    r.activityInfo.name = name;
    shadowOf(context.getPackageManager()).addResolveInfoForIntent(i, r);
  }

  @Test public void card2OpensStoreSearch() {
    launch().findViewById(R.id.card_2).performClick();
    assertEquals("market://search?q=pub:Example Developer", shadowOf(activity).getNextStartedActivity().getDataString());
    String web = "https://play.google.com/store/apps/developer?id=Example Developer";
    app(new Intent(ACTION_VIEW, Uri.parse(web)), "b", "b.B");
    // With activity checks on, startActivity throws for intents that nothing resolves, so the
    // market link fails and the web link registered above is opened instead.
    shadowOf(activity.getApplication()).checkActivities(true);
    activity.findViewById(R.id.card_2).performClick();
    assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
  }

  @Test public void card3OpensShareDialog() {
    AlertDialog d = share();
    assertEquals("Share this app", shadowOf(d).getTitle().toString());
    for (int id : new int[] {R.id.ib_share_fb, R.id.ib_share_twitter, R.id.ib_share_gplus, R.id.ib_share_other})
      assertTrue(d.findViewById(id).isShown());
  }

  @Test public void facebookPostsFeedOnceSignedIn() {
    share().findViewById(R.id.ib_share_fb).performClick();
    Session s = Session.getActiveSession();
    assertSame(activity, s.activity);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    // The dialog text uses the prefix without its trailing space.
    assertEquals(S.trim() + "\nGet it on Google Play\nGet Skins Box: " + L + "\n" + L,
        ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    Intent data = new Intent();
    // The result is expected to reach the session unchanged: the same request code, RESULT_OK (-1)
    // and the same data object.
    activity.onActivityResult(64206, -1, data);
    assertEquals(64206, s.requestCode);
    assertEquals(-1, s.resultCode);
    assertSame(data, s.data);
  }

  @Test public void twitterOffersOnlyTwitterApps() {
    Intent send = new Intent(ACTION_SEND).setType("text/*");
    app(send, "com.mail", "com.mail.Send");
    AlertDialog d = share();
    // With only a mail app able to send text, the tap falls back to the web tweet link.
    assertTrue(tap(d, R.id.ib_share_twitter).getDataString().startsWith("https://twitter.com/intent/tweet?"));
    app(send, "com.twitter.android", "com.twitter.Post");
    app(send, "org.ex", "org.ex.TwitPost");
    app(send, "fr.touiteur", "fr.touiteur.Send");
    Intent c = tap(d, R.id.ib_share_twitter);
    assertEquals(ACTION_CHOOSER, c.getAction());
    Set<String> pkgs = new HashSet<>();
    Parcelable[] rest = c.getParcelableArrayExtra(EXTRA_INITIAL_INTENTS);
    // The chooser holds one intent as EXTRA_INTENT and the other two as initial intents, so the
    // three matching apps are offered and the mail app is not.
    assertEquals(2, rest.length);
    for (Parcelable p : new Parcelable[] {c.getParcelableExtra(EXTRA_INTENT), rest[0], rest[1]}) {
      pkgs.add(((Intent) p).getPackage());
      assertEquals(S + "Get it here: " + L, ((Intent) p).getStringExtra(EXTRA_TEXT));
    }
    assertEquals(Set.of("com.twitter.android", "org.ex", "fr.touiteur"), pkgs);
  }

  @Test public void gplusStartsShareForResult() {
    share().findViewById(R.id.ib_share_gplus).performClick();
    IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
    // Started for result with request code 0, carrying the store link as both the content URL and
    // the call-to-action URL.
    assertEquals(0, r.requestCode);
    assertEquals(S + "Get Skins Box: " + L, r.intent.getStringExtra(EXTRA_TEXT));
    assertEquals(Uri.parse(L), r.intent.getParcelableExtra(PlusShare.EXTRA_CONTENT_URL));
    assertEquals(Uri.parse(L), r.intent.getParcelableExtra(PlusShare.EXTRA_CALL_TO_ACTION_URL));
    assertEquals("INSTALL", r.intent.getStringExtra(PlusShare.EXTRA_CALL_TO_ACTION_LABEL));
  }

  @Test public void otherSendsSubjectAndText() {
    Intent i = tap(share(), R.id.ib_share_other);
    assertEquals(ACTION_SEND, i.getAction());
    assertEquals("Skins Box", i.getStringExtra(EXTRA_SUBJECT));
    assertEquals(S + "Get Skins Box: " + L, i.getStringExtra(EXTRA_TEXT));
  }
}
