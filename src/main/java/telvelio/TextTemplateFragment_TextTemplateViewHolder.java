/*
 * Java counterpart of a managed nested view-holder type. Construction passes the row's view to the
 * base holder and, for this exact class, creates the managed object with the same view. Nothing is
 * overridden, so the method table is empty.
 */
package telvelio;

public class TextTemplateFragment_TextTemplateViewHolder
	extends telvelio.BaseViewHolder
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods =
			"";
	static {
		mono.android.Runtime.register ("PhoneBook.Droid.TextTemplateFragment+TextTemplateViewHolder, PhoneBook.Droid", TextTemplateFragment_TextTemplateViewHolder.class, __md_methods);
	}


	public TextTemplateFragment_TextTemplateViewHolder (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == TextTemplateFragment_TextTemplateViewHolder.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.TextTemplateFragment+TextTemplateViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
		}
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Duplicates are kept, because ArrayList stores each add separately.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
