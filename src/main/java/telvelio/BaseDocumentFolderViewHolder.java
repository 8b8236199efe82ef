/*
 * Holder peer of a managed type built on BaseViewHolder. It registers with the Mono runtime at
 * class load with no routed methods. Its constructor passes the item view to the base and then
 * activates the managed instance with that view. refList pins the objects handed over by the
 * managed code.
 */
package telvelio;

/**
 * Base holder peer of the document folder rows.
 */
public abstract class BaseDocumentFolderViewHolder extends telvelio.BaseViewHolder implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.BaseDocumentFolderViewHolder, PhoneBook.Droid", BaseDocumentFolderViewHolder.class, __md_methods);
}


	public BaseDocumentFolderViewHolder (android.view.View itemView)
	{
		super (itemView);
		// The signature string names the managed View type, so the activation finds the managed
		// constructor that takes one view.
		if (getClass () == BaseDocumentFolderViewHolder.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseDocumentFolderViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
