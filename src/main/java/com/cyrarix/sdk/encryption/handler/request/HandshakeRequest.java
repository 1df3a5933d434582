/*
 * Declares the encryption.ss-handshake message, whose JSON carries a string client id and the
 * handshake bytes. It also declares the response type, which returns bytes under the same JSON
 * name, handshake.
 */
package com.cyrarix.sdk.encryption.handler.request;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

@Request("encryption.ss-handshake")
public final class HandshakeRequest implements AnsRequest<HandshakeRequest.HandshakeResponse> {

    @JsonProperty("clientId")
    public String clientId;

    @JsonProperty("handshake")
    public byte[] handshake;

    /**
     * HandshakeHandler builds this with an empty array when the request had no handshake bytes.
     */
    @RequestResponse
    public static class HandshakeResponse {
        @JsonProperty("handshake")
        public final byte[] handshake;

        public HandshakeResponse(byte[] handshake) {
            this.handshake = handshake;
        }
    }
}
