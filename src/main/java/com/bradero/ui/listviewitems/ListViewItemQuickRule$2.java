/*
 * Color-picker listener for a quick-rule row. On a pick it stores the new color and icon on the
 * item. When a rule is bound, it also animates the category circle from the rule's old category
 * color to the new one and writes the choice into the rule's category. It then schedules a delayed
 * database save, tells the callback, and rebinds the icon's click listener so the next pick starts
 * from the new color.
 */
package com.bradero.ui.listviewitems;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.bradero.utils.UiUtils;

import java.util.concurrent.TimeUnit;

class ListViewItemQuickRule$2 implements com.android.colorpicker.OnColorIconSelectedListener {
    final ListViewItemQuickRule item;

    ListViewItemQuickRule$2(ListViewItemQuickRule item) {
        this.item = item;
    }

    @Override
    public void onColorIconSelected(int color, int icon) {
        item.color = color;
        item.iconId = icon;
        if (item.rule != null) {
            // The first layer takes the old color from the category's id, which is still the old
            // value at this point.
            ShapeDrawable previousColorDrawable = new ShapeDrawable(new OvalShape());
            previousColorDrawable.getPaint().setColor(item.rule.getCategory().getId());
            ShapeDrawable newColorDrawable = new ShapeDrawable(new OvalShape());
            newColorDrawable.getPaint().setColor(color);
            TransitionDrawable iconDrawable = new TransitionDrawable(new Drawable[]{previousColorDrawable, newColorDrawable});
            UiUtils.setViewBackground(item.categoryIcon, iconDrawable);
            item.setIcon(item.categoryIcon, icon);
            iconDrawable.startTransition(500);
            // The category is changed only after its old id has been read for the transition's
            // first layer. Doing this step earlier would make both layers the new color.
            item.rule.getCategory().setIdAndColorResource(color, icon);
            // Cancelling the pending save and scheduling a new one debounces picks. For example,
            // picks 200 ms apart produce one save, 500 ms after the last pick.
            if (item.colorTask != null) {
                item.colorTask.cancel(false);
            }
            item.colorTask = item.scheduler.schedule(new ListViewItemQuickRule$2$1(this), 500, TimeUnit.MILLISECONDS);
            if (item.callback != null) {
                item.callback.onCountChanged(color);
            }
            //update the listener to change the base color in the picker
            item.categoryIcon.setOnClickListener(item.createColorListener(this));
        }
    }
}
