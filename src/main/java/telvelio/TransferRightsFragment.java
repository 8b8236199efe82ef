/*
 * Fragment peer that builds its view hierarchy and refreshes on resume in managed code. The
 * framework calls onCreateView first, with a possibly null container and saved state. It later
 * calls onResume each time the fragment returns to the foreground. Both methods hand their
 * arguments straight to natives registered in the static block.
 */
package telvelio;

public class TransferRightsFragment
	extends telvelio.BaseUpdatableCollectionFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods =
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"";
	static {
		mono.android.Runtime.register ("PhoneBook.Droid.TransferRightsFragment, PhoneBook.Droid", TransferRightsFragment.class, __md_methods);
	}


	public TransferRightsFragment ()
	{
		super ();
		if (getClass () == TransferRightsFragment.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.TransferRightsFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public TransferRightsFragment (int contentLayoutId)
	{
		// Each constructor finishes the base class before activation, so the managed object always
		// sees a constructed Java base.
		super (contentLayoutId);
		if (getClass () == TransferRightsFragment.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.TransferRightsFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// savedInstanceState is null on first creation and holds the saved bundle when the
		// fragment is recreated.
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();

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
