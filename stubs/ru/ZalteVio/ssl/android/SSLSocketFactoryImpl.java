// Stand-in for the GOST TLS engine's socket factory: the platform's TLS, trusting the
// certificates of the CSP's BKS trust store once CSPConfig.init has made it (the platform's
// defaults before).
package ru.ZalteVio.ssl.android;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import ru.ZalteVio.JCSP.CSPConfig;
import ru.ZalteVio.JCSP.support.BKSTrustStore;

/**
 * Reads cacerts only in the constructor, so a file written later is not seen by this instance;
 * each socket method forwards to the resulting delegate.
 */
public class SSLSocketFactoryImpl extends javax.net.ssl.SSLSocketFactory {

    private final javax.net.ssl.SSLSocketFactory delegate;

    public SSLSocketFactoryImpl() throws Exception {
        TrustManager[] trust = null;
        String dir = CSPConfig.getBksTrustStore();
        // Without the setting or the file, trust stays null, which SSLContext.init treats as the
        // installed default trust managers.
        if (dir != null && new File(dir, "cacerts").isFile()) {
            KeyStore store = BKSTrustStore.getKeyStore();
            try (InputStream in = new FileInputStream(new File(dir, "cacerts"))) {
                store.load(in, BKSTrustStore.STORAGE_PASSWORD);
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(store);
            trust = factory.getTrustManagers();
        }
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust, null);
        delegate = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return delegate.createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
