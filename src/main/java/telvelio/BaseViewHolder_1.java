/*
 * Concrete generic view holder peer extending BaseViewHolder. It registers under the managed name
 * with a backtick arity suffix, and its single constructor activates the managed peer with the
 * item view.
 */
package telvelio;

public class BaseViewHolder_1 extends telvelio.BaseViewHolder implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	__md_methods = 
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.BaseViewHolder`1, PhoneBook.Droid", BaseViewHolder_1.class, __md_methods);
}


	public BaseViewHolder_1 (android.view.View itemView)
	{
		super (itemView);
		// A plain new BaseViewHolder_1(view) passes this check and activates. Instances of
		// subclasses skip activation here.
		if (getClass () == BaseViewHolder_1.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseViewHolder`1, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
