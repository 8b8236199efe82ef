/*
 * Provides one abstract facade over the native crypto provider setup and the signing helpers, and
 * a subclass completes it by supplying errorMessage. The constructor first initializes the native
 * CSP. It then registers the Java security providers, the key store type and a
 * ContainerAdapter-backed PrintCertificateContentExample, which the later certificate, alias and
 * deletion calls delegate to. Each signing call builds a fresh ContainerAdapter, picks the
 * provider type from a key algorithm name and hands off to CMSSignExample or MyXAdESBESSinger,
 * parsing XML input into a DOM first. License helpers read the product id and turn check results
 * into display text, and installContainer copies a key container folder into the per-application
 * keys directory.
 */
package ru.ZalteVio.ACSPClientApp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.security.utils.resolver.ResourceResolver;
import org.ini4j.Wini;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ru.ZalteVio.ACSPClientApp.client.example.CMSSignExample;
import ru.ZalteVio.ACSPClientApp.client.example.PrintCertificateContentExample;
import ru.ZalteVio.ACSPClientApp.util.AlgorithmSelector;
import ru.ZalteVio.ACSPClientApp.util.ContainerAdapter;
import ru.ZalteVio.ACSPClientApp.util.KeyStoreType;
import ru.ZalteVio.ACSPClientApp.util.ProviderType;
import ru.ZalteVio.CAdES.CAdESConfig;
import ru.ZalteVio.JCPxml.dsig.internal.dom.XMLDSigRI;
import ru.ZalteVio.JCSP.CSPConfig;
import ru.ZalteVio.JCSP.JCSP;
import ru.ZalteVio.reprov.RevCheck;
import ru.ZalteVio.reprov.x509.X509CertImpl;
import ru.ZalteVio.ssl.android.Provider;
import ru.ZalteVio.ssl.android.util.cpSSLConfig;
import ru.cprocsp.ACSP.tools.common.CSPTool;
import ru.cprocsp.ACSP.tools.common.RawResource;
import ru.cprocsp.ACSP.tools.license.CSPLicense;
import ru.cprocsp.ACSP.tools.license.LicenseInstallDateDecoder;
import ru.cprocsp.ACSP.tools.license.LicenseInterface;

public abstract class MySigner {

	private static final String LOG_TAG = "ACSP";
	/**
	 * Kept for the per-call ContainerAdapter and CSPTool instances and for the private
	 * userName2Dir overload.
	 */
	protected Context context;
	/**
	 * Holds the last certificate info produced by getCertInfo or checkAndInstallCertInStore, and
	 * each of those calls replaces it.
	 */
	private CPCertInfo certinfo;
	/**
	 * Assigned only when the constructor's initialization succeeds, and every certificate, alias
	 * and deletion method delegates to it.
	 */
	private PrintCertificateContentExample printCertContExample;


    /**
     * Hands the context to CSPConfig, and unRegisterActivityContext clears it by registering null.
     */
    public void registerActivityContext(Context context) {
        CSPConfig.registerActivityContext(context);
    }

    public void unRegisterActivityContext() {
        CSPConfig.registerActivityContext(null);
    }

	/**
	 * Native CSP init must succeed before the Java providers and key store type are set up. If it
	 * fails, the constructor returns early and printCertContExample stays null. Any exception is
	 * logged and swallowed, so construction itself never throws.
	 */
	public MySigner(Context context) {
		try {
			this.context = context;
			Log.i(LOG_TAG, "Load application: " + context.getPackageName());
			// initCSPProviders may call the abstract errorMessage while this constructor is still
			// running, before subclass fields are assigned, so an override must not rely on its
			// own instance state.
			if (!initCSPProviders()) {
				Log.i(LOG_TAG, "Couldn't initialize CSP.");
				return;
			}
			initJavaProviders();
		   KeyStoreType.init(context);
           // This adapter has no alias and takes the provider type current at startup, whereas the
           // signing methods build their own adapters per call.
           ContainerAdapter containerAdapter = new ContainerAdapter(context, null, false);
           containerAdapter.setProviderType(ProviderType.currentProviderType());
           printCertContExample = new PrintCertificateContentExample(containerAdapter);


		} catch (Exception e) {
			Log.e(LOG_TAG, e.getMessage(), e);
		}
	}

