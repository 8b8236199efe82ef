/*
 * Forwards the device-ID listener's two outcomes, a loaded ID string or a failure reason, to
 * managed code through native methods that the Mono runtime binds at class load. Registration in
 * the static block must come before any call, and the constructor pairs each new exact instance
 * with a managed peer.
 */
package mono.com.yandex.metrica;

public class AppMetricaDeviceIDListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.yandex.metrica.AppMetricaDeviceIDListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onError:(Lcom/yandex/metrica/AppMetricaDeviceIDListener$Reason;)V:GetOnError_Lcom_yandex_metrica_AppMetricaDeviceIDListener_Reason_Handler:Com.Yandex.Metrica.IAppMetricaDeviceIDListenerInvoker, YandexMetrica.Xamarin.AndroidBinding\n" +
			"n_onLoaded:(Ljava/lang/String;)V:GetOnLoaded_Ljava_lang_String_Handler:Com.Yandex.Metrica.IAppMetricaDeviceIDListenerInvoker, YandexMetrica.Xamarin.AndroidBinding\n" +
			"";
		mono.android.Runtime.register ("Com.Yandex.Metrica.IAppMetricaDeviceIDListenerImplementor, YandexMetrica.Xamarin.AndroidBinding", AppMetricaDeviceIDListenerImplementor.class, __md_methods);
	}
	
	
	public AppMetricaDeviceIDListenerImplementor ()
	{
		super ();
		if (getClass () == AppMetricaDeviceIDListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Yandex.Metrica.IAppMetricaDeviceIDListenerImplementor, YandexMetrica.Xamarin.AndroidBinding", "", this, new java.lang.Object[] {  });
	}
	


	public void onError (com.yandex.metrica.AppMetricaDeviceIDListener.Reason p0)
	{
		// p0 is passed through without any check.
		n_onError (p0);
	}
	
	private native void n_onError (com.yandex.metrica.AppMetricaDeviceIDListener.Reason p0);
	

	public void onLoaded (java.lang.String p0)
	{
		n_onLoaded (p0);
	}
	
	private native void n_onLoaded (java.lang.String p0);
	
	private java.util.ArrayList refList;
	/**
	 * Creates the list lazily on first use, so an instance that never pins anything allocates
	 * none; adding the same object twice keeps two separate entries.
	 */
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
