package session.state.core;

import session.state.SessionStateMachine;

/**
 * Run on the coordinator once the SDK is built: sets up and starts the monitors (the given task)
 * and moves the machine from DISABLED to INITIAL, which begins the first connect attempt.
 */
public final class StateChangeCallback implements Runnable {
    public final SessionStateMachine stateMachine;
    public final Runnable onStart;

    public StateChangeCallback(SessionStateMachine stateMachine, Runnable onStart) {
        this.stateMachine = stateMachine;
        this.onStart = onStart;
    }

    @Override
    public void run() {
        onStart.run();
        SessionStateMachine.transition(stateMachine, com.cyrarix.sdk.SdkStatus.INITIAL);
    }
}
