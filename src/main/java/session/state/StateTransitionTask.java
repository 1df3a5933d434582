package session.state;

import com.cyrarix.sdk.CyraRix$a;
import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.SessionUrlListener;
import com.cyrarix.sdk.core.util.CyrarixLogger;

import java.net.ConnectException;
import java.net.URI;
import java.util.concurrent.TimeUnit;

/**
 * Moves the state machine to a new status and performs the work of that status.
 */
public class StateTransitionTask implements Runnable {
    public final SessionStateMachine stateMachine;
    public final com.cyrarix.sdk.d newStatus;

    public StateTransitionTask(SessionStateMachine stateMachine, com.cyrarix.sdk.d newStatus) {
        this.stateMachine = stateMachine;
        this.newStatus = newStatus;
    }

    @Override
    public void run() {
        // A move to the current status does nothing, so repeated events cannot rerun a status's
        // work.
        if (stateMachine.state.status == newStatus) {
            return;
        }

        // From DISABLED only INITIAL is accepted; every other request is ignored.
        if (stateMachine.state.status == com.cyrarix.sdk.d.DISABLED &&
                newStatus != com.cyrarix.sdk.d.INITIAL) {
            return;
        }

        // The new status is stored before its work runs, so nested transitions below see it and
        // run immediately on this thread.
        stateMachine.state = new SessionStateMachine.SessionState(newStatus, stateMachine.state.retryCount, stateMachine.state.session);

        CyrarixLogger.d("STATE:%s", stateMachine.state.status.name());
        SessionController host = (SessionController) stateMachine.host;

        switch (stateMachine.state.status) {
            case DISABLED: {
                host.socketClient.a();

                host.queue.c();
                for (Monitor monitor : host.monitors) {
                    monitor.stop();
                }
            }
            break;

            case INITIAL: {
                // Socket client is called with no arguments before reconnecting.
                host.socketClient.a();

                // The queue restarts with a 500 ms delay while the connect attempt waits.
                host.queue.a(500L);

                // wait until next retry time
                long timeout = stateMachine.backoffPolicy.a(stateMachine.state.retryCount);
                CyrarixLogger.d("schedule connect task in %s (%s)", timeout, stateMachine.state.retryCount);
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
                host.socketClient.a();

                com.cyrarix.sdk.e.m.n.c session = stateMachine.state.session;
                // A previous session's value is passed when present, or null on first start.
                String token = session != null ? session.d : null;

                CyrarixLogger.d("Starting session");
                try {
                    // the session api does not declare these checked exceptions
                    if (false) {
                        throw (ConnectException) null;
                    }
                    if (false) {
                        throw (com.cyrarix.sdk.e.m.j) null;
                    }
                    if (false) {
                        throw (com.cyrarix.sdk.e.m.g) null;
                    }
                    com.cyrarix.sdk.e.m.n.c startedSession = host.eventSink.a(token);
                    host.stateMachine.onSessionStarted(startedSession);
                    // The URL listener is optional; without one the session url is not reported.
                    SessionUrlListener urlListener = ((CyraRix$a) host.delegate).this$0.f;
                    if (urlListener != null) {
                        urlListener.onReceived(startedSession.b);
                    }
                } catch (ConnectException connectError) {
                    CyrarixLogger.e("onSessionStartFailed: %s", connectError);
                    host.stateMachine.setState(com.cyrarix.sdk.d.START_FAILED);
                } catch (com.cyrarix.sdk.e.m.j startError) {
                    // the failure reason is matched by the ordinal of its enum constant
                    switch (startError.a_3.ordinal()) {
                        case 3:
                            CyrarixLogger.i("Application was locked");
                            host.stateMachine.setState(com.cyrarix.sdk.d.DISABLED);
                            break;
                        case 4:
                            CyrarixLogger.i("Application doesn't exist. Maybe your API KEY is invalid");
                            host.stateMachine.setState(com.cyrarix.sdk.d.DISABLED);
                            break;
                        case 0:
                            CyrarixLogger.i("Attempt to start session with invalid arguments");
                            host.stateMachine.setState(com.cyrarix.sdk.d.DISABLED);
                            break;
                        case 2:
                            CyrarixLogger.i("You have run out your traffic limits. You can buy additional traffic on CyraRix web");
                            host.stateMachine.setState(com.cyrarix.sdk.d.DISABLED);
                            break;
                        case 1:
                            CyrarixLogger.i("Current API KEY relates to another platform");
                            host.stateMachine.setState(com.cyrarix.sdk.d.DISABLED);
                            break;
                        case 6:
                        case 7:
                            CyrarixLogger.i("Current application has enabled encryption. You should specify public key");
                            host.stateMachine.setState(com.cyrarix.sdk.d.DISABLED);
                            break;
                        default:
                            CyrarixLogger.i("Session start failed. %s", startError.a_3);
                            host.stateMachine.setState(com.cyrarix.sdk.d.START_FAILED);
                            break;
                    }
                } catch (com.cyrarix.sdk.e.m.g internalError) {
                    CyrarixLogger.d("Internal error");
                    CyrarixLogger.d(internalError);
                    host.stateMachine.setState(com.cyrarix.sdk.d.DISABLED);
                    // Internal errors disable the session and are also passed to the error
                    // reporter.
                    host.errorReporter.b(internalError);
                }
            }
            break;

            case STARTED: {
                host.socketClient.a();

                // new connection
                stateMachine.state = new SessionStateMachine.SessionState(stateMachine.state.status, 0, stateMachine.state.session);

                com.cyrarix.sdk.e.m.n.c session = stateMachine.state.session;
                // The status changes to SOCKET_CONNECTING before the connect call, so a disconnect
                // during it is treated as a retry.
                host.stateMachine.setState(com.cyrarix.sdk.d.SOCKET_CONNECTING);
                try {
                    URI uri = com.cyrarix.sdk.e.m.c.a(session);
                    host.socketClient.a(uri);
                } catch (Exception e) {
                    CyrarixLogger.e("onSocketConnectionFailed: %s", e);
                    host.stateMachine.setState(com.cyrarix.sdk.d.SOCKET_CONNECTING_FAILED);
                }
            }
            break;

            case START_FAILED: {
                // The move to INITIAL runs at once and schedules the connect with the old count;
                // the increment only affects later attempts.
                SessionStateMachine.transition(stateMachine, com.cyrarix.sdk.d.INITIAL);
                SessionStateMachine.incrementRetry(stateMachine);
            }
            break;

            case SOCKET_CONNECTING: {
            }
            break;

            case SOCKET_CONNECTING_FAILED: {
                SessionStateMachine.transition(stateMachine, com.cyrarix.sdk.d.SOCKET_DISCONNECTED);
            }
            break;

            case SOCKET_CONNECTED: {
                // connection established, reset the retry counter
                stateMachine.state = new SessionStateMachine.SessionState(stateMachine.state.status, 0, stateMachine.state.session);

                // The live queue is stopped while stored batches are sent, so they arrive before
                // new events.
                host.queue.c();

                int sessionId = stateMachine.currentSessionId();
                host.eventsStore.a(sessionId);

                // Keeps draining while the store reports pending events for the session.
                while (host.eventsStore.b()) {
                    for (com.cyrarix.sdk.e.l.a.b event : host.eventsStore.b(sessionId)) {
                        CyrarixLogger.d("Send offline batch: startId:%d, endId:%d, size:%d",
                                event.a, event.b, event.f.length);
                        host.socketClient.a(new com.cyrarix.sdk.e.k.a(event));
                    }
                }

                // start queue here to allow offline events to reach server at the first place
                host.queue.a(500L);
            }
            break;

            case SOCKET_DISCONNECTED: {
                // The count is raised before INITIAL reads it, so each disconnect lengthens the
                // next wait.
                SessionStateMachine.incrementRetry(stateMachine);
                SessionStateMachine.transition(stateMachine, com.cyrarix.sdk.d.INITIAL);
            }
            break;

            default:
                CyrarixLogger.e("Not handled state:", stateMachine.state.status.name());
                break;
        }
    }
}
