package mcpe.craftbox.skinsboxformcpe;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.crashlytics.android.Crashlytics;
import com.facebook.Session;

import app.skins.SkinsDatabase;
import valsatro.common.AppRater;
import valsatro.ui.FontHelper;

public class ActivityMain extends BaseAdActivity
        implements FragmentManager.OnBackStackChangedListener {

    private SkinsDatabase cursorSource;
    private FragmentManager fragmentManager = getSupportFragmentManager();
    public FontHelper fontSetter;
    private ActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.start(this);
        actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        // Passes this activity, whose onBackStackChanged() refreshes the up arrow.
        fragmentManager.addOnBackStackChangedListener(this);

        updateHomeAsUp();

        cursorSource = new SkinsDatabase(this);

        fontSetter = new FontHelper(this, "Roboto-Light.ttf");

        // Shown without the back-stack call, so this first fragment is never popped. A recreated
        // activity gets its fragments and back stack back from the fragment manager.
        if (savedInstanceState == null) {
            showFragment(new MenuFragment(), false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Facebook session so its login flow can finish.
        if (Session.getActiveSession() != null)
            Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home is consumed and returns true even when nothing is popped.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                }

                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A shown exit dialog takes the key, so its buttons finish the activity; otherwise the key
        // goes to super.onKeyDown and Back exits. It uses tracker, which is set in onStart.
        if (keyCode == KeyEvent.KEYCODE_BACK && fragmentManager.getBackStackEntryCount() == 0) {
            if (AppRater.show(this, tracker, true)) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackStackChanged() {
        updateHomeAsUp();
    }

    /**
     * The up arrow is shown exactly while the back stack is not empty. Restored fragments call
     * this before onCreate has set actionBar, so the bar is asked for here.
     */
    public void updateHomeAsUp() {
        getActionBar().setDisplayHomeAsUpEnabled(fragmentManager.getBackStackEntryCount() > 0);
    }

    public void replaceFragment(Fragment fragment) {
        showFragment(fragment, true);
    }

    /**
     * Only when addToBackStack is true does the transaction get the addToBackStack(null) call.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }

        fragmentTransaction.commit();
    }

    public SkinsDatabase getDatabase() {
        return cursorSource;
    }
}
