package app.monitor.logcat;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.monitors.commands.Responder;
import com.cyrarix.sdk.monitors.log.model.LogEvent;

/**
 * Answers the pending command once, from the first log event or error, and stops the reader; later
 * callbacks are ignored.
 */
public class LogEventResponder implements LogcatReader.LogListener {

    /**
     * One-element array shared with the caller so it can see whether a reply was already sent.
     */
    public final boolean[] done;
    public final Responder responder;
    public final LogcatReader reader;

    public LogEventResponder(boolean[] done, Responder responder, LogcatReader reader) {
        this.done = done;
        this.responder = responder;
        this.reader = reader;
    }

    @Override
    public void onEvent(@NonNull LogEvent logEvent) {
        if (!done[0]) {
            responder.ok("Log event received");
            reader.stop();
            done[0] = true;
        }
    }

    @Override
    public void onError(@NonNull String error) {
        if (!done[0]) {
            responder.error(error);
            reader.stop();
            done[0] = true;
        }
    }
}
