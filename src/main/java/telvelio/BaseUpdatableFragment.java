/*
 * Java peer of a managed fragment base whose only overridden callback is onResume, which is
 * forwarded to a native handler. CustomizableFragment supplies the rest, and the collection
 * fragment peer builds on this class.
 */
package telvelio;

public abstract class BaseUpdatableFragment extends telvelio.CustomizableFragment implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"n_onResume:()V:GetOnResumeHandler\n" +
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.BaseUpdatableFragment, PhoneBook.Droid", BaseUpdatableFragment.class, __md_methods);
}


	public BaseUpdatableFragment ()
	{
		super ();
		if (getClass () == BaseUpdatableFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseUpdatableFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	public BaseUpdatableFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The second argument names the managed parameter types. In the no-argument constructor,
		// an empty string means no parameters are passed.
		if (getClass () == BaseUpdatableFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseUpdatableFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Duplicates are kept. The list is never deduplicated or trimmed except by clearing.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
