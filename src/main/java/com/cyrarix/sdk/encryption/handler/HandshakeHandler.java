/*
 * Answers the encryption.ss-handshake request. A non-empty handshake goes to
 * CryptoManager.handshake together with the router's numeric id and the request's string client
 * id, and the resulting bytes are sent back in a HandshakeResponse. A missing or empty handshake
 * gets an empty response without touching the CryptoManager.
 */
package com.cyrarix.sdk.encryption.handler;

import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.encryption.CryptoManager;
import com.cyrarix.sdk.encryption.handler.request.HandshakeRequest;

public final class HandshakeHandler implements AnsRequestHandler<HandshakeRequest, HandshakeRequest.HandshakeResponse> {

    public final CryptoManager cryptoManager;

    public HandshakeHandler(CryptoManager cryptoManager) {
        this.cryptoManager = cryptoManager;
    }

    @Override
    public void handle(int clientId, HandshakeRequest request, AnsRequestResponder<HandshakeRequest.HandshakeResponse> responder) {
        // With DisabledCryptoManager, a non-empty handshake makes handshake throw before respond
        // is reached, while an empty one still gets its reply.
        if (request.handshake != null && request.handshake.length > 0) {
            // getBytes encodes the string client id with the platform default charset, and a null
            // clientId here throws.
            byte[] handshakeResponse = cryptoManager.handshake(clientId, request.clientId.getBytes(), request.handshake);
            responder.respond(new HandshakeRequest.HandshakeResponse(handshakeResponse));
        } else {
            responder.respond(new HandshakeRequest.HandshakeResponse(new byte[0]));
            CyrarixLogger.d("Handshake request is empty. Response OK");
        }
    }
}
