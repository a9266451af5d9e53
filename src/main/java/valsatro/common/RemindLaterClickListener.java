/*
 * Handles the remind-later button by restarting the wait instead of stopping the prompts, then
 * closes the dialog and finishes the activity.
 */
package valsatro.common;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

class RemindLaterClickListener implements View.OnClickListener{

  private final SharedPreferences.Editor editor;
  private final Dialog dialog;
  private final Tracker tracker;

  RemindLaterClickListener(Tracker tracker, SharedPreferences.Editor editor, Dialog dialog) {
    this.tracker = tracker;
    this.editor = editor;
    this.dialog = dialog;
  }

  @Override
    public void onClick(View v) {

      if (AppRater.trackingEnabled) {
        tracker.send(MapBuilder.createEvent("RATING", "REMIND LATER CLICKED", null, null).build());
      }
      if (editor != null) {
        // Clearing the first-launch time makes the next show call record a new one. The launch
        // count stays at 3 or more, so the dialog returns on the first launch at least 24 hours
        // later.
        editor.putLong("date_firstlaunch", 0);
        editor.commit();
      }
      dialog.dismiss();
      AppRater.activity.finish();
    }
}
