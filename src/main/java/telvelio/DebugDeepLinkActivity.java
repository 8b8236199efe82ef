/*
 * Registers with the Mono runtime on class load, then on each construction activates the managed
 * counterpart with the same arguments, either none or a layout id; the layout id is also forwarded
 * to the base activity.
 */
package telvelio;

/**
 * Activity whose onCreate runs in managed code; every other callback keeps the behavior inherited
 * from telvelio.BaseActivity.
 */
public class DebugDeepLinkActivity
	extends telvelio.BaseActivity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		// Binds this Java peer to its managed type and the native method handlers
		mono.android.Runtime.register ("PhoneBook.Droid.DebugDeepLinkActivity, PhoneBook.Droid", DebugDeepLinkActivity.class, __md_methods);
	}


	public DebugDeepLinkActivity ()
	{
		super ();
		if (getClass () == DebugDeepLinkActivity.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DebugDeepLinkActivity, PhoneBook.Droid", "", this, new java.lang.Object[]  { });
	}


	public DebugDeepLinkActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// contentLayoutId is boxed to an Integer in the argument array and described to the
		// runtime as System.Int32.
		if (getClass () == DebugDeepLinkActivity.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DebugDeepLinkActivity, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[]  { contentLayoutId });
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		// The managed handler receives the saved state as given, which is null on a first launch,
		// and no base onCreate runs from this Java method.
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);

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
