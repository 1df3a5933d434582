package session.state;

/**
 * Resets the event queue and the stored events, runs the given task and
 * returns the state machine to the initial state.
 */
public class SessionStopTask implements Runnable {
    public final SessionStateMachine stateMachine;
    public final Runnable onStopped;

    public SessionStopTask(SessionStateMachine stateMachine, Runnable onStopped) {
        this.stateMachine = stateMachine;
        this.onStopped = onStopped;
    }

    @Override
    public void run() {
        SessionController host = (SessionController) stateMachine.host;
        // The queue and stored events are cleared before the task runs, so no events from before
        // the stop reach the restarted session.
        host.queue.clear();
        host.eventsStore.clear();

        onStopped.run();
        // Returning to INITIAL schedules a new connect attempt after the backoff delay.
        SessionStateMachine.transition(stateMachine, com.cyrarix.sdk.SdkStatus.INITIAL);
    }
}
