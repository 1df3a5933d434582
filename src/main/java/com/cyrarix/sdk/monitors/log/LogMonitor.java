/*
 * Collects log events for the monitor along two paths: logcat readers and the static Logger. setup
 * wraps a new LogcatReader, built with SystemEventFactory, in a LogSession. start points
 * Logger.sink at this monitor's sink and starts every session; a reader with no listener gets an
 * EventForwarder, which runs the Filter and passes surviving events to sendEvent. stop clears the
 * sink and stops every reader. Two debug commands are also registered, one to emit a test log and
 * one to check logcat access.
 */
package com.cyrarix.sdk.monitors.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.commands.BaseCommand;
import com.cyrarix.sdk.monitors.commands.CommandCallback;
import com.cyrarix.sdk.monitors.commands.CommandsRegistry;
import com.cyrarix.sdk.monitors.commands.Responder;
import com.cyrarix.sdk.monitors.log.commands.SendTestLogCommand;
import com.cyrarix.sdk.monitors.log.commands.ValidateLogcatCommand;
import com.cyrarix.sdk.monitors.log.model.LogEvent;
import com.cyrarix.sdk.monitors.log.model.LogLevel;
import com.cyrarix.sdk.monitors.log.model.LogParameters;
import com.cyrarix.sdk.monitors.log.model.LogSource;
import com.cyrarix.sdk.monitors.log.parser.LogLineParser.EventFactory;

import app.monitor.logcat.LogcatReader;
import app.monitor.logcat.LogEventResponder;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import org.msgpack.core.Preconditions;

public class LogMonitor extends Monitor {
    /**
     * Returns every event unchanged, so nothing is dropped; the no-argument constructor uses it.
     */
    public static final Filter PASS_THROUGH = new Filter() {
        @Override
        public LogEvent filter(@NonNull LogEvent event) {
            return event;
        }
    };

    public final List<LogSession> sessions;
    /**
     * Read once when the monitor is built, so a later change of the default zone does not reach
     * events; both event paths stamp this zone's ID.
     */
    public final TimeZone timeZone = TimeZone.getDefault();
    public final Filter filter;
    /**
     * Installed as Logger.sink by start and removed by stop; Logger.log casts whatever sink it
     * finds to this class.
     */
    public final MonitorLogSink logSink = new MonitorLogSink();
    /**
     * Given to every LogcatReader this monitor creates.
     */
    public final SystemEventFactory eventFactory = new SystemEventFactory();

    public LogMonitor() {
        this(PASS_THROUGH);
    }

    public LogMonitor(@NonNull Filter filter) {
        this.filter = filter;
        // Starts empty; setup appends sessions, and start and stop walk them in insertion order.
        this.sessions = new LinkedList<>();
    }

    @Override
    public String getId() {
        return "logs";
    }

    @Override
    public void installDebugCommands(@NonNull CommandsRegistry registry) {
        registry.register(
                SendTestLogCommand.class,
                new CommandCallback() {
                    @Override
                    public void exec(@NonNull BaseCommand baseCommand, @NonNull Responder responder) {
                        SendTestLogCommand command = (SendTestLogCommand) baseCommand;
                        CyrarixLogger.i(command.message);
                        responder.ok();
                    }
                }
        );

        registry.register(
                ValidateLogcatCommand.class,
                new CommandCallback() {
                    @Override
                    public void exec(@NonNull BaseCommand baseCommand, @NonNull final Responder responder) {
                        final ValidateLogcatCommand command = (ValidateLogcatCommand) baseCommand;
                        LogParameters logParameters = new LogParameters();

                        // A reader made only for this check; it is never added to sessions, so the
                        // monitor's stop does not reach it.
                        final LogcatReader session = new LogcatReader(logParameters, eventFactory);
                        try {
                            // A one-element array acts as a mutable boolean that LogEventResponder
                            // holds by reference, along with the responder and the reader itself.
                            final boolean[] isSend = new boolean[] { false };
                            session.start(new LogEventResponder(isSend, responder, session));
                            CyrarixLogger.i("DEBUG");
                        } catch (Throwable exception) {
                            responder.error(exception);
                        }
                    }
                }
        );
    }

    @Override
    public void setup() {
        LogParameters logParameters = new LogParameters();

        LogcatReader session = new LogcatReader(logParameters, eventFactory);
        // Each call appends one more session, so every reader added so far is started by start.
        sessions.add(new LogSession(session));
    }

    @Override
    public void start() {
        // Set before the readers start so that Logger calls from here on become events of this
        // monitor; while the sink is null, Logger.log does nothing.
        Logger.sink = logSink;
        for (LogSession logSession : sessions) {
            try {
                LogcatReader reader = logSession.session;
                LogcatReader.LogListener listener = reader.listener;
                // A non-null listener means the reader already has one attached; the reader is
                // stopped and restarted with that same listener rather than given a second
                // EventForwarder.
                if (listener != null) {
                    // restart the reader with its existing listener
                    Preconditions.checkState(reader.listener != null, "Process has not started yet");
                    reader.stop();
                    reader.start(reader.listener);
                } else {
                    reader.start(new EventForwarder());
                }
            } catch (IOException exception) {
                sendError(exception);
                CyrarixLogger.e(exception);
            }
        }
    }

    @Override
    public void stop() {
        // Cleared first so Logger stops producing events for this monitor before the readers are
        // stopped.
        Logger.sink = null;
        for (LogSession session : sessions) {
            session.session.stop();
        }
    }

    /**
     * Bridges reader callbacks to the monitor: events pass through the filter, and error strings
     * go straight to sendError.
     */
    public final class EventForwarder implements LogcatReader.LogListener {
        @Override
        public void onEvent(@NonNull LogEvent event) {
            // A null result from the filter drops the event; otherwise the filter's result is
            // the event that is sent.
            LogEvent filtered = filter.filter(event);
            if (filtered != null) {
                sendEvent(filtered);
            }
        }

        @Override
        public void onError(@NonNull String error) {
            sendError(error);
        }
    }

    public static final class LogSession {
        public final LogcatReader session;

        public LogSession(LogcatReader session) {
            this.session = session;
        }
    }

    /**
     * Builds events for reader lines with LogSource.SYSTEM and this monitor's zone ID, while
     * Logger builds its own with LogSource.USER.
     */
    public final class SystemEventFactory implements EventFactory {
        @Override
        public @NonNull
        LogEvent create(long date, @NonNull LogLevel level, @Nullable Integer processId, @Nullable String tag, @NonNull String message) {
            return new LogEvent(
                    date,
                    level,
                    LogSource.SYSTEM,
                    timeZone.getID(),
                    processId,
                    tag,
                    message
            );
        }
    }

    /**
     * Logger.log casts the sink to this class, so only an instance of it may be assigned to
     * Logger.sink.
     */
    public final class MonitorLogSink implements Logger.LogSink {
        // lets Logger reach the owning monitor
        final LogMonitor monitor = LogMonitor.this;
    }

    /**
     * Returning null drops the event; returning a different event, such as one from
     * LogEvent.withMessage, sends that one instead.
     */
    public interface Filter {
        @Nullable
        LogEvent filter(@NonNull LogEvent event);
    }
}
