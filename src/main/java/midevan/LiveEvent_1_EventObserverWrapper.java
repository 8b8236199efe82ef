/*
 * Observer peer built around a LiveDataObserver_1. The constructor hands that observer to the
 * managed instance during activation, and onChanged forwards each emitted value to native code.
 * The static block registers n_onChanged with the runtime before any instance is created.
 */
package midevan;

public class LiveEvent_1_EventObserverWrapper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		androidx.lifecycle.Observer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onChanged:(Ljava/lang/Object;)V:GetOnChanged_Ljava_lang_Object_Handler:AndroidX.Lifecycle.IObserverInvoker, Xamarin.AndroidX.Lifecycle.LiveData.Core\n" +
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.Utility.Lifecycle.LiveEvent`1+EventObserverWrapper, PhoneBook.Droid", LiveEvent_1_EventObserverWrapper.class, __md_methods);
	}


	public LiveEvent_1_EventObserverWrapper ()
	{
		super ();
		if (getClass () == LiveEvent_1_EventObserverWrapper.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.Utility.Lifecycle.LiveEvent`1+EventObserverWrapper, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * The observer is not stored on the Java side. It only travels in the activation argument
	 * array, which is matched against the one-parameter managed constructor signature.
	 */
	public LiveEvent_1_EventObserverWrapper (midevan.LiveDataObserver_1 observer)
	{
		super ();
		if (getClass () == LiveEvent_1_EventObserverWrapper.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.Utility.Lifecycle.LiveEvent`1+EventObserverWrapper, PhoneBook.Droid", "PhoneBook.Droid.Utility.Lifecycle.LiveDataObserver`1<T>, PhoneBook.Droid", this, new java.lang.Object[] { observer });
		}
	}


	public void onChanged (java.lang.Object value)
	{
		n_onChanged (value);
	}

	private native void n_onChanged (java.lang.Object value);

	/**
	 * Objects added here stay strongly reachable from this peer until monodroidClearReferences
	 * empties the list. The list is created lazily on the first add.
	 */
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
