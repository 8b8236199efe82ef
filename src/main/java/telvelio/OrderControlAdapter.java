/*
 * Exposes a RecyclerView adapter to Android while its behaviour lives in a managed .NET type. The
 * static block registers four native methods with the Mono runtime. Each constructor activates the
 * managed peer. The four adapter callbacks pass their arguments unchanged to those native methods
 * and return their results. RecyclerView sets the call order: it asks for the item count and view
 * types, calls onCreateViewHolder for a view type, then calls onBindViewHolder with a holder and a
 * position. The refList field lets the managed side pin Java objects to this instance.
 */
package telvelio;

public class OrderControlAdapter
	extends androidx.recyclerview.widget.RecyclerView.Adapter
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry has the form native name, JNI signature and handler getter, separated by
		// colons and ended by a newline. The trailing empty string only closes the concatenation.
		__md_methods = 
			"n_getItemCount:()I:GetGetItemCountHandler\n" +
			"n_getItemViewType:(I)I:GetGetItemViewType_IHandler\n" +
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"n_onBindViewHolder:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_IHandler\n" +
			"";
		// Binds the native methods to their managed handlers
		mono.android.Runtime.register ("PhoneBook.Droid.OrderControlAdapter, PhoneBook.Droid", OrderControlAdapter.class, __md_methods);
	}

	public OrderControlAdapter ()
	{
		super ();
		// Creates the managed peer only for this exact type; subclasses activate their own
		if (getClass () == OrderControlAdapter.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.OrderControlAdapter, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The context and flag go only to the managed constructor, and the Java superclass gets no
	 * arguments. The type list names Context, then Boolean, in the same order as the object array.
	 */
	public OrderControlAdapter (android.content.Context context, boolean flag)
	{
		super ();
		if (getClass () == OrderControlAdapter.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.OrderControlAdapter, PhoneBook.Droid", "Android.Content.Context, Mono.Android:System.Boolean, System.Private.CoreLib", this, new java.lang.Object[] { context, flag });
	}


	/**
	 * The count comes from the managed side. RecyclerView treats it as the bound for positions, so
	 * only positions 0 to count-1 reach getItemViewType and onBindViewHolder.
	 */
	public int getItemCount ()
	{
		return n_getItemCount ();
	}

	private native int n_getItemCount ();


	/**
	 * The int returned here is the viewType that RecyclerView later hands to onCreateViewHolder.
	 */
	public int getItemViewType (int position)
	{
		return n_getItemViewType (position);
	}

	private native int n_getItemViewType (int position);


	/**
	 * The holder returned here is the one RecyclerView keeps and later passes to onBindViewHolder.
	 */
	public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder (android.view.ViewGroup parent, int viewType)
	{
		return n_onCreateViewHolder (parent, viewType);
	}

	private native androidx.recyclerview.widget.RecyclerView.ViewHolder n_onCreateViewHolder (android.view.ViewGroup parent, int viewType);


	public void onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position)
	{
		n_onBindViewHolder (holder, position);
	}

	private native void n_onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position);

	// Keeps objects referenced from the managed side reachable for the Java GC
	private java.util.ArrayList refList;
	/**
	 * The list is created on the first add, so a peer that never holds references allocates
	 * nothing. Adding the same object twice stores it twice.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clears the list but keeps it allocated. A call made before any add does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
