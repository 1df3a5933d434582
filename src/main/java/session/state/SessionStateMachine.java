package session.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class SessionStateMachine {
    public final ScheduledExecutorService executor;
    public final com.cyrarix.sdk.e.a backoffPolicy;
    public SessionHost host;

    public SessionState state;

    public SessionStateMachine(com.cyrarix.sdk.e.a backoffPolicy) {
        // A single named thread runs all transitions in order; runOnCoordinator recognises that
        // thread by its name.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(
                new com.cyrarix.sdk.core.util.g(new com.cyrarix.sdk.core.util.a("cyrarix.session-coordinator"),
                        1203));
        // The machine begins DISABLED and only leaves that status through a move to INITIAL.
        this.state = new SessionState(com.cyrarix.sdk.d.DISABLED, 0, null);
        this.backoffPolicy = backoffPolicy;
        this.executor = executor;
    }

    public int currentSessionId() {
        com.cyrarix.sdk.e.m.n.c session = state.session;
        return session != null ? session.c : 0;
    }

    public final void setState(@NonNull com.cyrarix.sdk.d status) {
        transition(this, status);
    }

    public static void transition(SessionStateMachine stateMachine, com.cyrarix.sdk.d toStatus) {
        stateMachine.runOnCoordinator(new StateTransitionTask(stateMachine, toStatus));
    }

    public void onSessionStarted(com.cyrarix.sdk.e.m.n.c session) {
        // A session id different from the previous one resets the id generator, so sequence ids
        // start fresh per session.
        boolean wasStartedEarly = state.session != null;
        if (wasStartedEarly && currentSessionId() != session.c) {
            ((SessionController) host).idGenerator.b();
        }
        state = new SessionState(state.status, state.retryCount, session);
        setState(com.cyrarix.sdk.d.STARTED);
    }

    public final void runOnCoordinator(Runnable task) {
        // Tasks already on the coordinator thread run at once, so nested transitions happen before
        // the caller continues.
        if (Thread.currentThread().getName().equalsIgnoreCase("cyrarix.session-coordinator")) {
            task.run();
        } else {
            executor.execute(task);
        }
    }

    public interface SessionHost {
    }

    public static final class SessionState {
        @NonNull
        public final com.cyrarix.sdk.d status;
        public final int retryCount;
        @Nullable
        public final com.cyrarix.sdk.e.m.n.c session;

        public SessionState(@NonNull com.cyrarix.sdk.d status, int retryCount, @Nullable com.cyrarix.sdk.e.m.n.c session) {
            this.status = status;
            this.retryCount = retryCount;
            this.session = session;
        }
    }

    /**
     * Replaces the state object, keeping status and session and adding one to the retry count.
     */
    public static void incrementRetry(SessionStateMachine stateMachine) {
        int retry = stateMachine.state.retryCount + 1;
        stateMachine.state = new SessionState(stateMachine.state.status, retry, stateMachine.state.session);
    }
}
