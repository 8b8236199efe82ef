/*
 * Java peer of a managed fragment extending BaseActionFragment with no overridden callbacks. It
 * registers its managed type when the class initializes and activates the managed object from
 * either constructor, passing the layout id when one is given.
 */
package telvelio;

public class CertProlongationFragment extends telvelio.BaseActionFragment implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.CertProlongationFragment, PhoneBook.Droid", CertProlongationFragment.class, __md_methods);
}


	public CertProlongationFragment ()
	{
		super ();
		// An empty parameter-type string and an empty argument array select the managed
		// parameterless constructor.
		if (getClass () == CertProlongationFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.CertProlongationFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	public CertProlongationFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == CertProlongationFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.CertProlongationFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
