package valsatro.common;

import android.content.DialogInterface;

class FirstButtonListener implements DialogInterface.OnClickListener {

  final DialogController dialog;

  FirstButtonListener(DialogController d) {
    dialog = d;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The DialogInterface argument is ignored. The call goes to the controller held in
    // this.dialog.
    this.dialog.handleFirstButton();
  }

}
