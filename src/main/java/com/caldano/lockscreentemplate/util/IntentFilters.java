/*
 * Builds the filters for battery and screen broadcasts, returning a fresh filter on each call.
 */
package com.caldano.lockscreentemplate.util;

import android.content.Intent;
import android.content.IntentFilter;

public class IntentFilters
{
    public static IntentFilter createBatteryFilter()
    {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Plug and unplug events match as well, so a receiver also hears power changes that come
        // without a battery update.
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        return filter;
    }

    public static IntentFilter createScreenFilter()
    {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        return filter;
    }
}
