/*
 * Holder peer on BaseViewHolder that registers with the Mono runtime under a generic managed name,
 * with no routed methods. Its constructor passes the item view to the base and then activates the
 * managed instance. The reference list keeps the objects added by the managed code reachable from
 * this peer.
 */
package telvelio;

/**
 * Java peer of a managed generic search result holder ("`1" marks one type parameter).
 */
public abstract class BaseSearchViewHolder_1 extends telvelio.BaseViewHolder implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.BaseSearchViewHolder`1, PhoneBook.Droid", BaseSearchViewHolder_1.class, __md_methods);
}


	public BaseSearchViewHolder_1 (android.view.View itemView)
	{
		super (itemView);
		// Activation is skipped for subclasses, so this constructor binds a managed object only
		// for exactly this class.
		if (getClass () == BaseSearchViewHolder_1.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseSearchViewHolder`1, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
