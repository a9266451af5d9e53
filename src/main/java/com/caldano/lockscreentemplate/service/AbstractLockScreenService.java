/*
 * Runs a foreground service that draws a lock view over other windows through the WindowManager
 * and keeps it fed with live status: battery level and charging state from battery broadcasts,
 * next-alarm text from a settings observer, and signal data from a telephony listener. onCreate
 * only posts the setup to the handler, so initialize runs after onCreate returns, and subclasses
 * supply the view through createLockView. The view reports back through LockListener: onUnlock
 * fires the stored activity and pending intents and then dismisses, and onWakeRequest briefly
 * turns the screen on. Dismissal removes the view, restores the saved auto-rotate setting and
 * stops the service; onDestroy then unregisters the receivers, observer and listener.
 */
package com.caldano.lockscreentemplate.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.caldano.lockscreentemplate.R;
import com.caldano.lockscreentemplate.domain.cell.CellInfo;
import com.caldano.lockscreentemplate.listener.LockListener;
import com.caldano.lockscreentemplate.log.Logger;
import com.caldano.lockscreentemplate.telephony.CellStateListener;
import com.caldano.lockscreentemplate.ui.view.LockView;
import com.caldano.lockscreentemplate.util.BatteryUtils;
import com.caldano.lockscreentemplate.util.IntentFilters;
import com.caldano.lockscreentemplate.util.LockPreferences;
import com.caldano.lockscreentemplate.util.RotationUtils;
import com.caldano.lockscreentemplate.util.VersionUtils;
import com.caldano.lockscreentemplate.util.WindowUtils;

