/* Stand-in for mobile-ffmpeg (not served here): runs Debian's ffmpeg program. */
package com.arthenica.mobileffmpeg;

/** One progress report: frames written so far, their rate and quality, and the time encoded in ms. */
public class Statistics {
    private final int videoFrameNumber;
    private final float videoFps;
    private final float videoQuality;
    private final int time;

    public Statistics(int videoFrameNumber, float videoFps, float videoQuality, int time) {
        this.videoFrameNumber = videoFrameNumber;
        this.videoFps = videoFps;
        this.videoQuality = videoQuality;
        this.time = time;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    public float getVideoFps() {
        return videoFps;
    }

    public float getVideoQuality() {
        return videoQuality;
    }

    public int getTime() {
        return time;
    }
}
