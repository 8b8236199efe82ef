/*
 * RecyclerView adapter peer whose item count, holder creation and binding run in managed code. The
 * static block registers the class with the Mono runtime together with a table of three native
 * methods, and each public override calls its private native counterpart with the same arguments.
 * The constructor activates the managed instance, and refList pins the objects the managed side
 * attaches.
 */
package telvelio;

/**
 * Adapter peer whose item count, holder creation and binding are answered by the managed type.
 */
public abstract class BaseSearchHistoryAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter implements
	mono.android.IGCUserPeer
{
public static final String __md_methods;
static {
	// Each newline-ended entry gives a native method name, its JNI signature and the managed
	// handler getter, so the runtime can bind the private native methods below.
	__md_methods = 
		"n_getItemCount:()I:GetGetItemCountHandler\n" +
		"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
		"n_onBindViewHolder:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_IHandler\n" +
		"";
	mono.android.Runtime.register ("PhoneBook.Droid.BaseSearchHistoryAdapter, PhoneBook.Droid", BaseSearchHistoryAdapter.class, __md_methods);
}


	public BaseSearchHistoryAdapter ()
	{
		super ();
		if (getClass () == BaseSearchHistoryAdapter.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.BaseSearchHistoryAdapter, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public int getItemCount ()
	{
		// The count, and so how many rows RecyclerView asks for, is returned by managed code.
		return n_getItemCount ();
	}

	private native int n_getItemCount ();


	@Override
	public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder (android.view.ViewGroup parent, int viewType)
	{
		// Passes the parent and view type through unchanged, and returns whatever holder the
		// managed side creates.
		return n_onCreateViewHolder (parent, viewType);
	}

	private native androidx.recyclerview.widget.RecyclerView.ViewHolder n_onCreateViewHolder (android.view.ViewGroup parent, int viewType);


	@Override
	public void onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position)
	{
		n_onBindViewHolder (holder, position);
	}

	private native void n_onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position);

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
