/*
 * Callbacks for unlocking and waking, plus setters for the intent and pending intent used when
 * unlocking.
 */
package com.caldano.lockscreentemplate.listener;

import android.app.PendingIntent;
import android.content.Intent;

public interface LockListener
{
    void onUnlock();

    void onWakeRequest();

    void setActivityIntent(Intent intent);

    void setPendingIntent(PendingIntent pendingIntent);
}
