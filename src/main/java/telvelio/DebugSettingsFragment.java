/*
 * Registers with the Mono runtime when the class loads and activates a managed counterpart in each
 * constructor, passing the optional layout id both to telvelio.BaseSettingsFragment_1 and, boxed
 * as a System.Int32 argument, to the managed side.
 */
package telvelio;

/**
 * Settings fragment whose onCreate runs in managed code; other callbacks are inherited from
 * telvelio.BaseSettingsFragment_1.
 */
public class DebugSettingsFragment
	extends telvelio.BaseSettingsFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		// Binds this Java peer to its managed type and the native method handlers
		mono.android.Runtime.register ("PhoneBook.Droid.DebugSettingsFragment, PhoneBook.Droid", DebugSettingsFragment.class, __md_methods);
	}


	public DebugSettingsFragment ()
	{
		super ();
		if (getClass () == DebugSettingsFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DebugSettingsFragment, PhoneBook.Droid", "", this, new java.lang.Object[]  { });
	}


	public DebugSettingsFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == DebugSettingsFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DebugSettingsFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[]  { contentLayoutId });
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		// Only the native call runs here, so whatever the base class does in onCreate happens only
		// if the managed handler invokes it.
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);

	/**
	 * Holds strong Java references on behalf of the runtime so added objects stay reachable while
	 * this fragment does; the list is created on the first add.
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
