/*
 * Concrete settings item holder whose constructor runs the shared generic base constructor first
 * and then activates its own managed type. The base's class check fails for this subclass, which
 * leaves activation to this constructor.
 */
package telvelio;

public class SettingsButtonItemViewHolder
	extends telvelio.SettingsBaseItemViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.SettingsButtonItemViewHolder, PhoneBook.Droid", SettingsButtonItemViewHolder.class, __md_methods);
	}


	public SettingsButtonItemViewHolder (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == SettingsButtonItemViewHolder.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SettingsButtonItemViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Grows by one entry per call, with no duplicate check.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
