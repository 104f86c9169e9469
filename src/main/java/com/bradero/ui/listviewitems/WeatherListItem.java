/*
 * Base weather row: it swaps in the weather layout, and after IconListItem builds the content it
 * finds the temperature and min/max views and passes the view to bindDetails, which each subclass
 * implements. Title and description start as the loading and empty strings, with a not-available
 * icon.
 */
package com.bradero.ui.listviewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alralio.commons.ui.widget.MaterialTextView;
import com.bradero.main.DrawableIds;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.model.weather.WeatherInfo;

public abstract class WeatherListItem extends IconListItem {

    protected View rangeContainer;
    protected MaterialTextView temperatureView;

    private final WeatherInfo weatherInfo;

    public WeatherListItem(Context context, long id, WeatherInfo weatherInfo) {
        super(context, DrawableIds.ic_weather_na, id, StringResources.loading, StringResources.empty);
        this.weatherInfo = weatherInfo;
    }

    @Override
    protected View createRootView(LayoutInflater inflater) {
        View view = inflater.inflate(LayoutIds.list_item_weather, null);

        return view;
    }

    @Override
    public View buildContent(LayoutInflater inflater, View template, View parent) {
        View view = super.buildContent(inflater, template, parent);
        // These fields stay null until this point; bindDetails runs right after they are set.
        temperatureView = (MaterialTextView) view.findViewById(ResourceIds.temperature);
        rangeContainer = view.findViewById(ResourceIds.min_max_container);
        bindDetails(view);

        return view;
    }

    protected abstract void bindDetails(View view);

    protected WeatherInfo getWeatherInfo() {
        return weatherInfo;
    }
}
