/*
 * Handles the rating dialog's rate button: it marks the prompt as done, opens this app's store
 * page and finishes the activity.
 */
package valsatro.common;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

class RateClickListener implements View.OnClickListener{

  private final SharedPreferences.Editor editor;
  private final Dialog dialog;
  private final Tracker tracker;

  RateClickListener(Tracker tracker, SharedPreferences.Editor editor, Dialog dialog) {
    this.tracker = tracker;
    this.editor = editor;
    this.dialog = dialog;
  }

  @Override
    public void onClick(View v) {

      if (AppRater.trackingEnabled) {
        tracker.send(MapBuilder.createEvent("RATING", "RATE CLICKED", null, null).build());
      }
      if (editor != null) {
        // Committed before leaving, so the dialog never returns, even if the user leaves the store
        // page without rating.
        editor.putBoolean("dontshowagain", true).commit();
      }
      // Builds the store link from the package name that AppRater.show stored, using the same
      // market scheme isMarketAvailable checked for.
      AppRater.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppRater.packageName)));
      dialog.dismiss();
      AppRater.activity.finish();
    }
}
