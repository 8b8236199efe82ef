/*
 * Java peer of a managed generic fragment. Loading the class registers it with the Mono runtime,
 * the constructors activate the managed object, and view creation is handed to native code.
 */
package telvelio;

public abstract class BaseSettingsFragment_1 extends telvelio.CustomizableFragment implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	// Each entry is a native name, a JNI signature and a handler name separated by colons, one per
	// line. The trailing empty string only closes the concatenation.
	__md_methods = 
		"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.BaseSettingsFragment`1, PhoneBook.Droid", BaseSettingsFragment_1.class, __md_methods);
}


	public BaseSettingsFragment_1 ()
	{
		super ();
		// Activation runs only when the exact runtime class is this one, so a subclass instance
		// does not create a peer at this level.
		if (getClass () == BaseSettingsFragment_1.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseSettingsFragment`1, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	public BaseSettingsFragment_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == BaseSettingsFragment_1.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseSettingsFragment`1, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);

	/**
	 * Created on the first added reference. It holds objects so they stay reachable from this Java
	 * instance until cleared.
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
