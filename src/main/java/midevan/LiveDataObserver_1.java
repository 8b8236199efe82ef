/*
 * Bridges androidx.lifecycle Observer callbacks into a managed peer. The static block registers
 * the managed type and its native method table with the Mono runtime. The constructor activates
 * the managed instance, and onChanged passes each value to native code.
 */
package midevan;

public class LiveDataObserver_1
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
		mono.android.Runtime.register ("PhoneBook.Droid.Utility.Lifecycle.LiveDataObserver`1, PhoneBook.Droid", LiveDataObserver_1.class, __md_methods);
	}


	public LiveDataObserver_1 ()
	{
		super ();
		// Activation runs only when the object is exactly this class, so a Java subclass activates
		// its own managed type instead of this one.
		if (getClass () == LiveDataObserver_1.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.Utility.Lifecycle.LiveDataObserver`1, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public void onChanged (java.lang.Object value)
	{
		n_onChanged (value);
	}

	private native void n_onChanged (java.lang.Object value);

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
