/*
 * Java peer for a managed subclass of OrderControlFragment that has no Java overrides, so every
 * lifecycle call goes through the inherited forwarders. Each constructor calls its super
 * counterpart, whose activation check fails because getClass() is this type. It then activates
 * this type's managed peer with the matching argument list.
 */
package telvelio;

public class OrderControlGroupFragment
	extends telvelio.OrderControlFragment
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.OrderControlGroupFragment, PhoneBook.Droid", OrderControlGroupFragment.class, __md_methods);
	}

	public OrderControlGroupFragment ()
	{
		super ();
		if (getClass () == OrderControlGroupFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.OrderControlGroupFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The single Int32 in the type list matches the one boxed layoutId in the array.
	 */
	public OrderControlGroupFragment (int layoutId)
	{
		super (layoutId);
		if (getClass () == OrderControlGroupFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.OrderControlGroupFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { layoutId });
	}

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
