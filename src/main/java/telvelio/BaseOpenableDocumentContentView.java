/*
 * View peer built on BaseViewGroup, registered with the Mono runtime at class load with no routed
 * methods. Each of the four standard view constructors passes its arguments unchanged to the base
 * and then activates the managed instance with the same values. The reference list keeps the
 * objects added from the managed side reachable while this view lives.
 */
package telvelio;

/**
 * Base view peer of the document content that can be opened; layout comes from its base.
 */
public abstract class BaseOpenableDocumentContentView extends telvelio.BaseViewGroup implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.BaseOpenableDocumentContentView, PhoneBook.Droid", BaseOpenableDocumentContentView.class, __md_methods);
}


	public BaseOpenableDocumentContentView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// The signature string lists one colon-separated managed type per argument, in array
		// order: Context, IAttributeSet and two Int32 values for the two style arguments.
		if (getClass () == BaseOpenableDocumentContentView.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseOpenableDocumentContentView, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
	}

	public BaseOpenableDocumentContentView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The signature drops the last Int32 to match the three values passed, so the managed
		// constructor is chosen by its arity.
		if (getClass () == BaseOpenableDocumentContentView.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseOpenableDocumentContentView, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	public BaseOpenableDocumentContentView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Two managed types, Context and IAttributeSet, match the two values in the array.
		if (getClass () == BaseOpenableDocumentContentView.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseOpenableDocumentContentView, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	public BaseOpenableDocumentContentView (android.content.Context context)
	{
		super (context);
		// The context-only form needs just one managed type in its signature.
		if (getClass () == BaseOpenableDocumentContentView.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseOpenableDocumentContentView, PhoneBook.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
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
