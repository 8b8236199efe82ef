/*
 * Fragment peer on CustomizableFragment that registers with the Mono runtime at class load and
 * exports no methods. Both constructors call the base first and then activate the managed
 * counterpart, and the list keeps the objects the managed side adds reachable from this peer.
 */
package telvelio;

/**
 * Base peer of the document list fragments.
 */
public abstract class BaseDocumentsFragment extends telvelio.CustomizableFragment implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.BaseDocumentsFragment, PhoneBook.Droid", BaseDocumentsFragment.class, __md_methods);
}


	public BaseDocumentsFragment ()
	{
		super ();
		if (getClass () == BaseDocumentsFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseDocumentsFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	public BaseDocumentsFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == BaseDocumentsFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseDocumentsFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
		// Clearing keeps the list for reuse; when no list exists yet there is nothing to release.
		if (refList != null)
			refList.clear ();
	}
}
