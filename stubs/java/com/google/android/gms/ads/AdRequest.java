/* Stand-in for the AdMob SDK (not served here; ad services are not rebuilt): every load answers "no fill". */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
