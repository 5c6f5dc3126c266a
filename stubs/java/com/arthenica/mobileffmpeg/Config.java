/* Stand-in for mobile-ffmpeg (not served here): runs Debian's ffmpeg program. */
package com.arthenica.mobileffmpeg;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    static StatisticsCallback statisticsCallback;

    /** The callback gets each progress line of the running command, on the command's thread. */
    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }
}
