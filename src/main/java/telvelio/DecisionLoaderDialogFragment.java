/*
 * Backs a dialog fragment whose creation, view inflation and dialog setup are each handed to
 * managed code through a native method. The fragment manager drives the order: onCreate receives
 * the saved state, onCreateView returns the content view built on the managed side, and
 * setupDialog receives the dialog together with its style value. Any other DialogFragment behavior
 * is inherited.
 */
package telvelio;

import androidx.fragment.app.DialogFragment;

public class DecisionLoaderDialogFragment
	extends DialogFragment
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_setupDialog:(Landroid/app/Dialog;I)V:GetSetupDialog_Landroid_app_Dialog_IHandler\n" +
			"";
		// Binds this Java peer to its managed type and the native method handlers
		mono.android.Runtime.register ("PhoneBook.Droid.DecisionLoaderDialogFragment, PhoneBook.Droid", DecisionLoaderDialogFragment.class, __md_methods);
	}


	public DecisionLoaderDialogFragment ()
	{
		super ();
		if (getClass () == DecisionLoaderDialogFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DecisionLoaderDialogFragment, PhoneBook.Droid", "", this, new java.lang.Object[]  { });
	}


	/**
	 * The layout id goes to DialogFragment's constructor as well as to the managed constructor.
	 */
	public DecisionLoaderDialogFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == DecisionLoaderDialogFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DecisionLoaderDialogFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[]  { contentLayoutId });
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// Whatever view the managed handler returns, including null, is what the fragment uses as
		// its content.
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	@Override
	public void setupDialog (android.app.Dialog dialog, int style)
	{
		// dialog and style arrive unchanged; the base DialogFragment setup is not run from this
		// method.
		n_setupDialog (dialog, style);
	}

	private native void n_setupDialog (android.app.Dialog dialog, int style);

	/**
	 * Created on the first add and kept for the fragment's lifetime so runtime-held objects stay
	 * reachable.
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
