/*
 * Shows a static preview of one widget template inside a container sized to that template's width
 * and height resources. The template arrives as an id argument, so instances come from
 * newInstance. getRootView exposes the inflated view for other code to fill.
 */
package com.bradero.appwidget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;

public class WidgetPreviewFragment  extends Fragment {

    private WidgetTemplate template;
    private ViewGroup rootView;

    public static WidgetPreviewFragment newInstance(WidgetTemplate template) {
        WidgetPreviewFragment fragment = new WidgetPreviewFragment();
        Bundle args = new Bundle();
        args.putInt("template_id", template.getId());
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        template = WidgetTemplate.fromId(getArguments().getInt("template_id"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(LayoutIds.fragment_widget_preview, container, false);
        LinearLayout widgetContainer = (LinearLayout) rootView.findViewById(ResourceIds.widget_container);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) widgetContainer.getLayoutParams();
        // Dimensions are rounded to whole pixels. The container must have LinearLayout params, or
        // the cast fails.
        layoutParams.width = Math.round(getResources().getDimension(template.getWidthRes()));
        layoutParams.height = Math.round(getResources().getDimension(template.getHeightRes()));
        View child = inflater.inflate(template.getLayoutRes(), widgetContainer, false);
        widgetContainer.addView(child);
        return rootView;
    }

    /**
     * Null until onCreateView has run.
     */
    public View getRootView() {
        return rootView;
    }

    public WidgetTemplate getTemplate() {
        return template;
    }
}
