/*
 * Registers a view holder with the mono runtime without native methods of its own. When
 * constructed as exactly this class, it activates the managed constructor that takes the item
 * view.
 */
package telvelio;

public class DocumentItemViewHolder
	extends telvelio.BaseViewHolder
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The table is empty because the class overrides nothing and inherits all behaviour from
		// BaseViewHolder.
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.DocumentItemViewHolder, PhoneBook.Droid", DocumentItemViewHolder.class, __md_methods);
	}

	public DocumentItemViewHolder (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == DocumentItemViewHolder.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DocumentItemViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
