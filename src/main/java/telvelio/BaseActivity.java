/*
 * Root activity peer for the managed activities, built on FragmentActivity. Class loading
 * registers it with the Mono runtime and exports no Java methods to managed code. Each constructor
 * calls the base and then activates the managed instance, and refList holds the objects passed in
 * through monodroidAddReference.
 */
package telvelio;

/**
 * Base activity peer; a FragmentActivity because the activities host fragments.
 */
public abstract class BaseActivity extends androidx.fragment.app.FragmentActivity implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.BaseActivity, PhoneBook.Droid", BaseActivity.class, __md_methods);
}


	public BaseActivity ()
	{
		super ();
		if (getClass () == BaseActivity.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseActivity, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	public BaseActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == BaseActivity.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseActivity, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// The list is created on the first add, so a peer that never receives references allocates
		// nothing.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
