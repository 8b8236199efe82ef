/*
 * Follows the same peer pattern as the department holder under a different managed name: loading
 * the class registers it with an empty method list, so no Java call is forwarded, and the
 * constructor hands the item view to the managed peer.
 */
package telvelio;

public class SearchGroupViewHolder
	extends telvelio.BaseSearchViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.SearchGroupViewHolder, PhoneBook.Droid", SearchGroupViewHolder.class, __md_methods);
	}


	public SearchGroupViewHolder (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == SearchGroupViewHolder.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SearchGroupViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
		}
	}

	/**
	 * Created on the first add only.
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
