/*
 * Registers with the Mono runtime as the class loads. Each constructor, with or without a layout
 * id, activates the managed counterpart after telvelio.CustomizableFragment has been constructed.
 */
package telvelio;

/**
 * Fragment whose onCreate and onCreateView run in managed code; other lifecycle callbacks are
 * inherited from telvelio.CustomizableFragment.
 */
public class DepartmentsFragment
	extends telvelio.CustomizableFragment
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"";
		// Binds this Java peer to its managed type and the native method handlers
		mono.android.Runtime.register ("PhoneBook.Droid.DepartmentsFragment, PhoneBook.Droid", DepartmentsFragment.class, __md_methods);
	}


	public DepartmentsFragment ()
	{
		super ();
		if (getClass () == DepartmentsFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DepartmentsFragment, PhoneBook.Droid", "", this, new java.lang.Object[]  { });
	}


	public DepartmentsFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// Activation is skipped when getClass() is a subclass, because the check compares against
		// this exact class.
		if (getClass () == DepartmentsFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DepartmentsFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[]  { contentLayoutId });
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		// The saved-state Bundle is null on first creation and holds the previously saved values
		// after a recreation; it is passed to the managed side unchanged.
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// The returned view, possibly null, becomes the fragment's view; inflater and container
		// come from the fragment manager.
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);

	/**
	 * Lazily created list of strong references the runtime adds, kept until
	 * monodroidClearReferences empties it.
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
