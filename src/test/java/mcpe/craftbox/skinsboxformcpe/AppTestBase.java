/*
 * Base for the app's Robolectric tests. launch() starts ActivityMain from the package's launch
 * intent, keeps its controller and activity for subclasses, then calls settle(). settle()
 * alternates short real sleeps with idling the main looper, so results from background threads
 * reach the UI. Tests call settle() again after any step that starts loading.
 */
package mcpe.craftbox.skinsboxformcpe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Launches ActivityMain as Android launches the app, and runs its looper while loaders work. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final Context context = RuntimeEnvironment.getApplication();
    protected ActivityMain activity;
    protected ActivityController<ActivityMain> controller;

    protected ActivityMain launch() {
        // setup() takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(ActivityMain.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        activity = controller.get();
        settle();
        return activity;
    }

    /** Runs the main looper for about a second while background loaders deliver. */
    public static void settle() {
        // The 20 rounds give 0.2 s of real time for the background threads and 1 s of looper time.
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
