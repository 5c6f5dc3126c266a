/* Stand-in for the Facebook Audience Network SDK (not served here; ad services are not rebuilt): every load answers "no fill". */
package com.facebook.ads;

public class AdSettings {

    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE
    }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
    }
}
