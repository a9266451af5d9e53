/*
 * Drives the app under Robolectric to produce two screenshots. It opens the activity that the
 * package's launch intent names and lets queued work settle. Then it supplies the sticky battery
 * state, an operator name, a signal strength and a next-alarm setting around starting
 * LockScreenService. Finally it finds the LockView that service added to the window manager, gives
 * it a fixed size and draws it. settle() must follow each step that posts work, and write() needs
 * a view that has a size.
 */
package mcpe.craftbox.skinsboxformcpe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.caldano.lockscreentemplate.service.LockScreenService;
import com.caldano.lockscreentemplate.ui.view.LockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, Android's part under Robolectric (an example, not a test): launches the manifest's
 * launcher activity as Android does, lets the first screen settle and writes target/start.png,
 * then starts the lock-screen service as Android does and writes target/lock.png of its lock view.
 * Run it with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Taken from the package manager so the activity gets the same launch intent the home
        // screen would send; it is null when the manifest has no launcher activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs create, start, post-create, resume and visible, so the decor view is
        // attached before it is drawn.
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class, launch).setup().get();
        settle();
        write(activity.getWindow().getDecorView(), "target/start.png");

        // What Android hands a lock screen: the sticky battery state, the signal and the next alarm.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // CellStateListener reads the operator name at each signal change, so setting it here is
        // enough for the change made below.
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkOperatorName("Example Mobile");
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(LockScreenService.class, new Intent(context, LockScreenService.class))
                .create().startCommand(0, 1);
        settle();
        // Set only after the service is running so its listener sees a change; a default
        // SignalStrength instance gives level 0.
        shadowOf(telephony).setSignalStrength(Shadow.newInstanceOf(SignalStrength.class));
        // Written after the service starts so the observer it registers on this setting reports
        // the change.
        Settings.System.putString(context.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, "Mon 7:00");
        settle();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View lockView = null;
        // Keeps the last LockView among the window manager's views; lockView stays null if the
        // service added none.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view instanceof LockView) {
                lockView = view;
            }
        }
        // Measured and laid out at a fixed 480×800 here so write() has a size: it sizes its bitmap
        // from getWidth() and getHeight(), and Bitmap.createBitmap rejects zero.
        lockView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lockView.layout(0, 0, 480, 800);
        write(lockView, "target/lock.png");
    }

    /** Runs the main looper for two seconds while the image loader's threads work. */
    private static void settle() throws InterruptedException {
        // 40 passes of a 25 ms real sleep plus 50 ms of looper time give about 1 s of wall clock
        // to other threads and 2000 ms of main-looper clock to posted and delayed work.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void write(View view, String path) throws Exception {
        // ARGB_8888 keeps the alpha of the view's translucent background in the image.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory and its folder must exist, or
        // FileOutputStream throws; try-with-resources closes the file on every path.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + path);
    }
}
