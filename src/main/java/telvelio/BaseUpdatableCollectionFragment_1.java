/*
 * Java peer of a managed generic collection fragment built on the updatable fragment peer.
 * Registration at class load binds it to its managed type, and onCreate and onCreateView pass
 * their arguments unchanged to native handlers. onResume is inherited from BaseUpdatableFragment,
 * which forwards it the same way.
 */
package telvelio;

public abstract class BaseUpdatableCollectionFragment_1 extends telvelio.BaseUpdatableFragment implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	// There are two entries, one per line: n_onCreate with signature (Bundle)V and n_onCreateView
	// returning a View. Each n_ method declared below has its entry here.
	__md_methods = 
		"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
		"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.BaseUpdatableCollectionFragment`1, PhoneBook.Droid", BaseUpdatableCollectionFragment_1.class, __md_methods);
}


	public BaseUpdatableCollectionFragment_1 ()
	{
		super ();
		if (getClass () == BaseUpdatableCollectionFragment_1.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseUpdatableCollectionFragment`1, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	public BaseUpdatableCollectionFragment_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		// The int layout id goes both to the Java superclass and, as a System.Int32 argument, to
		// activation, so the managed constructor receives the same value.
		if (getClass () == BaseUpdatableCollectionFragment_1.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseUpdatableCollectionFragment`1, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
