/*
 * Handles encryption.sdkc-key by storing the client's encrypted public key in the CryptoManager,
 * under both the router's numeric id and the request's client id bytes. It then acknowledges with
 * ok.
 */
package com.cyrarix.sdk.encryption.handler;

import com.cyrarix.sdk.core.requestrouter.RequestHandler;
import com.cyrarix.sdk.core.requestrouter.RequestResponder;
import com.cyrarix.sdk.encryption.CryptoManager;
import com.cyrarix.sdk.encryption.handler.request.SdkcKeyRequest;

public final class SdkcKeyHandler implements RequestHandler<SdkcKeyRequest> {

    public final CryptoManager cryptoManager;

    public SdkcKeyHandler(CryptoManager cryptoManager) {
        this.cryptoManager = cryptoManager;
    }

    @Override
    public void handle(int clientId, SdkcKeyRequest request, RequestResponder responder) {
        cryptoManager.saveClientSDKCPublicKey(clientId, request.clientId.getBytes(), request.sdkcKey);
        // ok is sent only after saving returns; if saving throws, no acknowledgement goes out.
        responder.ok();
    }
}
