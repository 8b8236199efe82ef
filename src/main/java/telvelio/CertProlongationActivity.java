/*
 * Java peer of a managed activity extending BaseActionActivity. It overrides no callbacks, so its
 * behavior comes from the superclass and the managed type. This class only registers itself and
 * activates its peer on construction.
 */
package telvelio;

public class CertProlongationActivity extends telvelio.BaseActionActivity implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.CertProlongationActivity, PhoneBook.Droid", CertProlongationActivity.class, __md_methods);
}


	public CertProlongationActivity ()
	{
		super ();
		// This is skipped for subclass instances, so only a direct instance of this class
		// activates a peer at this level.
		if (getClass () == CertProlongationActivity.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.CertProlongationActivity, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	public CertProlongationActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// Passing the layout id to both the Java superclass and activation builds both sides from
		// the same value.
		if (getClass () == CertProlongationActivity.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.CertProlongationActivity, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
