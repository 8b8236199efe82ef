/*
 * Sends one HTTP or HTTPS request through the Apache HttpClient and exposes its response to
 * BaseRequest callers. A submit or submitBytes call first runs openConnection, which builds a new
 * client over a single-connection manager. It then stores a GET or POST request in the request
 * field, and getResponseStream later executes that request and fills the status and content
 * fields. The client and request are state shared between these calls, so each submit replaces
 * them, and shutdown closes the client's connection manager.
 */
package ru.ZalteVio.JCPRequest.http;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;

import ru.ZalteVio.JCP.tools.JCPLogger;

public final class HttpRequest extends BaseRequest {

    private DefaultHttpClient httpClient = null;
    private HttpRequestBase request = null;

    public HttpRequest(URL url, boolean isSecure) {
        super(url, isSecure);
    }

    /**
     * Runs openConnection and, only for POST, builds the request with headers and an optional
     * body; any other method leaves request unchanged, so callers pass only POST here.
     */
    private void sendWithEntity(
        final String metod,
        final Properties httpHeaders,
        final HttpEntity entity)
    throws Exception {

        openConnection(metod, httpHeaders);

        if (metod.equalsIgnoreCase("POST")) {
            HttpPost httpPost = new HttpPost(url.toString());
            addHeaders(httpPost, httpHeaders);
            JCPLogger.subTrace("Submit request (POST).");
            if (entity != null)
                httpPost.setEntity(entity);
            request = httpPost;
        }
    }

    private void addHeaders(
        final HttpRequestBase httpRequest,
        final Properties requestProperties)
    {
        // A null or empty header set adds nothing; otherwise each property name becomes one header
        // carrying its string value.
        if (requestProperties != null && (requestProperties.size() > 0)) {
            for (String key: requestProperties.stringPropertyNames())
                httpRequest.addHeader(key, requestProperties.getProperty(key));
        }
    }

    @Override
    public InputStream getResponseStream() throws Exception {
        // submit or submitBytes must run first, because httpClient and request are set there. The
        // status code, reason phrase, encoding and content type are filled only by this call.
        HttpResponse response = httpClient.execute(request);
        statusCode = response.getStatusLine().getStatusCode();
        reasonPhrase = response.getStatusLine().getReasonPhrase();
        HttpEntity entity = response.getEntity();
        // A response with no body (such as 204) gives an empty stream.
        if (entity == null) {
            contentEncoding = contentType = null;
            return new ByteArrayInputStream(new byte[0]);
        }
        Header hEnc = entity.getContentEncoding();
        // Missing headers leave these fields null, not empty.
        contentEncoding = (hEnc != null) ? hEnc.getValue() : null;
        Header hType = entity.getContentType();
        contentType = (hType != null) ? hType.getValue() : null;
        return entity.getContent();
    }

    /**
     * Метод создает HTTP-клиент для соединения с сервером.
     *
     * @param metod Метод передачи данных (POST или GET).
     * @param httpHeaders Список заголовков запроса.
     *
     * @exception Exception
     */
    public void openConnection(
        final String metod,
        final Properties httpHeaders)
    throws Exception {
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        int port = url.getPort();
        if (port == -1)
            port = isSecure? 443 : 80;

        Scheme sch;
        if (isSecure) {
            GostSocketFactory eSSLSocketFactory;
            // Without an SslConfig the factory has no stores, so its sockets come from its default
            // factory.
            if (sslConfig == null)
                eSSLSocketFactory = new GostSocketFactory();
            else
                eSSLSocketFactory = new GostSocketFactory(sslConfig);
            sch = new Scheme("https", eSSLSocketFactory, port);
        } else {
            sch = new Scheme("http", PlainSocketFactory.getSocketFactory(),
                port);
        }
        // Only this one scheme is registered, so the URL's protocol must agree with isSecure for
        // the client to find a socket factory.
        schemeRegistry.register(sch);

        BasicHttpParams params = new BasicHttpParams();
        SingleClientConnManager mgr = new SingleClientConnManager(params, schemeRegistry);
        httpClient = new DefaultHttpClient(mgr, params);
    }

    /**
     * Метод передачи данных.
     *
     * @param metod Метод передачи данных (POST или GET).
     * @param httpHeaders Список заголовков запроса.
     * @param httpParams Список навигационных параметров запроса.
     *
     * @exception Exception
     */
    @Override
    public void submit(
        final String metod,
        final Properties httpHeaders,
        final Properties httpParams)
    throws Exception {

        // Any method other than POST, compared case-insensitively, is sent as GET, and the GET
        // branch does not use httpParams.
        if (metod.equalsIgnoreCase("POST")) {
            // With no params the POST body is an empty string; otherwise openConnectionParams
            // builds the body text, which is also logged.
            String queryLine = "";
            if (httpParams != null && (httpParams.size() > 0))
                queryLine = openConnectionParams(httpParams);
            JCPLogger.subTrace("Submit request (POST): ", queryLine);
            StringEntity stringEntity = new StringEntity(queryLine);
            sendWithEntity(metod, httpHeaders, stringEntity);
        } else {
            openConnection(metod, httpHeaders);
            JCPLogger.subTrace("Submit request (GET).");
            HttpGet httpGet = new HttpGet(url.toString());
            addHeaders(httpGet, httpHeaders);
            request = httpGet;
        }
    }

    @Override
    public void submitBytes(
        String metod,
        Properties httpHeaders,
        byte[] body)
    throws Exception {
        if (metod.equalsIgnoreCase("POST")) {
            // A null or zero-length body gives a POST with no entity.
            HttpEntity entity = (body == null || body.length <= 0) ? null :
                new ByteArrayEntity(body);
            sendWithEntity(metod, httpHeaders, entity);
        } else {
            openConnection(metod, httpHeaders);
            JCPLogger.subTrace("Submit request (GET).");
            HttpGet httpGet = new HttpGet(url.toString());
            addHeaders(httpGet, httpHeaders);
            request = httpGet;
        }
    }

    @Override
    public void shutdown() {
        // Before any submit the client is null, so shutdown does nothing.
        DefaultHttpClient client = this.httpClient;
        if (client != null)
            client.getConnectionManager().shutdown();
    }
}