	/**
	 * Loads the ini file and sets both warning_time keys in the Parameters section to the largest
	 * long value with an ll: prefix, then writes the file back. Returns false when the file is
	 * missing or any load or store step throws, and true otherwise.
	 */
	protected boolean DisableWarning2001(String iniFile) {
		try {
			Wini ini = new Wini();

			File f = new File(iniFile);
			if (!f.exists())
				return false;

			ini.load(f);
			ini.put("Parameters", "warning_time_gen_2001", "ll:9223372036854775807");
			ini.put("Parameters", "warning_time_sign_2001", "ll:9223372036854775807");

			// save the changes
			ini.store(f);
			return true;
		} catch (Exception e) {
			Log.e(LOG_TAG, e.getMessage(), e);
			return false;
		}

	}

	public void ResetCertificate()
	{
		printCertContExample.resetCertificate();
	}


	/**
	 * Saves the serial through the provider's license object and reports success only if the
	 * license then holds exactly that serial. A null serialNumber throws at equals.
	 */
	public boolean setLicense(String serialNumber) {
		LicenseInterface licence = CSPConfig.INSTANCE.getCSPProviderInfo().getLicense();
		licence.checkAndSave(serialNumber, false);
		return serialNumber.equals(licence.getSerialNumber());
	}

	/**
	 * Returns null instead of throwing when the delegate fails, so callers must handle a missing
	 * certificate.
	 */
	public X509Certificate getCertificate() {
		try {
			return printCertContExample.getCertificate();
		} catch (Exception e) {
			Log.e(LOG_TAG, "Getting Certificate fails");
			Log.e(LOG_TAG, e.getMessage(), e);
		}
		return null;
	}

