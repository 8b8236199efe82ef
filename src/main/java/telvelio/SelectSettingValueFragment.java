/*
 * Java peer for a settings fragment that overrides no callbacks itself, because its method list is
 * empty. Loading the class registers the managed type, and each constructor activates it for an
 * exact instance.
 */
package telvelio;

public class SelectSettingValueFragment
	extends telvelio.BaseSettingsFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.SelectSettingValueFragment, PhoneBook.Droid", SelectSettingValueFragment.class, __md_methods);
	}


	public SelectSettingValueFragment ()
	{
		super ();
		if (getClass () == SelectSettingValueFragment.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SelectSettingValueFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * The layout id goes to the base and again, boxed as an Integer, to the managed peer.
	 */
	public SelectSettingValueFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == SelectSettingValueFragment.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SelectSettingValueFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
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
