/*
 * Connects the session state machine to the socket, the event batching queue and the monitors.
 * Event messages from the request router are batched by the queue, and onBatch sends each batch
 * over the socket when connected or stores it for later; other outgoing messages are encoded and
 * sent at once. Socket callbacks feed status changes back into the machine, and incoming request
 * messages go to the router. The constructor makes the controller the machine's host, and the
 * tasks cast that host back to this class.
 */
package session.state;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.core.requestrouter.RequestRouter;
import com.cyrarix.sdk.core.requestrouter.RequestRouterFactory;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.connection.ReconnectTimer;
import com.cyrarix.sdk.connection.data.Payload;
import com.cyrarix.sdk.connection.socket.MessageSink;
import com.cyrarix.sdk.connection.socket.WebSocketClient;
import com.cyrarix.sdk.connection.socket.connectivity.ConnectivityState;
import com.cyrarix.sdk.core.message.Message2;
import com.cyrarix.sdk.events.batch.EventQueue;
import com.cyrarix.sdk.events.storage.EventsStore;
import com.cyrarix.sdk.events.storage.StoredBatch;
import com.cyrarix.sdk.internal.api.SessionClient;
import com.cyrarix.sdk.internal.cache.CacheFactory;
import com.cyrarix.sdk.internal.telemetry.SdkTransport;
import com.cyrarix.sdk.internal.wire.WireDefaults;
import com.cyrarix.sdk.internal.wire.compression.Compressor;
import com.cyrarix.sdk.SessionUrlListener;

import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

/**
 * Communication layer with CyraRix server
 */
public final class SessionController implements SessionStateMachine.SessionHost, EventQueue.Callback, WebSocketClient.Listener {
    public final boolean collectInBackground;
    public final SessionDelegate delegate;
    public final WebSocketClient socketClient;
    public final RequestRouter requestRouter;

    /**
     * MonitorStarter adds monitors that started; DISABLED stops every listed monitor and
     * startMonitors starts them again, leaving the list as is.
     */
    public final List<Monitor> monitors = new ArrayList<>();
    public final SessionClient sessionClient;
    public final SessionStateMachine stateMachine;
    public final Compressor messageEncoder;
    public final WireDefaults idGenerator;
    public final ConnectivityState sessionGate;
    public final EventQueue queue;
    public final EventsStore eventsStore;
    public final CacheFactory cacheFactory;
    public final ReconnectTimer backgroundController;
    public final SdkTransport errorReporter;

    /**
     * Outgoing sink given to the request router: event messages are queued for batching, anything
     * else is encoded and sent straight to the socket without checking the status.
     */
    public final MessageSink eventSink = new MessageSink() {
        @Override
        public void onMessage(Message2 message) {
            if (message instanceof Message2.EventMessage) {
                queue.add((Message2.EventMessage) message);
            } else {
                try {
                    // the encoder does not declare this checked exception
                    if (false) {
                        throw (IOException) null;
                    }
                    // Every message except events is serialized and sent immediately
                    socketClient.send(messageEncoder.encode(message));
                } catch (IOException e) {
                    CyrarixLogger.d(e);
                }
            }
        }
    };

    /**
     * Reacts to the reconnect timer: a pause disables the session and a resume restarts the
     * monitors, both skipped while stoppedManually is set.
     */
    public final ReconnectTimer.Listener socketListener = new ReconnectTimer.Listener() {
        @Override
        public void onPause() {
            if (!stoppedManually) {
                stateMachine.setState(com.cyrarix.sdk.SdkStatus.DISABLED);
            }
        }

        @Override
        public void onResume() {
            if (!stoppedManually) {
                startMonitors();
            }
        }
    };

    public volatile boolean stoppedManually;

