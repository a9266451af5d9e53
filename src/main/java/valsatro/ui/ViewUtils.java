/*
 * Gives every view passed the same click listener; with no views passed it does nothing.
 */
package valsatro.ui;

import android.view.View;

public class ViewUtils {

  public static void setOnClickListeners(View.OnClickListener listener, View... views) {
    for (View view : views) {
      view.setOnClickListener(listener);
    }
  }

}
