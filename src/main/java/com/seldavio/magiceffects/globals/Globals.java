/*
 * Converts dp sizes to pixels using the system display density.
 */
package com.seldavio.magiceffects.globals;

import android.content.res.Resources;

public class Globals {

    /**
     * Converts dp to whole pixels for the screen's density: at density 3, 5 dp is 15 px.
     */
    public static int getDensity(double dp) {
        // The cast truncates: 1.7 dp at density 2.75 is 4.675, giving 4 px, not 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
