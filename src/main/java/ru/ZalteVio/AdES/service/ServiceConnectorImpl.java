/*
 * Gives service connectors a shared HTTP call: subclasses fix the endpoint at construction and
 * supply request headers, and callService sends an optional byte packet and returns the response
 * stream. A non-200 status, a malformed URL and I/O errors become AdESException with the
 * online-call-failed code, logged before throwing.
 */
package ru.ZalteVio.AdES.service;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import ru.ZalteVio.AdES.exception.AdESException;
import ru.ZalteVio.JCP.tools.JCPLogger;

/**
 * Базовая реализация интерфейса {@link ServiceConnector}.
 *
 */
public abstract class ServiceConnectorImpl implements ServiceConnector {

	protected String digestAlgorithm;
	protected String provider;
	/**
	 * Parsed into a URL on every callService, so a malformed value fails only when a call is made.
	 */
	protected final String serviceUrl;

	protected ServiceConnectorImpl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

	protected InputStream callService(byte[] packet) throws AdESException {
		JCPLogger.subTrace("Calling to service...");
		try {
			JCPLogger.subTrace("Call to service: ", serviceUrl);
            HttpURLConnection connection = (HttpURLConnection)new URL(serviceUrl).openConnection();
            Properties propertiesForRequest = getRequestProperties();
            // A null result means no extra headers are sent.
            if (propertiesForRequest != null) {
              for (String property : propertiesForRequest.stringPropertyNames()) {
                connection.setRequestProperty(property, propertiesForRequest.getProperty(property));
              }
            }
			connection.setDoInput(true);
			// Enabling output makes the request a POST and lets getOutputStream below succeed.
			connection.setDoOutput(true);
			connection.setUseCaches(false);

			// With a packet, writing the body opens the connection; without one, connect is called
			// explicitly.
			if (null != packet) {
				DataOutputStream out = new DataOutputStream(new BufferedOutputStream(connection.getOutputStream()));
				out.write(packet);
				out.flush();
				out.close();
			} else {
				connection.connect();
			} 
			
			// Reading the response code sends the request if it is not yet sent; any status other
			// than 200 becomes an AdESException.
			int responseCode = connection.getResponseCode();
			if (responseCode != HttpURLConnection.HTTP_OK) {
			    AdESException e = new AdESException("Invalid HTTP response: " + responseCode, AdESException.ecOnlineCallFailed);
			    JCPLogger.thrown(e);
			    throw e;
			}
			// Not closed here; the caller reads and closes it.
			return connection.getInputStream();
		} catch (MalformedURLException e) {
		    AdESException ee = new AdESException(e, AdESException.ecOnlineCallFailed);
		    JCPLogger.thrown(ee);
		    throw ee;
		} catch (IOException e) {
		    AdESException ee = new AdESException(e, AdESException.ecOnlineCallFailed);
		    JCPLogger.thrown(ee);
		    throw ee;
		}
	}

    protected abstract Properties getRequestProperties();

    @Override
    public void setDigestAlgorithm(String algorithm) {
        this.digestAlgorithm = algorithm;
    }

    @Override
    public void setProvider(String provider) {
        this.provider = provider;
    }
}
