/*
 * Ties a Java view holder to a managed type registered by name, so the item view it wraps is
 * handled by that managed peer. Registration runs once when the class loads; each construction
 * then activates the peer with the item view.
 */
package telvelio;

public class SearchDepartmentViewHolder
	extends telvelio.BaseSearchViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.SearchDepartmentViewHolder, PhoneBook.Droid", SearchDepartmentViewHolder.class, __md_methods);
	}


	public SearchDepartmentViewHolder (android.view.View itemView)
	{
		super (itemView);
		// Only an exact instance activates here, so an object of a subclass is not activated
		// twice.
		if (getClass () == SearchDepartmentViewHolder.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SearchDepartmentViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
		if (refList != null)
			refList.clear ();
	}
}
