/*
 * Imports a key container through MySigner, applies DisableWarning2001 to both config files and
 * loads the container's certificate. Any failure is logged, not thrown.
 */
package ru.ZalteVio.ACSPClientApp;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;

public class SignNative extends MySigner {
	public SignNative(Context _context) {
		super(_context);
	}

	// Установка и привязка ключей
	public String importContainer(String containerPath) {
		String containerName = null;
		try {
			containerName = installContainer(containerPath);
			DisableWarning2001("/data/data/ru.ZalteVio.ACSPClientApp/cprocsp/etc/config.ini");
			DisableWarning2001("/data/data/ru.ZalteVio.ACSPClientApp/cprocsp/etc/config64.ini");
			loadCert(containerName);
		} catch (Exception e) {
			Log.e("ACSP", "importContainer failed", e);
		}
		// This is null if installContainer failed; a later failure still returns the installed
		// name.
		return containerName;
	}
	/**
	 * Accepts only names ending in lowercase ".cer".
	 */
	FilenameFilter certFilter = new FilenameFilter() {

		@Override
		public boolean accept(File dir, String filename) {
			if (filename.endsWith(".cer")) {
				return true;
			} else {
				return false;
			}
		}
	};

	@Override
	public void errorMessage(String _err) {
		Log.e("ACSP", _err);
	}
}
