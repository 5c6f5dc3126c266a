/* Stand-in for the Wortise SDK (not served here; ad services are not rebuilt): every load answers "no fill". */
package com.wortise.ads;

public enum AdError {
    NO_FILL
}
