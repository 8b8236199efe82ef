/*
 * View-holder peer with two constructors, both of which use the base's no-argument constructor.
 * The managed object is activated with no arguments or with the item view, depending on which Java
 * constructor ran.
 */
package telvelio;

public class TitleWithIconViewHolder
	extends telvelio.BaseCustomViewHolder
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods =
			"";
	static {
		mono.android.Runtime.register ("PhoneBook.Droid.TitleWithIconViewHolder, PhoneBook.Droid", TitleWithIconViewHolder.class, __md_methods);
	}


	public TitleWithIconViewHolder ()
	{
		super ();
		if (getClass () == TitleWithIconViewHolder.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.TitleWithIconViewHolder, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public TitleWithIconViewHolder (android.view.View itemView)
	{
		super ();
		if (getClass () == TitleWithIconViewHolder.class) {
			// The view reaches the managed constructor only through this argument array, since the
			// Java superclass is built without it.
			mono.android.TypeManager.Activate ("PhoneBook.Droid.TitleWithIconViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
