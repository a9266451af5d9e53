package valsatro.common;

import android.content.DialogInterface;

class SecondButtonListener implements DialogInterface.OnClickListener {

  final DialogController dialog;

  SecondButtonListener(DialogController d) {
    dialog = d;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // this.dialog is the controller, not the DialogInterface parameter. Its dialog is shown again.
    this.dialog.getDialog().show();
  }

}
