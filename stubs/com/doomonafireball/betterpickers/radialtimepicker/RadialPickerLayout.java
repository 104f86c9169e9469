// Stand-in for betterpickers' RadialPickerLayout (com.doomonafireball.betterpickers, not served): the picker
// layout the time dialogs hand to their listeners; here a FrameLayout holding the platform pickers.
package com.doomonafireball.betterpickers.radialtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RadialPickerLayout extends FrameLayout {

    public RadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
