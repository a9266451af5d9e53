/*
 * Handles the rating dialog's decline button. It records the choice so AppRater.show returns false
 * on every later launch, then closes the dialog and finishes the activity.
 */
package valsatro.common;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

class NoThanksClickListener implements View.OnClickListener{

  private final SharedPreferences.Editor editor;
  private final Dialog dialog;
  private final Tracker tracker;

  NoThanksClickListener(Tracker tracker, SharedPreferences.Editor editor, Dialog dialog) {
    this.tracker = tracker;
    this.editor = editor;
    this.dialog = dialog;
  }

  @Override
    public void onClick(View v) {

      // Reads the static flag set by AppRater.show, so the event is sent only when tracking was
      // enabled.
      if (AppRater.trackingEnabled) {
        tracker.send(MapBuilder.createEvent("RATING", "DONT REMIND CLICKED", null, null).build());
      }
      if (editor != null) {
        editor.putBoolean("dontshowagain", true);
        editor.commit();
      }
      dialog.dismiss();
      AppRater.activity.finish();
    }
}
