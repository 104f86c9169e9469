/*
 * Placeholder weather row with null weather data; it keeps the default weather icon and shows only
 * a no-weather title.
 */
package com.bradero.ui.listviewitems;

import android.content.Context;
import android.view.View;

import com.bradero.main.StringResources;

public class NoWeatherListItem extends WeatherListItem {

    public NoWeatherListItem(Context context, long id) {
        super(context, id, null);
    }

    @Override
    protected void bindDetails(View view) {
        temperatureView.setVisibility(View.GONE);
        rangeContainer.setVisibility(View.GONE);

        setTitle(context.getString(StringResources.no_weather_available));
    }
}
