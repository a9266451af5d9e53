// Stand-in for the Google+ share builder (Play Services): builds a plain send intent carrying
// the text, the content URL and the call to action.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class PlusShare {
    public static final String EXTRA_CONTENT_URL = "plus.content_url";
    public static final String EXTRA_CALL_TO_ACTION_LABEL = "plus.call_to_action_label";
    public static final String EXTRA_CALL_TO_ACTION_URL = "plus.call_to_action_url";
    public static final String EXTRA_CALL_TO_ACTION_DEEP_LINK_ID = "plus.call_to_action_deep_link_id";

    public static class Builder {
        private final Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");

        /**
         * The activity is ignored here, while the Play Services builder uses it to address the
         * share to the Google+ app.
         */
        public Builder(Activity activity) {
        }

        public Builder addCallToAction(String label, Uri uri, String deepLinkId) {
            intent.putExtra(EXTRA_CALL_TO_ACTION_LABEL, label)
                    .putExtra(EXTRA_CALL_TO_ACTION_URL, uri)
                    .putExtra(EXTRA_CALL_TO_ACTION_DEEP_LINK_ID, deepLinkId);
            return this;
        }

        public Builder setText(String text) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        public Builder setContentUrl(Uri uri) {
            intent.putExtra(EXTRA_CONTENT_URL, uri);
            return this;
        }

        public Intent getIntent() {
            return new Intent(intent);
        }
    }
}
