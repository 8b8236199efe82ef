/*
 * Java peer for a settings fragment whose onCreate and onResume run in managed code. The static
 * block registers both by native name, signature and handler, and each override calls its native
 * stub. The Java bodies contain no super call.
 */
package telvelio;

public class SettingsFragment
	extends telvelio.BaseSettingsFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.SettingsFragment, PhoneBook.Droid", SettingsFragment.class, __md_methods);
	}


	public SettingsFragment ()
	{
		super ();
		if (getClass () == SettingsFragment.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SettingsFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public SettingsFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == SettingsFragment.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SettingsFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		// savedInstanceState is passed through unchanged, including null on a first creation.
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	@Override
	public void onResume ()
	{
		// Runs on each resume, not only the first, so the managed handler sees every one.
		n_onResume ();
	}

	private native void n_onResume ();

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
