/*
 * Ties an abstract fragment class to its managed type when the class loads, and activates that
 * managed object only for a direct instance; objects the runtime hands over stay referenced until
 * it clears them.
 */
package telvelio;

/**
 * Base fragment peer of the app's screens; its callbacks stay with the subclasses.
 */
public abstract class CustomizableFragment extends androidx.fragment.app.Fragment implements
	mono.android.IGCUserPeer
{
/**
 * Empty: no method of this class forwards to managed code.
 */
public static final String __md_methods;
static {
	__md_methods = 
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.CustomizableFragment, PhoneBook.Droid", CustomizableFragment.class, __md_methods);
}


	public CustomizableFragment ()
	{
		super ();
		// A subclass instance fails this test, which leaves activation to the most derived
		// constructor so it happens once.
		if (getClass () == CustomizableFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.CustomizableFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	public CustomizableFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == CustomizableFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.CustomizableFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
