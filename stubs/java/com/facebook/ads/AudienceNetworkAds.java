/* Stand-in for the Facebook Audience Network SDK (not served here; ad services are not rebuilt): every load answers "no fill". */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
