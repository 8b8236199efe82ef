/*
 * Routes four fragment lifecycle callbacks to a managed implementation through native methods
 * registered in the static block. Android calls them in lifecycle order: onCreate first, then
 * onCreateView to get the root view, then onResume each time the fragment comes back to the
 * foreground, and onDestroy last. Several fragments in this package extend this class and inherit
 * these forwarders.
 */
package telvelio;

public class OrderControlFragment
	extends telvelio.BaseUpdatableCollectionFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onDestroy:()V:GetOnDestroyHandler\n" +
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.OrderControlFragment, PhoneBook.Droid", OrderControlFragment.class, __md_methods);
	}

	public OrderControlFragment ()
	{
		super ();
		if (getClass () == OrderControlFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.OrderControlFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The superclass receives layoutId first. The managed peer gets the same value only when this
	 * is the exact runtime class.
	 */
	public OrderControlFragment (int layoutId)
	{
		super (layoutId);
		if (getClass () == OrderControlFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.OrderControlFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { layoutId });
	}


	public void onCreate (android.os.Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	/**
	 * The returned View becomes the fragment's root. Under the Fragment contract, a null return
	 * means the fragment has no view.
	 */
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	/**
	 * Unlike onCreate and onDestroy, this can run many times on one instance, once per resume.
	 */
	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();


	public void onDestroy ()
	{
		n_onDestroy ();
	}

	private native void n_onDestroy ();

	/**
	 * The managed side fills this per instance through the two methods below, and it is created
	 * only on the first add.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
