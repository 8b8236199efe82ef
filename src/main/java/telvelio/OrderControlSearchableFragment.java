/*
 * Java peer for a managed subclass of OrderControlFragment that overrides only onCreate, so its
 * static block registers just that one native method. onCreateView, onResume and onDestroy still
 * go through the forwarders inherited from OrderControlFragment. Each constructor calls its super
 * counterpart, whose activation is skipped for this type, and then activates this class's peer.
 */
package telvelio;

public class OrderControlSearchableFragment
	extends telvelio.OrderControlFragment
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.OrderControlSearchableFragment, PhoneBook.Droid", OrderControlSearchableFragment.class, __md_methods);
	}

	public OrderControlSearchableFragment ()
	{
		super ();
		if (getClass () == OrderControlSearchableFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.OrderControlSearchableFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}


	public OrderControlSearchableFragment (int layoutId)
	{
		super (layoutId);
		if (getClass () == OrderControlSearchableFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.OrderControlSearchableFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { layoutId });
	}


	/**
	 * This override replaces the inherited forwarder, so onCreate reaches this class's own
	 * n_onCreate. That is a separate private native method, registered against this class rather
	 * than the base.
	 */
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);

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
