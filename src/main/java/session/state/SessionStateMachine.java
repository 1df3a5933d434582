/*
 * Holds the session status, retry count and current session as one immutable snapshot, replaced
 * whole on each change. Status changes requested through transition run as a StateTransitionTask
 * on a single-threaded scheduled executor; a request made on that coordinator thread runs inline,
 * so a transition started inside another finishes before the caller's next line, while requests
 * from other threads are queued.
 */
package session.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.connection.Backoff;
import com.cyrarix.sdk.internal.api.model.SessionInfo;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class SessionStateMachine {
    public final ScheduledExecutorService executor;
    public final Backoff backoffPolicy;
    public SessionHost host;

    public volatile SessionState state;

    public SessionStateMachine(Backoff backoffPolicy) {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(
                new com.cyrarix.sdk.core.util.TaggedThreadFactory(new com.cyrarix.sdk.core.util.NamedThreadFactory("cyrarix.session-coordinator"),
                        1203));
        // Starts DISABLED with no retries and no session; only a move to INITIAL leaves DISABLED.
        this.state = new SessionState(com.cyrarix.sdk.SdkStatus.DISABLED, 0, null);
        this.backoffPolicy = backoffPolicy;
        this.executor = executor;
    }

    public int currentSessionId() {
        SessionInfo session = state.session;
        // 0 stands for no session.
        return session != null ? session.id : 0;
    }

    public final void setState(@NonNull com.cyrarix.sdk.SdkStatus status) {
        transition(this, status);
    }

    public static void transition(SessionStateMachine stateMachine, com.cyrarix.sdk.SdkStatus toStatus) {
        stateMachine.runOnCoordinator(new StateTransitionTask(stateMachine, toStatus));
    }

    public void onSessionStarted(SessionInfo session) {
        // When a session was already held and the server returns one with a different id, the
        // sequence id generator is reset; the same id keeps it.
        boolean wasStartedEarly = state.session != null;
        if (wasStartedEarly && currentSessionId() != session.id) {
            ((SessionController) host).idGenerator.reset();
        }
        state = new SessionState(state.status, state.retryCount, session);
        setState(com.cyrarix.sdk.SdkStatus.STARTED);
    }

    public final void runOnCoordinator(Runnable task) {
        // This name check lets nested transitions run inline on the coordinator thread instead of
        // queueing behind the task that requested them.
        if (Thread.currentThread().getName().equalsIgnoreCase("cyrarix.session-coordinator")) {
            task.run();
        } else {
            executor.execute(task);
        }
    }

    /**
     * Runs the callback on the coordinator thread, after the work already queued there.
     */
    public void addCallback(Runnable callback) {
        // Called on the coordinator thread itself, the callback runs at once instead of after the
        // queued work.
        runOnCoordinator(callback);
    }

    /**
     * The id of the current session, as error reports name it.
     */
    public String getDetails() {
        // For example, session id 42 gives "42", and no session gives "0".
        return String.format(Locale.US, "%d", currentSessionId());
    }

    public interface SessionHost {
    }

    public static final class SessionState {
        @NonNull
        public final com.cyrarix.sdk.SdkStatus status;
        public final int retryCount;
        @Nullable
        public final SessionInfo session;

        public SessionState(@NonNull com.cyrarix.sdk.SdkStatus status, int retryCount, @Nullable SessionInfo session) {
            this.status = status;
            this.retryCount = retryCount;
            this.session = session;
        }
    }

    public static void incrementRetry(SessionStateMachine stateMachine) {
        // Keeps status and session, and runs on whatever thread calls it rather than through the
        // coordinator.
        int retry = stateMachine.state.retryCount + 1;
        stateMachine.state = new SessionState(stateMachine.state.status, retry, stateMachine.state.session);
    }
}
