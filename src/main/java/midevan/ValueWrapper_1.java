/*
 * Plain Java peer for a managed generic wrapper type. It registers no methods, so it only gives
 * that managed object a Java identity, plus the reference list the runtime uses to keep added
 * objects reachable.
 */
package midevan;

public class ValueWrapper_1
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.Utility.Lifecycle.ValueWrapper`1, PhoneBook.Droid", ValueWrapper_1.class, __md_methods);
	}


	public ValueWrapper_1 ()
	{
		super ();
		if (getClass () == ValueWrapper_1.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.Utility.Lifecycle.ValueWrapper`1, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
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
