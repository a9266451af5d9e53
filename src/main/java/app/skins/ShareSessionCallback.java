/*
 * Passes a Facebook session opening on to ShareController.shareOnFacebook and ignores every state
 * that is not opened, including failures.
 */
package app.skins;

import com.facebook.Session;
import com.facebook.SessionState;

class ShareSessionCallback implements Session.StatusCallback {

  final ShareController controller;

  ShareSessionCallback(ShareController controller) {
    this.controller = controller;
  }

  @Override
  public void call(Session session, SessionState state, Exception exception) {
    if (state.isOpened()) {
      controller.shareOnFacebook();
    }
  }

}
