/*
 * Each instance loads the font again from the assets; Typeface.createFromAsset throws when the
 * file cannot be loaded.
 */
package valsatro.ui;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads a font that ships in the assets folder under the given file name.
 */
public class FontHelper {

  public final Typeface typeface;

  public FontHelper(Context context, String fontName) {
    typeface = Typeface.createFromAsset(context.getAssets(), fontName);
  }

}
