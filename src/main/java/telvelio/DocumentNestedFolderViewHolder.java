/*
 * Registers a folder view holder with the mono runtime and no native methods. Its constructor
 * passes the item view to BaseDocumentFolderViewHolder and then activates the managed constructor,
 * but only when the object is exactly this class.
 */
package telvelio;

public class DocumentNestedFolderViewHolder
	extends telvelio.BaseDocumentFolderViewHolder
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.DocumentNestedFolderViewHolder, PhoneBook.Droid", DocumentNestedFolderViewHolder.class, __md_methods);
	}

	public DocumentNestedFolderViewHolder (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == DocumentNestedFolderViewHolder.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DocumentNestedFolderViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
	}

	/**
	 * This list is null until the first add, and clearing it keeps the list allocated.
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
