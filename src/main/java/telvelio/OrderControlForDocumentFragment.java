/*
 * Java peer for a managed subclass of OrderControlFragment that adds no overrides, so its
 * lifecycle callbacks use the forwarders it inherits. Each constructor calls its super counterpart
 * first. That counterpart skips its own activation because getClass() is this type, and then this
 * type's managed peer is activated.
 */
package telvelio;

public class OrderControlForDocumentFragment
	extends telvelio.OrderControlFragment
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.OrderControlForDocumentFragment, PhoneBook.Droid", OrderControlForDocumentFragment.class, __md_methods);
	}

	public OrderControlForDocumentFragment ()
	{
		super ();
		if (getClass () == OrderControlForDocumentFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.OrderControlForDocumentFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * layoutId goes to the superclass and also, boxed to match the Int32 entry in the type list,
	 * to the managed constructor.
	 */
	public OrderControlForDocumentFragment (int layoutId)
	{
		super (layoutId);
		if (getClass () == OrderControlForDocumentFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.OrderControlForDocumentFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { layoutId });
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
