/*
 * Applies one status change and then does that status's work, often requesting the next status.
 * When it runs on the coordinator thread each follow-up transition runs inline, so one task can
 * walk a whole chain, for example SOCKET_CONNECTING_FAILED to SOCKET_DISCONNECTED to INITIAL.
 * Repeated statuses are ignored, and from DISABLED only INITIAL is accepted. Retry count and
 * session carry over unless a case resets them, and INITIAL turns the count into a backoff delay
 * before the next ConnectTask.
 */
package session.state;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.SessionUrlListener;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.events.storage.StoredBatch;
import com.cyrarix.sdk.connection.data.Payload;
import com.cyrarix.sdk.internal.api.InternalApiException;
import com.cyrarix.sdk.internal.api.SessionClient;
import com.cyrarix.sdk.internal.api.SessionStartException;
import com.cyrarix.sdk.internal.api.model.SessionInfo;

import java.net.ConnectException;
import java.net.URI;
import java.util.concurrent.TimeUnit;

/**
 * Moves the state machine to a new status and performs the work of that status.
 */
public class StateTransitionTask implements Runnable {
    public final SessionStateMachine stateMachine;
    public final com.cyrarix.sdk.SdkStatus newStatus;

    public StateTransitionTask(SessionStateMachine stateMachine, com.cyrarix.sdk.SdkStatus newStatus) {
        this.stateMachine = stateMachine;
        this.newStatus = newStatus;
    }

