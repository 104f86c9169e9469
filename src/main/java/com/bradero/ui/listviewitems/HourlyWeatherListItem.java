/*
 * Weather row for one hour: the icon comes from the hourly icon, the title gives the time in the
 * device time format, the description is the hourly summary, and one temperature is shown with the
 * min/max range hidden.
 */
package com.bradero.ui.listviewitems;

import android.content.Context;
import android.view.View;

import com.alralio.commons.compat.DeviceUtils;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.model.weather.TempMaxMinWeatherInfo;
import com.bradero.model.weather.WeatherInfo;
import com.bradero.utils.TextFormatUtils;

public class HourlyWeatherListItem extends WeatherListItem {

    public HourlyWeatherListItem(Context context, long id, WeatherInfo weatherInfo) {
        super(context, id, weatherInfo);
        setIconRes(TempMaxMinWeatherInfo.getWeatherDrawableId(getWeatherInfo().getIcon()));
    }

    @Override
    protected void bindDetails(View view) {
        // The string and time format come from the application context, not from this item's
        // context.
        setTitle(TextFormatUtils.capitalizeWord(App.getContext().getString(StringResources.at_time, DeviceUtils.getTimeFormat(App.getContext()).format(getWeatherInfo().getTime().toDate()))));
        setDescription(getWeatherInfo().getSummary(App.getSupportedLocale().getLanguage()));

        temperatureView.setText(getWeatherInfo().getTemperature());
        rangeContainer.setVisibility(View.GONE);
    }
}
