/*
 * Java peer of a managed fragment base type, built on CustomizableFragment. It is registered with
 * the Mono runtime at class load with an empty method table, and its constructors forward to the
 * base before activating the managed counterpart. The reference list pins the objects that the
 * managed code attaches to this peer.
 */
package telvelio;

/**
 * Base peer of the fragments that run one action.
 */
public abstract class BaseActionFragment extends telvelio.CustomizableFragment implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.BaseActionFragment, PhoneBook.Droid", BaseActionFragment.class, __md_methods);
}


	public BaseActionFragment ()
	{
		super ();
		if (getClass () == BaseActionFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseActionFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	public BaseActionFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The second argument lists the managed parameter types, here a single System.Int32,
		// matching the one value in the argument array.
		if (getClass () == BaseActionFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseActionFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
