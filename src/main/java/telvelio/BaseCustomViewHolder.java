/*
 * Plain-object peer of a managed holder type. It registers with the Mono runtime when the class
 * loads, with no routed methods, and its only constructor activates the managed instance with no
 * arguments. The reference list keeps the objects the managed side attaches alive as long as this
 * peer is.
 */
package telvelio;

/**
 * Holder peer that is not a RecyclerView.ViewHolder: the managed code binds its views itself, so it
 * is built without one.
 */
public abstract class BaseCustomViewHolder extends java.lang.Object implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.BaseCustomViewHolder, PhoneBook.Droid", BaseCustomViewHolder.class, __md_methods);
}


	public BaseCustomViewHolder ()
	{
		super ();
		// Skipped for subclasses, so only objects of exactly this class are activated here.
		if (getClass () == BaseCustomViewHolder.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseCustomViewHolder, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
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
