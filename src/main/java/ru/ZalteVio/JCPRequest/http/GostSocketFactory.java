/*
 * Supplies the HTTPS socket factory that HttpRequest uses with the Apache client, built on the
 * "GostTLS" protocol name and, optionally, the key and trust stores from an SslConfig. When both
 * stores are present, sockets come from the Apache base class configured with them. Otherwise each
 * layered socket comes from a new SSLSocketFactoryImpl. In both cases the base class's hostname
 * verifier, if one is set, checks the host against the new socket before it is returned.
 */
package ru.ZalteVio.JCPRequest.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.params.HttpParams;

import ru.ZalteVio.ssl.android.SSLSocketFactoryImpl;

public final class GostSocketFactory extends SSLSocketFactory {

    /**
     * True unless both a trust store and a key store were given; the no-argument constructor
     * leaves it true.
     */
    private boolean useDefaultFactory = true;

    public GostSocketFactory() throws Exception {
        super("GostTLS", null, null, null, null, null);
    }

    public GostSocketFactory(SslConfig sslConfig)
    throws Exception {
        super("GostTLS",
            sslConfig.getKeyStore(),
            sslConfig.getKeyStorePassword(),
            sslConfig.getTrustStore(), null, null);
        useDefaultFactory = (sslConfig.getTrustStore() == null ||
            sslConfig.getKeyStore() == null);
    }

    @Override
    public Socket connectSocket(final Socket sck, final String host,
        final int port, final InetAddress localAddress, final int localPort,
        final HttpParams params)
    throws IOException, UnknownHostException, ConnectTimeoutException {
        return super.connectSocket(sck, host, port, localAddress,
            localPort, params);
    }

    @Override
    public Socket createSocket(final Socket socket, final String host,
        final int port, final boolean autoClose)
    throws IOException, UnknownHostException{

        javax.net.ssl.SSLSocketFactory gostSSLSocketFactory;

        SSLSocket gSock;
        if (useDefaultFactory) {
            try {
                // A new factory is made on every call, and a construction failure is wrapped so
                // the method keeps its IOException signature.
                gostSSLSocketFactory = new SSLSocketFactoryImpl();
            } catch (Exception e) {
                throw new IOException(e);
            }
            gSock = (SSLSocket) gostSSLSocketFactory.createSocket(socket, host, port, autoClose);
        } else {
            gSock = (SSLSocket) super.createSocket(socket, host, port, autoClose);
        }

        X509HostnameVerifier verifier = getHostnameVerifier();
        if (verifier != null)
            verifier.verify(host, gSock);
        return gSock;
    }

    @Override
    public boolean isSecure(final Socket sock)
    throws IllegalArgumentException {
        return super.isSecure(sock);
    }
}
