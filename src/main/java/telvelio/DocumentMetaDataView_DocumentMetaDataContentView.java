/*
 * Connects a content view to a managed type through four constructors that match the usual view
 * overloads. They range from a context alone up to a context, attributes, a default style
 * attribute and a default style resource. Each constructor passes its arguments to the base class
 * first and then activates the managed constructor with the same parameter list, but only when the
 * object is exactly this class. The empty method table means this class overrides no callbacks.
 */
package telvelio;

public class DocumentMetaDataView_DocumentMetaDataContentView
	extends telvelio.BaseOpenableDocumentContentView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.DocumentMetaDataView+DocumentMetaDataContentView, PhoneBook.Droid", DocumentMetaDataView_DocumentMetaDataContentView.class, __md_methods);
	}

	public DocumentMetaDataView_DocumentMetaDataContentView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		// In the type string the two ints each appear as System.Int32, listed in argument order
		// after the context and attribute set.
		super (context, attrs, defStyleAttr, defStyleRes);
		if (getClass () == DocumentMetaDataView_DocumentMetaDataContentView.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DocumentMetaDataView+DocumentMetaDataContentView, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
	}

	public DocumentMetaDataView_DocumentMetaDataContentView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == DocumentMetaDataView_DocumentMetaDataContentView.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DocumentMetaDataView+DocumentMetaDataContentView, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	/**
	 * The layout inflater calls this two-argument form when the view is declared in an XML layout.
	 */
	public DocumentMetaDataView_DocumentMetaDataContentView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == DocumentMetaDataView_DocumentMetaDataContentView.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DocumentMetaDataView+DocumentMetaDataContentView, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	/**
	 * This form is used when the view is built in code, so no attributes are supplied.
	 */
	public DocumentMetaDataView_DocumentMetaDataContentView (android.content.Context context)
	{
		super (context);
		if (getClass () == DocumentMetaDataView_DocumentMetaDataContentView.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DocumentMetaDataView+DocumentMetaDataContentView, PhoneBook.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * Objects added here stay reachable as long as this view is, until monodroidClearReferences
	 * empties the list.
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
