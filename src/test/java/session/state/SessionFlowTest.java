package session.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.SdkStatus;
import com.cyrarix.sdk.SessionUrlListener;
import com.cyrarix.sdk.compression.AssetDictionaryProvider;
import com.cyrarix.sdk.compression.Codec;
import com.cyrarix.sdk.compression.Lz4Codec;
import com.cyrarix.sdk.compression.ZstdCodec;
import com.cyrarix.sdk.connection.ExponentialBackoff;
import com.cyrarix.sdk.connection.socket.WebSocketClient;
import com.cyrarix.sdk.connection.socket.connectivity.ConnectivityState;
import com.cyrarix.sdk.core.message.EventPublisher;
import com.cyrarix.sdk.core.message.Message2;
import com.cyrarix.sdk.core.message.RequestClassRegistry;
import com.cyrarix.sdk.core.requestrouter.DefaultRequestRouter;
import com.cyrarix.sdk.core.util.app.AppDetailsProvider;
import com.cyrarix.sdk.core.util.device.AndroidDeviceInfo;
import com.cyrarix.sdk.encryption.DisabledCryptoManager;
import com.cyrarix.sdk.events.storage.EventsDbHelper;
import com.cyrarix.sdk.events.storage.EventsStore;
import com.cyrarix.sdk.internal.SessionInfoProvider;
import com.cyrarix.sdk.internal.api.DeviceInfoProvider;
import com.cyrarix.sdk.internal.api.OkHttpClientAdapter;
import com.cyrarix.sdk.internal.api.SessionClient;
import com.cyrarix.sdk.internal.api.metadata.MetadataApi;
import com.cyrarix.sdk.internal.api.metadata.MetadataManager;
import com.cyrarix.sdk.internal.api.model.SessionInfo;
import com.cyrarix.sdk.internal.api.policy.ConnectionPolicy;
import com.cyrarix.sdk.internal.cache.MemoryCacheFactory;
import com.cyrarix.sdk.internal.remote.http.EventUploader;
import com.cyrarix.sdk.internal.remote.http.HttpClientFactory;
import com.cyrarix.sdk.internal.scheduling.EventScheduler;
import com.cyrarix.sdk.internal.telemetry.SdkTransport;
import com.cyrarix.sdk.internal.telemetry.info.SdkInfoRegistry;
import com.cyrarix.sdk.internal.wire.MessageResolver;
import com.cyrarix.sdk.internal.wire.WireDefaults;
import com.cyrarix.sdk.internal.wire.compression.CodecCompressor;
import com.cyrarix.sdk.internal.wire.compression.MessageSerializer;
import com.cyrarix.sdk.monitors.commands.BaseCommand;
import com.cyrarix.sdk.monitors.commands.CommandCallback;
import com.cyrarix.sdk.monitors.commands.CommandsMonitor;
import com.cyrarix.sdk.monitors.commands.CommandsRegistry;
import com.cyrarix.sdk.monitors.commands.Responder;
import com.cyrarix.sdk.monitors.commands.annotations.Argument;
import com.cyrarix.sdk.monitors.commands.annotations.Command;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import okhttp3.CertificatePinner;
import stubs.cyrarix.CyrarixServerStandIn;

