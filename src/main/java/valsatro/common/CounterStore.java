/*
 * Keeps integer counters in the prefs preferences behind a lazily created singleton. The first
 * context passed fixes the preferences used by every later caller.
 */
package valsatro.common;

import android.content.Context;
import android.content.SharedPreferences;

public class CounterStore {

  private static CounterStore instance = null;
  private static Object lock = new Object();
  private SharedPreferences prefs;

  public static CounterStore getInstance(Context ctx) {
    synchronized(lock) {
      if(instance == null) {
        instance = new CounterStore(ctx);
      }
    }
    return instance;
  }

  private CounterStore(Context ctx) {
    prefs = ctx.getSharedPreferences("prefs", Context.MODE_PRIVATE);
  }

  /**
   * Commits the incremented value before reading it back. With no stored value and defaultValue 5,
   * it stores and returns 6.
   */
  public int increment(String key, int defaultValue) {
    prefs.edit().putInt(key, prefs.getInt(key, defaultValue) + 1).commit();
    return prefs.getInt(key, defaultValue);
  }

  public int getInt(String key, int defaultValue) {
    return prefs.getInt(key, defaultValue);
  }

}
