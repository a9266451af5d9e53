/*
 * Tests the skin preview screen. open(i) goes from the menu to the Males tab and clicks grid cell
 * i, which puts a SkinPreviewFragment in content_frame; the test keeps it in f. The helpers click
 * its buttons, send touches to its scene, and compare the action-bar title and the bitmap under
 * "texture" with the skin's drawable. The apply and play tests register packages with the package
 * manager, while sceneRules and loaderStopsOnRequestedSkin drive SceneController and
 * SkinCursorLoader directly.
 */
package mnw.skinviewer;

import static android.view.MotionEvent.*;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.*;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import app.skins.SkinsDatabase;
import java.io.File;
import java.util.List;
import mcpe.craftbox.skinsboxformcpe.*;
import min3d.Shared;
import min3d.Utils;
import min3d.core.Object3d;
import org.junit.*;
import org.robolectric.shadows.ShadowDialog;

public class SkinPreviewTest extends AppTestBase {
    /**
     * L is the package that apply and play target; P is L with ".pro" appended, and both tests
     * expect P to be preferred when installed.
     */
    static final String L = "net.zhuoweizhang.mcpelauncher", P = L + ".pro";
    SkinPreviewFragment f;

    /**
     * The texture manager is shared statically, so textures from an earlier test would otherwise
     * remain.
     */
    @Before public void clear() { Shared.textureManager().reset(); }

    // males: Archer 12, Knight 11, Miner 13, Ninja 31
    void open(int i) {
        launch();
        activity.findViewById(R.id.card_1).performClick(); settle();
        ViewPager vp = activity.findViewById(R.id.viewpager);
        // Takes the grid of the adapter's second page, the Males tab, straight from its fragment.
        GridView g = ((FragmentPagerAdapter) vp.getAdapter()).getItem(1).getView().findViewById(R.id.gv_gridview);
        g.performItemClick(g.getChildAt(i), i, 0); settle();
        f = (SkinPreviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
    void click(int id) { f.getView().findViewById(id).performClick(); settle(); }
    boolean shows(int id) { return f.getView().findViewById(id).getVisibility() == VISIBLE; }
    void seen(String name, int s) {
        assertEquals(name, activity.getActionBar().getTitle());
        // The bitmap under "texture" must equal the skin drawable decoded the same way.
        assertTrue(Shared.textureManager().textures.get("texture").sameAs(Utils.makeBitmapFromResourceId(s)));
    }
    void touch(int a, long t, float x, float y) {
        // Uses down time 0, event time t and no meta state, and sends the event through the scene
        // holder as a real touch.
        f.getView().findViewById(R.id.sceneHolder).dispatchTouchEvent(obtain(0, t, a, x, y, 0));
    }
    float turn() { return f.sceneController.getModel().rotation().y; }
    void install(String p, boolean launcher) {
        PackageInfo i = new PackageInfo(); i.packageName = p;
        shadowOf(context.getPackageManager()).installPackage(i);
        ResolveInfo r = new ResolveInfo(); r.activityInfo = new ActivityInfo();
        r.activityInfo.packageName = p; r.activityInfo.name = p + ".Main";
        // Only with launcher set does the package resolve for a MAIN/LAUNCHER intent, which play
        // needs; apply needs only the package installed.
        if (launcher) shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(p), r);
    }
    AlertDialog prompt() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(context.getString(R.string.msg_bl_not_installed), shadowOf(d).getMessage());
        return d;
    }
    Intent started() { return shadowOf(activity).getNextStartedActivity(); }

