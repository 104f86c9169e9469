/*
 * Vertical group of weather rows for a list of times at the current location. The constructor
 * starts an asynchronous load, and its callback builds the child rows and calls refreshViews.
 * createView2 creates the root layout and also calls refreshViews, so the rows are added by
 * whichever of the two happens last. When no loader exists for the current location, nothing loads
 * and the layout stays empty.
 */
package com.bradero.ui.listviewitems;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alralio.commons.Callback;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.weather.WeatherInfo;
import com.bradero.utils.ViewFactory;
import com.bradero.utils.weather.WeatherLoader;

import org.joda.time.DateTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeatherGroupListItem extends ListItem {

    private WeatherLoader weatherLoader;
    private ViewGroup rootLayout;
    private boolean refreshPending = false;
    private int tintColor;

    /**
     * Child rows in display order, filled by buildWeatherViews.
     */
    private List<WeatherListItem> itemViews = new ArrayList<>();

    public WeatherGroupListItem(Context context, long id, List<DateTime> timeList) {
        super(context, id);

        weatherLoader = WeatherLoader.forCurrentLocation(context);
        if (weatherLoader != null) {
            weatherLoader.loadWeatherInfo(timeList, new Callback<List<WeatherInfo>>() {
                @Override
                public void onResult(List<WeatherInfo> weatherInfos) {
                    App.log("GroupWeatherInfoListViewItem - WeatherInfoList fetched. Size: " + weatherInfos.size(), LogType.LOG_TYPE_D);
                    buildWeatherViews(weatherInfos);
                    refreshViews();
                }
            });
        }
    }

    private void buildWeatherViews(List<WeatherInfo> weatherInfoList) {
        if (weatherInfoList.size() == 0) {
            // An empty result yields a single no-weather row with id 1.
            NoWeatherListItem weatherListItem = new NoWeatherListItem(context, 1);
            this.itemViews.add(weatherListItem);
        }
        else {
            // The first entry is used twice: as the first day header with id 1 and as the first
            // hourly row. Ids then count up from 2; for example, day1 10:00, day1 11:00 and day2
            // 09:00 give header 1, hourly rows 2 and 3, day header 4 and hourly row 5.
            DailyWeatherListItem header = new DailyWeatherListItem(context, 1, weatherInfoList.get(0));
            int position = 2;
            this.itemViews.add(header);

            int index = 0;
            // Days are compared by their formatted calendar date in the default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            for (WeatherInfo weatherInfo : weatherInfoList) {
                if (index > 0) {
                    Date prevTime = weatherInfoList.get(index - 1).getTime().toDate();
                    Date currTime = weatherInfo.getTime().toDate();
                    //A new day starts: add a header for it
                    if (!sdf.format(currTime).equals(sdf.format(prevTime))) {
                        DailyWeatherListItem dayHeader = new DailyWeatherListItem(context, position, weatherInfo);
                        this.itemViews.add(dayHeader);
                        position++;
                    }
                }

                HourlyWeatherListItem hourlyWeatherListItem = new HourlyWeatherListItem(context, position, weatherInfo);
                // An hourly row whose icon matches the first day header's icon hides it; later day
                // headers are not compared.
                if (header.getIconRes() == hourlyWeatherListItem.getIconRes()) {
                    hourlyWeatherListItem.hideIcon();
                }
                this.itemViews.add(hourlyWeatherListItem);
                position++;
                index++;
            }
        }

    }

    @Override
    protected View createView2(LayoutInflater layoutInflater, ViewGroup root) {
        App.log("GroupWeatherInfoListViewItem - createView()", LogType.LOG_TYPE_D);
        rootLayout = ViewFactory.createVerticalLayout(layoutInflater, null);
        refreshViews();

        return rootLayout;
    }

    final void refreshViews() {
        App.log("GroupWeatherInfoListViewItem - updateWeatherInfoViews", LogType.LOG_TYPE_D);
        if (rootLayout != null) {
            App.log("GroupWeatherInfoListViewItem - updateWeatherInfoViews - root not null()", LogType.LOG_TYPE_D);
            for (WeatherListItem weatherListItem : itemViews) {
                // Tile style is applied to every row once markDirty has been called, and the flag
                // stays set afterwards.
                if (refreshPending) {
                    weatherListItem.setTileStyle();
                }

                // A tint of 0 means no tint, so 0 itself cannot be applied as a tint here.
                if (tintColor != 0) {
                    weatherListItem.setIconTint(tintColor);
                }

                // Each call builds fresh child views and appends them to the root layout.
                View view = weatherListItem.createView2(LayoutInflater.from(context), rootLayout);
                rootLayout.addView(view);
            }
        }
    }

    public void markDirty() {
        this.refreshPending  = true;
    }

    public void setTintColor(int color) {
        // Each built icon is recoloured to the default text colour and cross-faded over 300 ms to
        // a copy tinted with the new colour; rows without a built icon only store the tint.
        int textColor = ViewFactory.getDefaultTextColor();
        tintColor = color;
        for (WeatherListItem weatherListItem : itemViews) {
            weatherListItem.setIconTint(color);

            if (weatherListItem.getIconDrawable() != null) {
                Drawable d = weatherListItem.getIconDrawable();
                d.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
                Drawable bg2 = ViewFactory.mutableCopy(d);
                bg2.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                TransitionDrawable bg = new TransitionDrawable(new Drawable[]{d, bg2});
                weatherListItem.setIconDrawable(bg);
                bg.startTransition(300);
            }
        }
    }

}
