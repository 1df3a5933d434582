package com.cyrarix.sdk.core.requestrouter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cyrarix.sdk.connection.socket.MessageSink;
import com.cyrarix.sdk.core.message.Message2;
import com.cyrarix.sdk.core.message.RequestClassRegistry;
import com.cyrarix.sdk.encryption.DisabledCryptoManager;
import com.cyrarix.sdk.internal.request.Payload;
import com.cyrarix.sdk.internal.wire.compression.MessageSerializer;
import com.cyrarix.sdk.monitors.commands.requests.ExecuteRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultRequestRouterTest {

    private final List<Message2> sent = new ArrayList<>();
    private final RequestRouter router = new DefaultRequestRouter(new RequestClassRegistry(), new DisabledCryptoManager())
            .createRequestRouter(new MessageSink() {
                @Override
                public void onMessage(Message2 message) {
                    sent.add(message);
                }
            });

    private Map route(String name, Object body) throws Exception {
        byte[] data = MessageSerializer.createMapper().writeValueAsBytes(body);
        router.routeRequest(new Message2.RequestMessage(name, 21, 4, new Payload<Object>(data)));
        Message2.ChannelMessage answer = (Message2.ChannelMessage) sent.remove(0);
        assertEquals(name, answer.id);
        assertEquals(31, answer.type);
        assertEquals(4, answer.channelId);
        return (Map) answer.payload;
    }

    @Test
    public void requestsReachTheirHandlerAndAnswersOrErrorsGoBack() throws Exception {
        router.subscribe(ExecuteRequest.class, new AnsRequestHandler<ExecuteRequest, ExecuteRequest.ExecuteResponse>() {
            @Override
            public void handle(int clientId, ExecuteRequest request, AnsRequestResponder<ExecuteRequest.ExecuteResponse> responder) {
                if (request.name == null) {
                    throw new IllegalArgumentException("no name");
                }
                responder.respond(new ExecuteRequest.ExecuteResponse(request.category + "/" + request.name));
            }
        });

        Map answer = route("commands.execute", Collections.singletonMap("name", "reset"));
        assertEquals(true, answer.get("ok"));
        assertEquals("null/reset", ((ExecuteRequest.ExecuteResponse) answer.get("data")).response);

        Map failed = route("commands.execute", Collections.emptyMap());
        assertEquals(false, failed.get("ok"));
        assertEquals("no name", failed.get("error"));

        Map unknown = route("nobody.listens", Collections.emptyMap());
        assertEquals(false, unknown.get("ok"));
        assertEquals("Unsupported request: nobody.listens", unknown.get("error"));
    }
}
