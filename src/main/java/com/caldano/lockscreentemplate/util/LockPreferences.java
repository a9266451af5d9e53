/*
 * Reads and writes lock settings in one private preferences file; each call fetches that file anew
 * from the context.
 */
package com.caldano.lockscreentemplate.util;

import android.content.Context;
import android.content.SharedPreferences;

public class LockPreferences
{
    public static final String FILE = "lock_preferences";
    public static final String KEY_VIBRATION = "vibration_enabled";
    public static final String KEY_WAKE_SCREEN = "wake_screen_enabled";
    public static final String KEY_ROTATION_MODE = "rotation_mode";

    private static SharedPreferences prefs(Context context)
    {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean isVibrationEnabled(Context context)
    {
        // Vibration and screen waking default to on when never saved; the rotation mode defaults
        // to 0.
        return prefs(context).getBoolean(KEY_VIBRATION, true);
    }

    public static boolean isWakeScreenEnabled(Context context)
    {
        return prefs(context).getBoolean(KEY_WAKE_SCREEN, true);
    }

    public static void saveRotationMode(Context context, int mode)
    {
        // apply() writes to disk in the background, so a read right after sees the new value from
        // memory while the disk write may still be pending.
        prefs(context).edit().putInt(KEY_ROTATION_MODE, mode).apply();
    }

    public static int getSavedRotationMode(Context context)
    {
        return prefs(context).getInt(KEY_ROTATION_MODE, 0);
    }
}
