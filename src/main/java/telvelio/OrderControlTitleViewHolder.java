/*
 * Java peer for a managed view holder that extends TitleViewHolder and overrides nothing, so its
 * registration string is empty. The constructor hands itemView to TitleViewHolder. Then, only when
 * getClass() is exactly this class, it activates the managed peer with that view.
 */
package telvelio;

public class OrderControlTitleViewHolder
	extends telvelio.TitleViewHolder
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.OrderControlTitleViewHolder, PhoneBook.Droid", OrderControlTitleViewHolder.class, __md_methods);
	}

	public OrderControlTitleViewHolder (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == OrderControlTitleViewHolder.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.OrderControlTitleViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
