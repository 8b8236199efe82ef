/*
 * Fragment peer whose onCreate and onCreateView are implemented in managed code. The static block
 * registers both native methods, the constructors activate the managed instance, and each
 * lifecycle callback passes its arguments straight through. The fragment's view comes solely from
 * the managed n_onCreateView result.
 */
package welveno;

public class ScannedPagesFragment
	extends telvelio.CustomizableFragment
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.Modules.DocumentScanner.ScannedPagesFragment, PhoneBook.Droid", ScannedPagesFragment.class, __md_methods);
	}


	public ScannedPagesFragment ()
	{
		super ();
		if (getClass () == ScannedPagesFragment.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.Modules.DocumentScanner.ScannedPagesFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * The layout id goes to the CustomizableFragment constructor first. It is then passed again,
	 * boxed as an Integer, to the managed constructor that takes an Int32.
	 */
	public ScannedPagesFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == ScannedPagesFragment.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.Modules.DocumentScanner.ScannedPagesFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	public void onCreate (android.os.Bundle bundle)
	{
		n_onCreate (bundle);
	}

	private native void n_onCreate (android.os.Bundle bundle);


	/**
	 * Whatever View the managed side returns, including null, becomes the fragment's view as the
	 * return value of this override.
	 */
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup group, android.os.Bundle bundle)
	{
		return n_onCreateView (inflater, group, bundle);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup group, android.os.Bundle bundle);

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
