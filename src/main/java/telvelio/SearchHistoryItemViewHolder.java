/*
 * Registers a managed view holder type at class load and activates it for each item view passed to
 * the constructor. No methods are listed for forwarding, so everything beyond construction lives
 * in the base class or the managed peer.
 */
package telvelio;

public class SearchHistoryItemViewHolder
	extends telvelio.BaseViewHolder
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.SearchHistoryItemViewHolder, PhoneBook.Droid", SearchHistoryItemViewHolder.class, __md_methods);
	}


	public SearchHistoryItemViewHolder (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == SearchHistoryItemViewHolder.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SearchHistoryItemViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
		}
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
		// With no prior add the list is still null, and the call does nothing.
		if (refList != null)
			refList.clear ();
	}
}
