package telvelio;

/**
 * Holder with no overridden methods; all behavior comes from
 * telvelio.BaseViewHolderWithSelectionAnim, and only construction reaches managed code.
 */
public class DepartmentViewHolder
	extends telvelio.BaseViewHolderWithSelectionAnim
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type and the native method handlers
		mono.android.Runtime.register ("PhoneBook.Droid.DepartmentViewHolder, PhoneBook.Droid", DepartmentViewHolder.class, __md_methods);
	}


	public DepartmentViewHolder (android.view.View view)
	{
		super (view);
		// Activation only for an exact instance; a subclass activates its own managed type.
		if (getClass () == DepartmentViewHolder.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DepartmentViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[]  { view });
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
