/*
 * Java-side peer of a managed view group. The static block registers its one overridden method
 * with the Mono runtime. Each constructor creates the managed object only when this exact class is
 * instantiated. onLayout hands every layout pass to native code, and the reference list keeps Java
 * objects reachable for as long as the managed side adds them.
 */
package crc6493444a80d3de97fa;

/**
 * View group peer whose layout pass is answered by the managed type. Public,
 * because telvelio.BaseViewGroup extends it from another package.
 */
public abstract class BaseViewGroup extends android.view.ViewGroup implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	// Each entry is the Java method name, its JNI signature and the handler name, ended by a
	// newline; (ZIIII)V is a boolean and four ints returning void, which matches onLayout.
	__md_methods = 
		"n_onLayout:(ZIIII)V:GetOnLayout_ZIIIIHandler\n" +
		"";
	// Registration runs once, when the class loads, so it comes before any native call can be
	// dispatched.
	mono.android.Runtime.register ("PhoneBook.Droid.Controls.BaseViewGroup, PhoneBook.Droid", BaseViewGroup.class, __md_methods);
}


	public BaseViewGroup (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// For a subclass getClass differs, so activation is left to the subclass's own constructor
		// and the managed object is not created twice.
		if (getClass () == BaseViewGroup.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.Controls.BaseViewGroup, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
	}

	public BaseViewGroup (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == BaseViewGroup.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.Controls.BaseViewGroup, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	public BaseViewGroup (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == BaseViewGroup.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.Controls.BaseViewGroup, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	public BaseViewGroup (android.content.Context context)
	{
		super (context);
		if (getClass () == BaseViewGroup.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.Controls.BaseViewGroup, PhoneBook.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	@Override
	protected void onLayout (boolean changed, int left, int top, int right, int bottom)
	{
		// The bounds come straight from the layout pass, and children are positioned only by the
		// managed code.
		n_onLayout (changed, left, top, right, bottom);
	}

	private native void n_onLayout (boolean changed, int left, int top, int right, int bottom);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created lazily, so a peer that never gets a reference carries no list.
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
