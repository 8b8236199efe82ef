/*
 * Abstract Java peer extended by the settings item holders below. Its registered name carries a
 * backtick and 1, the managed form of a generic type with one type parameter, which the Java name
 * renders as _1. Subclasses pass their item view through this constructor to the base holder.
 */
package telvelio;

public abstract class SettingsBaseItemViewHolder_1
	extends telvelio.BaseViewHolder
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.SettingsBaseItemViewHolder`1, PhoneBook.Droid", SettingsBaseItemViewHolder_1.class, __md_methods);
	}


	public SettingsBaseItemViewHolder_1 (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == SettingsBaseItemViewHolder_1.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SettingsBaseItemViewHolder`1, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