/**
 * The session flow against the server stand-in, with the SDK's parts joined as CyraRix joins them
 * (CyraRix itself waits for the monitors that Builder names).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionFlowTest {
    private static final long TIMEOUT = 10_000;

    @Command(category = "db", value = "reset")
    public static class ResetCommand extends BaseCommand<String> {
        @Argument
        public String table;
    }

    private Application app;
    private CyrarixServerStandIn server;
    private SessionController controller;
    private volatile boolean online = true;
    private volatile String sessionUrl;
    private final CommandsRegistry commands = new CommandsRegistry();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = CyrarixServerStandIn.start(Arrays.<Codec>asList(new Lz4Codec(), new ZstdCodec(new AssetDictionaryProvider(app))));
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.stoppedManually = true;
            controller.stateMachine.setState(SdkStatus.DISABLED);
        }
        server.stop();
    }

    private void start(String host) {
        ObjectMapper mapper = new ObjectMapper();
        OkHttpClientAdapter api = new OkHttpClientAdapter(CertificatePinner.DEFAULT, host);
        AppDetailsProvider appInfo = new AppDetailsProvider(app);
        RequestClassRegistry registry = new RequestClassRegistry();
        List<Monitor> monitors = Collections.<Monitor>singletonList(new CommandsMonitor(commands));
        MetadataManager metadata = new MetadataManager(new HashMap<String, String>(), Executors.newSingleThreadExecutor(),
                new MetadataApi(api, mapper), new SessionInfoProvider() {
            @Override
            public SessionInfo get() {
                return controller.stateMachine.state.session;
            }
        });
        SessionClient sessionClient = new SessionClient(api, new DeviceInfoProvider(app, new AndroidDeviceInfo(app), appInfo),
                new ConnectionPolicy(ConnectionPolicy.defaults()), metadata, new SessionClient.BytesSupplier() {
            @Override
            public byte[] loadDictionary() {
                return null;
            }
        }, monitors, mapper, "test-key");
        Lz4Codec lz4 = new Lz4Codec();
        SessionStateMachine stateMachine = new SessionStateMachine(new ExponentialBackoff());
        controller = new SessionController(true, sessionClient,
                new WebSocketClient(new EventUploader(new MessageResolver(), new HttpClientFactory(CertificatePinner.DEFAULT))),
                new ConnectivityState() {
                    @Override
                    public boolean isConnected() {
                        return online;
                    }
                },
                new EventsStore(new EventsDbHelper(app)),
                new DefaultRequestRouter(registry, new DisabledCryptoManager()),
                new MemoryCacheFactory(), stateMachine, new SdkTransport(api, new SdkInfoRegistry(app, appInfo), mapper),
                new CodecCompressor(new MessageSerializer(registry), lz4, Arrays.<Codec>asList(lz4, new ZstdCodec(new AssetDictionaryProvider(app)))),
                new WireDefaults(),
                new SessionController.SessionDelegate() {
                    @Override
                    public SessionUrlListener getSessionUrlListener() {
                        return new SessionUrlListener() {
                            @Override
                            public void onReceived(String url) {
                                sessionUrl = url;
                            }
                        };
                    }
                });
        EventPublisher publisher = new EventPublisher(controller.eventSink);
        for (Monitor monitor : monitors) {
            monitor.initialize(app, controller.requestRouter, publisher, new EventScheduler(publisher), controller.cacheFactory.forMonitor(monitor.getId()));
        }
        stateMachine.addCallback(new session.state.core.StateChangeCallback(stateMachine, new MonitorStarter(controller, monitors)));
    }

    private void awaitStatus(SdkStatus status) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (controller.stateMachine.state.status != status && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(status, controller.stateMachine.state.status);
    }

    @Test
    public void startConnectsAnswersRequestsAndSendsOfflineEventsOnReconnect() throws Exception {
        commands.register(ResetCommand.class, new CommandCallback<String, ResetCommand>() {
            @Override
            public void exec(ResetCommand command, Responder<String> responder) {
                responder.ok("reset " + command.table);
            }
        });
        start(server.host());
        awaitStatus(SdkStatus.SOCKET_CONNECTED);
        assertTrue(server.awaitSocket(TIMEOUT));
        assertEquals("test-key", server.sessionRequests.get(0).path("apiKey").asText());
        assertEquals("commands", server.sessionRequests.get(0).path("monitors").get(0).asText());
        assertEquals(server.host() + "/sessions/101", sessionUrl);
        System.out.println("session " + sessionUrl + " connected");

        Map<String, Object> arguments = new HashMap<>();
        arguments.put("category", "db");
        arguments.put("name", "reset");
        arguments.put("arguments", Collections.singletonMap("table", "users"));
        Message2.ChannelMessage answer = server.request("commands.execute", arguments, 3, TIMEOUT);
        assertEquals(Collections.singletonMap("response", "reset users"), ((Map) answer.payload).get("data"));
        System.out.println("commands.execute answered " + answer.payload);

        // offline: the socket drops and the network is gone; a new command's event is kept
        online = false;
        server.dropSocket();
        awaitStatus(SdkStatus.INITIAL);
        commands.register(ResetCommand.class, new CommandCallback<String, ResetCommand>() {
            @Override
            public void exec(ResetCommand command, Responder<String> responder) {
                responder.ok("again");
            }
        });
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!controller.eventsStore.hasEvents() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(controller.eventsStore.hasEvents());
        assertTrue(server.events().isEmpty());

        online = true;
        Message2.EventMessage event = server.awaitEvent("commands.command-added", TIMEOUT);
        assertNotNull(event);
        assertEquals("reset", ((Map) event.payload).get("name"));
        assertEquals(2, server.sessionRequests.size());
        assertEquals("token-101", server.sessionRequests.get(1).path("token").asText());
        assertFalse(controller.eventsStore.hasEvents());
        System.out.println("after reconnect the server got " + event);
    }

    @Test
    public void refusedSessionDisablesTheSdk() throws Exception {
        server.refusal = "LOCKED";
        start(server.host());
        long end = System.currentTimeMillis() + TIMEOUT;
        while (server.sessionRequests.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        awaitStatus(SdkStatus.DISABLED);
        Thread.sleep(300);
        assertEquals(1, server.sessionRequests.size());
    }
}
