package app.monitor.logcat;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.monitors.log.model.LogEvent;
import com.cyrarix.sdk.monitors.log.model.LogParameters;
import com.cyrarix.sdk.shell.io.ProcessLogReader;
import com.cyrarix.sdk.monitors.log.parser.LogLineParser;

import java.io.IOException;
import java.util.ArrayList;

import org.msgpack.core.Preconditions;

/**
 * Reads log entries from logcat
 */
public final class LogcatReader {
    public final ProcessLogReader streamReader;
    public final LogLineParser parser;

    public LogParameters config;
    public Process process;
    public LogListener listener;

    public LogcatReader(LogParameters config, LogLineParser.EventFactory eventFactory) {
        Preconditions.checkNotNull(config, "parameters can't be null");
        this.config = config;

        this.streamReader = new ProcessLogReader();
        this.parser = new LogLineParser(eventFactory);
    }

    /**
     * Stores the listener before stop() so the previous process and stream reader are torn down
     * before a new one starts.
     */
    public void start(LogListener listener) throws IOException {
        this.listener = listener;
        stop();

        LogParameters parameters = this.config;
        ArrayList<String> command = new ArrayList<>();
        command.add("logcat");
        // With null parameters logcat runs with no filters at all.
        if (parameters != null) {
            if (parameters.getProcessId() != null) {
                command.add("--pid=" + String.valueOf(parameters.getProcessId()));
            }
            if (parameters.getMessage() != null) {
                command.add("-e");
                command.add(parameters.getMessage());
            }
            // silence the SDK's own log tag
            command.add("CyraRix:S");
            String tag;
            // With a tag, "*:S" silences every other tag so only the given tag at the given level
            // passes; otherwise all tags use that level.
            if (parameters.getTag() != null) {
                command.add("*:S");
                tag = parameters.getTag();
            } else {
                tag = "*";
            }
            command.add(tag + ":" + parameters.getLevel());
        }

        process = new ProcessBuilder()
                .command(command)
                .start();

        // Each line is parsed and handed to the listener stored above; read failures become a
        // string error for the listener.
        streamReader.start(process, new ProcessLogReader.LineCallback() {
            @Override
            public void onLine(@NonNull String line) {
                LogEvent event = parser.parse(line);
                listener.onEvent(event);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                listener.onError("Could not take logs data  " + e.getMessage());
            }
        });
    }

    /**
     * Safe to call repeatedly: the process is destroyed once and the field cleared.
     */
    public void stop() {
        streamReader.stop();

        if (process != null) {
            process.destroy();
            process = null;
        }
    }

    public interface LogListener {
        void onEvent(@NonNull LogEvent event);

        void onError(@NonNull String error);
    }
}
