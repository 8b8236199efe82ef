/*
 * Java peer of a RecyclerView view holder. It wraps the given item view and activates its managed
 * counterpart with that view.
 */
package telvelio;

public class BaseViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.BaseViewHolder, PhoneBook.Droid", BaseViewHolder.class, __md_methods);
}


	public BaseViewHolder (android.view.View itemView)
	{
		super (itemView);
		// The item view goes to RecyclerView.ViewHolder first, then to activation as an
		// Android.Views.View argument.
		if (getClass () == BaseViewHolder.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
