/*
 * Same shape as the updatable fragment peer but built on BaseModalFragment. The class registers
 * with the runtime when loaded, the constructors activate the managed object, and onResume is
 * delegated to native code.
 */
package telvelio;

public abstract class BaseUpdatableModalFragment extends telvelio.BaseModalFragment implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"n_onResume:()V:GetOnResumeHandler\n" +
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.BaseUpdatableModalFragment, PhoneBook.Droid", BaseUpdatableModalFragment.class, __md_methods);
}


	public BaseUpdatableModalFragment ()
	{
		super ();
		if (getClass () == BaseUpdatableModalFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseUpdatableModalFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	public BaseUpdatableModalFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == BaseUpdatableModalFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseUpdatableModalFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public void onResume ()
	{
		// No Java superclass call happens here, so the whole callback is the native method's job.
		n_onResume ();
	}

	private native void n_onResume ();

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
		// Clearing empties the list but keeps it allocated, and it does nothing when no reference
		// was ever added.
		if (refList != null)
			refList.clear ();
	}
}