	public CPCertInfo getCertInfo() {
		try {
			X509Certificate certificate = getCertificate();
			if (certificate != null) {
				// Re-parses the encoded certificate as X509CertImpl to read the subject and issuer
				// names, and the result is also cached in certinfo.
				X509CertImpl cpCert = new X509CertImpl(certificate.getEncoded());
				certinfo = new CPCertInfo();
				certinfo.setSubjectDN(cpCert.getSubjectDN().getName());
				certinfo.setIssuerDN(cpCert.getIssuerDN().getName());
				return certinfo;
			} else {
				return null;
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, "Getting CertInfo fails");
			Log.e(LOG_TAG, e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Signs with the key under aliasForStore, but the provider type comes from the algorithm of
	 * the certificate currently loaded in printCertContExample.
	 */
	public byte[] CMSSignData(String aliasForStore, byte[] data,
			boolean detached, boolean includeCerts, boolean encodeCert)
			throws Exception {
		ContainerAdapter containerAdapter = new ContainerAdapter(context,
				aliasForStore, false);
		containerAdapter.setProviderType(readProviderType());
		CMSSignExample signExample = new CMSSignExample(false, containerAdapter);
		return signExample.Sign(data, detached, includeCerts, encodeCert);
	}

	/**
	 * Takes the store type, key algorithm name and password from the caller instead of deriving
	 * them from the loaded certificate.
	 */
	public byte[] CMSSignData(String storeType, String typeOfKeyAlgorithm,
			String aliasForStore, char[] password, byte[] data, boolean detached, boolean includeCert, boolean includeEncodeCert) throws Exception {
		ContainerAdapter containerAdapter = new ContainerAdapter(context,
				aliasForStore, password, null, new char[]{});

		containerAdapter.setProviderType(readProviderType(typeOfKeyAlgorithm));
		CMSSignExample signExample = new CMSSignExample(false, containerAdapter);
		return signExample.Sign(storeType, data, detached, includeCert, includeEncodeCert);
	}

	/**
	 * Uses the loaded certificate's key algorithm and KeyStoreType.currentType(), while the
	 * overload below takes both explicitly.
	 */
	public byte[] XAdESBESSign(String alias, byte[] data, String idAttributeName, boolean includeNamespace) throws Exception {
		ContainerAdapter containerAdapter = new ContainerAdapter(context,
				alias, false);
		containerAdapter.setProviderType(readProviderType());
		return XAdESBESSign(data, idAttributeName, includeNamespace, containerAdapter, KeyStoreType.currentType());
	}


	public byte[] XAdESBESSign(byte[] data, String idAttributeName, boolean includeNamespace, String storeType,  String typeOfKeyAlgorithm,
							   String aliasForStore, char[] password) throws Exception {
		ContainerAdapter containerAdapter = new ContainerAdapter(context,
				aliasForStore, password, null, new char[]{});
		containerAdapter.setProviderType(readProviderType(typeOfKeyAlgorithm));
		return XAdESBESSign(data, idAttributeName, includeNamespace, containerAdapter, storeType);
	}

	/**
	 * Both public overloads end here: the signer loads the key for the adapter's alias and
	 * password, the bytes are parsed, the element to sign is located, and the signed result is
	 * returned.
	 */
	private byte[] XAdESBESSign(byte[] data, String idAttributeName, boolean includeNamespace,  ContainerAdapter containerAdapter, String storeType) throws Exception {


		MyXAdESBESSinger signer = new MyXAdESBESSinger(containerAdapter);
		signer.load(false, storeType, containerAdapter.getClientAlias(), containerAdapter.getClientPassword());
		Document doc = getDocument(data);

		return signer.sign(doc, getSignNodeId(doc, idAttributeName), includeNamespace);
	}

	/**
	 * The parser is namespace-aware and merges CDATA into surrounding text nodes, and any parse
	 * error propagates to the caller.
	 */
	private Document getDocument(byte[] data) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setIgnoringElementContentWhitespace(true);
		dbf.setCoalescing(true);
		dbf.setNamespaceAware(true);
		DocumentBuilder builder = dbf.newDocumentBuilder();
		return builder.parse(new ByteArrayInputStream(data));
	}

	/**
	 * nodeId is matched as an element tag name, and only the first match is used, returning its Id
	 * attribute value. For example, nodeId "Body" with an element Body carrying Id="b1" gives
	 * "b1". Throws when no element has that tag or the first one lacks an Id attribute.
	 */
	private String getSignNodeId(Document doc, String nodeId) throws Exception {
		NodeList nodeList = doc.getElementsByTagName(nodeId);
		if (nodeList.getLength() == 0) {
			throw new Exception("Can't find " + nodeId + " node");
		}
		Node id = nodeList.item(0).getAttributes().getNamedItem("Id");
		if (id == null) {
			throw new Exception(nodeId + " node has no Id");
		}
		return id.getNodeValue();
	}

	@SuppressWarnings("deprecation")
	private AlgorithmSelector.DefaultProviderType readProviderType() {
		X509Certificate certificate = getCertificate();
		return readProviderType(certificate!=null?certificate.getPublicKey().getAlgorithm():"");
	}

	/**
	 * The match ignores case: "GOST3410_2012_256" gives pt2012Short and "GOST3410_2012_512" gives
	 * pt2012Long. "GOST3410EL" and any other name give the pt2001 default, and a null name throws
	 * NullPointerException.
	 */
	public AlgorithmSelector.DefaultProviderType readProviderType(
			String typeOfKeyAlgoritm) {
		AlgorithmSelector.DefaultProviderType providerType = AlgorithmSelector.DefaultProviderType.pt2001;
		if (typeOfKeyAlgoritm.equalsIgnoreCase("GOST3410EL"))
			providerType = AlgorithmSelector.DefaultProviderType.pt2001;
		else if (typeOfKeyAlgoritm.equalsIgnoreCase("GOST3410_2012_256"))
			providerType = AlgorithmSelector.DefaultProviderType.pt2012Short;
		else if (typeOfKeyAlgoritm.equalsIgnoreCase("GOST3410_2012_512"))
			providerType = AlgorithmSelector.DefaultProviderType.pt2012Long;

		return providerType;
	}



    /**
     * Reads the ProductID property and strips one pair of surrounding double quotes, so a quoted
     * ABC becomes ABC. Returns null when the property is absent, and an IOException is printed and
     * leaves the empty-string result.
     */
    private String readProductId(String licenseFile) {
        Properties slProps = new Properties();
        String res = "";
        try {
            slProps.load(new FileInputStream(licenseFile));
            res = slProps.getProperty("ProductID");

            if (res!=null && res!=""){
                if ((res.endsWith("\"")) && (res.startsWith("\"")))
                {
                    // A lone quote character both starts and ends with a quote, and this length
                    // test keeps it from reaching substring(1, 0), which would throw.
                    if (res.length() > 1)
                    {
                        res = res.substring(1, res.length() - 1);
                    }
                }
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

	/**
	 * Statuses 0, 1 and 2 map to fixed Russian texts for checked, invalid and expired. Any other
	 * code, such as 7, keeps the generic error text ending in "(7)".
	 */
	private static String licenseStatusToString(int status)
	{
		String message = "Ошибка получения информации о лицензии ACSP (" + status + ")";

		switch (status)
		{
			case 0:
				message = "Лицензия проверена успешно";
				break;
			case 1:
				message = "Некорректная лицензия";
				break;
			case 2:
				message = "Срок действия лицензии истек";
				break;
		}

		return message;
	}

	/**
	 * Only 2 (permanent) and -1 (expired) are named, and every other type yields the not-available
	 * text.
	 */
	private static String licenseTypeToString(int licType) {
		String type = "н/д";
		switch (licType) {
			case 2:
				type = "Постоянная";
				break;
			case -1:
				type = "Истекшая";
				break;
		}
		return type;
	}

	/**
	 * Treats the decoder result as milliseconds since the epoch, as Date(long) expects.
	 */
	private static Date decodeLicenseDate(byte[] dateBytes)
	{
		long l = LicenseInstallDateDecoder.decode(dateBytes);
		return new Date(l);
	}

	/**
	 * initCSPProviders calls this to report initialization failures, and the subclass decides how
	 * to present them.
	 */
	public abstract void errorMessage(String string);

	/**
	 * Installs through the delegate and keeps the returned info in certinfo, replacing any value
	 * from getCertInfo.
	 */
	public void checkAndInstallCertInStore(String aliasForStore, String inn) throws Exception {
		certinfo = printCertContExample.installCert(aliasForStore, inn);
	}

	/**
	 * Reads the product id from the license file path that the CSP tool's app infrastructure
	 * reports.
	 */
	private String getLicenseNumber() {
	    CSPTool cspTool = new CSPTool(context);
		return readProductId(cspTool.getAppInfrastructure().getLicenseFile());
	}

	/**
	 * CSPLicense.check writes the install date, days to expiry and license type into the passed
	 * arrays. Returns null if init or the check throws, and the license counts as valid only for
	 * status 0.
	 */
	public LicenseInfo getLicence()
	{
		byte[] dateBytes = new byte[65];
		int status = 1;
		int[] expiredThroughDays = new int[1];
		int[] licenseType = new int[1];
		LicenseInfo licenseInfo = null;
		String licenseNumber = getLicenseNumber();
		try
		{
			CSPLicense.initFromClient();
			status = CSPLicense.check(true, licenseNumber, dateBytes, expiredThroughDays, licenseType);
			licenseInfo = new LicenseInfo();
			licenseInfo.setLicenseValid(status == 0);
			licenseInfo.setLicenseExpiredThroughDays(expiredThroughDays[0]);
			licenseInfo.setLicenseStatus(licenseStatusToString(status));
			licenseInfo.setLicenseType(licenseTypeToString(licenseType[0]));
			licenseInfo.setLicenseDate(decodeLicenseDate(dateBytes));
			licenseInfo.setSerialNumber(licenseNumber);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return licenseInfo;
	}


	/**
	 * Returns true only when CSPConfig.init returns 0. Codes 1 to 6 are reported through
	 * errorMessage, and any other non-zero code fails without a message.
	 */
	protected boolean initCSPProviders() throws Exception {
		int retCode = CSPConfig.init(context);
		boolean result = retCode == 0;
		if (!result) {
			switch (retCode) {
				case 1:
					errorMessage("Couldn't initialize context.");
					break;
				case 2:
					errorMessage("Couldn't create CSP infrastructure.");
					break;
				case 3:
					errorMessage("Couldn't copy CSP resources.");
					break;
				case 4:
					errorMessage("Couldn't change CSP working directory.");
					break;
				case 5:
					errorMessage("Invalid CSP serial number.");
					break;
				case 6:
					errorMessage("Couldn't create trust store for CAdES API.");
					break;
			}
		}
		return result;
	}


	/**
	 * Each provider is added only when its name is not yet registered, so building several signers
	 * does not stack duplicates. XMLDSigRI is added unconditionally, but Security.addProvider
	 * ignores a provider whose name is already installed.
	 */
	protected void initJavaProviders() throws Exception {
		if (Security.getProvider("JCSP") == null) {
			Security.addProvider(new JCSP());
		}

		if (Security.getProvider("JTLS") == null) {
			Security.addProvider(new Provider());
		}

		// Runs after JCSP and JTLS are registered, so the named provider already exists when it
		// becomes the SSL default.
		cpSSLConfig.setDefaultSSLProvider("JCSP");

		if (Security.getProvider("RevCheck") == null) {
			Security.addProvider(new RevCheck());
		}

		// Включение поддержки CRLDP
		System.setProperty("com.sun.security.enableCRLDP", "true");
		System.setProperty("com.ibm.security.enableCRLDP", "true");

		CAdESConfig.setDefaultProvider("JCSP");

		// Статическая регистрация обработчика ссылок по Id для xml-dsig
		ResourceResolver.registerAtStart("ru.ZalteVio.JCPxml.utility.DocumentIdResolver");

		// register xml-dsig Provider
		Security.addProvider(new XMLDSigRI());

		// Add DOM-based implementations of XMLSignatureFactory and KeyInfoFactory
		if (Security.getProvider("XMLDSig") != null) {
			Security.getProvider("XMLDSig").put("XMLSignatureFactory.DOM",
					"ru.ZalteVio.JCPxml.dsig.internal.dom.DOMXMLSignatureFactory");
			Security.getProvider("XMLDSig").put("KeyInfoFactory.DOM",
					"ru.ZalteVio.JCPxml.dsig.internal.dom.DOMKeyInfoFactory");
		}

	}

	/**
	 * Builds the per-application key directory name by repeating the app uid, so uid 10123 gives
	 * "10123.10123". The private overload below computes the same value from getApplicationInfo.
	 */
	protected static String userName2Dir(Context context) throws Exception {
		ApplicationInfo applicationInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo;
		return String.valueOf(applicationInfo.uid) + "." + String.valueOf(applicationInfo.uid);
	}

	public void loadCert(String aliasForStore) throws Exception {
		Log.i(LOG_TAG, "Loading cert");
		printCertContExample.loadCert(aliasForStore);
		Log.i(LOG_TAG, "Loading cert ended");
	}

	public Enumeration<String> getAliases() throws Exception {
		return printCertContExample.getAliases();
	}

	public void deleteCert(String alias) throws Exception {
		Log.i(LOG_TAG, "Deleting " + alias + " cert");
		printCertContExample.deleteCert(alias);
		Log.i(LOG_TAG, "Deleting cert " + alias + " ended");
	}

	public void deleteCerts() throws Exception {
		Log.i(LOG_TAG, "Deleting certs");
		printCertContExample.deleteCerts();
		Log.i(LOG_TAG, "Deleting certs ended");
	}

	private String userName2Dir() {

		ApplicationInfo applicationInfo = context.getApplicationInfo();
		return String.valueOf(applicationInfo.uid) + "." + String.valueOf(applicationInfo.uid);
	}

	/**
	 * Copies every file of the source folder into keysDir/uid.uid/folder name, creating
	 * directories as needed. Returns the alias read from name.key. Returns null if the path is
	 * empty, missing or named . or .., if there is no name.key, or if an exception occurs before
	 * that file is read. A failed copy of one file is only logged and the loop continues.
	 */
	protected String installContainer(String srcContainerDir) {
		Log.i(LOG_TAG, "Load key container.");
		String srcAliasForStore = null;
		try {
			if((srcContainerDir == null) || (srcContainerDir.isEmpty()))
			{
				Log.i(LOG_TAG, "Container directory is undefined.");
				return null;
			}
			Log.i(LOG_TAG, "Container: " + srcContainerDir);
			File sourceContainerFolder = new File(srcContainerDir);
			if (!sourceContainerFolder.exists()) {
				Log.i(LOG_TAG, "Container is empty or doesn't exist.");
				return null;
			}

			String containerName = sourceContainerFolder.getName();
			if (containerName.equals(".") || containerName.equals("..")) {
				Log.i(LOG_TAG, "Container name is incorrect: " + containerName);
				return null;
			}

			CSPTool cspTool = new CSPTool(context);

			String keysDir = cspTool.getAppInfrastructure().getKeysDirectory();
			String destinationDir = keysDir + File.separator + userName2Dir(context);
			Log.i(LOG_TAG, "Destination directory: " + destinationDir);

			Log.i(LOG_TAG, "Copy container: " + containerName);
			File destinationContainerFolder = new File(destinationDir, sourceContainerFolder.getName());
			destinationContainerFolder.mkdirs();
			// listFiles returns null when the path is not a readable directory, so a plain file
			// copies nothing and yields a null alias.
			File[] files = sourceContainerFolder.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					File filename = files[i];
					if (filename.getName().equals("name.key")) {
						srcAliasForStore = readContainerName(filename.getPath());
						Log.i(LOG_TAG, "Set containerAlias to "+srcAliasForStore);
					}
					if (!filename.getName().equals(".") && !filename.getName().equals("..")) {
						Log.i(LOG_TAG, "\tCopy file: " + filename.getName());
						if (!RawResource.writeStreamToFile(new FileInputStream(filename), destinationContainerFolder.getPath(), filename.getName())) {
							Log.i(LOG_TAG, "\tCouldn't copy file: " + filename.getName());
						} else {
							Log.i(LOG_TAG, "\tFile " + filename.getName() + " was copied successfully.");
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, e.getMessage(), e);
		}
		return srcAliasForStore;
	}

    /**
     * The skip runs before the reader has pulled any bytes, so exactly the first offset bytes are
     * dropped. The rest is decoded as windows-1251 and lines are joined with no separator, so line
     * breaks vanish. Closing the reader also closes is.
     */
    public static String convertStreamToString(InputStream is, int offset) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "windows-1251"));
        StringBuilder sb = new StringBuilder();
        String line = null;
        is.skip(offset);

        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        reader.close();
        return sb.toString();
    }

    /**
     * fin was already closed through the reader inside convertStreamToString, and a second close
     * of a FileInputStream has no effect.
     */
    public static String getStringFromFile(String filePath, int offset) throws Exception {
        File fl = new File(filePath);
        FileInputStream fin = new FileInputStream(fl);
        String ret = convertStreamToString(fin, offset);
        //Make sure you close all streams.
        fin.close();
        return ret;
    }

    /**
     * Skips the first 4 bytes of the file and returns the rest as text, and read failures
     * propagate to the caller.
     */
    public static String readContainerName(String filePath) throws Exception {
        int offset = 4;
        String containerName = "";
            containerName = getStringFromFile(filePath, offset);
        return containerName;
    }




}
