/*
 * Java peer of a managed fragment whose onCreate, onCreateView and onResume all run in native
 * code. The Java methods are one-line forwards with no logic of their own, and registration in the
 * static block binds each forward to its managed handler.
 */
package telvelio;

public class CertInstallationFragment extends telvelio.CustomizableFragment implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	// Entries follow the order of the declarations below. The onResume signature ()V means no
	// arguments and no return value.
	__md_methods = 
		"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
		"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
		"n_onResume:()V:GetOnResumeHandler\n" +
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.CertInstallationFragment, PhoneBook.Droid", CertInstallationFragment.class, __md_methods);
}


	public CertInstallationFragment ()
	{
		super ();
		if (getClass () == CertInstallationFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.CertInstallationFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	public CertInstallationFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == CertInstallationFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.CertInstallationFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
		// Whatever View the native side returns, including null, is passed back to the fragment
		// machinery unchanged.
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	@Override
	public void onResume ()
	{
		// Android calls this each time the fragment resumes, so the native handler runs on every
		// resume, not just once.
		n_onResume ();
	}

	private native void n_onResume ();

	/**
	 * Grows with each monodroidAddReference call and shrinks, only to empty, through
	 * monodroidClearReferences.
	 */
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
