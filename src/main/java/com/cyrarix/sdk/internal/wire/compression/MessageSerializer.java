package com.cyrarix.sdk.internal.wire.compression;

import com.cyrarix.sdk.core.message.Message2;
import com.cyrarix.sdk.core.message.RequestClassRegistry;
import com.cyrarix.sdk.internal.request.Payload;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.msgpack.jackson.dataformat.MessagePackFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes messages as msgpack maps (through Jackson) with their type code under "type": 10 event,
 * 50 batch, 20-29 request (its payload a msgpack document carried as binary), any other a channel
 * message (an answer).
 */
public final class MessageSerializer {
    public static final int TYPE_EVENT = 10;
    public static final int TYPE_BATCH = 50;

    public final RequestClassRegistry registry;
    public final ObjectMapper mapper = createMapper();

    public MessageSerializer(RequestClassRegistry registry) {
        this.registry = registry;
    }

    public static ObjectMapper createMapper() {
        return new ObjectMapper(new MessagePackFactory())
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public static boolean isRequest(int type) {
        return type >= 20 && type < 30;
    }

    public byte[] serialize(Message2 message) throws IOException {
        ObjectNode node = mapper.createObjectNode();
        node.put("type", message.getType());
        if (message instanceof Message2.RequestMessage) {
            Message2.RequestMessage request = (Message2.RequestMessage) message;
            node.put("id", request.id);
            node.put("channelId", request.channelId);
            node.put("payload", request.payload.data);
        } else {
            node.setAll((ObjectNode) mapper.valueToTree(message));
        }
        return mapper.writeValueAsBytes(node);
    }

    public Message2 deserialize(byte[] data) throws IOException {
        JsonNode node = mapper.readTree(data);
        if (node == null || !node.has("type")) {
            throw new IOException("Not a message");
        }
        int type = node.get("type").asInt();
        if (type == TYPE_EVENT) {
            return event(node);
        }
        if (type == TYPE_BATCH) {
            List<List<Message2.EventMessage>> batches = new ArrayList<>();
            for (JsonNode batch : node.path("payload")) {
                List<Message2.EventMessage> events = new ArrayList<>();
                for (JsonNode event : batch) {
                    events.add(event(event));
                }
                batches.add(events);
            }
            return new Message2.BatchMessage(node.path("startSequenceId").asInt(), node.path("endSequenceId").asInt(), batches);
        }
        String id = node.path("id").asText();
        int channelId = node.path("channelId").asInt();
        if (isRequest(type)) {
            return new Message2.RequestMessage(id, type, channelId, new Payload<Object>(node.path("payload").binaryValue()));
        }
        return new Message2.ChannelMessage(id, type, channelId, value(node.get("payload")));
    }

    public Message2.EventMessage event(JsonNode node) throws IOException {
        return new Message2.EventMessage(node.path("id").asText(), value(node.get("payload")), node.path("timestamp").asLong());
    }

    public Object value(JsonNode node) throws IOException {
        if (node == null || node.isNull()) {
            return null;
        }
        if (node.isBinary() || node.isPojo()) {
            return node.binaryValue();
        }
        return mapper.treeToValue(node, Object.class);
    }
}
