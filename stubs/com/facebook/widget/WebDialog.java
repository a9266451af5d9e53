// Stand-in for the Facebook feed dialog (a sign-in service): a plain Dialog whose content is a
// TextView (id android.R.id.message) listing the feed's texts.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.Session;

public class WebDialog extends Dialog {
    WebDialog(Context context, Session session, Bundle params) {
        super(context);
        StringBuilder text = new StringBuilder();
        for (String key : new String[] {"name", "caption", "description", "link"}) {
            String value = params.getString(key);
            if (value != null) {
                text.append(text.length() > 0 ? "\n" : "").append(value);
            }
        }
        TextView view = new TextView(context);
        view.setId(android.R.id.message);
        view.setText(text);
        setContentView(view);
    }

    public static class FeedDialogBuilder {
        private final Context context;
        private final Session session;
        private final Bundle params;

        /**
         * The session is never checked or used; the Facebook SDK throws unless the session is open
         * and sends its access token.
         */
        public FeedDialogBuilder(Context context, Session session, Bundle params) {
            this.context = context;
            this.session = session;
            this.params = params;
        }

        public WebDialog build() {
            return new WebDialog(context, session, params);
        }
    }
}
