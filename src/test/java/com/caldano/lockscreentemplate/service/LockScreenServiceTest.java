/*
 * Runs LockScreenService under Robolectric and checks what it shows and how it ends. start() sets
 * the rotation setting and both preferences, creates and starts the service, and drains the main
 * looper. view() and text() then read the LockView from the window manager shadow, and
 * assertUnlocked() checks every effect of unlocking. Each test drives broadcasts, telephony,
 * settings or calls on the service and asserts the result.
 */
package com.caldano.lockscreentemplate.service;

import static android.content.Intent.*;
import static android.os.BatteryManager.*;
import static android.provider.Settings.System.*;
import static com.caldano.lockscreentemplate.util.LockPreferences.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.*;
import android.content.*;
import android.os.*;
import android.telephony.*;
import android.view.*;
import android.widget.TextView;
import com.caldano.lockscreentemplate.R;
import com.caldano.lockscreentemplate.ui.view.LockView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {
    Application c = RuntimeEnvironment.getApplication();
    ContentResolver cr = c.getContentResolver();
    ServiceController<LockScreenService> sc;

    @Before
    public void reset() {
        // The running flag is static and can outlive a test, so it is cleared first.
        LockScreenService.setRunning(false);
    }

    LockScreenService start(int rotation, boolean prefs) {
        putInt(cr, ACCELEROMETER_ROTATION, rotation);
        // Vibration and screen waking are saved with the same value; commit() makes them readable
        // before the service starts.
        c.getSharedPreferences(FILE, 0).edit().putBoolean(KEY_VIBRATION, prefs).putBoolean(KEY_WAKE_SCREEN, prefs).commit();
        // Starts with no flags and start id 1; the controller is kept so tests can send further
        // commands or destroy the service.
        sc = Robolectric.buildService(LockScreenService.class, new Intent(c, LockScreenService.class)).create().startCommand(0, 1);
        idleMainLooper();
        return sc.get();
    }

    LockView view() {
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(c.getSystemService(WindowManager.class))).getViews())
            if (v instanceof LockView) return (LockView) v;
        return null;
    }

    String text() {
        idleMainLooper();
        String s = "";
        // Children 1 to 3 are the battery, cell and alarm lines, and child 0, the title, is
        // skipped; "Battery 50%|||" means the other two lines are empty.
        for (int i = 1; i < 4; i++) s += ((TextView) view().getChildAt(i)).getText() + "|";
        return s;
    }

    static Intent battery(int level, int status) {
        // Scale 100 makes the level a percent, so the expected line shows it as given: 80 becomes
        // "Battery 80%".
        return new Intent(ACTION_BATTERY_CHANGED).putExtra(EXTRA_LEVEL, level).putExtra(EXTRA_SCALE, 100).putExtra(EXTRA_STATUS, status);
    }

    void assertUnlocked(LockScreenService s, int rotation) {
        assertNull(view());
        assertEquals(rotation, getInt(cr, ACCELEROMETER_ROTATION, -1));
        assertFalse(LockScreenService.isRunning());
        assertTrue(shadowOf(s).isStoppedBySelf());
    }

    @Test
    public void showsLockWithStatus() {
        c.sendStickyBroadcast(battery(50, BATTERY_STATUS_DISCHARGING));
        TelephonyManager tm = c.getSystemService(TelephonyManager.class);
        shadowOf(tm).setNetworkOperatorName("Op");
        LockScreenService s = start(0, true);
        assertEquals(R.drawable.ic_transparent, shadowOf(s).getLastForegroundNotification().getSmallIcon().getResId());
        assertEquals("Battery 50%|||", text());
        c.sendBroadcast(battery(80, BATTERY_STATUS_CHARGING));
        assertEquals("Battery 80% (charging)|||", text());
        // The 80% broadcast was not sticky, so after the power-connected event the expected line
        // is back to the sticky 50% discharging state.
        c.sendBroadcast(new Intent(ACTION_POWER_CONNECTED));
        shadowOf(tm).setSignalStrength(Shadow.newInstanceOf(SignalStrength.class));
        assertEquals("Battery 50%|Op  signal 0/4||", text());
        shadowOf(tm).setSignalStrength(null);
        putString(cr, NEXT_ALARM_FORMATTED, "Mon 7:00");
        assertEquals("Battery 50%|  signal 2/4|Next alarm: Mon 7:00|", text());
    }

    @Test
    public void tapUnlocks() {
        LockScreenService s = start(1, true);
        // While locked the rotation setting is expected at 0; assertUnlocked then expects the
        // saved 1 back.
        assertEquals(0, getInt(cr, ACCELEROMETER_ROTATION, -1));
        assertTrue(LockScreenService.isRunning());
        s.setActivityIntent(new Intent("act"));
        s.setPendingIntent(PendingIntent.getBroadcast(c, 0, new Intent("pi"), PendingIntent.FLAG_IMMUTABLE));
        view().performClick();
        Intent i = shadowOf(c).getNextStartedActivity();
        assertEquals("act", i.getAction());
        // Exactly FLAG_ACTIVITY_NEW_TASK, the flag an activity started from a non-activity context
        // needs.
        assertEquals(FLAG_ACTIVITY_NEW_TASK, i.getFlags());
        assertEquals("pi", shadowOf(c).getBroadcastIntents().get(0).getAction());
        assertUnlocked(s, 1);
    }

    @Test
    public void stopExtraDismisses() {
        LockScreenService s = start(0, true);
        // A second start command with the stop extra ends the lock without a tap; because no
        // intents were set, nothing is launched or broadcast.
        sc.withIntent(new Intent(c, LockScreenService.class).putExtra(AbstractLockScreenService.EXTRA_SHOULD_VIEW_SERVICE_STOP, true)).startCommand(0, 2);
        assertUnlocked(s, 0);
        assertNull(shadowOf(c).getNextStartedActivity());
        assertTrue(shadowOf(c).getBroadcastIntents().isEmpty());
    }

    @Test
    public void screenOnVibratesWhenEnabled() {
        ShadowVibrator v = shadowOf(c.getSystemService(Vibrator.class));
        // Off, then on: each round starts a service with both preferences set to the flag and
        // expects a 200 ms vibration only when on. It then destroys the service so its receivers
        // do not answer the next round's broadcast.
        for (boolean on : new boolean[] {false, true}) {
            start(0, on);
            c.sendBroadcast(new Intent(ACTION_SCREEN_ON));
            idleMainLooper();
            assertEquals(on ? 200 : 0, v.getMilliseconds());
            sc.destroy();
        }
    }

    @Test
    public void wakeRequestWakesOnlyScreenOff() {
        LockScreenService s = start(0, true);
        s.onWakeRequest();
        // While the screen is interactive, no wake lock is taken.
        assertNull(ShadowPowerManager.getLatestWakeLock());
        shadowOf(c.getSystemService(PowerManager.class)).setIsInteractive(false);
        s.onWakeRequest();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void rotationOffStaysOff() {
        start(0, true);
        assertEquals(0, getInt(cr, ACCELEROMETER_ROTATION, -1));
        view().performClick();
        // A rotation that was off when locking stays off after unlocking.
        assertEquals(0, getInt(cr, ACCELEROMETER_ROTATION, -1));
    }

    @Test
    public void destroyReleases() {
        LockScreenService s = start(0, true);
        shadowOf(c.getSystemService(PowerManager.class)).setIsInteractive(false);
        s.onWakeRequest();
        sc.destroy();
        // Destroying releases the held wake lock and unregisters the receivers and the next-alarm
        // observer.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(shadowOf(c).getRegisteredReceivers().isEmpty());
        assertTrue(shadowOf(cr).getContentObservers(getUriFor(NEXT_ALARM_FORMATTED)).isEmpty());
        String shown = text();
        shadowOf(c.getSystemService(TelephonyManager.class)).setSignalStrength(Shadow.newInstanceOf(SignalStrength.class));
        assertEquals(shown, text()); // the phone listener is gone too
    }
}
