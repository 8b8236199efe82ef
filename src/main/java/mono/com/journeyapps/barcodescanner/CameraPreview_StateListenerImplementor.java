/*
 * Lets managed .NET code act as the camera preview's state listener. Each of the five listener
 * callbacks that the Java side invokes is forwarded unchanged to a private native method, which
 * the Mono runtime binds to a managed handler. The static block registers the class and its method
 * table before any instance exists. The constructor then creates the paired managed object, and
 * refList holds Java objects the managed peer wants kept reachable.
 */
package mono.com.journeyapps.barcodescanner;

public class CameraPreview_StateListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.journeyapps.barcodescanner.CameraPreview.StateListener
{
	/**
	 * Holds one newline-terminated entry per native method: the Java name and JNI signature, then
	 * the managed handler getter and the invoker type that implements it.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_cameraClosed:()V:GetCameraClosedHandler:Com.Journeyapps.Barcodescanner.CameraPreview/IStateListenerInvoker, ZxingAndroidEmbeddedBindingLibrary\n" +
			"n_cameraError:(Ljava/lang/Exception;)V:GetCameraError_Ljava_lang_Exception_Handler:Com.Journeyapps.Barcodescanner.CameraPreview/IStateListenerInvoker, ZxingAndroidEmbeddedBindingLibrary\n" +
			"n_previewSized:()V:GetPreviewSizedHandler:Com.Journeyapps.Barcodescanner.CameraPreview/IStateListenerInvoker, ZxingAndroidEmbeddedBindingLibrary\n" +
			"n_previewStarted:()V:GetPreviewStartedHandler:Com.Journeyapps.Barcodescanner.CameraPreview/IStateListenerInvoker, ZxingAndroidEmbeddedBindingLibrary\n" +
			"n_previewStopped:()V:GetPreviewStoppedHandler:Com.Journeyapps.Barcodescanner.CameraPreview/IStateListenerInvoker, ZxingAndroidEmbeddedBindingLibrary\n" +
			"";
		mono.android.Runtime.register ("Com.Journeyapps.Barcodescanner.CameraPreview+IStateListenerImplementor, ZxingAndroidEmbeddedBindingLibrary", CameraPreview_StateListenerImplementor.class, __md_methods);
	}
	
	
	public CameraPreview_StateListenerImplementor ()
	{
		super ();
		// Only an exact instance activates its managed peer here; a subclass is left to activate
		// its own managed type instead of being paired with this one.
		if (getClass () == CameraPreview_StateListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Journeyapps.Barcodescanner.CameraPreview+IStateListenerImplementor, ZxingAndroidEmbeddedBindingLibrary", "", this, new java.lang.Object[] {  });
	}
	


	public void cameraClosed ()
	{
		n_cameraClosed ();
	}
	
	private native void n_cameraClosed ();
	

	public void cameraError (java.lang.Exception p0)
	{
		n_cameraError (p0);
	}
	
	private native void n_cameraError (java.lang.Exception p0);
	

	public void previewSized ()
	{
		n_previewSized ();
	}
	
	private native void n_previewSized ();
	

	public void previewStarted ()
	{
		n_previewStarted ();
	}
	
	private native void n_previewStarted ();
	

	public void previewStopped ()
	{
		n_previewStopped ();
	}
	
	private native void n_previewStopped ();
	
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
