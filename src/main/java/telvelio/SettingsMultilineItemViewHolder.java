/*
 * Concrete settings item holder that registers its managed type at class load and activates it
 * after the shared base constructor has run with the same item view; no calls are forwarded.
 */
package telvelio;

public class SettingsMultilineItemViewHolder
	extends telvelio.SettingsBaseItemViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.SettingsMultilineItemViewHolder, PhoneBook.Droid", SettingsMultilineItemViewHolder.class, __md_methods);
	}


	public SettingsMultilineItemViewHolder (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == SettingsMultilineItemViewHolder.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SettingsMultilineItemViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
		}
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
		// Clearing keeps the list for reuse rather than dropping it, so later adds skip the
		// allocation.
		if (refList != null)
			refList.clear ();
	}
}