public abstract class AbstractLockScreenService extends Service
        implements LockListener, CellStateListener.Callback
{
    /**
     * Boolean extra: a start intent carrying it as true makes onStartCommand dismiss the lock and
     * stop the service. The canonical class name prefix keeps the key distinct from other extras.
     */
    public static final String EXTRA_SHOULD_VIEW_SERVICE_STOP = AbstractLockScreenService.class.getCanonicalName() + ".EXTRA_SHOULD_VIEW_SERVICE_STOP";
    private static final String TAG = AbstractLockScreenService.class.getSimpleName();
    /**
     * Created with the instance rather than in initialize, so unregisterBatteryReceiver always has
     * an object to pass, even if the posted setup never ran.
     */
    private final BatteryReceiver batteryReceiver = new BatteryReceiver();
    /**
     * Set through setActivityIntent; launched on unlock only when non-null.
     */
    protected Intent activityIntent;
    private AlarmObserver alarmObserver;
    /**
     * Last value pushed to the view; onCellInfoChanged compares against it to skip repeated
     * updates.
     */
    private CellInfo cellInfo;
    private ScreenReceiver screenReceiver;
    private WifiManager wifiManager;
    protected PendingIntent pendingIntent;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private PowerManager.WakeLock wakeLock;
    /**
     * Built on the thread that constructs the service, which is the main thread, so the posted
     * setup and the alarm observer's callbacks run there; dismissLock empties its queue.
     */
    private Handler handler = new Handler();
    private LockView lockView;
    /**
     * Both preference flags are read once in initialize, so a changed preference takes effect only
     * on the next service start.
     */
    private boolean vibrationEnabled;
    private boolean wakeLockEnabled;
    /**
     * True from the end of initialize until dismissLock; it gates the vibration in removeLock.
     */
    private boolean lockActive;
    private Vibrator vibrator;
    private CellStateListener cellStateListener;
    Logger logger;

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.e(TAG, "onCreate: " + Long.toString(System.nanoTime()));
        logger = new Logger(TAG);
        // Until this posted message runs, lockView, windowManager and the other fields set in
        // initialize are still null.
        handler.post(new InitRunnable());
        logger.log("end onCreate");
    }

    private void initialize()
    {
        logger.log("start init");
        // Foreground notification with id 111; any update to this notification has to reuse the
        // same id.
        startForeground(111, new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_transparent)
                .setContentText("Lock Screen is enabled")
                .build());
        // Records the user's auto-rotate value and turns auto-rotate off before the view is shown;
        // restoreAutoRotation writes the recorded value back on dismissal.
        saveAutoRotation();
        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        layoutParams = WindowUtils.createLayoutParams();
        lockView = createLockView(getApplicationContext(), this);
        // Adds the view as its own window using the parameters from WindowUtils; removeLockView
        // undoes this.
        windowManager.addView(lockView, layoutParams);
       // Needs lockView to exist, so it has to stay after createLockView and addView.
       applySystemUiVisibility();
        wifiManager = (WifiManager) getApplicationContext()
                .getSystemService(WIFI_SERVICE);
        vibrationEnabled = LockPreferences.isVibrationEnabled(getApplicationContext());
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        wakeLockEnabled = LockPreferences.isWakeScreenEnabled(getApplicationContext());
        // Every receiver and observer below writes into lockView, which is why they are registered
        // only after the view exists.
        registerScreenReceiver();
        registerAlarmObserver(handler);
        listenPhoneState();
        registerBatteryReceiver();
        lockActive = true;
        logger.log("end init");
    }

    private void registerBatteryReceiver()
    {
        IntentFilter intentFilter = IntentFilters.createBatteryFilter();
        registerReceiver(batteryReceiver, intentFilter);
    }

    private void unregisterBatteryReceiver()
    {
        // unregisterReceiver throws when the receiver was never registered, for example when the
        // service is destroyed before the posted setup ran; the exception is printed and dropped.
        try
        {
            unregisterReceiver(batteryReceiver);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        super.onStartCommand(intent, flags, startId);
        Log.d(TAG, "start: " + System.currentTimeMillis());
        if (intent != null)
        {
            if (intent.getBooleanExtra(EXTRA_SHOULD_VIEW_SERVICE_STOP, false))
            {
                // Any start without this extra set to true leaves the lock untouched.
                dismissLock();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy()
    {
        Log.d(TAG, "onDestroy: " + System.currentTimeMillis());
        // Each teardown step tolerates never having been set up: the battery receiver through its
        // catch, and the others through null checks.
        unregisterBatteryReceiver();
        unregisterScreenReceiver();
        unregisterAlarmObserver();
        stopListeningPhoneState();
        releaseWakeLock();
        // Vibrates only if the lock was never dismissed, because dismissLock clears lockActive
        // before stopSelf leads here.
        removeLock();
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void applySystemUiVisibility()
    {
        // The flags are applied only on KitKat and later; older versions keep the default system
        // UI.
        if (VersionUtils.isKitKatOrHigher())
        {
            lockView.setSystemUiVisibility(WindowUtils.getSystemUiFlags());
        }
    }

    private void dismissLock()
    {
        // The view is removed and lockActive cleared before stopSelf, so the removeLock call in
        // onDestroy does not vibrate.
        removeLockView();
        lockActive = false;
        LockScreenService.setRunning(false);
        restoreAutoRotation();
        // Drops every pending message on the handler, including an InitRunnable that has not run
        // yet, which would otherwise re-add the view after dismissal.
        handler.removeCallbacksAndMessages(null);
        stopSelf();
    }

    /**
     * Leaves the view in place and only vibrates for 200 ms, and only while the lock is active and
     * vibration is enabled; it is called on each screen-on broadcast and from onDestroy.
     */
    public final void removeLock()
    {
        Log.d(TAG, "removeLock: ");
      if(lockActive)
          if (vibrationEnabled)
            vibrator.vibrate(200);
    }

    @Override
    public void onWakeRequest()
    {
        acquireWakeLock();
    }

    /**
     * Called once, from initialize. The listener passed in is this service, so the view's unlock
     * and wake requests come back to onUnlock and onWakeRequest.
     */
    protected abstract LockView createLockView(Context context, LockListener listener);

    private void saveAutoRotation()
    {
        // When RotationUtils asks for a rotation lock, the current accelerometer setting (0 when
        // absent) is saved; only a value of 1 is switched to 0. Example: saved 1, set to 0, then
        // restoreAutoRotation writes 1 back. Writing system settings requires the WRITE_SETTINGS
        // permission.
        if (RotationUtils.shouldLockRotation(getApplicationContext()))
        {
            int currentScreenRotateMode = Settings.System.getInt(
                getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            LockPreferences.saveRotationMode(getApplicationContext(), currentScreenRotateMode);
            if (currentScreenRotateMode == 1)
            {
                Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            }
        }
    }

    private void restoreAutoRotation()
    {
        Log.d(TAG, "setUserAutoRotateMode: ");
        if (RotationUtils.shouldLockRotation(getApplicationContext()))
        {
            // The saved value is written back even when it is already current; a saved 0 simply
            // rewrites 0.
            int setting = LockPreferences.getSavedRotationMode(getApplicationContext());
            Log.d(TAG, "chamge! " + setting);
            Settings.System.putInt(getApplicationContext().getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, setting);
        }
    }

    private void removeLockView()
    {
        if (lockView != null)
        {
            // Removes the view only while it is shown; lockView itself is never cleared.
            if (lockView.isShown())
            {
                windowManager.removeView(lockView);
            }
        }
    }

    private void registerScreenReceiver()
    {
        screenReceiver = new ScreenReceiver();
        IntentFilter screenFilter = IntentFilters.createScreenFilter();
        registerReceiver(screenReceiver, screenFilter);
    }

    private void unregisterScreenReceiver()
    {
        if (screenReceiver != null)
        {
            unregisterReceiver(screenReceiver);
            // Clearing the field makes a second call a no-op.
            screenReceiver = null;
        }
    }

    protected void registerAlarmObserver(Handler handler)
    {
        alarmObserver = new AlarmObserver(handler);
        // Watches the formatted next-alarm setting, including descendant URIs, with callbacks
        // posted on the handler. Nothing reads the value at registration, so the view gets alarm
        // text only after the first change.
        Uri uri = Settings.System.getUriFor(Settings.System.NEXT_ALARM_FORMATTED);
        getContentResolver().registerContentObserver(uri, true, alarmObserver);
    }

    void unregisterAlarmObserver()
    {
        if (alarmObserver != null)
        {
            ContentResolver cr = getContentResolver();
            cr.unregisterContentObserver(alarmObserver);
            alarmObserver = null;
        }
    }

    @SuppressLint("NewApi")
    protected void acquireWakeLock()
    {
        Log.e(TAG, "wakeLock: ");
        try
        {
            // With wake-screen disabled in preferences the method does nothing.
            if (wakeLockEnabled)
            {
                PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                final boolean screenOn;

                // Uses isInteractive where VersionUtils reports support and isScreenOn otherwise;
                // the SuppressLint covers that version-checked call.
                if (VersionUtils.supportsIsInteractive())
                {
                    screenOn = pm.isInteractive();
                } else
                {
                    screenOn = pm.isScreenOn();
                }
                if (!screenOn)
                {
                    if (wakeLock == null)
                    {
                        // Created once and then reused. ACQUIRE_CAUSES_WAKEUP turns the screen on
                        // at acquire time.
                        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                                | PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG);
                    }
                    if (!wakeLock.isHeld())
                    {
                        // Timed acquire: the system releases the lock after 100 ms, so it is not
                        // held afterwards.
                        wakeLock.acquire(100);
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void releaseWakeLock()
    {
        try
        {
            if (wakeLock != null)
            {
                if (wakeLock.isHeld())
                {
                    // The field is cleared only after a held lock is released.
                    wakeLock.release();
                    wakeLock = null;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void listenPhoneState()
    {
        TelephonyManager telephonyService = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        cellStateListener = new CellStateListener(this, this, telephonyService);
        // Only signal-strength changes are requested. The listener gets this service both as
        // context and as its callback, which ends in onCellInfoChanged.
        telephonyService.listen(cellStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    private void stopListeningPhoneState()
    {
        if (cellStateListener != null)
        {
            TelephonyManager telephonyService = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            // LISTEN_NONE stops all updates to this listener.
            telephonyService.listen(cellStateListener, PhoneStateListener.LISTEN_NONE);
            cellStateListener = null;
        }
    }

    private void updateBattery(Intent intent)
    {
        try
        {
            if (!intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED))
            {
                // For any other action the filter delivers, the last sticky ACTION_BATTERY_CHANGED
                // intent is read instead: registerReceiver with a null receiver returns it without
                // registering anything.
                intent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            }

            // Missing extras default to -1. The level becomes a fraction of scale, so level 45
            // with scale 100 gives 0.45.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

            boolean isCharging = BatteryUtils.isCharging(status);

            lockView.setBatteryLevel(((float) level / scale), isCharging);
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCellInfoChanged(CellInfo cell)
    {
        if (cell == null)
        {
            // A null report is replaced by a default CellInfo, so the view never receives null.
            cell = new CellInfo(2, "");
        }
        // Updates the view on the first report and afterwards only when equals says the value
        // changed.
        if (cellInfo == null || !cellInfo.equals(cell))
        {
            cellInfo = cell;
            lockView.setCellInfo(cellInfo);
        }
    }

    @Override
    public void onUnlock()
    {

        // Both targets can fire, the activity intent first; each one catches its own failure, so
        // dismissLock is always reached.
        if (activityIntent != null)
        {
            launchActivityIntent();
        }
        if (pendingIntent != null)
        {
            sendPendingIntent();
        }

        dismissLock();
    }

    public void launchActivityIntent()
    {
        try
        {
            // setFlags replaces any flags already on the stored intent. NEW_TASK is required to
            // start an activity from a service context.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(activityIntent);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void sendPendingIntent()
    {
        try
        {
            pendingIntent.send();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void setActivityIntent(Intent intent)
    {
        activityIntent = intent;
    }


    @Override
    public void setPendingIntent(PendingIntent pendingIntent)
    {
        this.pendingIntent = pendingIntent;
    }


    private class ScreenReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Only screen-on is handled; any other action the screen filter lets through is
            // ignored.
            switch (intent.getAction())
            {
                case Intent.ACTION_SCREEN_ON:
                    removeLock();
                    break;
            }
        }
    }

    private class AlarmObserver extends ContentObserver
    {
        AlarmObserver(Handler handler)
        {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange)
        {
            // Re-reads the current value on every change; the setting may be null when no alarm is
            // set.
            String alarm = Settings.System.getString(getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED);
            lockView.setNextAlarm(alarm);
        }
    }

    private class BatteryReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            updateBattery(intent);
        }
    }

    /**
     * Wraps initialize so onCreate can post it to the handler instead of running it inline.
     */
    private class InitRunnable implements Runnable
    {
        @Override
        public void run()
        {
            initialize();
        }
    }
}
