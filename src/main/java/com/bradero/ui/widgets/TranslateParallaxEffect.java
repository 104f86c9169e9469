package com.bradero.ui.widgets;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * The TranslateParallaxEffect class
 *
 */
public class TranslateParallaxEffect extends ParallaxEffect {

	/**
	 * Instantiates a new TranslateParallaxEffect.
	 *
	 * @param _owner
	 *            the _owner
	 * @param _imgView
	 *            the _img view
	 */
	public TranslateParallaxEffect(ParallaxScrollListener _owner, View _imgView) {
		// Pre-API-11 effect that moves the view with a zero-length translate animation.
		super(_imgView);
		this.owner = _owner;
	}

	/** Composite owner */
	final ParallaxScrollListener owner;

	@Override
	protected void applyOffset(View realView, float offset) {
		// Same start and end y holds the view at the offset; it is only queued here.
		TranslateAnimation anim = new TranslateAnimation(0, 0, offset, offset);
		this.addAnimation(anim);
	}

}
