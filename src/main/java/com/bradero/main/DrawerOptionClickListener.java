/*
 * Forwards a click on a drawer option row to the fragment's current callback, using the clicked
 * view's id as the new position.
 */
package com.bradero.main;

import android.view.View;

class DrawerOptionClickListener implements View.OnClickListener {

    final DrawerOptionsFragment outer;

    DrawerOptionClickListener(DrawerOptionsFragment target) {
        outer = target;
    }

    @Override
    public void onClick(View view) {
        outer.callback.onPositionChanged(view.getId());
    }
}
