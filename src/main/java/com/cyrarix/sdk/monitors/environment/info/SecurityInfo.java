/*
 * Mutable holder for TLS defaults and support lists, plus lists of algorithm names keyed by
 * string, filled in through setters.
 */
package com.cyrarix.sdk.monitors.environment.info;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * With no constructor other than the default, every field is null until its setter runs.
 */
public class SecurityInfo {

    /**
     * The JSON key is "sslCipherInfo" although the field is named tlsInfo, so renaming the field
     * does not change the output.
     */
    @JsonProperty("sslCipherInfo")
    public TlsInfo tlsInfo;

    @JsonProperty("sslAlgorithms")
    public List<String> sslAlgorithms;

    @JsonProperty("cryptoAlgorithmsAes")
    public Map<String, List<String>> cryptoAlgorithmsAes;

    @JsonProperty("cryptoAlgorithmsEc")
    public Map<String, List<String>> cryptoAlgorithmsEc;

    public void setTlsInfo(TlsInfo tlsInfo) {
        this.tlsInfo = tlsInfo;
    }

    public void setCryptoAlgorithmsEc(Map<String, List<String>> cryptoAlgorithmsEc) {
        this.cryptoAlgorithmsEc = cryptoAlgorithmsEc;
    }

    public void setSslAlgorithms(List<String> sslAlgorithms) {
        this.sslAlgorithms = sslAlgorithms;
    }

    public void setCryptoAlgorithmsAes(Map<String, List<String>> cryptoAlgorithmsAes) {
        this.cryptoAlgorithmsAes = cryptoAlgorithmsAes;
    }
}
