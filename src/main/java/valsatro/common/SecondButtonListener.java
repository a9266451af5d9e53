package valsatro.common;

import android.content.DialogInterface;

class SecondButtonListener implements DialogInterface.OnClickListener {

  final DialogController controller;

  SecondButtonListener(DialogController d) {
    controller = d;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The controller's dialog is shown again, not the DialogInterface parameter.
    this.controller.getDialog().show();
  }

}
