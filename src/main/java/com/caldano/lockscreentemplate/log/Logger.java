/*
 * Writes debug-level messages to the Android log under the tag given at construction.
 */
package com.caldano.lockscreentemplate.log;

import android.util.Log;

public class Logger
{
    private final String tag;

    public Logger(String tag)
    {
        this.tag = tag;
    }

    public void log(String msg)
    {
        Log.d(tag, msg);
    }
}
