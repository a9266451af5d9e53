package com.caldano.lockscreentemplate.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class RotationUtils
{
    /**
     * Whether the app may change the system rotation setting.
     */
    public static boolean shouldLockRotation(Context context)
    {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }
}
