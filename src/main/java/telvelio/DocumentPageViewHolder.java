/*
 * Registers a page view holder with the mono runtime and no native methods. When the object is
 * exactly this class, its constructor activates the managed constructor that takes the item view.
 */
package telvelio;

public class DocumentPageViewHolder
	extends telvelio.BaseViewHolder
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.DocumentPageViewHolder, PhoneBook.Droid", DocumentPageViewHolder.class, __md_methods);
	}

	public DocumentPageViewHolder (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == DocumentPageViewHolder.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DocumentPageViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
	}

	/**
	 * Objects held here stay reachable until monodroidClearReferences empties the list.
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
