/* Stand-in for mobile-ffmpeg (not served here): runs Debian's ffmpeg program. */
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpeg {
    private static final AtomicLong executionIds = new AtomicLong(3000);
    // a progress line: "frame=   45 fps= 30 q=28.0 size= 256kB time=00:00:01.72 bitrate=..."
    private static final Pattern PROGRESS = Pattern.compile(
            "frame=\\s*(\\d+)\\s+fps=\\s*([\\d.]+)\\s+q=\\s*(-?[\\d.]+).*?time=(\\d+):(\\d+):(\\d+)\\.(\\d+)");

    /**
     * Runs ffmpeg with the arguments on a new thread, reports its progress to the statistics
     * callback, then gives its exit code to the callback on the main thread.
     */
    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long executionId = executionIds.incrementAndGet();
        new Thread(() -> {
            int returnCode;
            try {
                List<String> command = new ArrayList<>();
                command.add("ffmpeg");
                command.addAll(Arrays.asList(arguments));
                Process process = new ProcessBuilder(command).redirectErrorStream(true)
                        .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    Log.d("mobile-ffmpeg", line);
                    Matcher m = PROGRESS.matcher(line);
                    if (m.find() && Config.statisticsCallback != null) {
                        int time = ((Integer.parseInt(m.group(4)) * 60 + Integer.parseInt(m.group(5))) * 60
                                + Integer.parseInt(m.group(6))) * 1000 + Integer.parseInt(m.group(7)) * 10;
                        Config.statisticsCallback.apply(new Statistics(Integer.parseInt(m.group(1)),
                                Float.parseFloat(m.group(2)), Float.parseFloat(m.group(3)), time));
                    }
                }
                returnCode = process.waitFor();
            } catch (Exception e) {
                Log.e("mobile-ffmpeg", "ffmpeg could not run", e);
                returnCode = 1;
            }
            int rc = returnCode;
            new Handler(Looper.getMainLooper()).post(() -> callback.apply(executionId, rc));
        }).start();
        return executionId;
    }
}
