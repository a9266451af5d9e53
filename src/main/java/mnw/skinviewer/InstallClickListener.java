/*
 * Builds a view intent for the store listing and starts it from the owning fragment.
 */
package mnw.skinviewer;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Positive button of the install prompt: opens the launcher's store page, on the web when no app
 * handles market links.
 */
class InstallClickListener implements DialogInterface.OnClickListener {
	private final SkinPreviewFragment owner;

	InstallClickListener(SkinPreviewFragment skinPreviewFragment) {
		this.owner = skinPreviewFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The market scheme is tried first. startActivity throws ActivityNotFoundException when
		// nothing resolves it, and then the https link is opened for a browser. If that also
		// fails, the exception is not caught.
		try {
			owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=net.zhuoweizhang.mcpelauncher")));
		} catch (ActivityNotFoundException anfe) {
			owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=net.zhuoweizhang.mcpelauncher")));
		}
	}
}
