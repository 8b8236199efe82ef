/*
 * Java peer for a non-generic managed event type layered on LiveEvent_1 and MutableLiveData_1. It
 * registers no methods of its own, so calls to observe, setValue and removeObserver reach native
 * code through the inherited overrides.
 */
package midevan;

public class LiveEvent
	extends midevan.LiveEvent_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.Utility.Lifecycle.LiveEvent, PhoneBook.Droid", LiveEvent.class, __md_methods);
	}


	public LiveEvent ()
	{
		super ();
		// Each superclass constructor skips activation because getClass() differs from its own
		// class, so the managed peer is activated once, here.
		if (getClass () == LiveEvent.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.Utility.Lifecycle.LiveEvent, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public LiveEvent (java.lang.Object value)
	{
		super (value);
		if (getClass () == LiveEvent.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.Utility.Lifecycle.LiveEvent, PhoneBook.Droid", "Java.Lang.Object, Mono.Android", this, new java.lang.Object[] { value });
		}
	}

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
