package com.bradero.ui.widgets;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The base ParallaxEffect class. Used to apply effects to target view based on
 * different platform level
 *
 */
public abstract class ParallaxEffect {

	/** The animation queue */
	protected List<Animation> pendingAnimations = new ArrayList<Animation>();

	/** The view ref to apply effect */
	protected WeakReference<View> viewRef;

	/** Current offset */
	protected int offset = 0;

	/**
	 * Instantiates a new ParallaxEffect.
	 *
	 * @param _realView the real view
	 */
	public ParallaxEffect(View _realView) {
		// Weak so the effect does not keep the view alive; all methods do nothing once it is gone.
		viewRef = new WeakReference<View>(_realView);
	}

	/**
	 * Moves the target view vertically by the given offset
	 *
	 * @param posY
	 *            the offset
	 */
	@SuppressLint("NewApi")
	public void setOffset(float posY) {
		View realView = viewRef.get();
		if(realView == null) return;
		// API 11 and up move the view directly; older levels queue an animation for
		// commitAnimations.
		if (useNativeAnimation) {
			realView.setTranslationY(posY);
		} else {
			applyOffset(realView, posY);
		}
	}

	/**
	 * Sets the alpha of the target view
	 *
	 * @param alpha
	 *            The alpha value
	 */
	public void setAlphaValue(float alpha) {
		View realView = viewRef.get();
		if(realView == null) return;
		// Same split as setOffset: direct alpha on API 11 and up, queued animation otherwise.
		if (useNativeAnimation) {
			realView.setAlpha(alpha);
		} else {
			applyAlpha(realView, alpha);
		}

	}

	/**
	 * Subclasses implement this to apply transform on targetView
	 *
	 * @param realView
	 *            The view to apply transform
	 * @param posY
	 *            the offset of that transform
	 */
	protected abstract void applyOffset(View realView, float posY);

	/**
	 * Adds an AlphaAnimation for the target view to the queue
	 *
	 * @param realView
	 *            The view to apply transform
	 * @param alphaValue
	 *            the alpha value of that transform
	 */
	protected void applyAlpha(View realView, float alphaValue) {
		// Equal start and end values hold the view at one alpha.
		AlphaAnimation alpha = new AlphaAnimation(alphaValue, alphaValue);
		this.addAnimation(alpha);
	}

	/**
	 * whether useNativeAnimation ( API>=11 )
	 */
	public static boolean useNativeAnimation = android.os.Build.VERSION.SDK_INT >= 11;

	/**
	 * Actually commit all the queued animations to the view
	 */
	protected synchronized void commitAnimations() {
		View realView = viewRef.get();
		if(realView == null) return;
		// Shares one interpolator across all queued animations.
		AnimationSet animSet = new AnimationSet(true);
		for (Animation anim : pendingAnimations) {
			if (anim != null) {
				animSet.addAnimation(anim);
			}
		}
		// Zero duration with fillAfter makes the last values stick immediately.
		animSet.setDuration(0);
		animSet.setFillAfter(true);
		realView.setAnimation(animSet);
		animSet.start();
		// Clear animation queue
		pendingAnimations.clear();
	}

	/**
	 * Add one animation to the animation queue in need of drawing animation by
	 * animation
	 */
	protected synchronized void addAnimation(Animation animation) {
		// Synchronized with commitAnimations so the queue is not changed while committed.
		pendingAnimations.add(animation);
	}

}
