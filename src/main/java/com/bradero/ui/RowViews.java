/*
 * Plain holder for one row's views. Its public fields are set by callers.
 */
package com.bradero.ui;

import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class RowViews {
    public ViewGroup container;
    public ImageView icon;
    public ImageButton actionButton;
    public TextView title, subtitle;
}
