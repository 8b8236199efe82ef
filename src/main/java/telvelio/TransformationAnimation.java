/*
 * Animation whose per-frame transformation is computed in managed code. Android calls
 * applyTransformation with the interpolated progress and a Transformation to fill, and the call
 * goes straight to the registered native handler. The constructors activate the managed object
 * only when this exact class is instantiated.
 */
package telvelio;

public class TransformationAnimation
	extends android.view.animation.Animation
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods =
			"n_applyTransformation:(FLandroid/view/animation/Transformation;)V:GetApplyTransformation_FLandroid_view_animation_Transformation_Handler\n" +
			"";
	static {
		mono.android.Runtime.register ("PhoneBook.Droid.TransformationAnimation, PhoneBook.Droid", TransformationAnimation.class, __md_methods);
	}


	public TransformationAnimation ()
	{
		super ();
		if (getClass () == TransformationAnimation.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.TransformationAnimation, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public TransformationAnimation (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == TransformationAnimation.class) {
			mono.android.TypeManager.Activate ("PhoneBook.Droid.TransformationAnimation, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	/**
	 * With a linear interpolator the value is elapsed time over duration, so 200 ms into a 400 ms
	 * animation it is 0.5.
	 */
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
