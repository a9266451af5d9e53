package valsatro.common;

import android.content.DialogInterface;

class FirstButtonListener implements DialogInterface.OnClickListener {

  final DialogController controller;

  FirstButtonListener(DialogController d) {
    controller = d;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The DialogInterface argument is ignored. The call goes to the controller.
    this.controller.handleFirstButton();
  }

}
