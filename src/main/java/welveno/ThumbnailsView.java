/*
 * View group peer whose behaviour lives in managed code and in the inherited BaseViewGroup, since
 * it declares no overrides of its own. Its four constructors mirror the standard View
 * constructors. Each one activates the managed peer with a signature string listing the matching
 * managed parameter types.
 */
package welveno;

public class ThumbnailsView
	extends telvelio.BaseViewGroup
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.Modules.DocumentScanner.ThumbnailsView, PhoneBook.Droid", ThumbnailsView.class, __md_methods);
	}


	/**
	 * Used when both a default style attribute and a default style resource apply. The signature
	 * string lists the four managed parameter types in order, separated by colons.
	 */
	public ThumbnailsView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		if (getClass () == ThumbnailsView.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.Modules.DocumentScanner.ThumbnailsView, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
		}
	}


	public ThumbnailsView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == ThumbnailsView.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.Modules.DocumentScanner.ThumbnailsView, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	/**
	 * The two-argument form is the one the Android layout inflater calls when the view is declared
	 * in XML.
	 */
	public ThumbnailsView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == ThumbnailsView.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.Modules.DocumentScanner.ThumbnailsView, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public ThumbnailsView (android.content.Context context)
	{
		super (context);
		if (getClass () == ThumbnailsView.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.Modules.DocumentScanner.ThumbnailsView, PhoneBook.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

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
