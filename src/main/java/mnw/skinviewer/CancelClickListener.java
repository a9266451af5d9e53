/*
 * Dialog button handler that only cancels the dialog it belongs to.
 */
package mnw.skinviewer;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	CancelClickListener(SkinPreviewFragment skinPreviewFragment) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