    public SessionController(boolean collectInBackground,
                      @NonNull SessionClient sessionClient,
                      @NonNull WebSocketClient socketClient,
                      @NonNull ConnectivityState sessionGate,
                      @NonNull EventsStore eventsStore,
                      @NonNull RequestRouterFactory requestRouterFactory,
                      @NonNull CacheFactory cacheFactory,
                      @NonNull SessionStateMachine stateMachine,
                      @NonNull SdkTransport errorReporter,
                      @NonNull Compressor messageEncoder,
                      @NonNull WireDefaults idGenerator,
                      @NonNull SessionDelegate sessionDelegate) {
        this.collectInBackground = collectInBackground;
        this.sessionClient = sessionClient;
        this.socketClient = socketClient;
        socketClient.setListener(this);
        this.sessionGate = sessionGate;
        this.eventsStore = eventsStore;
        this.requestRouter = requestRouterFactory.createRequestRouter(eventSink);
        this.cacheFactory = cacheFactory;
        this.stateMachine = stateMachine;
        // Must be set before any transition runs, since every task casts stateMachine.host to
        // SessionController.
        stateMachine.host = this;
        this.messageEncoder = messageEncoder;
        this.idGenerator = idGenerator;
        this.delegate = sessionDelegate;
        // The timer and the event queue are both given the coordinator executor, the same single
        // thread that runs state transitions.
        this.backgroundController = new ReconnectTimer(stateMachine.executor, 2000, socketListener);
        this.errorReporter = errorReporter;
        this.queue = new EventQueue(stateMachine.executor, this);
    }

    @Override
    public void onBatch(@NonNull List<Message2.EventMessage> events) {
        try {
            // the encoder does not declare this checked exception
            if (false) {
                throw (IOException) null;
            }
            int sequenceId = idGenerator.nextId();
            Message2.BatchMessage batchMessage = new Message2.BatchMessage(sequenceId, events);
            Payload data = messageEncoder.encode(batchMessage);
            // A batch is sent live only while SOCKET_CONNECTED; in any other status it is stored
            // with the current session id, 0 when no session exists, and sent from the store once
            // the socket next reaches SOCKET_CONNECTED.
            if (stateMachine.state.status == com.cyrarix.sdk.SdkStatus.SOCKET_CONNECTED) {
                socketClient.send(data);
            } else {
                StoredBatch event = new StoredBatch(sequenceId,
                        sequenceId,
                        stateMachine.currentSessionId(),
                        data.codec,
                        data.flags,
                        data.data
                );
                eventsStore.store(event);
            }
        } catch (IOException e) {
            CyrarixLogger.d(e);
        } catch (Exception e) {
            CyrarixLogger.d(e);
        }
    }

    /**
     * Acts only from DISABLED, which is also the machine's starting status: on the coordinator it
     * clears the queue and stored events, starts every listed monitor, then moves to INITIAL, the
     * one status DISABLED accepts.
     */
    public final void startMonitors() {
        if (stateMachine.state.status == com.cyrarix.sdk.SdkStatus.DISABLED) {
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
    public void onOpen() {
        stateMachine.setState(com.cyrarix.sdk.SdkStatus.SOCKET_CONNECTED);
    }

    @Override
    public void onMessage(@NonNull final Payload data) {
        try {
            Message2 message = messageEncoder.decode(data);
            // Only request messages are routed; any other decoded message is ignored, and a
            // payload that fails to decode is logged and dropped.
            if (message instanceof Message2.RequestMessage) {
                requestRouter.routeRequest((Message2.RequestMessage) message);
            }
        } catch (IOException e) {
            CyrarixLogger.e(e);
        }
    }

    @Override
    public void onError(@NonNull Throwable cause) {
        CyrarixLogger.e("onSocketDisconnected: %s", cause);
        CyrarixLogger.d(cause);
        // Errors count only while the socket was connected or connecting; SOCKET_DISCONNECTED then
        // raises the retry count and schedules a new attempt through INITIAL, and in any other
        // status the error is just logged.
        boolean isRetry = stateMachine.state.status == com.cyrarix.sdk.SdkStatus.SOCKET_CONNECTED
                || stateMachine.state.status == com.cyrarix.sdk.SdkStatus.SOCKET_CONNECTING;

        if (isRetry) {
            stateMachine.setState(com.cyrarix.sdk.SdkStatus.SOCKET_DISCONNECTED);
        }
    }

    /**
     * Has an effect only while the machine is DISABLED; see startMonitors.
     */
    public void start() {
        startMonitors();
    }

    public interface SessionDelegate {
        SessionUrlListener getSessionUrlListener();
    }
}
