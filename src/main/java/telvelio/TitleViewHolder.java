/*
 * View-holder peer for a managed row type. Its only work is passing the item view to the base
 * holder, activating the managed side with that view, and keeping the reference list the runtime
 * uses.
 */
package telvelio;

public class TitleViewHolder
	extends telvelio.BaseViewHolder
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods =
			"";
	static {
		mono.android.Runtime.register ("PhoneBook.Droid.TitleViewHolder, PhoneBook.Droid", TitleViewHolder.class, __md_methods);
	}


	public TitleViewHolder (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == TitleViewHolder.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.TitleViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
