/* Stand-in for the Facebook Audience Network SDK (not served here; ad services are not rebuilt): every load answers "no fill". */
package com.facebook.ads;

public interface Ad {
    void destroy();
}
