// Stand-in for ListViewAnimations' appearance.simple.AlphaInAnimationAdapter (com.nhaarman.listviewanimations,
// not served as a jar): fades in each row the first time it is shown, while animating is on.
package com.nhaarman.listviewanimations.appearance.simple;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.BaseAdapterDecorator;

public class AlphaInAnimationAdapter extends BaseAdapterDecorator {

    private boolean shouldAnimate = true;
    private int lastAnimatedPosition = -1;

    public AlphaInAnimationAdapter(BaseAdapter baseAdapter) {
        super(baseAdapter);
    }

    public void setShouldAnimate(boolean shouldAnimate) {
        this.shouldAnimate = shouldAnimate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.animate().cancel();
        view.setAlpha(1f);
        if (shouldAnimate && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(300);
        }
        return view;
    }
}
