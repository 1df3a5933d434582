package com.cyrarix.sdk.internal.wire.compression;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.cyrarix.sdk.compression.AssetDictionaryProvider;
import com.cyrarix.sdk.compression.Codec;
import com.cyrarix.sdk.compression.Lz4Codec;
import com.cyrarix.sdk.compression.ZstdCodec;
import com.cyrarix.sdk.connection.data.Payload;
import com.cyrarix.sdk.core.message.Message2;
import com.cyrarix.sdk.core.message.RequestClassRegistry;
import com.cyrarix.sdk.internal.wire.MessageResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WireFormatTest {

    private final MessageSerializer serializer = new MessageSerializer(new RequestClassRegistry());
    private final Lz4Codec lz4 = new Lz4Codec();
    private final ZstdCodec zstd = new ZstdCodec(new AssetDictionaryProvider(RuntimeEnvironment.getApplication()));
    private final CodecCompressor compressor = new CodecCompressor(serializer, lz4, Arrays.<Codec>asList(lz4, zstd));

    @Test
    public void messagesSurviveTheRoundTripThroughFrames() throws Exception {
        MessageResolver resolver = new MessageResolver();
        Message2.BatchMessage batch = new Message2.BatchMessage(7, Collections.singletonList(
                new Message2.EventMessage("commands.command-added", Collections.singletonMap("name", "reset"), 1234L)));

        Payload frame = resolver.fromFrame(resolver.toFrame(compressor.encode(batch)));
        assertEquals(Lz4Codec.ID, frame.codec);
        Message2.BatchMessage decoded = (Message2.BatchMessage) compressor.decode(frame);
        assertEquals(7, decoded.startSequenceId);
        Message2.EventMessage event = decoded.payload.get(0).get(0);
        assertEquals("commands.command-added", event.id);
        assertEquals("reset", ((Map) event.payload).get("name"));
        assertEquals(1234L, event.timestamp);

        byte[] body = {1, 2, 3};
        Message2.RequestMessage request = (Message2.RequestMessage) compressor.decode(compressor.encode(
                new Message2.RequestMessage("screenshot", 21, 5, new com.cyrarix.sdk.internal.request.Payload<Object>(body))));
        assertEquals("screenshot", request.id);
        assertEquals(5, request.channelId);
        assertArrayEquals(body, request.payload.data);
    }

    @Test
    public void framesAreDecodedWithTheCodecTheyName() throws Exception {
        Message2 answer = new Message2.ChannelMessage("env.get", 31, 2, Collections.singletonMap("ok", true));
        byte[] zstdBody = zstd.compress(serializer.serialize(answer));

        Message2.ChannelMessage decoded = (Message2.ChannelMessage) compressor.decode(new Payload(ZstdCodec.ID, 0, zstdBody));
        assertEquals(31, decoded.type);
        assertEquals(true, ((Map) decoded.payload).get("ok"));

        try {
            compressor.decode(new Payload(9, 0, zstdBody));
            fail("unknown codec accepted");
        } catch (IOException expected) {
        }
    }
}