    @Override
    public void run() {
        if (stateMachine.state.status == newStatus) {
            return;
        }

        // This guard keeps late callbacks such as onOpen or a socket error from reviving a
        // disabled session; startMonitors leads out through INITIAL.
        if (stateMachine.state.status == com.cyrarix.sdk.SdkStatus.DISABLED &&
                newStatus != com.cyrarix.sdk.SdkStatus.INITIAL) {
            return;
        }

        // The new snapshot keeps retry count and session; the log and switch below read it back.
        stateMachine.state = new SessionStateMachine.SessionState(newStatus, stateMachine.state.retryCount, stateMachine.state.session);

        CyrarixLogger.d("STATE:%s", stateMachine.state.status.name());
        SessionController host = (SessionController) stateMachine.host;

        switch (stateMachine.state.status) {
            case DISABLED: {
                // Closes the socket, stops batching and stops each monitor; the monitors stay in
                // the host's list for a later restart.
                host.socketClient.close();

                host.queue.stop();
                for (Monitor monitor : host.monitors) {
                    monitor.stop();
                }
            }
            break;

            case INITIAL: {
                host.socketClient.close();

                // Batching resumes while offline; onBatch stores the batches because the status is
                // not SOCKET_CONNECTED.
                host.queue.start(500L);

                // wait until next retry time
                long timeout = stateMachine.backoffPolicy.computeDelay(stateMachine.state.retryCount);
                CyrarixLogger.d("schedule connect task in %s (%s)", timeout, stateMachine.state.retryCount);
                // Example: with retryCount 0 the delay is computeDelay(0); ConnectTask then runs
                // TRYING_TO_CONNECT, raising the count to 1, so an offline gate sends the next
                // INITIAL through computeDelay(1). Later offline loops keep the count at 1, since
                // TRYING_TO_CONNECT raises it only from 0.
                stateMachine.executor.schedule(new ConnectTask(stateMachine), timeout, TimeUnit.MILLISECONDS);
            }
            break;

            case TRYING_TO_CONNECT: {
                // the first connect attempt counts towards the backoff
                if (stateMachine.state.retryCount == 0) {
                    SessionStateMachine.incrementRetry(stateMachine);
                }
            }
            break;

            case STARTING: {
                host.socketClient.close();

                SessionInfo session = stateMachine.state.session;
                // The token of any session already held is passed to start; without one, null is
                // passed.
                String token = session != null ? session.token : null;

                CyrarixLogger.d("Starting session");
                try {
                    // the session api does not declare these checked exceptions
                    if (false) {
                        throw (ConnectException) null;
                    }
                    if (false) {
                        throw (SessionStartException) null;
                    }
                    if (false) {
                        throw (InternalApiException) null;
                    }
                    // The call blocks the coordinator thread, so no other transition or scheduled
                    // task runs until it returns.
                    SessionInfo startedSession = host.sessionClient.start(token);
                    // onSessionStarted stores the session and runs STARTED inline, so the socket
                    // connect is attempted before the URL listener hears of the session.
                    host.stateMachine.onSessionStarted(startedSession);
                    SessionUrlListener urlListener = host.delegate.getSessionUrlListener();
                    if (urlListener != null) {
                        urlListener.onReceived(startedSession.url);
                    }
                } catch (ConnectException connectError) {
                    CyrarixLogger.e("onSessionStartFailed: %s", connectError);
                    // START_FAILED is the retrying path; the DISABLED outcomes below end retries
                    // until the machine is brought back through INITIAL.
                    host.stateMachine.setState(com.cyrarix.sdk.SdkStatus.START_FAILED);
                } catch (SessionStartException startError) {
                    // the failure reason is matched by the ordinal of its enum constant
                    switch (startError.reason.ordinal()) {
                        case 3:
                            CyrarixLogger.i("Application was locked");
                            host.stateMachine.setState(com.cyrarix.sdk.SdkStatus.DISABLED);
                            break;
                        case 4:
                            CyrarixLogger.i("Application doesn't exist. Maybe your API KEY is invalid");
                            host.stateMachine.setState(com.cyrarix.sdk.SdkStatus.DISABLED);
                            break;
                        case 0:
                            CyrarixLogger.i("Attempt to start session with invalid arguments");
                            host.stateMachine.setState(com.cyrarix.sdk.SdkStatus.DISABLED);
                            break;
                        case 2:
                            CyrarixLogger.i("You have run out your traffic limits. You can buy additional traffic on CyraRix web");
                            host.stateMachine.setState(com.cyrarix.sdk.SdkStatus.DISABLED);
                            break;
                        case 1:
                            CyrarixLogger.i("Current API KEY relates to another platform");
                            host.stateMachine.setState(com.cyrarix.sdk.SdkStatus.DISABLED);
                            break;
                        case 6:
                        case 7:
                            CyrarixLogger.i("Current application has enabled encryption. You should specify public key");
                            host.stateMachine.setState(com.cyrarix.sdk.SdkStatus.DISABLED);
                            break;
                        default:
                            CyrarixLogger.i("Session start failed. %s", startError.reason);
                            host.stateMachine.setState(com.cyrarix.sdk.SdkStatus.START_FAILED);
                            break;
                    }
                } catch (InternalApiException internalError) {
                    CyrarixLogger.d("Internal error");
                    CyrarixLogger.d(internalError);
                    host.stateMachine.setState(com.cyrarix.sdk.SdkStatus.DISABLED);
                    // Internal errors both disable the session and go to the error reporter,
                    // unlike the other failures, which are only logged.
                    host.errorReporter.report(internalError);
                }
            }
            break;

            case STARTED: {
                host.socketClient.close();

                // new connection
                stateMachine.state = new SessionStateMachine.SessionState(stateMachine.state.status, 0, stateMachine.state.session);

                SessionInfo session = stateMachine.state.session;
                // SOCKET_CONNECTING is entered inline before connect, so an onError from this
                // attempt is treated as a disconnect.
                host.stateMachine.setState(com.cyrarix.sdk.SdkStatus.SOCKET_CONNECTING);
                try {
                    URI uri = SessionClient.socketUri(session);
                    host.socketClient.connect(uri);
                } catch (Exception e) {
                    CyrarixLogger.e("onSocketConnectionFailed: %s", e);
                    // A failure to build the URI or start the connect leads through
                    // SOCKET_CONNECTING_FAILED and SOCKET_DISCONNECTED to INITIAL, with the retry
                    // count raised by one.
                    host.stateMachine.setState(com.cyrarix.sdk.SdkStatus.SOCKET_CONNECTING_FAILED);
                }
            }
            break;

            case START_FAILED: {
                SessionStateMachine.transition(stateMachine, com.cyrarix.sdk.SdkStatus.INITIAL);
                // The inline INITIAL transition computes its backoff from the count as it stood;
                // this increment then carries into later delays.
                SessionStateMachine.incrementRetry(stateMachine);
            }
            break;

            case SOCKET_CONNECTING: {
            }
            break;

            case SOCKET_CONNECTING_FAILED: {
                SessionStateMachine.transition(stateMachine, com.cyrarix.sdk.SdkStatus.SOCKET_DISCONNECTED);
            }
            break;

            case SOCKET_CONNECTED: {
                // connection established, reset the retry counter
                stateMachine.state = new SessionStateMachine.SessionState(stateMachine.state.status, 0, stateMachine.state.session);

                // The queue is stopped while stored batches are sent, so no live batch goes out
                // ahead of them.
                host.queue.stop();

                int sessionId = stateMachine.currentSessionId();
                host.eventsStore.prepareForSession(sessionId);

                // Repeats until the store reports no events, taking the current session's batches
                // each round and sending each over the socket.
                while (host.eventsStore.hasEvents()) {
                    for (StoredBatch event : host.eventsStore.take(sessionId)) {
                        CyrarixLogger.d("Send offline batch: startId:%d, endId:%d, size:%d",
                                event.startId, event.endId, event.data.length);
                        host.socketClient.send(new Payload(event));
                    }
                }

                // start queue here to allow offline events to reach server at the first place
                host.queue.start(500L);
            }
            break;

            case SOCKET_DISCONNECTED: {
                // The count is raised before INITIAL so the next delay grows: a first drop after
                // STARTED reset the count to 0 gives computeDelay(1).
                SessionStateMachine.incrementRetry(stateMachine);
                SessionStateMachine.transition(stateMachine, com.cyrarix.sdk.SdkStatus.INITIAL);
            }
            break;

            default:
                // Any status without a case is stored and logged but triggers no work.
                CyrarixLogger.e("Not handled state:", stateMachine.state.status.name());
                break;
        }
    }
}
