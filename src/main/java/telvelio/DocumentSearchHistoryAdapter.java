/*
 * Registers a search history adapter with the mono runtime and no native methods, so every adapter
 * callback comes from BaseSearchHistoryAdapter. When the object is exactly this class, the only
 * constructor activates the managed no-argument constructor.
 */
package telvelio;

public class DocumentSearchHistoryAdapter
	extends telvelio.BaseSearchHistoryAdapter
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.DocumentSearchHistoryAdapter, PhoneBook.Droid", DocumentSearchHistoryAdapter.class, __md_methods);
	}

	public DocumentSearchHistoryAdapter ()
	{
		super ();
		if (getClass () == DocumentSearchHistoryAdapter.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DocumentSearchHistoryAdapter, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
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
