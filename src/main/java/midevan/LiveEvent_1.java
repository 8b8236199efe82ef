/*
 * Extends the MutableLiveData_1 peer and also routes removeObserver to native code, so the managed
 * side decides how an observer is detached. The superclass wrappers still handle setValue, observe
 * and observeForever. Activation happens only when the object is exactly this class.
 */
package midevan;

public class LiveEvent_1
	extends midevan.MutableLiveData_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_removeObserver:(Landroidx/lifecycle/Observer;)V:GetRemoveObserver_Landroidx_lifecycle_Observer_Handler\n" +
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.Utility.Lifecycle.LiveEvent`1, PhoneBook.Droid", LiveEvent_1.class, __md_methods);
	}


	public LiveEvent_1 ()
	{
		super ();
		if (getClass () == LiveEvent_1.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.Utility.Lifecycle.LiveEvent`1, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * The initial value passes through MutableLiveData_1 to the androidx MutableLiveData
	 * constructor, and the managed peer is then activated with the same value.
	 */
	public LiveEvent_1 (java.lang.Object value)
	{
		super (value);
		if (getClass () == LiveEvent_1.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.Utility.Lifecycle.LiveEvent`1, PhoneBook.Droid", "Java.Lang.Object, Mono.Android", this, new java.lang.Object[] { value });
		}
	}


	public void removeObserver (androidx.lifecycle.Observer observer)
	{
		n_removeObserver (observer);
	}

	private native void n_removeObserver (androidx.lifecycle.Observer observer);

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
