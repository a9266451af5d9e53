/*
 * Drives the card menu and the tabbed skin lists of ActivityMain through their views and reads the
 * state back as short strings. strip() gives tab titles with "*" on the selected one, and cells()
 * gives the visible grid as image names with "+" where the heart is on. Most tests open the tabs
 * with card_1 and compare these strings, polling with settle() until they match.
 */
package mcpe.craftbox.skinsboxformcpe;

import static android.app.ActionBar.DISPLAY_HOME_AS_UP;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import app.skins.SkinsDatabase;
import com.nostra13.universalimageloader.core.ImageLoader;
import org.junit.Before;
import org.junit.Test;

public class MenuTabsTest extends AppTestBase {
    /**
     * ImageLoader is a process-wide singleton, so destroying and re-initialising it keeps one
     * test's loader state out of the next.
     */
    @Before public void reset() {
        ImageLoader.getInstance().destroy();
        App.initImageLoader(context);
    }

    @Test public void startMenu() {
        launch();
        ImageView main = activity.findViewById(R.id.iv_card_main);
        // Polls up to 30 more settles, since the card image arrives from a background load.
        for (int i = 0; i < 30 && width(main.getDrawable()) != 128; i++) settle();
        assertEquals(128, width(main.getDrawable())); // an m image
        for (int id : new int[] {R.id.card_1, R.id.card_2, R.id.card_3})
            assertTrue(activity.findViewById(id).isShown());
        assertFalse(up());
    }

    @Test public void tabsAndHome() {
        tabs();
        assertEquals("Favorites Males* Females Others", strip());
        assertTrue(up());
        // Home returns to the card menu and drops the pager.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle();
        assertNull(activity.findViewById(R.id.viewpager));
        assertNotNull(activity.findViewById(R.id.card_1));
        assertFalse(up());
    }

    @Test public void tabLists() {
        tabs();
        see("i12 i11+ i13 i31");
        long t = SystemClock.uptimeMillis();
        // A left swipe goes down at x 300, makes ten moves of 25 px to reach x 50 within 100 ms,
        // then lifts; this pages one tab right, to Females.
        pager().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 99, 0));
        for (int i = 1; i <= 10; i++)
            pager().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 300 - i * 25, 99, 0));
        pager().dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 50, 99, 0));
        frames();
        assertEquals("Favorites Males Females* Others", strip());
        see("i31 i22 i21+");
        tab(3);
        see("i42 i41+ i43");
        tab(0);
        assertEquals("Favorites* Males Females Others", strip());
        see("i11+ i41+ i21+");
    }

    @Test public void heartToggles() {
        tabs();
        tab(0);
        tab(1);
        heart("i12");
        see("i12+ i11+ i13 i31");
        tab(0);
        see("i12+ i11+ i41+ i21+");
        heart("i12");
        see("i11+ i41+ i21+");
        // The heart on cell i12 is stored under id "12" and reads 0 after the second toggle.
        assertEquals(0, activity.getDatabase().getFavorite("12"));
    }

    @Test public void screensKeptOnRotation() {
        launch();
        rotate();
        activity.findViewById(R.id.card_1).performClick();
        settle();
        assertNotNull(pager());
        rotate();
        assertNotNull(pager());
        assertTrue(up());
    }

    void rotate() {
        // recreate() replaces the activity as a configuration change does, so the field must point
        // at the new one.
        activity = controller.recreate().get();
        settle();
    }

    @Test public void rules() {
        launch();
        activity.getDatabase().toggleFavorite("12");
        assertEquals(1, new SkinsDatabase(context).getFavorite("12"));
        activity.replaceFragment(MiscListFragment.newInstance(7));
        settle();
        // The list from MiscListFragment.newInstance(7) matches the Favorites tab, with i12 now
        // first.
        see("i12+ i11+ i41+ i21+");
    }

    private static int width(Drawable d) {
        // Null and non-bitmap drawables give 0, so the polling loop can test the width before the
        // image has loaded.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : 0;
    }

    private boolean up() {
        return (activity.getActionBar().getDisplayOptions() & DISPLAY_HOME_AS_UP) != 0;
    }

    private void tabs() {
        launch().findViewById(R.id.card_1).performClick();
        settle();
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.viewpager);
    }

    private String strip() {
        String s = "";
        // The tab views are the children of the first child of sliding_tabs; the trim drops the
        // leading space, giving e.g. "Favorites* Males".
        for (View v : kids(activity.findViewById(R.id.sliding_tabs), 0))
            s += " " + ((TextView) v).getText() + (v.isSelected() ? "*" : "");
        return s.trim();
    }

    private void tab(int i) {
        kids(activity.findViewById(R.id.sliding_tabs), 0).get(i).performClick();
        frames();
    }

    // Android draws each frame; the pager ends its scroll there
    private void frames() {
        View v = activity.getWindow().getDecorView();
        Canvas c = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 3; i++) {
            v.draw(c);
            settle();
        }
    }

    private void see(String cells) {
        // Retries up to 10 settles, then asserts so that a mismatch shows both strings.
        for (int i = 0; i < 10 && !cells.equals(cells(grid())); i++) settle();
        assertEquals(cells, cells(grid()));
    }

    private View grid() {
        // Without a pager, the screen's only grid is used.
        if (pager() == null) return activity.findViewById(R.id.gv_gridview);
        // The pager keeps neighbouring pages as children, and the page whose left edge equals
        // scrollX is the one on screen; mid-scroll none matches and null is returned.
        for (View v : kids(pager(), -1))
            if (v.getLeft() == pager().getScrollX()) return v.findViewById(R.id.gv_gridview);
        return null;
    }

    private String cells(View grid) {
        String s = "";
        // Each cell reads as its image's resource name, with "+" when its heart shows ic_heart_on.
        for (View v : kids(grid, -1))
            s += " " + name(v, R.id.iv_image) + (name(v, R.id.iv_favorite).equals("ic_heart_on") ? "+" : "");
        return s.trim();
    }

    private String name(View cell, int id) {
        Drawable d = ((ImageView) cell.findViewById(id)).getDrawable();
        // Robolectric records the resource id a drawable was loaded from, and its entry name
        // identifies the image.
        return activity.getResources().getResourceEntryName(shadowOf(d).getCreatedFromResId());
    }

    private void heart(String image) {
        for (View v : kids(grid(), -1))
            if (name(v, R.id.iv_image).equals(image)) v.findViewById(R.id.iv_favorite).performClick();
        settle();
    }

    private static List<View> kids(View v, int nested) {
        // A negative nested means v itself; otherwise the child of v at that index is used.
        ViewGroup g = (ViewGroup) (nested < 0 ? v : ((ViewGroup) v).getChildAt(nested));
        List<View> l = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) l.add(g.getChildAt(i));
        return l;
    }
}
