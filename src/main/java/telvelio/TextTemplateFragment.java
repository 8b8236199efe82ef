/*
 * Fragment peer whose theme lookup, creation, resume and dialog setup all run in managed code.
 * Each public override only hands its arguments to a private native method bound by the
 * registration in the static block. The class initializer runs that registration before any of
 * those natives can be called.
 */
package telvelio;

public class TextTemplateFragment
	extends telvelio.BaseModalFragment
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Four entries, one per override below; each pairs the Java name and JNI signature with the
	 * managed handler that implements it.
	 */
	public static final String __md_methods =
			"n_getTheme:()I:GetGetThemeHandler\n" +
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_setupDialog:(Landroid/app/Dialog;I)V:GetSetupDialog_Landroid_app_Dialog_IHandler\n" +
			"";
	static {
		mono.android.Runtime.register ("PhoneBook.Droid.TextTemplateFragment, PhoneBook.Droid", TextTemplateFragment.class, __md_methods);
	}


	public TextTemplateFragment ()
	{
		super ();
		if (getClass () == TextTemplateFragment.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.TextTemplateFragment, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public TextTemplateFragment (int contentLayoutId)
	{
		// The layout id goes to the base class unchanged and is also boxed into the activation
		// arguments.
		super (contentLayoutId);
		if (getClass () == TextTemplateFragment.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.TextTemplateFragment, PhoneBook.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	public int getTheme ()
	{
		return n_getTheme ();
	}

	private native int n_getTheme ();


	public void onCreate (android.os.Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();


	public void setupDialog (android.app.Dialog dialog, int style)
	{
		n_setupDialog (dialog, style);
	}

	private native void n_setupDialog (android.app.Dialog dialog, int style);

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
