package com.cyrarix.sdk.monitors;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.compression.Codec;
import com.cyrarix.sdk.compression.Lz4Codec;
import com.cyrarix.sdk.connection.socket.MessageSink;
import com.cyrarix.sdk.core.message.EventPublisher;
import com.cyrarix.sdk.core.message.Message2;
import com.cyrarix.sdk.core.message.RequestClassRegistry;
import com.cyrarix.sdk.core.requestrouter.DefaultRequestRouter;
import com.cyrarix.sdk.core.requestrouter.RequestRouter;
import com.cyrarix.sdk.encryption.DisabledCryptoManager;
import com.cyrarix.sdk.internal.cache.MemoryCacheFactory;
import com.cyrarix.sdk.internal.request.Payload;
import com.cyrarix.sdk.internal.scheduling.EventScheduler;
import com.cyrarix.sdk.internal.wire.compression.CodecCompressor;
import com.cyrarix.sdk.internal.wire.compression.MessageSerializer;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.cyrarix.CyrarixServerStandIn;

/**
 * Runs one monitor the way the session does (initialize, setup, start on the SDK's router and
 * event publisher), with every message crossing the wire format between it and the server
 * stand-in's codec; only the socket is left out.
 */
public final class MonitorHarness {
    public final CyrarixServerStandIn server = new CyrarixServerStandIn(Collections.<Codec>singletonList(new Lz4Codec()));
    public final RequestClassRegistry registry = new RequestClassRegistry();
    public final CodecCompressor sdkWire = new CodecCompressor(new MessageSerializer(registry), new Lz4Codec(),
            Collections.<Codec>singletonList(new Lz4Codec()));
    /** What the stand-in decoded from the SDK, oldest first. */
    public final List<Message2> received = new CopyOnWriteArrayList<>();
    public final MessageSink sink = new MessageSink() {
        @Override
        public void onMessage(Message2 message) {
            try {
                if (message instanceof Message2.EventMessage) {
                    message = new Message2.BatchMessage(1, Collections.singletonList((Message2.EventMessage) message));
                }
                received.add(server.compressor.decode(sdkWire.encode(message)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    };
    public final RequestRouter router = new DefaultRequestRouter(registry, new DisabledCryptoManager()).createRequestRouter(sink);
    public final EventPublisher publisher = new EventPublisher(sink);

    public MonitorHarness(Monitor monitor) {
        monitor.initialize(RuntimeEnvironment.getApplication(), router, publisher, new EventScheduler(publisher),
                new MemoryCacheFactory().forMonitor(monitor.getId()));
        monitor.setup();
        monitor.start();
    }

    /** Sends a request as the stand-in would and returns the payload of the SDK's answer. */
    public Object request(String name, Object body) throws Exception {
        Message2.RequestMessage request = new Message2.RequestMessage(name, CyrarixServerStandIn.REQUEST_TYPE, 1,
                new Payload<Object>(server.msgpack.writeValueAsBytes(body)));
        router.routeRequest((Message2.RequestMessage) sdkWire.decode(server.compressor.encode(request)));
        for (Message2 message : received) {
            if (message instanceof Message2.ChannelMessage && ((Message2.ChannelMessage) message).id.equals(name)) {
                received.remove(message);
                return ((Message2.ChannelMessage) message).payload;
            }
        }
        return null;
    }

    /** The payloads of the events with this id that the stand-in received, oldest first. */
    public List<Object> events(String id) {
        List<Object> events = new CopyOnWriteArrayList<>();
        for (Message2 message : received) {
            if (message instanceof Message2.BatchMessage) {
                for (List<Message2.EventMessage> batch : ((Message2.BatchMessage) message).payload) {
                    for (Message2.EventMessage event : batch) {
                        if (event.id.equals(id)) {
                            events.add(event.payload);
                        }
                    }
                }
            }
        }
        return events;
    }
}
