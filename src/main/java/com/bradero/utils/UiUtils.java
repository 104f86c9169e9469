package com.bradero.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.Preference;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.doomonafireball.betterpickers.calendardatepicker.CalendarDatePickerDialog;
import com.doomonafireball.betterpickers.radialtimepicker.RadialDateTimePickerDialog;
import com.doomonafireball.betterpickers.radialtimepicker.RadialPickerLayout;
import com.doomonafireball.betterpickers.radialtimepicker.RadialTimePickerDialog;
import com.alralio.commons.UiHelper;
import com.alralio.commons.compat.VersionCompat;
import com.bradero.main.App;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.ui.SelectionListener;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Shows pickers and receives their results through the a(...) callbacks, which read the dateTime
 * and callback fields set by the show methods.
 */
public class UiUtils extends VersionCompat implements CalendarDatePickerDialog.OnDateSetListener,
        RadialTimePickerDialog.OnTimeSetListener, RadialDateTimePickerDialog.OnDateTimeSetListener {

    public static final int SDK_VERSION = Build.VERSION.SDK_INT;

    /**
     * Computed once when the class loads.
     */
    public static final boolean API_23 = SDK_VERSION >= 23;
    public static final boolean API_22 = SDK_VERSION >= 22;
    public static final boolean API_21 = SDK_VERSION >= 21;
    public static final boolean IS_API_19_ONLY = SDK_VERSION == 19;
    public static final boolean API_19 = SDK_VERSION >= 19;
    public static final boolean API_18 = SDK_VERSION >= 18;
    public static final boolean API_17 = SDK_VERSION >= 17;
    public static final boolean API_16 = SDK_VERSION >= 16;
    public static final boolean API_14_TO_15 = SDK_VERSION >= 14 && SDK_VERSION < 16;
    public static final boolean API_11 = SDK_VERSION >= 11;
    /**
     * Plural summaries such as snooze_duration carry a %d for the number, so it is formatted in.
     */
    public static final boolean useFormattedSummary = true;
    /**
     * The "rule ignored" notifications of the location and calendar conditions are shown.
     */
    public static final boolean notificationsEnabled = true;
    /**
     * The advanced mode setting (per-action settings in the wizards) is offered.
     */
    public static final boolean advancedModeAvailable = true;
    /**
     * The full-screen translucent themes (AlarmAlertFullScreenThemeTransparent) are used on every
     * version the app runs on.
     */
    public static final boolean supportsTransparentTheme = true;
    /**
     * The calendar provider (CalendarContract) exists from API 14.
     */
    public static final boolean calendarSupported = SDK_VERSION >= 14;
    /**
     * TextView.setAllCaps exists from API 14.
     */
    public static final boolean supportsAllCaps = SDK_VERSION >= 14;
    /**
     * A large or extra large screen, from the system configuration.
     */
    public static final boolean LARGE_SCREEN = (android.content.res.Resources.getSystem().getConfiguration().screenLayout
            & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;

    public final Context context;
    public DateTime dateTime;
    public SelectionListener callback;

    /**
     * The context is used for the 24-hour setting and for toasts in the callbacks. It may be null,
     * which the callbacks check before showing a toast.
     */
    public UiUtils(Context context) {
        this.context = context;

    }

    /**
     * Shows a date picker
     */
    @TargetApi(14)
    public void showDatePicker(DateTime dateTime, FragmentManager manager, SelectionListener callback) {
        // These must be set before the dialog opens, because the callback reads both.
        this.callback = callback;
        this.dateTime = dateTime;
        // The month from getMonthOfYear() is reduced by one here, and the callback adds one back. Change both
        // or neither.
        CalendarDatePickerDialog theDialog = CalendarDatePickerDialog.newInstance(this, dateTime.getYear(),
                dateTime.getMonthOfYear() - 1,
                dateTime.getDayOfMonth());
        theDialog.setDoneText(App.getContext().getString(StringResources.basic_words_ok));
        theDialog.show(manager, "fragment_date_picker_name");
    }

    /**
     * Shows a time picker
     *
     * @param context the application context
     * @param dateTime the date selected
     * @param manager the support fragment manager
     * @param callback the listener for the time picker
     * */
    public void showTimePicker(Context context, DateTime dateTime, FragmentManager manager, SelectionListener callback) {
        this.callback = callback;
        this.dateTime = dateTime;
        RadialTimePickerDialog tpd = RadialTimePickerDialog.newInstance(
                context, this,
                dateTime.getHourOfDay(),
                dateTime.getMinuteOfHour(),
                DateFormat.is24HourFormat(this.context));
        tpd.setDoneText(App.getContext().getString(StringResources.basic_words_ok));
        tpd.setThemeDark(App.isDarkTheme());
        tpd.show(manager, "fragment_time_picker_name");
    }

    /**
     * Shows a date time picker
     *
     * @param context the application context
     * @param dateTime the date selected
     * @param manager the support fragment manager
     * @param callback the listener for the time picker
     * */
    public void showDateTimePicker(Context context, DateTime dateTime, FragmentManager manager, SelectionListener callback) {
        this.callback = callback;
        this.dateTime = dateTime;
        RadialDateTimePickerDialog dtpd = RadialDateTimePickerDialog.newInstance(context,
                this,
                dateTime.getYear(),
                dateTime.getMonthOfYear(),
                dateTime.getDayOfMonth(),
                dateTime.getHourOfDay(),
                dateTime.getMinuteOfHour(),
                DateFormat.is24HourFormat(this.context));

        dtpd.setDoneText(App.getContext().getString(StringResources.basic_words_ok));
        dtpd.setThemeDark(App.isDarkTheme());
        dtpd.show(manager, "fragment_date_time_picker_name");
    }

    @Override
    public void onDateSet(CalendarDatePickerDialog dialog, int year, int month, int day) {
        DateTime date;
        try {
            date = new DateTime(year, month + 1, day, dateTime.getHourOfDay(), dateTime.getMinuteOfHour());
        } catch (org.joda.time.IllegalInstantException DstE) {
            date = new DateTime(year, month + 1, day, dateTime.getHourOfDay() + 1, dateTime.getMinuteOfHour());
            if (context != null) {
                UiHelper.showLongToast(context.getString(StringResources.alert_daylight_saving), context);
            }
        }
        callback.onSelected(date);
    }

    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute) {
        DateTime time;
        try {
            // If construction throws, the same time one hour later is used and the user is warned.
            // The retry is not guarded, so a second throw propagates.
            time = new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), hourOfDay, minute);
        } catch (org.joda.time.IllegalInstantException DstE) {
            time = new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), hourOfDay + 1, minute);
            if (context != null) {
                UiHelper.showLongToast(context.getString(StringResources.alert_daylight_saving), context);
            }
        }
        callback.onSelected(time);
    }

    @Override
    public void onDateTimeSet(RadialPickerLayout radialPickerLayout, int year, int month, int day, int hour, int minute) {
        DateTime dateTime;
        try {
            dateTime = new DateTime(year, month, day, hour, minute);
        } catch (org.joda.time.IllegalInstantException DstE) {
            dateTime = new DateTime(year, month, day, hour + 1, minute);
            if (context != null) {
                UiHelper.showLongToast(context.getString(StringResources.alert_daylight_saving), context);
            }
        }
        callback.onSelected(dateTime);
    }

    @TargetApi(14)
    public static InputStream openContactPhoto(ContentResolver contentResolver, Uri contactUri, boolean preferHighres) {
        // The three-argument overload exists only from API 14. Older devices ignore preferHighres.
        if (UiUtils.SDK_VERSION >= 14) {
            return ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, contactUri, preferHighres);
        } else {
            return ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, contactUri);
        }
    }

    /**
     * Returns the SDK version of the running device
     */
    public static int getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * Adjust drawables for layout direction
     */
    @TargetApi(17)
    public static void setCompoundDrawables(TextView view, int start, int top, int end, int bottom) {
        // Relative drawables exist from API 17. Below that, start and end are placed left and
        // right, so right-to-left layouts are not mirrored.
        if (Build.VERSION.SDK_INT >= 17) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    /**
     * Set text drawable without a tint color
     *
     * @see #setTextDrawableRes(android.widget.TextView, int, boolean, int)
     */
    @TargetApi(17)
    public static void setTextDrawable(TextView label, int drawableResId, boolean isHeader) {
        setTextDrawableRes(label, drawableResId, isHeader, 0);
    }

    /**
     * Set tint color on given drawable when setting the start compound drawable
     * of a text view.
     *
     * @see #setTextDrawable(android.widget.TextView, int, boolean)
     */
    @TargetApi(17)
    public static void setTextDrawableRes(TextView label, int drawableResId, boolean isHeader, int color) {
        Context context = label.getContext();
        Drawable drawable;
        // A color of 0 means "no tint", so it cannot request a tint with color value 0.
        if (color == 0)
            drawable = ViewFactory.loadTintedDrawable(context, drawableResId, isHeader);
        else
            drawable = ViewFactory.tintDrawable(getDrawable(context, drawableResId), color);
        // Only the start drawable is set; top, end and bottom are cleared.
        setCompoundDrawablesFromDrawables(label, drawable, null, null, null);
    }

    /**
     * Adjust drawables for layout direction
     */
    @TargetApi(17)
    public static void setCompoundDrawablesFromDrawables(TextView view, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        if (Build.VERSION.SDK_INT >= 17) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    /**
     * Returns whether notification access is enabled by the user or not
     *
     * @param context the application context
     * @return true if notification access is enabled, false otherwise
     */
    public static boolean isNotificationAccessEnabled(Context context) {
        // API 18+ checks the notification listener; older versions check the accessibility service
        // instead.
        return getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? AndroidUtils.isNotificationListenerEnabled(context) : AndroidUtils.isAccessibilityServiceEnabled(context);
    }

    /**
     * Opens the notification listener settings
     * */
    public static void openNotificationSettings(Context context){
        Intent intent = new Intent();
        if (getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.setAction("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        } else {
            intent.setAction(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        }
        // Needed when the context is not an Activity, such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns the corresponding location button depending on the API level
     *
     * @param view the view containing either location_v10 or location_v14
     * @return the button of the right type to be used
     */
    public static Button findLocationButton(View view) {
        // Both buttons must exist in the view, or the visibility calls throw. Exactly one is left
        // visible.
        Button v14 = (Button) view.findViewById(ResourceIds.location_text_v14);
        Button v10 = (Button) view.findViewById(ResourceIds.location_text_v10);
        if (VersionCompat.hasIceCreamSandwich) {
            v10.setVisibility(View.GONE);
            v14.setVisibility(View.VISIBLE);
            return v14;
        }
        v10.setVisibility(View.VISIBLE);
        v14.setVisibility(View.GONE);
        return v10;
    }

    /**
     * Set preference icon
     *
     * @param preference the preference object
     * @param icon       the icon
     */
    @TargetApi(11)
    public static void setPreferenceIcon(Preference preference, Drawable icon) {
        // Does nothing below Ice Cream Sandwich, so the preference keeps no icon there.
        if (hasIceCreamSandwich) {
            preference.setIcon(icon);
        }
    }

    /**
     * Sets the background drawable of a view depending on the api level
     *
     * @param view the view to have the background set
     * @param bgd  the background to be set
     */
    @TargetApi(16)
    public static void setViewBackground(View view, Drawable bgd) {
        if (getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(bgd);
        } else {
            view.setBackgroundDrawable(bgd);
        }
    }

    public static String formatDate(Context context, DateTime item) {
        return formatDateStyled(context, item, false);
    }

    /**
     * The date formatting applies the following rules:
     * - If date is in the current year (on API 18 and above) then year can be omited and the pattern used can be:
     *      "MMM d" if it's not styled,
     *      "MMMM dd, yyyy" if it is styled
     *
     * - Otherwise the system pattern for displaying dates is used
     *
     * @param context the application context
     * @param item the date to be formatted
     * @param styled whether this is styled instead of short format
     * @return a string containing the formatted date
     * */
    @TargetApi(18)
    public static String formatDateStyled(Context context, DateTime item, boolean styled) {
        // getBestDateTimePattern needs API 18, so older devices always use the system format. The
        // shortened pattern is used only when item.getYear() matches that of DateTime.now().
        if(item.getYear() == DateTime.now().getYear() && UiUtils.API_18) {
            SimpleDateFormat sdf = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), styled ? "MMMM dd, yyyy" : "MMM d"));
            return sdf.format(item.toDate());
        }
        return AndroidUtils.getSystemDateFormat(context).format(item.toDate());
    }

    /**
     * Check to see whether the activity has been destroyed or not
     * */
    @TargetApi(17)
    public static boolean isActivityDestroyed(Activity activity) {
        // Below API 17 this always returns false, even for a destroyed activity.
        return API_17 ? activity.isDestroyed() : false;
    }

}
