/*
 * Fragment peer that overrides nothing in Java, so every callback runs through the base class. Its
 * job is registering the managed fragment type and creating the managed object for either
 * constructor.
 */
package telvelio;

public class TodoOrderInWorkFragment
	extends telvelio.BaseOrderInWorkFragment
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods =
			"";
	static {
		mono.android.Runtime.register ("PhoneBook.Droid.TodoOrderInWorkFragment, PhoneBook.Droid", TodoOrderInWorkFragment.class, __md_methods);
	}


	public TodoOrderInWorkFragment ()
	{
		super ();
		if (getClass () == TodoOrderInWorkFragment.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.TodoOrderInWorkFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public TodoOrderInWorkFragment (int contentLayoutId)
	{
		// The base class receives the layout id first. Activation follows only after the
		// superclass constructor has returned, and only when no subclass is being built.
		super (contentLayoutId);
		if (getClass () == TodoOrderInWorkFragment.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.TodoOrderInWorkFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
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
