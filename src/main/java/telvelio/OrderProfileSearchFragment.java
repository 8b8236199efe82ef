/*
 * Java peer for a managed fragment extending UserSearchFragment_3 with no overrides of its own, so
 * its registration string is empty. Each constructor calls its super counterpart first and then
 * activates this type's managed peer. The activation is skipped when the runtime class is a
 * subclass.
 */
package telvelio;

public class OrderProfileSearchFragment
	extends telvelio.UserSearchFragment_3
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.OrderProfileSearchFragment, PhoneBook.Droid", OrderProfileSearchFragment.class, __md_methods);
	}

	public OrderProfileSearchFragment ()
	{
		super ();
		if (getClass () == OrderProfileSearchFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.OrderProfileSearchFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * layoutId is passed to UserSearchFragment_3 and also boxed as the single Int32 argument for
	 * the managed constructor.
	 */
	public OrderProfileSearchFragment (int layoutId)
	{
		super (layoutId);
		if (getClass () == OrderProfileSearchFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.OrderProfileSearchFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { layoutId });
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
