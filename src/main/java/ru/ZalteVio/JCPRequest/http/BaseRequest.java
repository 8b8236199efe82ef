/*
 * Holds the address, TLS settings and response fields that transport subclasses share, and builds
 * form bodies and whole-body reads on top of them. Nothing here assigns statusCode or the other
 * response fields, so they stay 0 or null until a subclass or package code sets them.
 */
package ru.ZalteVio.JCPRequest.http;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;

/**
 * The state of one HTTP exchange that transports share: the address, the TLS settings and what
 * the response told.
 */
public abstract class BaseRequest implements HttpTransport {

    protected final URL url;
    protected final boolean isSecure;
    /**
     * Null until setSslConfig is called.
     */
    protected SslConfig sslConfig;
    protected int statusCode;
    protected String reasonPhrase;
    protected String contentEncoding;
    protected String contentType;

    protected BaseRequest(URL url, boolean isSecure) {
        this.url = url;
        this.isSecure = isSecure;
    }

    /** @return the parameters form-encoded: name=value pairs joined by '&' */
    protected String openConnectionParams(Properties params) throws Exception {
        StringBuilder line = new StringBuilder();
        for (String name : params.stringPropertyNames()) {
            if (line.length() > 0) {
                line.append('&');
            }
            line.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(params.getProperty(name), "UTF-8"));
        }
        return line.toString();
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String getReasonPhrase() {
        return reasonPhrase;
    }

    @Override
    public String getContentEncoding() {
        return contentEncoding;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    /** @return the whole response body */
    @Override
    public byte[] getBody() throws Exception {
        // try-with-resources closes the stream even when reading fails; an empty response gives an
        // empty array.
        try (InputStream in = getResponseStream()) {
            return in.readAllBytes();
        }
    }

    @Override
    public void setSslConfig(SslConfig sslConfig) {
        this.sslConfig = sslConfig;
    }
}
