/*
 * Connects a RecyclerView adapter to the managed type PhoneBook.Droid.DocumentItemAdapter. The
 * static block registers the class and its native method table with the mono runtime. Each
 * constructor activates the matching managed constructor. Every adapter callback overridden here
 * passes its arguments unchanged to a native method and returns that method's result, so
 * RecyclerView's requests for counts, view types, holders, binding and attachment reach the
 * managed side. refList keeps objects passed to monodroidAddReference reachable from this object.
 */
package telvelio;

public class DocumentItemAdapter
	extends androidx.recyclerview.widget.RecyclerView.Adapter
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line holds a native method name, its JNI signature and a handler name, separated by
		// colons, and the trailing empty string only closes the concatenation. Every entry must
		// match an n_ declaration below by name and signature.
		__md_methods = 
			"n_getItemCount:()I:GetGetItemCountHandler\n" +
			"n_getItemViewType:(I)I:GetGetItemViewType_IHandler\n" +
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"n_onBindViewHolder:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_IHandler\n" +
			"n_onAttachedToRecyclerView:(Landroidx/recyclerview/widget/RecyclerView;)V:GetOnAttachedToRecyclerView_Landroidx_recyclerview_widget_RecyclerView_Handler\n" +
			"";
		// This runs once when the class is initialised, before any instance exists, and pairs the
		// class with the named managed type and this method table.
		mono.android.Runtime.register ("PhoneBook.Droid.DocumentItemAdapter, PhoneBook.Droid", DocumentItemAdapter.class, __md_methods);
	}

	public DocumentItemAdapter ()
	{
		super ();
		// The managed peer is activated here only when the object is exactly this class, so
		// construction of a subclass skips this call.
		if (getClass () == DocumentItemAdapter.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DocumentItemAdapter, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	public DocumentItemAdapter (int number, boolean flag)
	{
		super ();
		// The signature string lists the managed parameter types, colon separated, in the same
		// order as the argument array, and number and flag are boxed to Integer and Boolean for
		// the call.
		if (getClass () == DocumentItemAdapter.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DocumentItemAdapter, PhoneBook.Droid", "System.Int32, System.Private.CoreLib:System.Boolean, System.Private.CoreLib", this, new java.lang.Object[] { number, flag });
	}


	@Override
	public int getItemCount ()
	{
		// RecyclerView passes positions from 0 to this count minus one to getItemViewType and
		// onBindViewHolder, so a count of 0 means nothing is bound.
		return n_getItemCount ();
	}

	private native int n_getItemCount ();


	@Override
	public int getItemViewType (int position)
	{
		// RecyclerView passes the value returned here back as viewType to onCreateViewHolder when
		// it needs a new holder of that type.
		return n_getItemViewType (position);
	}

	private native int n_getItemViewType (int position);


	@Override
	public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder (android.view.ViewGroup parent, int viewType)
	{
		return n_onCreateViewHolder (parent, viewType);
	}

	private native androidx.recyclerview.widget.RecyclerView.ViewHolder n_onCreateViewHolder (android.view.ViewGroup parent, int viewType);


	@Override
	public void onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position)
	{
		// RecyclerView reuses holders for other positions, so the native binding must set every
		// field the holder shows.
		n_onBindViewHolder (holder, position);
	}

	private native void n_onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position);


	@Override
	public void onAttachedToRecyclerView (androidx.recyclerview.widget.RecyclerView recyclerView)
	{
		n_onAttachedToRecyclerView (recyclerView);
	}

	private native void n_onAttachedToRecyclerView (androidx.recyclerview.widget.RecyclerView recyclerView);

	/**
	 * This list is created lazily and stays null until the first add.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Duplicates and nulls are both stored, and no single entry is ever removed.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// The list is emptied but stays allocated, and a call made before any add does nothing.
		if (refList != null)
			refList.clear ();
	}
}
