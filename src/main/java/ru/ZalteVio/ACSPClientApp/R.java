package ru.ZalteVio.ACSPClientApp;

public final class R {
	//	Strings
	public final static class string {

		public static final int SettingsProviderType = 
			2131165241;

		public static final int	SettingsTab	= 2131165242;
		
		public static final int	SettingsKeyAlgorithm = 
			2131165239;
		
		public static final int	SettingsKeyStoreType = 
			2131165240;
		
		public static final int	SettingsCopy = 2131165238;

		public static final int ContainerTab = 2131165201;
		
		public static final int ContainerContainerName = 
			2131165189;
		
		public static final int ContainerContainerNameIsNull = 
			2131165191;
		
		public static final int ContainerRequireRemoveContainer = 
			2131165199;

		public static final int ContainerRemoveOneContainer = 
			2131165198;

		public static final int ContainerRemoveContainers =
			2131165197;

		public static final int ContainerContainerNameExists = 
			2131165190;

		public static final int ContainerDefaultPath = 
			2131165192;

		public static final int ContainerNewPasswordSet = 
			2131165196;
		
		public static final int ContainerGenKeyPair = 
			2131165193;

		public static final int ContainerGenKeyPairDH = 
			2131165194;

		public static final int ContainerSelfSignedButton = 
			2131165200;

		public static final int ContainerCA14Button = 
			2131165185;

		public static final int ContainerCA15Button = 
			2131165186;

		public static final int ContainerCA20Button = 
			2131165187;

		public static final int ContainerChangePassAndCopy = 
			2131165188;
		
		public static final int ContainerMoveLabel = 
			2131165195;

		public static final int ContainerAboutTestContainer = 
			2131165184;
		
		public static final int UtilitiesTab = 2131165258;
		
		public static final int UtilitiesCmsUtil = 2131165249;

		public static final int UtilitiesExecute = 2131165253;
		
		public static final int UtilitiesEncrypt = 2131165252;

		public static final int UtilitiesDecrypt = 2131165251;
		
		public static final int UtilitiesRecipient = 2131165257;
		
		public static final int UtilitiesPassword = 2131165256;
		
		public static final int UtilitiesInFile = 2131165254;

		public static final int UtilitiesOutFile = 2131165255;

		public static final int UtilitiesCompare = 2131165250;

		public static final int Utilities3Dots = 2131165248;
		
		public static final int ExamplesTab = 2131165210;

		public static final int ExamplesExecute = 2131165206;

		public static final int ExamplesClientName = 2131165203;

		public static final int ExamplesExampleName = 2131165205;

		public static final int ExamplesServerName = 2131165208;

		public static final int ExamplesClientPassword =
			2131165204;

		public static final int ExamplesServerPassword =
			2131165209;

		public static final int ExamplesInstallCAdESCAWarning =
			2131165207;
		public static final int ExamplesAuthInstallCACAdES =
			2131165202;

		public static final int StatusUnknown = 2131165247;

		public static final int StatusOK = 2131165246;

		public static final int StatusError = 2131165244;

		public static final int StatusField = 2131165245;

		public static final int ShowLog = 2131165243;

		public static final int app_name = 2131165259;

		public static final int ProgressDialogExecuting = 
			2131165237;
		
		public static final int IntentsObjectAlias = 2131165228;
		
		public static final int IntentsContainerType =
			2131165215;

		public static final int IntentsCAVersion =
			2131165212;

		public static final int IntentsCAAddress =
			2131165211;

		public static final int IntentsContainerAlias =
			2131165214;

		public static final int IntentsCertSelfSigned =
			2131165213;

		public static final int IntentsKeyExchange =
			2131165227;

		public static final int IntentsIntentGenerate =
			2131165220;

		public static final int IntentsIntentInstallCertInContainer =
			2131165221;

		public static final int IntentsIntentCopyContainer =
			2131165219;

		public static final int IntentsIntentCertSource =
			2131165217;

		public static final int IntentsIntentCertSourceChain =
			2131165218;

		public static final int IntentsIntentBuildChain =
			2131165216;

		public static final int IntentsIntentSignData =
			2131165222;

		public static final int IntentsVerifyAsDefault =
			2131165236;

		public static final int IntentsIntentVerifySignature =
			2131165223;

		public static final int IntentsSignatureType =
			2131165233;

		public static final int IntentsSignatureData =
			2131165231;

		public static final int IntentsSignatureAlias =
			2131165229;

		public static final int IntentsSignatureDetached =
			2131165232;

		public static final int IntentsStorageKind =
			2131165234;

		public static final int IntentsTab =
			2131165235;

		//	Common within classes
		public static final int IntentsKeyAlgorithm2001 = 
			2131165224;

