/*
 * API level checks: 19 and up for KitKat, and 20 and up where PowerManager.isInteractive() exists.
 */
package com.caldano.lockscreentemplate.util;

import android.os.Build;

public class VersionUtils
{
    public static boolean isKitKatOrHigher()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean supportsIsInteractive()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
    }
}
