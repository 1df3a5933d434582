/*
 * Handles the system.disconnect-frontend request by telling the CryptoManager to drop the public
 * key stored for the calling client id. It sends nothing back through the responder.
 */
package com.cyrarix.sdk.encryption.handler;

import com.cyrarix.sdk.core.requestrouter.RequestHandler;
import com.cyrarix.sdk.core.requestrouter.RequestResponder;
import com.cyrarix.sdk.encryption.CryptoManager;
import com.cyrarix.sdk.encryption.handler.request.DisconnectFrontendRequest;

public final class DisconnectFrontendHandler implements RequestHandler<DisconnectFrontendRequest> {

    public final CryptoManager cryptoManager;

    public DisconnectFrontendHandler(CryptoManager cryptoManager) {
        this.cryptoManager = cryptoManager;
    }

    @Override
    public void handle(int clientId, DisconnectFrontendRequest request, RequestResponder responder) {
        // The id comes from the router's argument, not from the request body, which has no fields.
        cryptoManager.removeClientPublicKey(clientId);
    }
}
