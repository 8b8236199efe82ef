/*
 * Java peer for a managed view holder that extends OrderTitleSubtitleViewHolder and overrides
 * nothing, so its registration string is empty. Both constructors use the superclass's no-argument
 * constructor. The constructor taking itemView hands that view only to the managed constructor,
 * through the activation array.
 */
package telvelio;

public class OrderMicRecordViewHolder
	extends telvelio.OrderTitleSubtitleViewHolder
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.OrderMicRecordViewHolder, PhoneBook.Droid", OrderMicRecordViewHolder.class, __md_methods);
	}

	public OrderMicRecordViewHolder ()
	{
		super ();
		if (getClass () == OrderMicRecordViewHolder.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.OrderMicRecordViewHolder, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * super() runs without itemView. The view reaches only the managed constructor, whose one View
	 * parameter matches the single array element.
	 */
	public OrderMicRecordViewHolder (android.view.View itemView)
	{
		super ();
		if (getClass () == OrderMicRecordViewHolder.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.OrderMicRecordViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
