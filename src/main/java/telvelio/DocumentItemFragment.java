/*
 * Connects a fragment to the managed type PhoneBook.Droid.DocumentItemFragment. The static block
 * registers six lifecycle overrides with the mono runtime, and the constructors activate the
 * matching managed constructor. Each override passes its arguments straight to a native method, so
 * the managed side receives onAttach, onCreate, onCreateView, onResume, onConfigurationChanged and
 * onStop in the order the framework delivers them. refList keeps objects passed to
 * monodroidAddReference reachable.
 */
package telvelio;

public class DocumentItemFragment
	extends telvelio.BaseUpdatableCollectionFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// This table has six entries, one for each lifecycle override below, and each name and JNI
		// signature must match its native declaration.
		__md_methods = 
			"n_onAttach:(Landroid/content/Context;)V:GetOnAttach_Landroid_content_Context_Handler\n" +
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onConfigurationChanged:(Landroid/content/res/Configuration;)V:GetOnConfigurationChanged_Landroid_content_res_Configuration_Handler\n" +
			"n_onStop:()V:GetOnStopHandler\n" +
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.DocumentItemFragment, PhoneBook.Droid", DocumentItemFragment.class, __md_methods);
	}

	public DocumentItemFragment ()
	{
		super ();
		if (getClass () == DocumentItemFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DocumentItemFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	public DocumentItemFragment (int layoutId)
	{
		// layoutId goes to the base constructor first and is then boxed and passed again to the
		// managed constructor.
		super (layoutId);
		if (getClass () == DocumentItemFragment.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DocumentItemFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { layoutId });
	}


	@Override
	public void onAttach (android.content.Context context)
	{
		// None of these overrides calls super itself, so base class work for a callback happens
		// only if the native side invokes it.
		n_onAttach (context);
	}

	private native void n_onAttach (android.content.Context context);


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		// savedInstanceState is null on a first creation and non-null when the fragment is rebuilt
		// from saved state.
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// The view returned here becomes the fragment's root view, and a null return means the
		// fragment has no view.
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	@Override
	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();


	@Override
	public void onConfigurationChanged (android.content.res.Configuration newConfig)
	{
		n_onConfigurationChanged (newConfig);
	}

	private native void n_onConfigurationChanged (android.content.res.Configuration newConfig);


	@Override
	public void onStop ()
	{
		n_onStop ();
	}

	private native void n_onStop ();

	/**
	 * This list is created on the first add and is only emptied, never set back to null.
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
