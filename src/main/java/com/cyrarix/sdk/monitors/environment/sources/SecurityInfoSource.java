package com.cyrarix.sdk.monitors.environment.sources;

import android.content.Context;

import com.cyrarix.sdk.monitors.environment.InfoProvider;
import com.cyrarix.sdk.monitors.environment.info.SecurityInfo;
import com.cyrarix.sdk.monitors.environment.info.TlsInfo;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

/**
 * TLS protocols and cipher suites of the default SSL context, and the SSL, AES and EC algorithms
 * each security provider offers.
 */
public class SecurityInfoSource implements InfoProvider<Void, SecurityInfo> {

    public final Context context;

    public SecurityInfoSource(Context context) {
        this.context = context;
    }

    @Override
    public SecurityInfo provide() {
        SecurityInfo info = new SecurityInfo();
        try {
            SSLContext sslContext = SSLContext.getDefault();
            SSLParameters defaults = sslContext.getDefaultSSLParameters();
            SSLParameters supported = sslContext.getSupportedSSLParameters();
            info.setTlsInfo(new TlsInfo(defaults.getProtocols(), defaults.getCipherSuites(),
                    supported.getProtocols(), supported.getCipherSuites()));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        List<String> sslAlgorithms = new ArrayList<>();
        Map<String, List<String>> aes = new LinkedHashMap<>();
        Map<String, List<String>> ec = new LinkedHashMap<>();
        for (Provider provider : Security.getProviders()) {
            List<String> providerAes = new ArrayList<>();
            List<String> providerEc = new ArrayList<>();
            for (Provider.Service service : provider.getServices()) {
                String algorithm = service.getAlgorithm();
                String upper = algorithm.toUpperCase(Locale.US);
                if ("SSLContext".equals(service.getType())) {
                    sslAlgorithms.add(algorithm);
                } else if (upper.startsWith("AES")) {
                    providerAes.add(service.getType() + "." + algorithm);
                } else if (upper.startsWith("EC")) {
                    providerEc.add(service.getType() + "." + algorithm);
                }
            }
            aes.put(provider.getName(), providerAes);
            ec.put(provider.getName(), providerEc);
        }
        info.setSslAlgorithms(sslAlgorithms);
        info.setCryptoAlgorithmsAes(aes);
        info.setCryptoAlgorithmsEc(ec);
        return info;
    }
}
