package com.bradero.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.stickylistheaders.StickyListHeadersListView;

/**
 * StickyListHeadersListView that adds a parallax effect to a header view.
 */
public class ParallaxStickyListView extends StickyListHeadersListView {

  /**
   * Keeps track of which functions are called on the classes and
   * intercepts and modifies where needed.
   */
  private ParallaxScrollListener parallaxHelper;

  public ParallaxStickyListView(final Context context) {
    // All constructors chain to the three-argument one, so initParallax always runs.
    this(context, null);
  }

  public ParallaxStickyListView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @TargetApi(value = Build.VERSION_CODES.HONEYCOMB)
  public ParallaxStickyListView(final Context context, final AttributeSet attrs,
                                final int defStyle) {
    super(context, attrs, defStyle);
    initParallax(context, attrs);
  }

  /**
   * Sets up the parallax scroll listener and registers it on the list.
   */
  protected void initParallax(final Context context, final AttributeSet attrs) {
    parallaxHelper = new ParallaxScrollListener(context, attrs, getWrappedList());
    // This is the only place a listener is passed to super.setOnScrollListener(...). Listeners given to
    // this view's setOnScrollListener(...) go to parallaxHelper instead.
    super.setOnScrollListener(parallaxHelper);
  }

  @Override
  public void setOnScrollListener(final AbsListView.OnScrollListener l) {
    parallaxHelper.setScrollListener(l);
  }

  public void addParallaxHeader(View v) {
    super.addHeaderView(v);
    // The header goes through super.addHeaderView(v) before parallaxHelper attaches to it.
    parallaxHelper.attach(v);
  }
}
