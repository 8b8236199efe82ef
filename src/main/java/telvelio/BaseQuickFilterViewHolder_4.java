/*
 * Holder peer built on BaseViewHolder, registered with the Mono runtime under a generic managed
 * type name and with no routed methods. The constructor hands the item view to the base and then
 * activates the managed instance with it, and refList pins the objects the managed side attaches.
 */
package telvelio;

/**
 * Java peer of a managed generic holder with four type parameters ("`4").
 */
public abstract class BaseQuickFilterViewHolder_4 extends telvelio.BaseViewHolder implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"";
	// The backtick form is the managed type name, while the Java class uses _4 because a backtick
	// is not legal in a Java identifier.
	mono.android.Runtime.register ("PhoneBook.Droid.BaseQuickFilterViewHolder`4, PhoneBook.Droid", BaseQuickFilterViewHolder_4.class, __md_methods);
}


	public BaseQuickFilterViewHolder_4 (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == BaseQuickFilterViewHolder_4.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseQuickFilterViewHolder`4, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
