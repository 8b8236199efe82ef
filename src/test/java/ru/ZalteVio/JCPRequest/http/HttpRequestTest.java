/*
 * Tests HttpRequest over plain HTTP against a loopback HttpServer on a free port. Its root handler
 * echoes the method, the X-Test header and the body, and its /empty handler answers 204 with no
 * body. One request object is reused across submit and submitBytes calls, with shutdown between
 * some of them.
 */
package ru.ZalteVio.JCPRequest.http;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpRequestTest {

    HttpServer server;
    URL url;

    /**
     * Answers "METHOD|X-Test header|body" with status 201, reason, encoding and content type set;
     * /empty answers 204 with no body.
     */
    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress to build the
        // URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The reply joins method, header and body with "|", so a missing X-Test header shows
            // as "null" and an empty body leaves nothing after the last "|".
            byte[] reply = (exchange.getRequestMethod() + "|" + exchange.getRequestHeaders().getFirst("X-Test") + "|"
                + new String(exchange.getRequestBody().readAllBytes(), "UTF-8")).getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Encoding", "identity");
            exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=UTF-8");
            exchange.sendResponseHeaders(201, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.createContext("/empty", exchange -> {
            // A length of -1 tells the server there is no response body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/path");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Builds Properties from alternating key and value arguments; an odd count fails on the
     * missing value.
     */
    static Properties properties(String... pairs) {
        Properties properties = new Properties();
        for (int i = 0; i < pairs.length; i += 2)
            properties.setProperty(pairs[i], pairs[i + 1]);
        return properties;
    }

    @Test
    public void getAndPostSendTheirHeadersAndBodies() throws Exception {
        HttpRequest request = new HttpRequest(url, false);
        // Calling shutdown before any submit is expected to be harmless.
        request.shutdown();
        request.submit("GET", properties("X-Test", "one"), null);
        assertEquals("GET|one|", new String(request.getBody(), "UTF-8"));
        assertEquals(201, request.getStatusCode());
        assertEquals("Created", request.getReasonPhrase());
        assertEquals("identity", request.getContentEncoding());
        assertEquals("text/plain; charset=UTF-8", request.getContentType());
        request.shutdown();

        // Form properties are URL-encoded into the POST body: the space becomes "+" and "&"
        // becomes "%26".
        request.submit("POST", properties("X-Test", "two"), properties("name", "a b&c"));
        assertEquals("POST|two|name=a+b%26c", new String(request.getBody(), "UTF-8"));
        // submitBytes sends raw bytes as the body; null headers mean no X-Test is sent, and a null
        // body sends an empty one.
        request.submitBytes("POST", null, new byte[] { 'r', 'a', 'w' });
        assertEquals("POST|null|raw", new String(request.getResponseStream().readAllBytes(), "UTF-8"));
        request.submitBytes("POST", null, null);
        assertEquals("POST|null|", new String(request.getBody(), "UTF-8"));
        request.shutdown();

        // "/empty" resolves against the host and port of url, replacing /path.
        HttpRequest empty = new HttpRequest(new URL(url, "/empty"), false);
        empty.submit("GET", null, null);
        assertEquals(0, empty.getBody().length);
        assertEquals(204, empty.getStatusCode());
        empty.shutdown();
    }
}
