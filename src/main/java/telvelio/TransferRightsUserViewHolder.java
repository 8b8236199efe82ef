/*
 * Holder peer whose Java side only passes its item view to the base holder. Then, only for this
 * exact class, it activates the managed holder with the same view. Its method table is empty.
 */
package telvelio;

public class TransferRightsUserViewHolder
	extends telvelio.BaseViewHolder
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods =
			"";
	static {
		mono.android.Runtime.register ("PhoneBook.Droid.TransferRightsUserViewHolder, PhoneBook.Droid", TransferRightsUserViewHolder.class, __md_methods);
	}


	public TransferRightsUserViewHolder (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == TransferRightsUserViewHolder.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.TransferRightsUserViewHolder, PhoneBook.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
		}
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// References added here stay reachable until monodroidClearReferences runs.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
