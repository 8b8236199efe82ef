/*
 * Connects a documents fragment to a managed type. The class registers two overrides, onCreate and
 * onResume, and each hands its call to a native method without calling super itself. Both
 * constructors pass their arguments to BaseDocumentsFragment and then activate the matching
 * managed constructor, but only when the object is exactly this class.
 */
package telvelio;

public class DocumentSearchFragment
	extends telvelio.BaseDocumentsFragment
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// This table has two entries, each of which must match an n_ declaration below by name and
		// JNI signature.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.DocumentSearchFragment, PhoneBook.Droid", DocumentSearchFragment.class, __md_methods);
	}

	public DocumentSearchFragment ()
	{
		super ();
		if (getClass () == DocumentSearchFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DocumentSearchFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	public DocumentSearchFragment (int layoutId)
	{
		super (layoutId);
		if (getClass () == DocumentSearchFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DocumentSearchFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { layoutId });
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		// savedInstanceState is null on a first creation and holds saved state when the fragment
		// is recreated.
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	@Override
	public void onResume ()
	{
		// The framework calls this each time the fragment becomes visible again, not only after
		// creation.
		n_onResume ();
	}

	private native void n_onResume ();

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
