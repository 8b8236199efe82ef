/*
 * Self-test that verifies the jar at one URL by running VerifyJarAction on itself inside a
 * privileged block, at most once per period.
 */
package ru.ZalteVio.JCP.tools;

import java.net.URL;
import java.security.AccessController;

public class TestVerifyClassJar extends SelfTested implements TesterComponent	{
	
	URL url;
	
	public TestVerifyClassJar(URL codeSource) {
		this.url = codeSource;
	}
	
	@Override
	public long getPeriod() 	{	
		return 86400000;	// 24 hours
	}
	
	@Override
	public void run() {

		try {
			
			JCPLogger.subTrace(this.url.toString(), " is being checked...");
			
			AccessController.doPrivileged(new VerifyJarAction(this));
			
            JCPLogger.subTrace(this.url.toString(), " has been successfully checked.");
			
		} catch (Exception e) {
			// Any failure, including one raised inside the privileged action, is rethrown as
			// SelfTesterException.
			throw new SelfTesterException(e);
		}
	}
	
	@Override
	public String toString()	{
		return getClass().getName() + this.url.toString();
	}
}
