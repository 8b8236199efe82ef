/*
 * Java peer for a view holder with two constructors, one taking no arguments and one taking a
 * view. Both build the base with no arguments, and they differ only in the signature string and
 * arguments sent for activation.
 */
package telvelio;

public class SearchPanelViewHolder
	extends telvelio.BaseCustomViewHolder
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.SearchPanelViewHolder, PhoneBook.Droid", SearchPanelViewHolder.class, __md_methods);
	}


	public SearchPanelViewHolder ()
	{
		super ();
		if (getClass () == SearchPanelViewHolder.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SearchPanelViewHolder, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public SearchPanelViewHolder (android.view.View view)
	{
		super ();
		if (getClass () == SearchPanelViewHolder.class) {
			// The view is not passed to the base constructor; it reaches only the managed peer
			// through the activation arguments.
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SearchPanelViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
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
