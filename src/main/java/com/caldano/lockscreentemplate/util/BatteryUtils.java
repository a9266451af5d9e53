/*
 * Counts both the charging and the full battery status as charging; any other status is not.
 */
package com.caldano.lockscreentemplate.util;

import android.os.BatteryManager;

public class BatteryUtils
{
    public static boolean isCharging(int status)
    {
        return status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
