package com.cyrarix.sdk.core.requestrouter;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.connection.socket.MessageSink;
import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Message2;
import com.cyrarix.sdk.core.message.RequestClassRegistry;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.encryption.CryptoManager;
import com.cyrarix.sdk.encryption.handler.DisconnectFrontendHandler;
import com.cyrarix.sdk.encryption.handler.HandshakeHandler;
import com.cyrarix.sdk.encryption.handler.SdkcKeyHandler;
import com.cyrarix.sdk.encryption.handler.request.DisconnectFrontendRequest;
import com.cyrarix.sdk.encryption.handler.request.HandshakeRequest;
import com.cyrarix.sdk.encryption.handler.request.SdkcKeyRequest;
import com.cyrarix.sdk.internal.wire.compression.MessageSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the request class by the request name, decrypts and reads the payload into it and hands
 * it to the subscribed handler; the answer goes to the sink as a channel message of the request
 * type + 10, its payload {"ok": true, "data": value} or {"ok": false, "error": message}.
 */
public class DefaultRequestRouter implements RequestRouter, RequestRouterFactory {

  public final RequestClassRegistry registry;
  public final CryptoManager cryptoManager;
  public final ObjectMapper mapper = MessageSerializer.createMapper();
  public final Map<Class, Object> handlers = new ConcurrentHashMap<>();
  public MessageSink sink;

  public DefaultRequestRouter(RequestClassRegistry registry, CryptoManager cryptoManager) {
    this.registry = registry;
    this.cryptoManager = cryptoManager;
  }

  @Override
  public RequestRouter createRequestRouter(MessageSink sink) {
    this.sink = sink;
    if (cryptoManager.isEnabled()) {
      subscribe(HandshakeRequest.class, new HandshakeHandler(cryptoManager));
      subscribe(SdkcKeyRequest.class, new SdkcKeyHandler(cryptoManager));
      subscribe(DisconnectFrontendRequest.class, new DisconnectFrontendHandler(cryptoManager));
    }
    return this;
  }

  @Override
  public <T> void subscribe(Class<T> requestClass, RequestHandler<T> handler) {
    registry.register(requestClass);
    handlers.put(requestClass, handler);
  }

  @Override
  public <RT, T extends AnsRequest<RT>> void subscribe(Class<T> requestClass, AnsRequestHandler<T, RT> handler) {
    registry.register(requestClass);
    handlers.put(requestClass, handler);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void routeRequest(@NonNull final Message2.RequestMessage message) {
    Class requestClass = registry.getRequestClass(message.id);
    Object handler = requestClass != null ? handlers.get(requestClass) : null;
    if (handler == null) {
      reply(message, false, "Unsupported request: " + message.id);
      return;
    }
    try {
      byte[] data = message.payload.data;
      if (cryptoManager.isEnabled()) {
        data = cryptoManager.decryptRequestPayload(message.channelId, data);
      }
      Object request = mapper.readValue(data, requestClass);
      if (handler instanceof AnsRequestHandler) {
        ((AnsRequestHandler) handler).handle(message.channelId, request, new AnsRequestResponder() {
          @Override
          public void respond(Object response) {
            reply(message, true, response);
          }

          @Override
          public void error(String error) {
            reply(message, false, error);
          }

          @Override
          public void error(Throwable error) {
            reply(message, false, String.valueOf(error.getMessage() != null ? error.getMessage() : error));
          }
        });
      } else {
        ((RequestHandler) handler).handle(message.channelId, request, new RequestResponder() {
          @Override
          public void ok() {
            reply(message, true, null);
          }
        });
      }
    } catch (Throwable e) {
      CyrarixLogger.e(e);
      reply(message, false, String.valueOf(e.getMessage() != null ? e.getMessage() : e));
    }
  }

  public void reply(Message2.RequestMessage request, boolean ok, Object value) {
    Map<String, Object> answer = new LinkedHashMap<>();
    answer.put("ok", ok);
    answer.put(ok ? "data" : "error", value);
    Object payload = answer;
    if (cryptoManager.isEnabled()) {
      try {
        payload = cryptoManager.encryptResponsePayload(request.channelId, mapper.writeValueAsBytes(answer));
      } catch (Exception e) {
        CyrarixLogger.e(e);
        return;
      }
    }
    sink.onMessage(new Message2.ChannelMessage(request.id,
        Message2.ChannelMessage.adjustType(request.type), request.channelId, payload));
  }
}
