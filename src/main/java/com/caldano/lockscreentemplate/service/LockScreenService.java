/*
 * Extends AbstractLockScreenService, supplying a plain LockView and keeping a process-wide running
 * flag that onCreate sets after the base setup.
 */
package com.caldano.lockscreentemplate.service;

import android.content.Context;

import com.caldano.lockscreentemplate.listener.LockListener;
import com.caldano.lockscreentemplate.ui.view.LockView;

public class LockScreenService extends AbstractLockScreenService
{
    /**
     * Static, so it reflects the last service in the process; the tests clear it before each run.
     */
    private static boolean running;

    public static void setRunning(boolean value)
    {
        running = value;
    }

    public static boolean isRunning()
    {
        return running;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        setRunning(true);
    }

    @Override
    protected LockView createLockView(Context context, LockListener listener)
    {
        return new LockView(context, listener);
    }
}
