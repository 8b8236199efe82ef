/*
 * Abstract view holder peer built on BaseViewHolder that adds no Java overrides. It registers
 * under its own managed name and keeps its own reference list, separate from the parent's private
 * one.
 */
package telvelio;

public abstract class BaseViewHolderWithSelectionAnim extends telvelio.BaseViewHolder implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.BaseViewHolderWithSelectionAnim, PhoneBook.Droid", BaseViewHolderWithSelectionAnim.class, __md_methods);
}


	public BaseViewHolderWithSelectionAnim (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == BaseViewHolderWithSelectionAnim.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseViewHolderWithSelectionAnim, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
	}

	/**
	 * monodroidAddReference is overridden without calling super, so added objects land only in
	 * this list and never in BaseViewHolder's.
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
