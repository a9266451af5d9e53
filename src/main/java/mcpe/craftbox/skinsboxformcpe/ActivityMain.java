package mcpe.craftbox.skinsboxformcpe;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.o;
import android.support.v4.app.z;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.facebook.Session;

import app.skins.SkinsDatabase;
import valsatro.common.ExitDialog;
import valsatro.ui.FontHelper;

public class ActivityMain extends BaseAdActivity
        implements o {

    private SkinsDatabase cursorSource;
    private android.support.v4.app.n fragmentManager = e();
    public FontHelper fontSetter;
    private ActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.a.a.d.a(this);
        actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        // Passes this activity, whose a() refreshes the up arrow.
        fragmentManager.a(this);

        updateHomeAsUp();

        cursorSource = new SkinsDatabase(this);

        fontSetter = new FontHelper(this, "Roboto-Light.ttf");

        // Shown without the back-stack call, so this first fragment is never popped.
        showFragment(new HomeFragment(), false);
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
                if (fragmentManager.d() > 0) {
                    fragmentManager.c();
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

        // The exit dialog is shown and the key still goes to super.onKeyDown. It uses tracker,
        // which is set in onStart.
        if (keyCode == KeyEvent.KEYCODE_BACK && fragmentManager.d() == 0) {
            ExitDialog.show(this, tracker, true);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void a() {
        updateHomeAsUp();
    }

    /**
     * The up arrow is shown exactly while d() is positive.
     */
    public void updateHomeAsUp() {
        actionBar.setDisplayHomeAsUpEnabled(fragmentManager.d() > 0);
    }

    public void replaceFragment(Fragment fragment) {
        showFragment(fragment, true);
    }

    /**
     * Only when addToBackStack is true does the transaction get the a(null) call.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        z fragmentTransaction = fragmentManager.a();
        fragmentTransaction.a(R.id.content_frame, fragment);
        if (addToBackStack) {
            fragmentTransaction.a((String) null);
        }

        fragmentTransaction.b();
    }

    public SkinsDatabase getDatabase() {
        return cursorSource;
    }
}
