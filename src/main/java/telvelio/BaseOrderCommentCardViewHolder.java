/*
 * Holder peer that adds no view, like its base, and registers with the Mono runtime at class load
 * with an empty method table. Its constructor calls the base and then activates the managed
 * instance with no arguments. refList keeps the objects the managed side attaches alive.
 */
package telvelio;

/**
 * Holder peer of the order comment cards, built without a view like its base.
 */
public abstract class BaseOrderCommentCardViewHolder extends telvelio.BaseCustomViewHolder implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.BaseOrderCommentCardViewHolder, PhoneBook.Droid", BaseOrderCommentCardViewHolder.class, __md_methods);
}


	public BaseOrderCommentCardViewHolder ()
	{
		super ();
		// Skipped while a subclass is being built, so only objects whose runtime class is exactly
		// this one are activated here.
		if (getClass () == BaseOrderCommentCardViewHolder.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseOrderCommentCardViewHolder, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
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
