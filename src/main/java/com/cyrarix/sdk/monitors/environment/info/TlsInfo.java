/*
 * Holds the default and supported TLS protocol and cipher suite names as string arrays. The arrays
 * are copied on entry, so later changes to the caller's arrays do not reach the stored values.
 */
package com.cyrarix.sdk.monitors.environment.info;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TlsInfo {
    @JsonProperty("protocolsDefault")
    public String[] protocolsDefault;

    @JsonProperty("cipherSuitesDefault")
    public String[] cipherSuitesDefault;

    @JsonProperty("protocolsSupport")
    public String[] protocolsSupport;

    @JsonProperty("cipherSuitesSupport")
    public String[] cipherSuitesSupport;

    /**
     * Every argument must be non-null, because calling clone on a null array throws
     * NullPointerException.
     */
    public TlsInfo(String[] protocolsDefault, String[] cipherSuitesDefault, String[] protocolsSupport, String[] cipherSuitesSupport) {
        this.protocolsDefault = protocolsDefault.clone();
        this.cipherSuitesDefault = cipherSuitesDefault.clone();
        this.protocolsSupport = protocolsSupport.clone();
        this.cipherSuitesSupport = cipherSuitesSupport.clone();
    }

    /**
     * The setters clone their input, and build passes those copies to the constructor, which
     * clones them again. If build runs before all four setters, the unset array is null and the
     * constructor throws NullPointerException; for example, this happens when only
     * setProtocolsDefault was called.
     */
    public static class TlsInfoBuilder {
        public String[] protocolsDefault;
        public String[] cipherSuitesDefault;
        public String[] protocolsSupport;
        public String[] cipherSuitesSupport;

        public TlsInfoBuilder setCipherSuitesDefault(String[] cipherSuitesDefault) {
            this.cipherSuitesDefault = cipherSuitesDefault.clone();
            return this;
        }

        public TlsInfoBuilder setCipherSuitesSupport(String[] cipherSuitesSupport) {
            this.cipherSuitesSupport = cipherSuitesSupport.clone();
            return this;
        }

        public TlsInfoBuilder setProtocolsDefault(String[] protocolsDefault) {
            this.protocolsDefault = protocolsDefault.clone();
            return this;
        }

        public TlsInfoBuilder setProtocolsSupport(String[] protocolsSupport) {
            this.protocolsSupport = protocolsSupport.clone();
            return this;
        }

        public TlsInfo build() {
            return new TlsInfo(protocolsDefault, cipherSuitesDefault, protocolsSupport, cipherSuitesSupport);
        }
    }
}
