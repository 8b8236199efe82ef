/*
 * RecyclerView adapter whose four core callbacks are implemented in managed code. RecyclerView
 * asks getItemCount for the row count and getItemViewType for each position's kind. When no
 * recycled holder of that kind is available, it passes the kind to onCreateViewHolder. It then
 * calls onBindViewHolder to fill a holder for a position. Each Java method is a thin forward to
 * its private native partner.
 */
package telvelio;

public class TransferRightsAdapter
	extends androidx.recyclerview.widget.RecyclerView.Adapter
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods =
			"n_getItemCount:()I:GetGetItemCountHandler\n" +
			"n_getItemViewType:(I)I:GetGetItemViewType_IHandler\n" +
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"n_onBindViewHolder:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_IHandler\n" +
			"";
	static {
		mono.android.Runtime.register ("PhoneBook.Droid.TransferRightsAdapter, PhoneBook.Droid", TransferRightsAdapter.class, __md_methods);
	}


	public TransferRightsAdapter ()
	{
		super ();
		if (getClass () == TransferRightsAdapter.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.TransferRightsAdapter, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * The string is handed only to the managed constructor through activation; the
	 * RecyclerView.Adapter base is built without arguments.
	 */
	public TransferRightsAdapter (java.lang.String value)
	{
		super ();
		if (getClass () == TransferRightsAdapter.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.TransferRightsAdapter, PhoneBook.Droid", "System.String, System.Private.CoreLib", this, new java.lang.Object[] { value });
		}
	}


	public int getItemCount ()
	{
		return n_getItemCount ();
	}

	private native int n_getItemCount ();


	public int getItemViewType (int position)
	{
		// Positions run from zero up to one less than getItemCount.
		return n_getItemViewType (position);
	}

	private native int n_getItemViewType (int position);


	public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder (android.view.ViewGroup parent, int viewType)
	{
		// The viewType argument is a value previously returned by getItemViewType, so both managed
		// methods must use the same numbering.
		return n_onCreateViewHolder (parent, viewType);
	}

	private native androidx.recyclerview.widget.RecyclerView.ViewHolder n_onCreateViewHolder (android.view.ViewGroup parent, int viewType);


	public void onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position)
	{
		n_onBindViewHolder (holder, position);
	}

	private native void n_onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position);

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
