/*
 * Backs a dialog fragment whose onCreate, onCreateView, setupDialog, both show overloads, showNow,
 * dismiss and onCancel are all handed to managed code, eight native entry points in total. The
 * static block registers that table before any construction. Each constructor activates the
 * managed counterpart, and the reference list keeps runtime-held Java objects alive for the
 * fragment's lifetime.
 */
package telvelio;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class DecisionResultDialogFragment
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
			"n_show:(Landroidx/fragment/app/FragmentTransaction;Ljava/lang/String;)I:GetShow_Landroidx_fragment_app_FragmentTransaction_Ljava_lang_String_Handler\n" +
			"n_show:(Landroidx/fragment/app/FragmentManager;Ljava/lang/String;)V:GetShow_Landroidx_fragment_app_FragmentManager_Ljava_lang_String_Handler\n" +
			"n_showNow:(Landroidx/fragment/app/FragmentManager;Ljava/lang/String;)V:GetShowNow_Landroidx_fragment_app_FragmentManager_Ljava_lang_String_Handler\n" +
			"n_dismiss:()V:GetDismissHandler\n" +
			"n_onCancel:(Landroid/content/DialogInterface;)V:GetOnCancel_Landroid_content_DialogInterface_Handler\n" +
			"";
		// Binds this Java peer to its managed type and the native method handlers
		mono.android.Runtime.register ("PhoneBook.Droid.DecisionResultDialogFragment, PhoneBook.Droid", DecisionResultDialogFragment.class, __md_methods);
	}


	public DecisionResultDialogFragment ()
	{
		super ();
		if (getClass () == DecisionResultDialogFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DecisionResultDialogFragment, PhoneBook.Droid", "", this, new java.lang.Object[]  { });
	}


	public DecisionResultDialogFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == DecisionResultDialogFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DecisionResultDialogFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[]  { contentLayoutId });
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
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	@Override
	public void setupDialog (android.app.Dialog dialog, int style)
	{
		n_setupDialog (dialog, style);
	}

	private native void n_setupDialog (android.app.Dialog dialog, int style);


	@Override
	public int show (FragmentTransaction transaction, java.lang.String tag)
	{
		// The int from the managed handler is passed back unchanged; for DialogFragment this is
		// the back stack identifier from committing the transaction.
		return n_show (transaction, tag);
	}

	private native int n_show (FragmentTransaction transaction, java.lang.String tag);


	@Override
	public void show (FragmentManager manager, java.lang.String tag)
	{
		n_show (manager, tag);
	}

	private native void n_show (FragmentManager manager, java.lang.String tag);


	@Override
	public void showNow (FragmentManager manager, java.lang.String tag)
	{
		// In DialogFragment, showNow commits synchronously, unlike show; here the managed handler
		// determines what actually happens.
		n_showNow (manager, tag);
	}

	private native void n_showNow (FragmentManager manager, java.lang.String tag);


	@Override
	public void dismiss ()
	{
		// Because dismiss is overridden, any caller of dismiss on this fragment, Java code
		// included, runs the managed handler instead of DialogFragment's own dismissal unless that
		// handler calls it.
		n_dismiss ();
	}

	private native void n_dismiss ();


	@Override
	public void onCancel (android.content.DialogInterface dialog)
	{
		// Called when the dialog is cancelled, for example by a back press while it is cancelable;
		// the DialogInterface is passed on as is.
		n_onCancel (dialog);
	}

	private native void n_onCancel (android.content.DialogInterface dialog);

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
