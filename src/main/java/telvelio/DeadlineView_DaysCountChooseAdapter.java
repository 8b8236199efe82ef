/*
 * Supplies a RecyclerView with its item count, new view holders and bound rows by passing each of
 * those three calls straight to managed code through native methods. The static block registers
 * the class and its method table with the Mono runtime before any instance exists. Each
 * constructor then activates the managed counterpart, and the reference list keeps Java objects
 * reachable for as long as the runtime asks.
 */
package telvelio;

import androidx.recyclerview.widget.RecyclerView;

public class DeadlineView_DaysCountChooseAdapter
	extends RecyclerView.Adapter
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_getItemCount:()I:GetGetItemCountHandler\n" +
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"n_onBindViewHolder:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_IHandler\n" +
			"";
		// Binds this Java peer to its managed type and the native method handlers
		mono.android.Runtime.register ("PhoneBook.Droid.DeadlineView+DaysCountChooseAdapter, PhoneBook.Droid", DeadlineView_DaysCountChooseAdapter.class, __md_methods);
	}


	public DeadlineView_DaysCountChooseAdapter ()
	{
		super ();
		// The exact-class check means an instance of a subclass skips activation here.
		if (getClass () == DeadlineView_DaysCountChooseAdapter.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DeadlineView+DaysCountChooseAdapter, PhoneBook.Droid", "", this, new java.lang.Object[]  { });
	}


	public DeadlineView_DaysCountChooseAdapter (android.content.Context context)
	{
		super ();
		// The Context reaches only the managed constructor; super() is called without it.
		if (getClass () == DeadlineView_DaysCountChooseAdapter.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DeadlineView+DaysCountChooseAdapter, PhoneBook.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[]  { context });
	}


	@Override
	public int getItemCount ()
	{
		return n_getItemCount ();
	}

	private native int n_getItemCount ();


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder (android.view.ViewGroup parent, int viewType)
	{
		return n_onCreateViewHolder (parent, viewType);
	}

	private native RecyclerView.ViewHolder n_onCreateViewHolder (android.view.ViewGroup parent, int viewType);


	@Override
	public void onBindViewHolder (RecyclerView.ViewHolder holder, int position)
	{
		n_onBindViewHolder (holder, position);
	}

	private native void n_onBindViewHolder (RecyclerView.ViewHolder holder, int position);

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
