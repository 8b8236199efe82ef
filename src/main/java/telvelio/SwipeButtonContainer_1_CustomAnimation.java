/*
 * Bridges an Android Animation to a managed implementation. The static block registers the managed
 * type and its one overridden method, and the constructors create the matching managed object.
 * Each frame's applyTransformation call is forwarded to native code that fills the Transformation.
 * The reference list keeps Java objects reachable on behalf of the managed peer.
 */
package telvelio;

public class SwipeButtonContainer_1_CustomAnimation
	extends android.view.animation.Animation
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Each entry has the form "javaName:JNI signature:handler", one entry per line; the trailing
	 * empty string only closes the last line.
	 */
	public static final String __md_methods =
			"n_applyTransformation:(FLandroid/view/animation/Transformation;)V:GetApplyTransformation_FLandroid_view_animation_Transformation_Handler\n" +
			"";
	static {
		mono.android.Runtime.register ("PhoneBook.Droid.SwipeButtonContainer`1+CustomAnimation, PhoneBook.Droid", SwipeButtonContainer_1_CustomAnimation.class, __md_methods);
	}


	public SwipeButtonContainer_1_CustomAnimation ()
	{
		super ();
		// Only the exact class activates here, so a Java subclass does not get a second managed
		// peer created for this type.
		if (getClass () == SwipeButtonContainer_1_CustomAnimation.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SwipeButtonContainer`1+CustomAnimation, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public SwipeButtonContainer_1_CustomAnimation (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SwipeButtonContainer_1_CustomAnimation.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.SwipeButtonContainer`1+CustomAnimation, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public void applyTransformation (float interpolatedTime, android.view.animation.Transformation transformation)
	{
		n_applyTransformation (interpolatedTime, transformation);
	}

	private native void n_applyTransformation (float interpolatedTime, android.view.animation.Transformation transformation);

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
