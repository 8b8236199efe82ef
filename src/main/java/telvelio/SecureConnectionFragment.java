/*
 * Java peer for a modal fragment whose behavior sits in the base class or the managed type. Either
 * constructor builds the base and, for an exact instance, activates the managed type with a
 * matching signature.
 */
package telvelio;

public class SecureConnectionFragment
	extends telvelio.BaseModalFragment
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.SecureConnectionFragment, PhoneBook.Droid", SecureConnectionFragment.class, __md_methods);
	}


	public SecureConnectionFragment ()
	{
		super ();
		if (getClass () == SecureConnectionFragment.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SecureConnectionFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public SecureConnectionFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == SecureConnectionFragment.class) {
			// The signature string must name the managed parameter types in order; here a single
			// Int32 matches the boxed layout id in the argument array.
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SecureConnectionFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}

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
