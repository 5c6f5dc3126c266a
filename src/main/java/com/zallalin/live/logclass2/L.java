/*
 * Exposes setDebug as a one-line delegate.
 */
package com.zallalin.live.logclass2;

import android.content.Context;

/**
 * Public entry of the library: setDebug sends the one-time install ping through Log.isDebug.
 */
public class L {

    public static boolean setDebug(Context context, boolean debug) {
        // Log here resolves to this package's own class, not android.util.Log.
        return Log.isDebug(context, debug);
    }
}
