/*
 * Turns event objects annotated with Event into timestamped event messages and passes them to a
 * MessageSink.
 */
package com.cyrarix.sdk.core.message;

import androidx.annotation.NonNull;

import java.util.Locale;

import org.msgpack.core.Preconditions;

import com.cyrarix.sdk.connection.socket.MessageSink;

public class EventPublisher {
  @NonNull
  public final MessageSink sink;

  public EventPublisher(@NonNull MessageSink sink) {
    this.sink = sink;
  }

  /**
   * @param event Event message payload. All objects should be annotated with {@link Event}.
   */
  public void publish(String monitorId, Object event, int... tags) {
    Preconditions.checkNotNull(monitorId, "Monitor id must be not null");
    Preconditions.checkNotNull(event, "Event must be not null");
    // Fails here first, so the annotation read below is never null.
    checkEventAnnotation(event.getClass());

    final Event eventAnn = event.getClass().getAnnotation(Event.class);
    // Joins the monitor id and annotation value with a dot; for example, monitor "cpu" and value
    // "load" give "cpu.load".
    final String id = String.format(Locale.US, "%s.%s", monitorId, eventAnn.value());

    // Wall-clock milliseconds at publish time, not at the time the event was created.
    final long timestamp = System.currentTimeMillis();

    sink.onMessage(new Message2.EventMessage(id, event, timestamp));
  }

  public static void checkEventAnnotation(@NonNull Class messageClass) {
    Preconditions.checkArgument(messageClass.isAnnotationPresent(Event.class), "%s should be annotated by %s", messageClass, Event.class);
  }
}
