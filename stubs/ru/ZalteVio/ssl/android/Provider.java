// Stand-in for the GOST TLS engine: the "JTLS" provider. No served package speaks GOST TLS, so its
// SSLContext "GostTLS" hands the handshake to the JDK's TLS.
package ru.ZalteVio.ssl.android;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Registers only GostTLS, and each of its calls goes to a JDK TLS context built in the
 * constructor; that context must get engineInit before any socket factory or engine is asked for,
 * or the JDK throws IllegalStateException.
 */
public final class Provider extends java.security.Provider {

    public Provider() {
        super("JTLS", 1.0, "GOST TLS engine stand-in over the platform's TLS");
        put("SSLContext.GostTLS", GostTLSContext.class.getName());
    }

    /** SSLContext "GostTLS": the platform's "TLS" context. */
    public static final class GostTLSContext extends SSLContextSpi {

        private final SSLContext tls;

        public GostTLSContext() {
            try {
                tls = SSLContext.getInstance("TLS");
            } catch (NoSuchAlgorithmException e) {
                throw new ProviderException(e);
            }
        }

        @Override
        protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom random) throws KeyManagementException {
            tls.init(km, tm, random);
        }

        @Override
        protected SSLSocketFactory engineGetSocketFactory() {
            return tls.getSocketFactory();
        }

        @Override
        protected SSLServerSocketFactory engineGetServerSocketFactory() {
            return tls.getServerSocketFactory();
        }

        @Override
        protected SSLEngine engineCreateSSLEngine() {
            return tls.createSSLEngine();
        }

        @Override
        protected SSLEngine engineCreateSSLEngine(String host, int port) {
            return tls.createSSLEngine(host, port);
        }

        @Override
        protected SSLSessionContext engineGetServerSessionContext() {
            return tls.getServerSessionContext();
        }

        @Override
        protected SSLSessionContext engineGetClientSessionContext() {
            return tls.getClientSessionContext();
        }
    }
}
