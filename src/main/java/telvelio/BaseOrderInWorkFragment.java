/*
 * Fragment peer on CustomizableFragment. Loading the class registers it with the Mono runtime and
 * routes no Java methods to managed code. The no-argument and layout constructors forward to the
 * base and then activate the managed counterpart. The reference list holds the objects the managed
 * code adds.
 */
package telvelio;

/**
 * Base peer of the orders-in-work fragments.
 */
public abstract class BaseOrderInWorkFragment extends telvelio.CustomizableFragment implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.BaseOrderInWorkFragment, PhoneBook.Droid", BaseOrderInWorkFragment.class, __md_methods);
}


	public BaseOrderInWorkFragment ()
	{
		super ();
		if (getClass () == BaseOrderInWorkFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseOrderInWorkFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	public BaseOrderInWorkFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == BaseOrderInWorkFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseOrderInWorkFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * The list is created on the first reference and only cleared later, never set back to null.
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
