package session.state;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.core.requestrouter.RequestRouter;
import com.cyrarix.sdk.core.requestrouter.RequestRouterFactory;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.e.g.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Communication layer with CyraRix server
 */
public final class SessionController implements SessionStateMachine.SessionHost, com.cyrarix.sdk.e.l.b.a.c, c.b {
    public final boolean debugMode;
    public final SessionDelegate delegate;
    public final c socketClient;
    public final RequestRouter requestRouter;

    public final List<Monitor> monitors = new ArrayList<>();
    public final com.cyrarix.sdk.e.m.h eventSink;
    public final SessionStateMachine stateMachine;
    public final com.cyrarix.sdk.e.k.f.d messageEncoder;
    public final com.cyrarix.sdk.e.k.d idGenerator;
    public final com.cyrarix.sdk.e.g.d.c sessionGate;
    public final com.cyrarix.sdk.e.l.b.a queue;
    public final com.cyrarix.sdk.e.l.a.c eventsStore;
    public final com.cyrarix.sdk.e.f.c settings;
    public final com.cyrarix.sdk.e.c heartbeat;
    public final com.cyrarix.sdk.e.h.b errorReporter;

    /**
     * Event messages go to the batching queue; every other message is encoded and written to the
     * socket at once, and an encoding failure is only logged.
     */
    public final com.cyrarix.sdk.e.g.b routerListener = new com.cyrarix.sdk.e.g.b() {
        @Override
        public void a(com.cyrarix.sdk.core.message.b message) {
            if (message instanceof com.cyrarix.sdk.core.message.b.a) {
                queue.a((com.cyrarix.sdk.core.message.b.a) message);
            } else {
                try {
                    // the encoder does not declare this checked exception
                    if (false) {
                        throw (com.cyrarix.sdk.e.k.c) null;
                    }
                    // Every message except events is serialized and sent immediately
                    socketClient.a(messageEncoder.a(message));
                } catch (com.cyrarix.sdk.e.k.c e) {
                    CyrarixLogger.d(e);
                }
            }
        }
    };

    public final com.cyrarix.sdk.e.c.c_2 socketListener = new com.cyrarix.sdk.e.c.c_2() {
        @Override
        public void a() {
            // Once sessionClosed is set, heartbeat callbacks no longer change state or start
            // monitors.
            if (!sessionClosed) {
                stateMachine.setState(com.cyrarix.sdk.d.DISABLED);
            }
        }

        @Override
        public void b() {
            if (!sessionClosed) {
                startMonitors();
            }
        }
    };

    public boolean sessionClosed;

    public SessionController(boolean debugMode,
                      @NonNull com.cyrarix.sdk.e.m.h eventSink,
                      @NonNull c socketClient,
                      @NonNull com.cyrarix.sdk.e.g.d.c sessionGate,
                      @NonNull com.cyrarix.sdk.e.l.a.c eventsStore,
                      @NonNull RequestRouterFactory requestRouterFactory,
                      @NonNull com.cyrarix.sdk.e.f.c settings,
                      @NonNull SessionStateMachine stateMachine,
                      @NonNull com.cyrarix.sdk.e.h.b errorReporter,
                      @NonNull com.cyrarix.sdk.e.k.f.d messageEncoder,
                      @NonNull com.cyrarix.sdk.e.k.d idGenerator,
                      @NonNull SessionDelegate sessionDelegate) {
        this.debugMode = debugMode;
        this.eventSink = eventSink;
        this.socketClient = socketClient;
        // Registers this controller as the socket's callback receiver before the router and queue
        // exist, so a callback arriving during construction could see null fields.
        socketClient.a(this);
        this.sessionGate = sessionGate;
        this.eventsStore = eventsStore;
        this.requestRouter = requestRouterFactory.createRequestRouter(routerListener);
        this.settings = settings;
        this.stateMachine = stateMachine;
        // Gives the state machine its host; transition tasks cast it back to SessionController.
        stateMachine.host = this;
        this.messageEncoder = messageEncoder;
        this.idGenerator = idGenerator;
        this.delegate = sessionDelegate;
        // The heartbeat and the queue share the coordinator executor, so their work runs on the
        // same thread as state transitions.
        this.heartbeat = new com.cyrarix.sdk.e.c(stateMachine.executor, 2000, socketListener);
        this.errorReporter = errorReporter;
        this.queue = new com.cyrarix.sdk.e.l.b.a(stateMachine.executor, this);
    }

