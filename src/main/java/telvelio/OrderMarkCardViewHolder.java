/*
 * Java peer for a managed view holder derived from BaseOrderCommentCardViewHolder with no
 * overridden methods. Both constructors call the superclass's no-argument constructor. The
 * constructor taking itemView passes the view only through the activation arguments to the managed
 * constructor.
 */
package telvelio;

public class OrderMarkCardViewHolder
	extends telvelio.BaseOrderCommentCardViewHolder
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.OrderMarkCardViewHolder, PhoneBook.Droid", OrderMarkCardViewHolder.class, __md_methods);
	}

	public OrderMarkCardViewHolder ()
	{
		super ();
		if (getClass () == OrderMarkCardViewHolder.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.OrderMarkCardViewHolder, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * itemView is not given to the Java base class here. The type list names one View, matching
	 * the one-element argument array.
	 */
	public OrderMarkCardViewHolder (android.view.View itemView)
	{
		super ();
		if (getClass () == OrderMarkCardViewHolder.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.OrderMarkCardViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
