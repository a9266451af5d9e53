/*
 * Reports whether a package is installed by asking the package manager for its info; a
 * NameNotFoundException means it is absent.
 */
package valsatro.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageChecker {

  public static boolean isInstalled(Context context, String packageName) {
    boolean packageExists;
    PackageManager pm = context.getPackageManager();
    try {
      pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
      packageExists = true;
    }
    catch (PackageManager.NameNotFoundException e) {
      packageExists = false;
    }
    return packageExists;
  }

}
