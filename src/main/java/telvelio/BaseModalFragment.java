/*
 * Dialog fragment peer that is registered with the Mono runtime at class load, with an empty
 * method table. The no-argument and layout constructors each call the DialogFragment base and then
 * activate the managed instance with the same arguments. refList pins the objects that the managed
 * code attaches.
 */
package telvelio;

/**
 * Base peer of the modal screens, a DialogFragment so that getTheme and setupDialog in the
 * subclasses override its own.
 */
public abstract class BaseModalFragment extends androidx.fragment.app.DialogFragment implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.BaseModalFragment, PhoneBook.Droid", BaseModalFragment.class, __md_methods);
}


	public BaseModalFragment ()
	{
		super ();
		// The getClass check keeps a subclass's construction from activating a managed object of
		// this base type.
		if (getClass () == BaseModalFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseModalFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	public BaseModalFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == BaseModalFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseModalFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
