/*
 * Wraps an item view in a holder whose only link to managed code is construction: the method table
 * registered in the static block has no entries, so every overridden behavior comes from
 * telvelio.BaseViewHolder, and the view given to the constructor goes both to the base class and
 * to the managed constructor.
 */
package telvelio;

public class DeadlineView_DaysCountChooseItemViewHolder
	extends telvelio.BaseViewHolder
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type and the native method handlers
		mono.android.Runtime.register ("PhoneBook.Droid.DeadlineView+DaysCountChooseItemViewHolder, PhoneBook.Droid", DeadlineView_DaysCountChooseItemViewHolder.class, __md_methods);
	}


	public DeadlineView_DaysCountChooseItemViewHolder (android.view.View view)
	{
		super (view);
		if (getClass () == DeadlineView_DaysCountChooseItemViewHolder.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DeadlineView+DaysCountChooseItemViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[]  { view });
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