		public static final int IntentsKeyAlgorithm2012256 = 
			2131165225;

		public static final int IntentsKeyAlgorithm2012512 = 
			2131165226;

		public static final int IntentsSignatureCAdESLong =
			2131165230;
	}
	
	//	Menu
	public final static class menu {

		public static final int main_menu =
			2131034112;
	}

	//	Layouts
	public final static class layout {

		//	Main template page
		public static final int main =
			2130968579;

		//	Settings tab
		public static final int settings =
			2130968580;

		//	Container management controls
		public static final int container =
			2130968577;

		//	Utilities
		public static final  int util =
			2130968583;

		//	Controls to manage examples execution
		public static final  int examples =
			2130968578;


		//	Main activity interface for intent calls

		public static final int acsp_intent =
			2130968576;

		//	Interface to show/hide log
		public static final int switch_log_layout =
			2130968581;

		public static final int template =
			2130968582;
	}
	
	//	Elements identifications
	public final static class id {

		//	Switch show log
		public static final int swShowLog =
			2130903108;

		//	Linear layout for log switching
		public static final int llSubTop =
			2130903080;

		//	-----------------------------------------------------------------------
		//	Utilities
		//	-----------------------------------------------------------------------

		//	Input/Output file
		public static final int etInFile =
			2130903064;

		public static final int etOutFile =
			2130903071;

		public static final int tvInFile =
			2130903125;

		public static final int tvOutFile =
			2130903127;

		//	File navigation buttons
		public static final int btOpenInFile =
			2130903053;

		public static final int btOpenOutFile =
			2130903054;

		//	Buttons to run utilities

		public static final int btExecute =
			2130903043;

		public static final int btCompare =
			2130903040;

		//	Password field
		public static final int etPassword =
			2130903072;

		//	Self-signed certificate check box
		public static final int cbIntentsSelfSigned=
			2130903059;

		//	Encrypt radio button.
		public static final int rbEncrypt =
			2130903089;

		//	Radio group for the operation selection
		public static final int rgEncryptDecrypt =
			2130903094;

		//	-----------------------------------------------------------------------
		//	Examples
		//	-----------------------------------------------------------------------

		//	List with examples

		public static final int spExamplesList =
			2130903098;

		//	List of supported clients
		public static final int spExamplesClientList =
			2130903097;

		//	-----------------------------------------------------------------------
		//	Controls interface for main template page.
		//	-----------------------------------------------------------------------

		//	Temp log window
		public static final int etLog =
			2130903070;

		//	Show log menu item
		public static final int miShowLog =
			2130903083;

		//	"Execute" button
		public static final int btExamplesExecute =
			2130903042;

		//	Label for the recipient in encrypt/decrypt dialogues
		public static final int tvRecipient =
			2130903129;

		//	Selected recipient for CMS document decryption
		public static final int spRecipient =
			2130903106;

		//	Radio group for the algorithm selection
		public static final int rgIntentsKeyAlgorithm =
			2130903095;

		//	Radio button. Algorithm GOST 34.10-2001
		public static final int rbIntentsKA2001 =
			2130903090;

		//	Radio button. Algorithm GOST 34.10-2012-256
		public static final int rbIntentsKA2012256 =
			2130903091;

		//	Radio button. Algorithm GOST 34.10-2012-512
		public static final int rbIntentsKA2012512 =
			2130903092;

		//	Operation status
		public static final int tvOpStatus =
			2130903126;

		//	Scroll view for log window
		public static final int svLog =
			2130903107;

		//	Settings layout
		public static final int llSettingsMain =
			2130903078;

		//	Examples layout
		public static final int llExamplesMain =
			2130903075;

		//	Linear layout (used for the password field layout)
		public static final int llSubBottom =
			2130903079;

		//	"Password:"
		public static final int tvPassword =
			2130903128;

		//	Utils main layout
		public static final int llUtilMain =
			2130903082;

		//	Password field
		public static final int etExamplesClientPassword =
			2130903063;


		//	-----------------------------------------------------------------------
		//	Settings
		//	-----------------------------------------------------------------------

		//	List with provider types
		public static final int spProviderType =
			2130903105;

		//	List with key store types
		public static final int spKeyStore =
			2130903104;

		//	"Provider type"
		public static final int tvSettingProviderStore =
			2130903131;

		//	"Key store type"
		public static final int tvSettingKeyStore =
			2130903130;

		//	Main linear layout
		public static final int llTop =
			2130903081;

		public static final int llOutFileLayout =
			2130903077;

		//	-----------------------------------------------------------------------
		//	Container
		//	-----------------------------------------------------------------------

		//	"Alias:"
		public static final int tvContainer =
			2130903120;

