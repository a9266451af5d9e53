/*
 * Compares the installed versionCode with one stored in a private preferences file. It builds the
 * notice and stores the code when the user confirms.
 */
package valsatro.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import mcpe.craftbox.skinsboxformcpe.R;

/**
 * A notice about the installed version. It is due while that versionCode is not the one last
 * confirmed; the first button confirms it, the second shows the notice again.
 */
public class VersionCheck implements DialogController {

  private final Activity activity;
  private final SharedPreferences prefs;

  public VersionCheck(Activity activity) {
    this.activity = activity;
    prefs = activity.getSharedPreferences("version_check", Context.MODE_PRIVATE);
  }

  public boolean shouldShow() {
    // -1 marks never confirmed, so a fresh install is due; for example, confirmed 5 with 6
    // installed makes it due again.
    return prefs.getInt("confirmed_version", -1) != versionCode();
  }

  public Dialog createDialog() {
    // Not cancelable, so back and outside taps cannot dismiss it; only the two buttons close it.
    return new AlertDialog.Builder(activity)
      .setTitle(R.string.version_notice_title)
      .setMessage(R.string.version_notice_message)
      .setCancelable(false)
      .setPositiveButton(android.R.string.ok, new FirstButtonListener(this))
      .setNegativeButton(android.R.string.cancel, new SecondButtonListener(this))
      .create();
  }

  @Override
  public void handleFirstButton() {
    // commit() writes synchronously, so a shouldShow() right after returns false.
    prefs.edit().putInt("confirmed_version", versionCode()).commit();
  }

  /**
   * A new notice: the one whose button was clicked closes after the click.
   */
  @Override
  public Dialog getDialog() {
    return createDialog();
  }

  private int versionCode() {
    try {
      return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      // When the package is not found the code is 0, which is then stored and compared like any
      // other.
      return 0;
    }
  }

}
