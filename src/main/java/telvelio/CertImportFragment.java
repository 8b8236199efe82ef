/*
 * Java peer of a managed fragment that creates itself and its view through native handlers and
 * also receives activity results: onActivityResult passes the request code, result code and intent
 * straight to native code. The static block's registration table binds all three overrides, and
 * the reference list ties Java objects to this instance.
 */
package telvelio;

public class CertImportFragment extends telvelio.CustomizableFragment implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	// There are three entries. The signature (IILandroid/content/Intent;)V reads as two ints and
	// an Intent with a void return, matching n_onActivityResult below.
	__md_methods = 
		"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
		"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
		"n_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\n" +
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.CertImportFragment, PhoneBook.Droid", CertImportFragment.class, __md_methods);
}


	public CertImportFragment ()
	{
		super ();
		if (getClass () == CertImportFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.CertImportFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	public CertImportFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The layout id reaches CustomizableFragment's constructor before activation, so the Java
		// superclass is set up before the managed constructor runs.
		if (getClass () == CertImportFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.CertImportFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	@Override
	public void onActivityResult (int requestCode, int resultCode, android.content.Intent data)
	{
		// No codes are checked on the Java side: any request or result code, and a null intent,
		// reaches the native handler as received.
		n_onActivityResult (requestCode, resultCode, data);
	}

	private native void n_onActivityResult (int requestCode, int resultCode, android.content.Intent data);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
