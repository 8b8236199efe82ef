/*
 * Forwards deferred deep-link parameter results to managed code: onParametersLoaded passes the
 * parameter map, and onError passes an error kind with a message. Each goes through a native
 * method that the static block registers with the Mono runtime. The constructor pairs each exact
 * instance with a managed peer, and refList keeps Java objects alive for as long as that peer
 * asks.
 */
package mono.com.yandex.metrica;

public class DeferredDeeplinkParametersListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.yandex.metrica.DeferredDeeplinkParametersListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onError:(Lcom/yandex/metrica/DeferredDeeplinkParametersListener$Error;Ljava/lang/String;)V:GetOnError_Lcom_yandex_metrica_DeferredDeeplinkParametersListener_Error_Ljava_lang_String_Handler:Com.Yandex.Metrica.IDeferredDeeplinkParametersListenerInvoker, YandexMetrica.Xamarin.AndroidBinding\n" +
			"n_onParametersLoaded:(Ljava/util/Map;)V:GetOnParametersLoaded_Ljava_util_Map_Handler:Com.Yandex.Metrica.IDeferredDeeplinkParametersListenerInvoker, YandexMetrica.Xamarin.AndroidBinding\n" +
			"";
		// Must run before any native method is called, since until then the native methods have no
		// binding to a managed handler.
		mono.android.Runtime.register ("Com.Yandex.Metrica.IDeferredDeeplinkParametersListenerImplementor, YandexMetrica.Xamarin.AndroidBinding", DeferredDeeplinkParametersListenerImplementor.class, __md_methods);
	}
	
	
	public DeferredDeeplinkParametersListenerImplementor ()
	{
		super ();
		if (getClass () == DeferredDeeplinkParametersListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Yandex.Metrica.IDeferredDeeplinkParametersListenerImplementor, YandexMetrica.Xamarin.AndroidBinding", "", this, new java.lang.Object[] {  });
	}
	


	public void onError (com.yandex.metrica.DeferredDeeplinkParametersListener.Error p0, java.lang.String p1)
	{
		n_onError (p0, p1);
	}
	
	private native void n_onError (com.yandex.metrica.DeferredDeeplinkParametersListener.Error p0, java.lang.String p1);
	

	/**
	 * The raw, untyped Map is forwarded without checking its entries.
	 */
	public void onParametersLoaded (java.util.Map p0)
	{
		n_onParametersLoaded (p0);
	}
	
	private native void n_onParametersLoaded (java.util.Map p0);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	/**
	 * Does nothing before the first add, since the list is created lazily.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
