/*
 * Decides on each launch whether to ask the user to rate the app, and shows the rating dialog when
 * it is due. show stores the activity, context, package name and tracking flag in static fields.
 * isMarketAvailable, showRateDialog and the three button listeners read those fields, so show must
 * run before any of them. Counters live in the apprater preferences, and one shared editor is
 * handed to each listener so its choice is committed to the same file.
 */
package valsatro.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.Tracker;

import java.util.List;

import mcpe.craftbox.skinsboxformcpe.R;

public class AppRater {

  /**
   * Static so the listeners can finish the calling activity; overwritten on every show call.
   */
  static Activity activity;
  static Context context;
  static String packageName;
  static Boolean trackingEnabled;

  /**
   * Count the launch and display an app rating dialog when it is due; true when it is shown
   */
  public static boolean show(Activity act, Tracker tracker, Boolean tracking) {
    // Set before isMarketAvailable runs, because that method reads context.
    trackingEnabled = tracking;
    activity = act;
    context = activity;
    packageName = context.getApplicationContext().getPackageName();

    // Without an app that handles market links, the rate button could not open the store, so
    // nothing is counted or shown.
    if (isMarketAvailable()) {
      SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
      // Set by the rate and no-thanks buttons; once it is true, launches stop being counted.
      if (prefs.getBoolean("dontshowagain", false)) {
        return false;
      }
      SharedPreferences.Editor editor = prefs.edit();

      // Increment launch counter
      long launch_count = prefs.getLong("launch_count", 0) + 1;
      editor.putLong("launch_count", launch_count);

      // Get date of first launch
      Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
      // 0 means no first launch is recorded, either on first run or after remind-later cleared it,
      // so the current time starts the wait.
      if (date_firstLaunch == 0) {
        date_firstLaunch = System.currentTimeMillis();
        editor.putLong("date_firstlaunch", date_firstLaunch);
      }

      // Wait at least n days before opening
      boolean shown = false;
      // Needs at least 3 counted launches and 24 hours (86,400,000 ms) since the recorded first
      // launch. The third launch 25 hours after the first shows the dialog; the same launch at 10
      // hours does not.
      if (launch_count >= 3) {
        if (System.currentTimeMillis() >= date_firstLaunch + 
            (24 * 60 * 60 * 1000)) {
          showRateDialog(editor, tracker);
          shown = true;
        }
      }
      // Commits the counter and first-launch time whether or not the dialog was shown.
      editor.commit();
      return shown;
    }
    return false;
  }

  @SuppressLint("InflateParams")
  public static void showRateDialog(final SharedPreferences.Editor editor, Tracker tracker) {
    // Uses the static context, so it works only after show has set it.
    final Dialog dialog = new Dialog(context, R.style.CustomDialog);
    dialog.setTitle(context.getString(R.string.rate_dialog_title));

    LayoutInflater inflater = (LayoutInflater) context
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.misc_rating, null);
    Button b = (Button) layout.findViewById(R.id.btn_rating_rate);
    b.setOnClickListener(new RateClickListener(tracker, editor, dialog));

    b = (Button) layout.findViewById(R.id.btn_rating_remind_later);
    b.setOnClickListener(new RemindLaterClickListener(tracker, editor, dialog));
    b = (Button) layout.findViewById(R.id.btn_rating_no_thanks);
    b.setOnClickListener(new NoThanksClickListener(tracker, editor, dialog));

    // Neither back nor an outside tap dismisses it, so the dialog closes only through one of the
    // three buttons, and each button also finishes the activity.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setContentView(layout);
    dialog.show();

    animateStars(layout);
  }

  private static boolean isMarketAvailable() {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    // Any activity that resolves a market details URI counts as a store being present; only
    // whether the list is empty matters.
    intent.setData(Uri.parse("market://details?id=foo"));
    List<ResolveInfo> list = context.getPackageManager()
      .queryIntentActivities(intent, 0);
    if(list.size() > 0) {
      return true;
    }
    return false;
  }

  private static void animateStars(RelativeLayout layout) {
    LinearLayout llStars = (LinearLayout) layout.findViewById(R.id.ll_rating_stars);
    if (llStars != null) {
      // Each star scales from zero to full size about its centre over 100 ms. Each one starts 100
      // ms after the previous star, beginning 600 ms after the call: 600, 700, 800 and so on.
      int delay = 600;
      for (int i = 0; i < llStars.getChildCount(); i++) {
        View v = llStars.getChildAt(i);
        ScaleAnimation animation = new ScaleAnimation(
            0, 1,
            0, 1,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
            );
        animation.setDuration(100);
        animation.setStartOffset(delay);
        delay += 100;
        v.setAnimation(animation);
        v.animate();
      }
    }
  }

}
