/*
 * Connects an Animation to a managed type. Registration lists one native method, and
 * applyTransformation hands each frame's interpolated time and Transformation to it. The framework
 * calls applyTransformation repeatedly while the animation runs, so the managed side decides how
 * the view changes over time. Both constructors mirror Animation's public ones and activate the
 * matching managed constructor only when the object is exactly this class.
 */
package telvelio;

public class DocumentItemViewHolder_EasyInAnimation
	extends android.view.animation.Animation
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_applyTransformation:(FLandroid/view/animation/Transformation;)V:GetApplyTransformation_FLandroid_view_animation_Transformation_Handler\n" +
			"";
		mono.android.Runtime.register ("PhoneBook.Droid.DocumentItemViewHolder+EasyInAnimation, PhoneBook.Droid", DocumentItemViewHolder_EasyInAnimation.class, __md_methods);
	}

	public DocumentItemViewHolder_EasyInAnimation ()
	{
		super ();
		if (getClass () == DocumentItemViewHolder_EasyInAnimation.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DocumentItemViewHolder+EasyInAnimation, PhoneBook.Droid", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Animation uses this form when the animation is inflated from XML, and context and attrs go
	 * to Animation before being passed to the managed constructor.
	 */
	public DocumentItemViewHolder_EasyInAnimation (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == DocumentItemViewHolder_EasyInAnimation.class)
			mono.android.TypeManager.Activate ("PhoneBook.Droid.DocumentItemViewHolder+EasyInAnimation, PhoneBook.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	@Override
	public void applyTransformation (float interpolatedTime, android.view.animation.Transformation transformation)
	{
		// interpolatedTime is the elapsed fraction after the interpolator, usually 0 to 1. The
		// Transformation is the one the framework applies for this frame, so the native side must
		// change it in place.
		n_applyTransformation (interpolatedTime, transformation);
	}

	private native void n_applyTransformation (float interpolatedTime, android.view.animation.Transformation transformation);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
