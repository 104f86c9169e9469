package com.bradero.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

import com.nhaarman.listviewanimations.ArrayAdapter;
import com.bradero.ui.listviewitems.ListItem;

/**
 * Ends the fade started by ViewFactory.fadeOutAndRemove: the faded row at the given position leaves
 * the adapter and the additional item, if any, takes its place.
 */
class ItemFadeOutListener extends AnimatorListenerAdapter {

    private final ArrayAdapter<ListItem> arrayAdapter;
    private final int position;
    private final ListItem additionalItem;

    ItemFadeOutListener(Context context, ArrayAdapter<ListItem> arrayAdapter, int position, ListItem additionalItem) {
        this.arrayAdapter = arrayAdapter;
        this.position = position;
        this.additionalItem = additionalItem;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        arrayAdapter.remove(position);
        if (additionalItem != null) {
            arrayAdapter.add(position, additionalItem);
        }
    }
}
