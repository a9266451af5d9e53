/*
 * Lets the shared button listeners work with any dialog owner without knowing its class.
 */
package valsatro.common;

import android.app.Dialog;

/**
 * A dialog's owner: FirstButtonListener hands its click to handleFirstButton(), and
 * SecondButtonListener shows getDialog() again.
 */
public interface DialogController {

  void handleFirstButton();

  Dialog getDialog();

}
