/*
 * Message variants carried over the connection, each exposing a numeric type, a payload and target
 * ids; getTargetIds and getType are excluded from Jackson serialization. Request and channel
 * messages carry an id, a type and a channel id, batch messages group lists of event messages
 * between two sequence ids, and event messages carry an id, a payload and a timestamp. Batches and
 * events have fixed types, 50 and 10, while request and channel messages take their type from the
 * constructor.
 */
package com.cyrarix.sdk.core.message;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

import com.cyrarix.sdk.internal.request.Payload;

public abstract class Message2 {
  @JsonIgnore
  public abstract int[] getTargetIds();

  @JsonIgnore
  public abstract int getType();

  public abstract Object getPayload();

  public final static class RequestMessage extends Message2 {
    public RequestMessage(String id, int requestType, int channelId, Payload<Object> payload) {
      this.id = id;
      this.type = requestType;
      this.channelId = channelId;
      this.payload = payload;
    }

    @Override
    public int[] getTargetIds() {
      // A request message has no targets, so it returns an empty array.
      return new int[0];
    }

    public final String id;

    public final int channelId;

    public final Payload<Object> payload;

    public final int type;

    @Override
    public Object getPayload() {
      return payload;
    }

    @Override
    public int getType() {
      return type;
    }

    @Override
    public String toString() {
      final StringBuilder sb = new StringBuilder("Request{");
      sb.append("id='").append(id).append('\'');
      sb.append(", channelId=").append(channelId);
      sb.append(", payload=").append(payload);
      sb.append('}');
      return sb.toString();
    }
  }

  public final static class ChannelMessage extends Message2 {
    public ChannelMessage(String id, int type, int channelId, Object payload) {
      this.id = id;
      this.type = type;
      this.channelId = channelId;
      this.payload = payload;
    }

    @Override
    public int[] getTargetIds() {
      // A channel message targets exactly its own channel.
      return new int[]{channelId};
    }

    @JsonProperty("id")
    public final String id;

    @JsonProperty("type")
    public final int type;

    @JsonProperty("channelId")
    public final int channelId;

    @JsonProperty("payload")
    public final Object payload;

    @Override
    public Object getPayload() {
      return payload;
    }

    @Override
    public int getType() {
      return type;
    }

    /**
     * Adds 10 to the sender's type; for example, 21 becomes 31.
     */
    public static int adjustType(int senderType) {
      return senderType + 30 - 20;
    }
  }

  public final static class BatchMessage extends Message2 {
    public BatchMessage(int startSequenceId, int endSequenceId, List<List<EventMessage>> payload) {
      this.startSequenceId = startSequenceId;
      this.endSequenceId = endSequenceId;
      this.payload = payload;
    }

    public BatchMessage(int sequenceId, List<EventMessage> payload) {
      // Single-sequence form: start and end are both sequenceId, and the list is wrapped in an
      // immutable one-element list. For example, sequence 7 gives target ids [7, 7].
      this(sequenceId, sequenceId, Collections.singletonList(payload));
    }

    @Override
    public int[] getTargetIds() {
      // Holds the sequence range, start then end, rather than channel ids.
      return new int[]{startSequenceId, endSequenceId};
    }

    @JsonProperty("startSequenceId")
    public final int startSequenceId;

    @JsonProperty("endSequenceId")
    public final int endSequenceId;

    @JsonProperty("payload")
    public final List<List<EventMessage>> payload;

    @Override
    public Object getPayload() {
      return payload;
    }

    @Override
    public int getType() {
      return 50;
    }
  }

  public final static class EventMessage extends Message2 {
    public EventMessage(String id, Object payload, long timestamp) {
      this.id = id;
      this.payload = payload;
      this.timestamp = timestamp;
    }

    @Override
    public int[] getTargetIds() {
      return new int[0];
    }

    @JsonProperty("id")
    public final String id;

    @JsonProperty("payload")
    public final Object payload;

    @JsonProperty("timestamp")
    public final long timestamp;

    @Override
    public Object getPayload() {
      return payload;
    }

    @Override
    public int getType() {
      return 10;
    }

    @Override
    public String toString() {
      final StringBuilder sb = new StringBuilder("Event{");
      sb.append("id='").append(id).append('\'');
      sb.append(", payload=").append(payload);
      sb.append(", timestamp=").append(timestamp);
      sb.append('}');
      return sb.toString();
    }
  }
}
