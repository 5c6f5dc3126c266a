/* Stand-in for mobile-ffmpeg (not served here): runs Debian's ffmpeg program. */
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
