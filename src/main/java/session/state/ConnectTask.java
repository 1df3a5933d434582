/*
 * Runs one connection attempt: it moves the state machine to TRYING_TO_CONNECT, then to STARTING
 * when the connectivity gate reports a connection, or back to INITIAL, which schedules the next
 * attempt after a backoff delay.
 */
package session.state;

public class ConnectTask implements Runnable {
    public final SessionStateMachine stateMachine;

    public ConnectTask(SessionStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        SessionController host = (SessionController) stateMachine.host;
        SessionStateMachine.transition(stateMachine, com.cyrarix.sdk.SdkStatus.TRYING_TO_CONNECT);
        if (host.sessionGate.isConnected()) {
            SessionStateMachine.transition(stateMachine, com.cyrarix.sdk.SdkStatus.STARTING);
        } else {
            SessionStateMachine.transition(stateMachine, com.cyrarix.sdk.SdkStatus.INITIAL);
        }
    }
}
