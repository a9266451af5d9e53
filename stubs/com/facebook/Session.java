// Stand-in for the Facebook SDK session (a sign-in service): opening one makes it the active
// session, opens it and reports the state to the callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session {
    public static Session activeSession;
    public SessionState state = SessionState.CREATED;
    public Activity activity;
    public int requestCode, resultCode;
    public Intent data;

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static Session openActiveSession(Activity activity, boolean allowLoginUI,
            StatusCallback callback) {
        Session session = new Session();
        session.activity = activity;
        activeSession = session;
        // Opens at once and ignores allowLoginUI; the real SDK may first show a login screen and
        // opens later.
        session.state = SessionState.OPENED;
        if (callback != null) {
            callback.call(session, session.state, null);
        }
        return session;
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode,
            Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        return true;
    }
}
