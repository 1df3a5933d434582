/*
 * Streams a process's standard output line by line on a background thread, handing each line to a
 * callback. start first interrupts any thread from an earlier call and then replaces it. A read
 * failure ends the thread after one onError call.
 */
package com.cyrarix.sdk.shell.io;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ProcessLogReader {

    public Thread thread;

    /**
     * The interrupt only sets the thread's flag; the read loop never checks it, so the thread ends
     * when the stream reaches its end or a read fails.
     */
    public void stop() {
        if (thread != null) {
            thread.interrupt();
        }
    }

    public void start(final Process process, final LineCallback lineCallback) {
        stop();

        thread = new Thread(() -> {
            try {
                BufferedReader reader = new BufferedReader(
                    new InputStreamReader(
                        process.getInputStream()
                    )
                );

                String line;
                // readLine returns null at end of stream, for example once the process exits and
                // its output is drained, and onError is not called in that case; both callbacks
                // run on the reader thread.
                while ((line = reader.readLine()) != null) {
                    lineCallback.onLine(line);
                }
            } catch (Throwable error) {
                lineCallback.onError(error);
            }
        });
        thread.start();
    }

    public interface LineCallback {
        void onLine(@NonNull String line);
        void onError(@NonNull Throwable error);
    }
}
