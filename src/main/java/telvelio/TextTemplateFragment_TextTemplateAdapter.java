/*
 * Adapter peer that adds no Java overrides of its own. It registers the managed nested adapter
 * type, builds its base through the no-argument constructor, and activates the managed object only
 * when constructed as exactly this class.
 */
package telvelio;

public class TextTemplateFragment_TextTemplateAdapter
	extends telvelio.TreeRecyclerViewAdapter_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods =
			"";
	static {
		mono.android.Runtime.register ("PhoneBook.Droid.TextTemplateFragment+TextTemplateAdapter, PhoneBook.Droid", TextTemplateFragment_TextTemplateAdapter.class, __md_methods);
	}


	public TextTemplateFragment_TextTemplateAdapter ()
	{
		super ();
		if (getClass () == TextTemplateFragment_TextTemplateAdapter.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.TextTemplateFragment+TextTemplateAdapter, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
		}
	}

	/**
	 * Strong references held here last as long as this adapter or until they are cleared.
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
