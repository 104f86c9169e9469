/*
 * Weather row for one day: the icon comes from the day icon, the title is the capitalized relative
 * day, the description is the day summary in the app's supported language, and min and max
 * temperatures replace the single temperature.
 */
package com.bradero.ui.listviewitems;

import android.content.Context;
import android.view.View;

import com.alralio.commons.ui.widget.MaterialTextView;
import com.bradero.alarm.AlarmDisplayUtils;
import com.bradero.main.App;
import com.bradero.main.ResourceIds;
import com.bradero.model.weather.TempMaxMinWeatherInfo;
import com.bradero.model.weather.WeatherInfo;
import com.bradero.utils.TextFormatUtils;

public class DailyWeatherListItem extends WeatherListItem {

    public DailyWeatherListItem(Context context, long id, WeatherInfo weatherInfo) {
        super(context, id, weatherInfo);
        setIconRes(TempMaxMinWeatherInfo.getWeatherDrawableId(getWeatherInfo().getDayIcon()));
    }

    @Override
    protected void bindDetails(View view) {
        setTitle(TextFormatUtils.capitalizeWord(AlarmDisplayUtils.formatRelativeDay(context, getWeatherInfo().getTime())));
        setDescription(getWeatherInfo().getDaySummary(App.getSupportedLocale().getLanguage()));

        // The single-temperature view is hidden and the range container shown, since this row
        // reports a range.
        temperatureView.setVisibility(View.GONE);
        rangeContainer.setVisibility(View.VISIBLE);

        MaterialTextView min = (MaterialTextView) view.findViewById(ResourceIds.min);
        min.setText(getWeatherInfo().getTempMin());
        MaterialTextView max = (MaterialTextView) view.findViewById(ResourceIds.max);
        max.setText(getWeatherInfo().getTempMax());
    }
}
