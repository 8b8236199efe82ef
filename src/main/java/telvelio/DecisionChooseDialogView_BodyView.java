/*
 * Provides a view group that can be built through any of the four standard View constructor
 * shapes, from code with just a Context or from layout inflation with attributes and style values.
 * Each constructor first lets telvelio.BaseViewGroup build the view, then activates the managed
 * counterpart with the same arguments. No method is overridden, so drawing and layout behavior is
 * inherited.
 */
package telvelio;

public class DecisionChooseDialogView_BodyView
	extends telvelio.BaseViewGroup
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type and the native method handlers
		mono.android.Runtime.register ("PhoneBook.Droid.DecisionChooseDialogView+BodyView, PhoneBook.Droid", DecisionChooseDialogView_BodyView.class, __md_methods);
	}


	public DecisionChooseDialogView_BodyView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// The signature string lists one managed type per argument, separated by colons, in the
		// same order as the array: Context, IAttributeSet, then two Int32 values for defStyleAttr
		// and defStyleRes.
		if (getClass () == DecisionChooseDialogView_BodyView.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DecisionChooseDialogView+BodyView, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[]  { context, attrs, defStyleAttr, defStyleRes });
	}


	public DecisionChooseDialogView_BodyView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == DecisionChooseDialogView_BodyView.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DecisionChooseDialogView+BodyView, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[]  { context, attrs, defStyleAttr });
	}


	public DecisionChooseDialogView_BodyView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == DecisionChooseDialogView_BodyView.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DecisionChooseDialogView+BodyView, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[]  { context, attrs });
	}


	public DecisionChooseDialogView_BodyView (android.content.Context context)
	{
		super (context);
		if (getClass () == DecisionChooseDialogView_BodyView.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DecisionChooseDialogView+BodyView, PhoneBook.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[]  { context });
	}

	/**
	 * Objects added by the runtime are kept here so the Java garbage collector cannot reclaim them
	 * while this view is alive; clearing drops them all at once.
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
