/*
 * Binds an abstract view holder to its managed type at class load and, only for an exact instance,
 * activates the managed holder with no arguments; objects the runtime supplies are pinned in a
 * list until cleared.
 */
package telvelio;

/**
 * Holder peer of a title and subtitle row, built without a view like its base.
 */
public abstract class OrderTitleSubtitleViewHolder extends telvelio.BaseCustomViewHolder implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.OrderTitleSubtitleViewHolder, PhoneBook.Droid", OrderTitleSubtitleViewHolder.class, __md_methods);
}


	public OrderTitleSubtitleViewHolder ()
	{
		super ();
		if (getClass () == OrderTitleSubtitleViewHolder.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.OrderTitleSubtitleViewHolder, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list exists only after the first reference arrives, so clearing before that does
		// nothing.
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
