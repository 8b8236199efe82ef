/*
 * Registers a title view holder with the mono runtime and no native methods. Its constructor
 * passes the item view to TitleViewHolder and then activates the managed constructor, but only
 * when the object is exactly this class.
 */
package telvelio;

public class DocumentTitleViewHolder
	extends telvelio.TitleViewHolder
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.DocumentTitleViewHolder, PhoneBook.Droid", DocumentTitleViewHolder.class, __md_methods);
	}

	public DocumentTitleViewHolder (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == DocumentTitleViewHolder.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DocumentTitleViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
	}

	/**
	 * References added here stay reachable until the list is cleared.
	 */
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
