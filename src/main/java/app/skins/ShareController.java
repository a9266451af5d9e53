/*
 * Turns four share buttons into share flows that send the app's slogan and links to Facebook,
 * Twitter, Google+ or any app that accepts text. init must run before any click, because it stores
 * the activity every flow uses and registers this object as the listener for all four buttons.
 * onClick dispatches by view id. The Facebook button first opens a session, and
 * ShareSessionCallback calls back into shareOnFacebook once that session is open. The other three
 * buttons start an intent directly.
 */
package app.skins;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageButton;

import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.google.android.gms.plus.PlusShare;

import java.util.ArrayList;
import java.util.List;

import mcpe.craftbox.skinsboxformcpe.R;

import valsatro.ui.ViewUtils;

@SuppressLint("DefaultLocale")
public class ShareController implements View.OnClickListener {

  private Activity act;
  private ImageButton ibFacebook;
  private ImageButton ibTwitter;
  private ImageButton ibGplus;
  private ImageButton ibOther;

  /**
   * Looks the four buttons up inside v, so v must be the inflated layout that contains them.
   */
  public void init(Activity act, View v) {
    this.act = act;
    this.ibFacebook = (ImageButton) v.findViewById(R.id.ib_share_fb);
    this.ibTwitter = (ImageButton) v.findViewById(R.id.ib_share_twitter);
    this.ibGplus = (ImageButton) v.findViewById(R.id.ib_share_gplus);
    this.ibOther = (ImageButton) v.findViewById(R.id.ib_share_other);
    ViewUtils.setOnClickListeners(this, ibFacebook, ibTwitter, ibGplus, ibOther);
  }

  /**
   * Package-private so ShareSessionCallback can call it. It relies on Session.getActiveSession()
   * already being open, which the callback checks before calling.
   */
  final void shareOnFacebook() {
    Bundle params = new Bundle();
    params.putString("name", act.getString(R.string.slogan));
    params.putString("caption", act.getString(R.string.get_it_on_google_play));
    // sharing_text is a format string; here it is filled with the Twitter link, as the Google+ and
    // generic shares fill it with their own links.
    params.putString("description", act.getString(R.string.sharing_text, act.getString(R.string.sharing_link_twitter)));
    params.putString("link", act.getString(R.string.sharing_link_fb));
    params.putString("picture", "i.imgur.com/Xr3uZkl.png");
    WebDialog feedDialog = (
        new WebDialog.FeedDialogBuilder(act,
          Session.getActiveSession(),
          params)).build();
    feedDialog.show();
  }

  private void shareOnTwitter() {
    List<Intent> targetedShareIntents = new ArrayList<Intent>();
    Intent share = new Intent(android.content.Intent.ACTION_SEND);
    share.setType("text/*");
    // Lists every activity that accepts a plain-text ACTION_SEND, so the loop can narrow them down
    // to Twitter clients by name.
    List<ResolveInfo> resInfo = act.getPackageManager().queryIntentActivities(share, 0);
    if (!resInfo.isEmpty()) {
      for (ResolveInfo info : resInfo) {
        Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
        targetedShare.setType("text/*");
        // Matches case-insensitively on package or activity name. Each match gets its own intent
        // pinned with setPackage, so the chooser offers only those apps.
        if (info.activityInfo.packageName.toLowerCase().contains("twit") ||
            info.activityInfo.name.toLowerCase().contains("twit") ||
            info.activityInfo.packageName.toLowerCase().contains("touiteur")) {
          targetedShare.putExtra(Intent.EXTRA_TEXT, act.getString(R.string.slogan) + " " + act.getString(R.string.sharing_text_short, act.getString(R.string.sharing_link_twitter)));
          targetedShare.setPackage(info.activityInfo.packageName);
          targetedShareIntents.add(targetedShare);
        }
      }
      if (!targetedShareIntents.isEmpty()) {
        // The first match becomes the chooser's main target and the rest go in
        // EXTRA_INITIAL_INTENTS. With two matches, one is removed here and the remaining one is
        // passed as the extra.
        Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), act.getString(R.string.select_app_to_share));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
        act.startActivity(chooserIntent);
      } else {
        // No installed app matched the name filter, so the tweet falls back to the web.
        openTweetInBrowser();
      }
    } else {
      // Nothing at all handles text sends, so the same web fallback is used.
      openTweetInBrowser();
    }
  }

  private void openTweetInBrowser() {
    Intent twitterIntent = new Intent(Intent.ACTION_VIEW);
    // The tweet text is fixed inside this URL-encoded query instead of coming from string
    // resources, so it changes only here.
    twitterIntent.setData(Uri.parse("https://twitter.com/intent/tweet?source=webclient&text=%23MineSeeds%3A+Seeds+for+Minecraft+PE+Android!+Discover+awesome+seeds%2C+install+them+and+play+right+away!+Get+the+magic%3A+http%3A%2F%2Fgoo.gl%2FCfduWk!"));
    act.startActivity(twitterIntent);
  }

  private void shareOnGooglePlus() {
    Intent shareIntent = new PlusShare.Builder(act)
      .addCallToAction("INSTALL", Uri.parse(act.getString(R.string.sharing_link_gplus)), "")
      .setText(act.getString(R.string.slogan) + " " + act.getString(R.string.sharing_text, act.getString(R.string.sharing_link_gplus)))
      .setContentUrl(Uri.parse(act.getString(R.string.sharing_link_gplus))).getIntent();
    // Request code 0; any result goes to the activity's onActivityResult, since this class has no
    // result handling.
    act.startActivityForResult(shareIntent, 0);
  }

  private void shareOther() {
    Intent i = new Intent(android.content.Intent.ACTION_SEND);
    i.setType("text/*");
    i.putExtra(android.content.Intent.EXTRA_SUBJECT, act.getString(R.string.app_name));
    // Uses sharing_link_other so generic shares carry their own link, with the app name as
    // subject.
    i.putExtra(android.content.Intent.EXTRA_TEXT, act.getString(R.string.slogan) + " " + act.getString(R.string.sharing_text, act.getString(R.string.sharing_link_other)));
    act.startActivity(i);
  }

  @Override
    public void onClick(View v) {
      // Ids other than the four buttons match no case and do nothing.
      switch(v.getId()) {
        case R.id.ib_share_fb:
          // Opening with allowLoginUI true may prompt a login. Sharing happens only in the
          // callback, once the session state is open.
          Session.StatusCallback sharingSessionCallback = new ShareSessionCallback(this);
          Session.openActiveSession(act, true, sharingSessionCallback);
          break;
        case R.id.ib_share_twitter:
          shareOnTwitter();
          break;
        case R.id.ib_share_gplus:
          shareOnGooglePlus();
          break;
        case R.id.ib_share_other:
          shareOther();
          break;
      }
    }

}
