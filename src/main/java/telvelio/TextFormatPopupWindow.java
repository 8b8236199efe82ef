/*
 * Lets the managed PopupWindow subclass named in the registration string be created from Java
 * through any of three constructors. No methods are overridden, so the method table is empty and
 * all behavior comes from PopupWindow itself.
 */
package telvelio;

public class TextFormatPopupWindow
	extends android.widget.PopupWindow
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods =
			"";
	static {
		mono.android.Runtime.register ("PhoneBook.Droid.TextFormatPopupWindow, PhoneBook.Droid", TextFormatPopupWindow.class, __md_methods);
	}


	public TextFormatPopupWindow (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == TextFormatPopupWindow.class) {
			// The type list names one managed parameter type per array element, separated by
			// colons, in the same order as the arguments.
			mono.android.TypeManager.Activate ("PhoneBook.Droid.TextFormatPopupWindow, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public TextFormatPopupWindow (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == TextFormatPopupWindow.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.TextFormatPopupWindow, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public TextFormatPopupWindow (android.content.Context context)
	{
		super (context);
		if (getClass () == TextFormatPopupWindow.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.TextFormatPopupWindow, PhoneBook.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	/**
	 * The list is created on the first added reference and kept for reuse after clearing; clearing
	 * before any add does nothing.
	 */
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
