/*
 * Registers a footer view holder with the mono runtime and no native methods. Its constructor
 * passes the item view to BaseViewHolder and then activates the managed constructor, but only when
 * the object is exactly this class.
 */
package telvelio;

public class DocumentSearchHistoryFooterViewHolder
	extends telvelio.BaseViewHolder
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.DocumentSearchHistoryFooterViewHolder, PhoneBook.Droid", DocumentSearchHistoryFooterViewHolder.class, __md_methods);
	}

	public DocumentSearchHistoryFooterViewHolder (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == DocumentSearchHistoryFooterViewHolder.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DocumentSearchHistoryFooterViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
	}

	/**
	 * This list is created on the first add, keeps duplicates and nulls, and is never reset to
	 * null.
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
