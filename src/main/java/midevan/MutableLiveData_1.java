/*
 * Subclasses androidx MutableLiveData so that setValue, observe and observeForever run managed
 * code. Each public override calls a private native method that the static block registered with
 * the Mono runtime. The LiveEvent classes build on this peer and inherit these three overrides.
 */
package midevan;

public class MutableLiveData_1
	extends androidx.lifecycle.MutableLiveData
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry pairs a native method name and its JNI signature with the managed handler
		// that binds it, and the trailing empty string ends the list.
		__md_methods = 
			"n_setValue:(Ljava/lang/Object;)V:GetSetValue_Ljava_lang_Object_Handler\n" +
			"n_observe:(Landroidx/lifecycle/LifecycleOwner;Landroidx/lifecycle/Observer;)V:GetObserve_Landroidx_lifecycle_LifecycleOwner_Landroidx_lifecycle_Observer_Handler\n" +
			"n_observeForever:(Landroidx/lifecycle/Observer;)V:GetObserveForever_Landroidx_lifecycle_Observer_Handler\n" +
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.Utility.Lifecycle.MutableLiveData`1, PhoneBook.Droid", MutableLiveData_1.class, __md_methods);
	}


	public MutableLiveData_1 ()
	{
		super ();
		if (getClass () == MutableLiveData_1.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.Utility.Lifecycle.MutableLiveData`1, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public MutableLiveData_1 (java.lang.Object value)
	{
		super (value);
		if (getClass () == MutableLiveData_1.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.Utility.Lifecycle.MutableLiveData`1, PhoneBook.Droid", "Java.Lang.Object, Mono.Android", this, new java.lang.Object[] { value });
		}
	}


	/**
	 * The super implementation is not called here, so whether the stored value changes and
	 * observers are notified depends entirely on the managed override.
	 */
	public void setValue (java.lang.Object value)
	{
		n_setValue (value);
	}

	private native void n_setValue (java.lang.Object value);


	public void observe (androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Observer observer)
	{
		n_observe (owner, observer);
	}

	private native void n_observe (androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Observer observer);


	public void observeForever (androidx.lifecycle.Observer observer)
	{
		n_observeForever (observer);
	}

	private native void n_observeForever (androidx.lifecycle.Observer observer);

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
