/*
 * Java peer for a managed view group base extending crc6493444a80d3de97fa.BaseViewGroup. It
 * overrides no methods, so its registration table is empty. It exposes the four standard view
 * constructors and activates the matching managed constructor for each.
 */
package telvelio;

public abstract class BaseViewGroup extends crc6493444a80d3de97fa.BaseViewGroup implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	// Empty because this class routes no callbacks to native code. Registration still ties the
	// Java class to its managed type.
	__md_methods = 
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.BaseViewGroup, PhoneBook.Droid", BaseViewGroup.class, __md_methods);
}


	public BaseViewGroup (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// The signature string lists four managed parameter types separated by colons, in the same
		// order as the argument array: context, attribute set, style attribute and style resource.
		if (getClass () == BaseViewGroup.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseViewGroup, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
	}


	public BaseViewGroup (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == BaseViewGroup.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseViewGroup, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public BaseViewGroup (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == BaseViewGroup.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseViewGroup, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public BaseViewGroup (android.content.Context context)
	{
		super (context);
		// With a context alone, only one managed type is named and the array holds one element.
		// The count and order must match.
		if (getClass () == BaseViewGroup.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseViewGroup, PhoneBook.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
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