    @Test public void opensClickedSkin() {
        open(1);
        seen("Knight", R.drawable.s11);
        assertEquals(List.of("texture"), f.sceneController.standModel.getChildAt(0).textures().ids);
        assertTrue(shows(R.id.ib_previous) && shows(R.id.ib_next));
        activity = controller.recreate().get(); settle(); // rotation
        f = (SkinPreviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        seen("Knight", R.drawable.s11);
    }

    @Test public void nextAndPrevious() {
        open(2);
        click(R.id.ib_next);
        seen("Ninja", R.drawable.s31);
        // Ninja is the last Males skin, so the next button hides.
        assertFalse(shows(R.id.ib_next));
        assertTrue(shows(R.id.ib_previous));
        for (int i = 0; i < 3; i++) click(R.id.ib_previous);
        seen("Archer", R.drawable.s12);
        // Three steps back from Ninja reach Archer, the first skin, so the previous button hides.
        assertFalse(shows(R.id.ib_previous));
        assertTrue(shows(R.id.ib_next));
    }

    @Test public void walkAndStand() {
        open(1);
        click(R.id.btn_walk);
        // Walk swaps the scene's only child for walkModel and restarts its animation once.
        assertEquals(List.of(f.sceneController.walkModel), f.sceneController.sceneView.getScene().children);
        assertEquals(1, f.sceneController.walkModel.restarts);
        click(R.id.btn_stand);
        assertEquals(List.of(f.sceneController.standModel), f.sceneController.sceneView.getScene().children);
    }

    @Test public void dragFlingAndStop() {
        open(1);
        touch(ACTION_DOWN, 0, 10, 10); settle();
        float b0 = turn();
        touch(ACTION_MOVE, 1000, 170, 1000); settle();
        // Dragging 160 px across (10 to 170) turns y by 90 degrees.
        assertEquals(b0 + 90, turn(), 0.01);
        // The 990 px vertical drag would tilt much further, but x stops at the 30-degree clamp.
        assertEquals(30, f.sceneController.getModel().rotation().x, 0);
        touch(ACTION_UP, 2000, 170, 1000);
        touch(ACTION_DOWN, 3000, 10, 10);
        touch(ACTION_MOVE, 3010, 60, 10);
        // A quick 100 px flick in 20 ms keeps the model spinning after release, past b0 + 130,
        // while the drag alone gave 90.
        touch(ACTION_UP, 3020, 110, 10); settle();
        assertTrue(turn() > b0 + 130);
        // Touching down again stops the spin, so two reads on either side of a settle match.
        touch(ACTION_DOWN, 4000, 10, 10); settle();
        float b1 = turn(); settle();
        assertEquals(b1, turn(), 0);
    }

    @Test public void apply() {
        open(1);
        click(R.id.btn_apply);
        prompt().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(R.id.btn_apply);
        prompt().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); settle();
        // Yes on the prompt opens the store page for L.
        assertEquals(Uri.parse("market://details?id=" + L), started().getData());
        install(L, false);
        click(R.id.ib_next);
        click(R.id.btn_apply);
        // With L installed, apply writes the current skin (Miner, after next) to skin.png on
        // external storage and hands it to L's import activity.
        File skin = new File(Environment.getExternalStorageDirectory(), "skin.png");
        Intent i = started();
        assertEquals(L + ".action.SET_SKIN", i.getAction());
        assertEquals(Uri.fromFile(skin), i.getData());
        assertEquals(L + ".api.ImportSkinActivity", i.getComponent().getClassName());
        assertEquals(L, i.getComponent().getPackageName());
        assertTrue(BitmapFactory.decodeFile(skin.getPath()).sameAs(Utils.makeBitmapFromResourceId(R.drawable.s13)));
        install(P, false);
        click(R.id.btn_apply);
        // Once P is installed as well, P is chosen over L.
        assertEquals(P, started().getComponent().getPackageName());
    }

    @Test public void play() {
        open(1);
        shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.action_play, 0); settle();
        prompt();
        install(L, true);
        install(P, true);
        shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.action_play, 0);
        assertEquals(P, started().getComponent().getPackageName());
    }

    // first frame only records; tilt clamp; damping to 0
    @Test public void sceneRules() {
        SceneController c = new SceneController(context);
        c.model = new Object3d();
        c.setVelocity(5000, -5000);
        // After the two 100 ms steps y has turned 100 degrees, and the -5000 push in x is held at
        // -30.
        c.update(5000);
        c.update(5100);
        c.update(5200);
        assertEquals(100, c.model.rotation().y, 0.01);
        assertEquals(-30, c.model.rotation().x, 0);
        c.setVelocity(5.5f, 5000);
        long t = 5200;
        for (int i = 0; i < 1000; i++) c.update(++t);
        // A thousand 1 ms steps at 5000 drive x up to the +30 clamp.
        assertEquals(30, c.model.rotation().x, 0);
        float b1 = c.model.rotation().y;
        c.update(++t);
        c.update(++t);
        // By then the 5.5 y velocity has died away, so further frames leave y unchanged.
        assertEquals(b1, c.model.rotation().y, 0);
    }

    @Test public void loaderStopsOnRequestedSkin() {
        SkinsDatabase db = new SkinsDatabase(context);
        // Each loader returns a cursor placed on the requested skin's row, and column 2 holds the
        // skin's name.
        assertEquals("Princess", new SkinCursorLoader(context, 2, 22, db).loadInBackground().getString(2));
        assertEquals("Robot", new SkinCursorLoader(context, 9, 41, db).loadInBackground().getString(2));
        // 41 is not found with 1, so the cursor ends after the last row.
        assertTrue(new SkinCursorLoader(context, 1, 41, db).loadInBackground().isAfterLast());
    }
}
