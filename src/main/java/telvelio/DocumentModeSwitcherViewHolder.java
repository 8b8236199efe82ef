/*
 * Registers a scalable view holder with the mono runtime and no native methods. Its single
 * constructor passes the item view to the base class and then activates the managed constructor,
 * but only when the object is exactly this class.
 */
package telvelio;

public class DocumentModeSwitcherViewHolder
	extends telvelio.ScalableViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.DocumentModeSwitcherViewHolder, PhoneBook.Droid", DocumentModeSwitcherViewHolder.class, __md_methods);
	}

	public DocumentModeSwitcherViewHolder (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == DocumentModeSwitcherViewHolder.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DocumentModeSwitcherViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
	}

	/**
	 * This list is created lazily, accepts duplicates and is only ever cleared as a whole.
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
