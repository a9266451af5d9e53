/*
 * True only when the app holds the system-settings write grant, which Android requires before the
 * rotation setting can be changed.
 */
package com.caldano.lockscreentemplate.util;

import android.content.Context;
import android.provider.Settings;

public class RotationUtils
{
    /**
     * Whether the app may change the system rotation setting.
     */
    public static boolean shouldLockRotation(Context context)
    {
        return Settings.System.canWrite(context);
    }
}
