/* Stand-in for the Wortise SDK (not served here; ad services are not rebuilt): every load answers "no fill". */
package com.wortise.ads;

import android.content.Context;

public class WortiseSdk {
    public static void initialize(Context context, String appKey) {
    }
}
