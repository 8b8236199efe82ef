/*
 * Registers an abstract fragment subclass with the Mono runtime and, when exactly this class is
 * constructed, activates the managed fragment through the matching constructor, with or without a
 * layout id.
 */
package telvelio;

/**
 * Java peer of a managed generic type with three type parameters ("`3").
 */
public abstract class UserSearchFragment_3 extends telvelio.CustomizableFragment implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.UserSearchFragment`3, PhoneBook.Droid", UserSearchFragment_3.class, __md_methods);
}


	public UserSearchFragment_3 ()
	{
		// The base constructor skips its own activation here, because getClass() is not
		// CustomizableFragment.
		super ();
		if (getClass () == UserSearchFragment_3.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.UserSearchFragment`3, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	public UserSearchFragment_3 (int contentLayoutId)
	{
		super (contentLayoutId);
		// Naming Int32 in the signature makes the runtime pick the managed constructor that takes
		// the layout id.
		if (getClass () == UserSearchFragment_3.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.UserSearchFragment`3, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
