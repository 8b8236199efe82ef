/*
 * Concrete settings item holder on the shared base, registered and activated under its own managed
 * name with the item view as the only argument.
 */
package telvelio;

public class SettingsRadioItemViewHolder
	extends telvelio.SettingsBaseItemViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.SettingsRadioItemViewHolder, PhoneBook.Droid", SettingsRadioItemViewHolder.class, __md_methods);
	}


	public SettingsRadioItemViewHolder (android.view.View itemView)
	{
		super (itemView);
		// Runs after the base constructor chain has returned, so activation happens on an already
		// constructed Java object.
		if (getClass () == SettingsRadioItemViewHolder.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SettingsRadioItemViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
		if (refList != null)
			refList.clear ();
	}
}
