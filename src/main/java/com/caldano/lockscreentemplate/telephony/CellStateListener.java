/*
 * Turns telephony signal updates into CellInfo values for a single callback.
 */
package com.caldano.lockscreentemplate.telephony;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.caldano.lockscreentemplate.domain.cell.CellInfo;

/**
 * Passes each signal strength change to the callback as a CellInfo, or null when unknown.
 */
public class CellStateListener extends PhoneStateListener
{
    public interface Callback
    {
        void onCellInfoChanged(CellInfo cell);
    }

    private final Callback callback;
    private final TelephonyManager telephonyManager;

    public CellStateListener(Context context, Callback callback, TelephonyManager telephonyManager)
    {
        this.callback = callback;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength)
    {
        // A null strength is passed on as null rather than as a CellInfo, so the callback must
        // handle it.
        if (signalStrength == null)
        {
            callback.onCellInfoChanged(null);
        } else
        {
            // The level comes from SignalStrength.getLevel(), 0..4. The operator name is read from
            // the TelephonyManager at each change, so a renamed operator shows only with the next
            // signal update.
            callback.onCellInfoChanged(new CellInfo(signalStrength.getLevel(),
                    telephonyManager.getNetworkOperatorName()));
        }
    }
}