    @Override
    public void a(@NonNull List<com.cyrarix.sdk.core.message.b.a> events) {
        try {
            // the encoder does not declare this checked exception
            if (false) {
                throw (com.cyrarix.sdk.e.k.c) null;
            }
            // One sequence id is taken per batch and used as both start and end id when the batch
            // is stored offline.
            int sequenceId = idGenerator.a();
            com.cyrarix.sdk.core.message.b.b_2 batchMessage = new com.cyrarix.sdk.core.message.b.b_2(sequenceId, events);
            com.cyrarix.sdk.e.k.a data = messageEncoder.a(batchMessage);
            // A batch is sent live only while the socket is connected; otherwise it is kept in the
            // events store under the current session id, or 0 without a session.
            if (stateMachine.state.status == com.cyrarix.sdk.d.SOCKET_CONNECTED) {
                socketClient.a(data);
            } else {
                com.cyrarix.sdk.e.l.a.b event = new com.cyrarix.sdk.e.l.a.b(sequenceId,
                        sequenceId,
                        stateMachine.currentSessionId(),
                        data.b,
                        data.c,
                        data.d
                );
                eventsStore.a(event);
            }
        } catch (com.cyrarix.sdk.e.k.c e) {
            CyrarixLogger.d(e);
        } catch (Exception e) {
            // Any other failure is logged too, so a bad batch never escapes to the queue.
            CyrarixLogger.d(e);
        }
    }

    public final void startMonitors() {
        // Monitors are restarted only from DISABLED, through a stop task that clears queued and
        // stored events first and then returns to INITIAL.
        if (stateMachine.state.status == com.cyrarix.sdk.d.DISABLED) {
            Runnable startAll = new Runnable() {
                @Override
                public void run() {
                    for (Monitor monitor : monitors) {
                        monitor.start();
                    }
                }
            };
            stateMachine.runOnCoordinator(new SessionStopTask(stateMachine, startAll));
        }
    }

    @Override
    public void d() {
        // Socket open: move to SOCKET_CONNECTED, which flushes stored batches.
        stateMachine.setState(com.cyrarix.sdk.d.SOCKET_CONNECTED);
    }

    @Override
    public void a(@NonNull final com.cyrarix.sdk.e.k.a data) {
        try {
            com.cyrarix.sdk.core.message.b message = messageEncoder.a(data);
            // Only request messages are routed; other incoming message types are ignored.
            if (message instanceof com.cyrarix.sdk.core.message.b.c) {
                requestRouter.routeRequest((com.cyrarix.sdk.core.message.b.c) message);
            }
        } catch (com.cyrarix.sdk.e.k.c e) {
            CyrarixLogger.e(e);
        }
    }

    @Override
    public void a(@NonNull Throwable cause) {
        CyrarixLogger.e("onSocketDisconnected: %s", cause);
        CyrarixLogger.d(cause);
        // Only a drop while connected or connecting starts a retry; in other states the disconnect
        // is just logged.
        boolean isRetry = stateMachine.state.status == com.cyrarix.sdk.d.SOCKET_CONNECTED
                || stateMachine.state.status == com.cyrarix.sdk.d.SOCKET_CONNECTING;

        if (isRetry) {
            stateMachine.setState(com.cyrarix.sdk.d.SOCKET_DISCONNECTED);
        }
    }

    public interface SessionDelegate {
    }
}
