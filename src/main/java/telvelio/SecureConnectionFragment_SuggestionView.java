/*
 * Java peer for a view group nested in the managed fragment type, which the plus sign in its
 * registered name shows. Its four constructors mirror the standard view constructor chain. Each
 * passes its arguments to the base and then activates the managed peer with the same values. None
 * calls another, so each builds its own signature string.
 */
package telvelio;

public class SecureConnectionFragment_SuggestionView
	extends telvelio.BaseViewGroup
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.SecureConnectionFragment+SuggestionView, PhoneBook.Droid", SecureConnectionFragment_SuggestionView.class, __md_methods);
	}


	public SecureConnectionFragment_SuggestionView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		if (getClass () == SecureConnectionFragment_SuggestionView.class) {
			// Types in the signature are joined by colons, and each entry pairs a type name with
			// its assembly; the four entries line up one to one with context, attrs, defStyleAttr
			// and defStyleRes in the object array.
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SecureConnectionFragment+SuggestionView, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
		}
	}


	public SecureConnectionFragment_SuggestionView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == SecureConnectionFragment_SuggestionView.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SecureConnectionFragment+SuggestionView, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public SecureConnectionFragment_SuggestionView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SecureConnectionFragment_SuggestionView.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SecureConnectionFragment+SuggestionView, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	/**
	 * The single-argument form sends only the context, so the managed peer receives no attribute
	 * set or style values.
	 */
	public SecureConnectionFragment_SuggestionView (android.content.Context context)
	{
		super (context);
		if (getClass () == SecureConnectionFragment_SuggestionView.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SecureConnectionFragment+SuggestionView, PhoneBook.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	/**
	 * Holds objects for the managed peer, one list per instance and not shared across views.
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
