/*
 * Routes deferred deep-link results to managed code: onDeeplinkLoaded delivers the link string,
 * and onError delivers an error kind plus a message string. Each is forwarded unchanged to a
 * native method registered in the static block. The constructor activates the managed peer only
 * for exact instances of this class.
 */
package mono.com.yandex.metrica;

public class DeferredDeeplinkListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.yandex.metrica.DeferredDeeplinkListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDeeplinkLoaded:(Ljava/lang/String;)V:GetOnDeeplinkLoaded_Ljava_lang_String_Handler:Com.Yandex.Metrica.IDeferredDeeplinkListenerInvoker, YandexMetrica.Xamarin.AndroidBinding\n" +
			"n_onError:(Lcom/yandex/metrica/DeferredDeeplinkListener$Error;Ljava/lang/String;)V:GetOnError_Lcom_yandex_metrica_DeferredDeeplinkListener_Error_Ljava_lang_String_Handler:Com.Yandex.Metrica.IDeferredDeeplinkListenerInvoker, YandexMetrica.Xamarin.AndroidBinding\n" +
			"";
		mono.android.Runtime.register ("Com.Yandex.Metrica.IDeferredDeeplinkListenerImplementor, YandexMetrica.Xamarin.AndroidBinding", DeferredDeeplinkListenerImplementor.class, __md_methods);
	}
	
	
	public DeferredDeeplinkListenerImplementor ()
	{
		super ();
		// Activation passes an empty signature and no arguments, which selects the parameterless
		// managed constructor.
		if (getClass () == DeferredDeeplinkListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Yandex.Metrica.IDeferredDeeplinkListenerImplementor, YandexMetrica.Xamarin.AndroidBinding", "", this, new java.lang.Object[] {  });
	}
	


	public void onDeeplinkLoaded (java.lang.String p0)
	{
		n_onDeeplinkLoaded (p0);
	}
	
	private native void n_onDeeplinkLoaded (java.lang.String p0);
	

	public void onError (com.yandex.metrica.DeferredDeeplinkListener.Error p0, java.lang.String p1)
	{
		n_onError (p0, p1);
	}
	
	private native void n_onError (com.yandex.metrica.DeferredDeeplinkListener.Error p0, java.lang.String p1);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	/**
	 * Empties the pinned-object list but keeps it allocated, so later adds reuse it; does nothing
	 * when nothing was ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
