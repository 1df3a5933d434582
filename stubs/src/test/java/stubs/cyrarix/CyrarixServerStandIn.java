// Stand-in for the CyraRix monitor server (the remote side of the com.cyrarix.sdk SDK), which
// can't be had here. It runs in-process on a free 127.0.0.1 port: it accepts the session request
// (POST /api/v1/session), opens the session's WebSocket (/socket/<id>), sends the requests a test
// gives it and decodes the answers and event batches with the SDK's own wire format. The SDK is
// pointed at it by its CYRARIX_API_HOST setting.
package stubs.cyrarix;

import com.cyrarix.sdk.compression.Codec;
import com.cyrarix.sdk.compression.Lz4Codec;
import com.cyrarix.sdk.connection.data.Payload;
import com.cyrarix.sdk.core.message.Message2;
import com.cyrarix.sdk.core.message.RequestClassRegistry;
import com.cyrarix.sdk.internal.wire.MessageResolver;
import com.cyrarix.sdk.internal.wire.compression.CodecCompressor;
import com.cyrarix.sdk.internal.wire.compression.MessageSerializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

public final class CyrarixServerStandIn {
    public static final int REQUEST_TYPE = 20;

    public final MockWebServer server = new MockWebServer();
    public final ObjectMapper json = new ObjectMapper();
    public final ObjectMapper msgpack = MessageSerializer.createMapper();
    public final MessageResolver resolver = new MessageResolver();
    public final CodecCompressor compressor;
    /** Session requests received (their JSON bodies), oldest first. */
    public final List<JsonNode> sessionRequests = new CopyOnWriteArrayList<>();
    /** Every message the SDK sent on any socket, oldest first. */
    public final List<Message2> received = new CopyOnWriteArrayList<>();
    public final Map<String, Integer> sessionsByToken = new ConcurrentHashMap<>();
    /** Set to an error name (e.g. "LOCKED") to refuse session requests with it. */
    public volatile String refusal;
    public volatile WebSocket socket;
    public int lastSessionId = 100;

    public CyrarixServerStandIn(List<Codec> codecs) {
        compressor = new CodecCompressor(new MessageSerializer(new RequestClassRegistry()), new Lz4Codec(), codecs);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return serve(request);
            }
        });
    }

    public static CyrarixServerStandIn start(List<Codec> codecs) throws IOException {
        CyrarixServerStandIn standIn = new CyrarixServerStandIn(codecs);
        standIn.server.start(InetAddress.getByName("127.0.0.1"), 0);
        return standIn;
    }

    public String host() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public void stop() throws IOException {
        WebSocket current = socket;
        if (current != null) {
            current.close(1001, "gone");
        }
        server.shutdown();
    }

    public synchronized MockResponse serve(RecordedRequest request) {
        String path = request.getPath();
        try {
            if ("POST".equals(request.getMethod()) && "/api/v1/session".equals(path)) {
                JsonNode body = json.readTree(request.getBody().readUtf8());
                sessionRequests.add(body);
                if (refusal != null) {
                    return new MockResponse().setResponseCode(403).setBody("{\"error\":\"" + refusal + "\"}");
                }
                String token = body.path("token").isTextual() ? body.path("token").asText() : null;
                Integer id = token != null ? sessionsByToken.get(token) : null;
                if (id == null) {
                    id = ++lastSessionId;
                    token = "token-" + id;
                    sessionsByToken.put(token, id);
                }
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(
                        "{\"id\":" + id + ",\"url\":\"" + host() + "/sessions/" + id + "\",\"token\":\"" + token
                                + "\",\"socket\":\"ws://127.0.0.1:" + server.getPort() + "/socket/" + id + "\"}");
            }
            if (path.startsWith("/socket/")) {
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        socket = webSocket;
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, ByteString bytes) {
                        try {
                            received.add(compressor.decode(resolver.fromFrame(bytes.toByteArray())));
                        } catch (IOException e) {
                            throw new IllegalStateException(e);
                        }
                    }

                    @Override
                    public void onClosing(WebSocket webSocket, int code, String reason) {
                        webSocket.close(code, null);
                    }
                });
            }
            if ("POST".equals(request.getMethod())) {
                // metadata updates and SDK error reports are accepted
                return new MockResponse().setBody("{}");
            }
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
        return new MockResponse().setResponseCode(404);
    }

    public boolean awaitSocket(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (socket == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return socket != null;
    }

    /** Closes the session's socket from the server side, as a dropped connection would. */
    public void dropSocket() {
        WebSocket current = socket;
        socket = null;
        if (current != null) {
            current.close(1001, "gone");
        }
    }

    /** Sends a request to the SDK and waits for its answer. */
    public Message2.ChannelMessage request(String name, Object body, int clientId, long timeoutMillis) throws Exception {
        Message2.RequestMessage request = new Message2.RequestMessage(name, REQUEST_TYPE, clientId,
                new com.cyrarix.sdk.internal.request.Payload<Object>(msgpack.writeValueAsBytes(body)));
        Payload frame = compressor.encode(request);
        socket.send(ByteString.of(resolver.toFrame(frame)));
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            for (Message2 message : received) {
                if (message instanceof Message2.ChannelMessage && ((Message2.ChannelMessage) message).id.equals(name)
                        && ((Message2.ChannelMessage) message).channelId == clientId) {
                    received.remove(message);
                    return (Message2.ChannelMessage) message;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("No answer to " + name);
    }

    /** The events received so far in batches, oldest first. */
    public List<Message2.EventMessage> events() {
        List<Message2.EventMessage> events = new ArrayList<>();
        for (Message2 message : received) {
            if (message instanceof Message2.BatchMessage) {
                for (List<Message2.EventMessage> batch : ((Message2.BatchMessage) message).payload) {
                    events.addAll(batch);
                }
            }
        }
        return events;
    }

    /** Waits until an event with this id has arrived. */
    public Message2.EventMessage awaitEvent(String id, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            for (Message2.EventMessage event : events()) {
                if (event.id.equals(id)) {
                    return event;
                }
            }
            TimeUnit.MILLISECONDS.sleep(20);
        }
        return null;
    }
}
