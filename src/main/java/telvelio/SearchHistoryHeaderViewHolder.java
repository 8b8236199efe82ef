/*
 * Java peer for a view holder on a different base class from the search result holders. Loading
 * the class registers its managed type, and constructing it activates that type with the item view
 * as the only constructor argument.
 */
package telvelio;

public class SearchHistoryHeaderViewHolder
	extends telvelio.BaseViewHolder
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.SearchHistoryHeaderViewHolder, PhoneBook.Droid", SearchHistoryHeaderViewHolder.class, __md_methods);
	}


	public SearchHistoryHeaderViewHolder (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == SearchHistoryHeaderViewHolder.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SearchHistoryHeaderViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
		}
	}

	private java.util.ArrayList refList;
	/**
	 * Adding the same object twice stores it twice. The list keeps each added object reachable
	 * from this Java object until monodroidClearReferences empties it.
	 */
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