		public static final int btCopyContainer =
			2130903041;

		public static final int btRemoveContainers =
			2130903056;
		
		public static final int btMoveContainers =
			2130903051;

		//	Linear layout for the input file opening
		public static final int llInFileLayout =
			2130903076;

		public static final int llACSPIntent =
			2130903073;

		public static final int etContainerName =
			2130903062;

		public static final int btRemoveContainer =
			2130903055;

		public static final int rgContainerCAVersion =
			2130903093;

		public static final int rbContainerSelfSign =
			2130903087;

		public static final int rbContainerCA14 =
			2130903085;

		public static final int rbContainerCA15 =
			2130903086;

		public static final int etContainerFolder =
			2130903061;

		public static final int btOpenCopyContainer =
			2130903052;

		public static final int llContainerMain =
			2130903074;

		public static final int btGenKeyPairDH =
			2130903044;


		//	-----------------------------------------------------------------------
		//	Main activity interface for intent calls.
		//	-----------------------------------------------------------------------

		public static final int btIntentsBuildChain =
			2130903045;

		public static final int btIntentsCopyContainer =
			2130903046;

		public static final int btIntentsGenerate =
			2130903047;

		public static final int btIntentsInstallCert =
			2130903048;

		public static final int btIntentsSignData =
			2130903049;

		public static final int btIntentsVerifySignature =
			2130903050;

		public static final int etIntentsBuildContainerAlias =
			2130903065;

		public static final int etIntentsContainerType =
			2130903066;

		public static final int etIntentsDataToSign =
			2130903067;

		public static final int etIntentsGenContainerAlias =
			2130903068;

		public static final int etIntentsObjectAlias =
			2130903069;

		public static final int spIntentsCAAddress =
			2130903100;

		public static final int cbIntentsDetached =
			2130903057;

		public static final int spIntentsStorage =
			2130903103;

		//	Certificate source for the container generation dialogue
		public static final int spIntentsCertificateSource =
			2130903102;

		public static final int spIntentsCAVersion =
			2130903101;

		public static final int cbIntentsExchange =
			2130903058;

		public static final int cbIntentsVerifyAsDefault=
			2130903060;

		public static final int pager = 2130903084;

		public static final int textView = 2130903109;

		public static final int textView2 = 2130903112;

		public static final int textView3 = 2130903113;

		public static final int textView4 = 2130903114;

		public static final int textView5 = 2130903115;

		public static final int textView6 = 2130903116;

		public static final int textView7 = 2130903117;

		public static final int textView8 = 2130903118;

		public static final int textView9 = 2130903119;

		public static final int textView10 = 2130903110;
		
		public static final int textView11 = 2130903111;

		//	-----------------------------------------------------------------------
		//	Examples, continued
		//	-----------------------------------------------------------------------

		//	"Example:" label
		public static final int tvExamplesName =
			2130903123;

		//	"Client:" label
		public static final int tvExamplesClientName =
			2130903121;

		//	"Server:" label
		public static final int tvExamplesServerName =
			2130903124;

		//	"Password:" label
		public static final int tvExamplesClientPassword =
			2130903122;

		//	List of supported servers
		public static final int spExamplesServerList =
			2130903099;

		//	-----------------------------------------------------------------------
		//	Utilities, continued
		//	-----------------------------------------------------------------------

		//	CMS utility and encrypt/decrypt radio buttons
		public static final int tvUtilitiesCmsUtil =
			2130903132;

		public static final int rbDecrypt =
			2130903088;

		//	Signature form
		public static final int spCAdESTypes =
			2130903096;
	}
	
	//	Images and icons

	public final static class drawable {
		
		public static final int ic_launcher =
			2130837504;
	}
	
	//	Arrays
	public final static class array {

		//	Class names of the supported examples.
		public static final int ExampleClasses =
			2130771968;
		
		//	Examples descriptions
		public static final int ExamplesDescription =
			2130771971;

		public static final int ExampleRequireServerContainer =
			2130771969;

		public static final int ExampleRequireWrittenPin =
			2130771970;

		public static final int providerTypes =
			2130771977;

		public static final int IntentsStorageList =
			2130771976;

		public static final int IntentsCAAddressList =
			2130771972;

		public static final int IntentsCAVersionList =
			2130771973;

		public static final int IntentsCAdESType =
			2130771974;

		public static final int IntentsIntentCertSourceList =
			2130771975;
	}
	
	//	Raw resources
	public final static class raw {
		
		//	Test root and CA certificate to install

		public static final int ext_tsp_root =
			2131099649;

		public static final int uc_ca =
			2131099651;

		//	Keys for decryption
		public static final int keys =
			2131099650;

		public static final int ext_test_ca =
			2131099648;
	}
}
