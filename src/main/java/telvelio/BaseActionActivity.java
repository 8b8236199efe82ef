/*
 * Java peer of a managed activity type. The static block registers this class with the Mono
 * runtime under its managed type name and routes no Java methods to managed code. Each constructor
 * calls the base and then activates the matching managed instance. refList keeps the objects that
 * the managed side hands over reachable from this peer.
 */
package telvelio;

/**
 * Base peer of the activities that run one action.
 */
public abstract class BaseActionActivity extends telvelio.BaseActivity implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.BaseActionActivity, PhoneBook.Droid", BaseActionActivity.class, __md_methods);
}


	public BaseActionActivity ()
	{
		super ();
		// Activation is skipped while a subclass is being built, so this constructor binds a
		// managed instance only when the runtime class is exactly this one.
		if (getClass () == BaseActionActivity.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseActionActivity, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	public BaseActionActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == BaseActionActivity.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseActionActivity, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
