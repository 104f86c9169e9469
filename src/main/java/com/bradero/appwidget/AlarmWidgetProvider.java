/*
 * Drives the home-screen alarm widgets: it renders each instance from its stored settings and
 * rule, and handles taps on them. Rendering goes through updateWidget, which looks up the rule and
 * builds either a full alarm view or an unavailable view. For id -2 the rule is the next timed
 * rule. Each full view carries a broadcast back to this provider whose action starts with
 * update_rule_status. onReceive picks those out, runs the widget's configured click action, then
 * refreshes all widgets. onDeleted keeps the stored widget id list in step with removed instances.
 */
package com.bradero.appwidget;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.alralio.commons.intent.IntentLauncher;
import com.alralio.commons.UiHelper;
import com.alralio.commons.compat.VersionCompat;
import com.alralio.rule.Divider;
import com.bradero.alarm.StringSetPrefs;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.LogType;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.model.Action;
import com.bradero.model.ActionType;
import com.bradero.model.Rule;
import com.bradero.model.RuleFactory2;
import com.bradero.model.alert.AlertOption;
import com.bradero.receivers.BootReceiver;
import com.bradero.utils.ImageStore;
import com.bradero.utils.ServiceLauncher;

import de.greenrobot.event.EventBus;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

public class AlarmWidgetProvider extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the widgets' own click broadcasts contain update_rule_status, since their action is
        // that text plus the widget id. Everything else goes to AppWidgetProvider's default
        // dispatch, which routes update and delete broadcasts to onUpdate and onDeleted.
        if (TextUtils.isEmpty(intent.getAction()) || !intent.getAction().contains("update_rule_status")) {
            if (context != null && intent != null) {
                try {
                    // Exceptions from the default dispatch, and so from onUpdate or onDeleted, are
                    // swallowed here instead of crashing the receiver.
                    super.onReceive(context, intent);
                } catch (Exception e) {
                    // errors from the default handling are ignored
                }
            }
            return;
        }     

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        final Bundle bundle = intent.getExtras();
        // The widget id comes from the extra that createAlarmViews puts on the click intent, and
        // selects that instance's stored settings.
        int id = bundle.getInt("app_widget_id");
        AlarmWidgetInfo widget = AlarmWidgetInfo.loadWidget(context, id);
        App.log("AlarmWidgetProvider - " + widget.toString(), LogType.LOG_TYPE_V);

        //open app
        if ("open_app".equals(widget.prefs.getClickAction())) {
            context.startActivity(IntentLauncher.launchIntentForSelf(context));
        } else {
            // Every click action other than open_app needs the rule. A rule that no longer exists
            // turns the widget into the unavailable view and no action runs.
            Rule rule = getRuleById(widget.ruleId);

            //Rule doesn't exist
            if (rule == null) {
                updateUnavailableWidget(appWidgetManager, context, id);

            //trigger tasker action
            } else if ("trigger_tasker".equals(widget.prefs.getClickAction())) {
                // Passes the fixed status code 6 and the rule id to the Tasker sender.
                ServiceLauncher.sendTaskerStatus(context, 6, rule.getId());

            } else if ("show_alarm_view".equals(widget.prefs.getClickAction())
                    || "speak_alarm_message".equals(widget.prefs.getClickAction())) {
                // The alarm action itself is taken out of the rule's action list, so only the
                // remaining actions are shown or spoken. With none left, a toast says there is
                // nothing to say and nothing is scheduled.
                Action alarmAction = rule.findAction(ActionType.ALARM);
                if (alarmAction != null) {
                    rule.getActions().remove(alarmAction);
                }
                if (rule.getActions().size() == 0) {
                    UiHelper.showLongToast(context.getString(StringResources.alert_nothing_to_say), context);

                } else {
                    // The click action picks a single option: display for show_alarm_view, speak
                    // for speak_alarm_message.
                    EnumSet<AlertOption> options = "show_alarm_view".equals(widget.prefs.getClickAction())
                            ? EnumSet.of(AlertOption.ALERT_OPTION_DISPLAY)
                            : EnumSet.of(AlertOption.ALERT_OPTION_SPEAK);
                    // A new rule is built from the remaining actions with that option, marked
                    // dirty and pending-run, and handed to BootReceiver.scheduleRule with the
                    // application context.
                    Rule alarmRule = RuleFactory2.createRuleFromActions(rule.getActions(), options);
                    alarmRule.setDirty(true);
                    alarmRule.setPendingRun(true);
                    BootReceiver.scheduleRule(App.getContext(), alarmRule);
                }
            //Trigger toggle status
            } else if ("toggle_status".equals(widget.prefs.getClickAction())) {
                boolean previousStatus = rule.getActive();
                boolean newStatus = !previousStatus;
                // The new state is written to the database and to the in-memory rule, then applied
                // through RuleFactory2. Turning a rule off also cancels its pending alarm with the
                // reason rule_set_inactive.
                App.getDatabase().setRuleActive(rule.getId(), newStatus, true);
                rule.setActive(newStatus);
                RuleFactory2 factory = new RuleFactory2(context);
                factory.setRuleActive(rule, newStatus, true);
                if (!newStatus) {
                    App.cancelRuleAlarm(rule.getId(), "rule_set_inactive");
                }
                // Posted as sticky, so EventBus subscribers that register later still receive the
                // latest Divider event.
                EventBus.getDefault().postSticky(new Divider());
            }
        }
        // Runs after every handled click, including open_app and the missing-rule case, so all
        // widgets show the changed state.
        AlarmWidgetInfo.updateAll(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        App.log("AlarmWidgetProvider - onDeleted()", LogType.LOG_TYPE_V);
        // Each deleted id is removed from the stored string set prefAppWidgetList, and ids not in
        // the set are ignored. The set is then written back with apply, which saves
        // asynchronously.
        Set<String> widgetsSet = StringSetPrefs.getStringSetCompat(App.getPreferences(),
                "prefAppWidgetList", new HashSet<String>());
        for (int widgetId : appWidgetIds) {

            String widgetIdStr = Integer.toString(widgetId);
            if (widgetsSet.contains(widgetIdStr)) {
                widgetsSet.remove(widgetIdStr);
            }
        }
        SharedPreferences.Editor editor = App.getPreferences().edit();
        StringSetPrefs.putStringSetCompat(editor, "prefAppWidgetList", widgetsSet);
        editor.apply();
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each requested id is loaded from its stored settings and rendered with the layout of its
        // own template.
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (int appWidgetId : appWidgetIds) {
            AlarmWidgetInfo info = AlarmWidgetInfo.loadWidget(context, appWidgetId);
            updateWidget(manager, context, info, info.prefs.getTemplate().getLayoutRes());
        }
    }

    /**
     * Id -2 is a sentinel for whichever timed rule fires next, so such a widget follows the
     * schedule. Any other id is a direct lookup, and either branch may return null.
     */
    private static Rule getRuleById(long ruleId) {
        Rule rule;
        // -2 stands for the next rule
        if (ruleId == -2L) {
            rule = App.getDatabase().getNextTimedRule();
        } else {
            rule = App.getDatabase().getRule(ruleId);
        }
        return rule;
    }

    /**
     * Renders one widget. A missing rule yields the unavailable view; otherwise the full view is
     * built from a WidgetRuleData snapshot of the rule.
     */
    public static void updateWidget(AppWidgetManager appWidgetManager,
                                    Context context,
                                    AlarmWidgetInfo widget,
                                    int layoutRes) {

        Rule rule = getRuleById(widget.ruleId);

        if (rule == null) {
            updateUnavailableWidget(appWidgetManager, context, widget.id);

        } else {
            RemoteViews widgetView = createAlarmViews(context, widget, layoutRes, new WidgetRuleData(context, rule));
            appWidgetManager.updateAppWidget(widget.id, widgetView);
        }
    }

    private static void updateUnavailableWidget(AppWidgetManager appWidgetManager, Context context, int id) {
        RemoteViews widgetView = createUnavailableViews(context, id);
        appWidgetManager.updateAppWidget(id, widgetView);
    }

    @TargetApi(16)
    public static RemoteViews createUnavailableViews(Context context, int appWidgetId) {
        // Always uses widget_layout_alarm, whatever the widget's template. It shows the disabled
        // icon and a dark gray message, and hides the date, the repeat text and the weekday row.
        RemoteViews widgetView = new RemoteViews(context.getPackageName(), LayoutIds.widget_layout_alarm);
        widgetView.setImageViewResource(ResourceIds.image_alarm, DrawableIds.ic_widget_alarm_disabled);
        widgetView.setTextViewText(ResourceIds.text_time, context.getString(StringResources.alert_alarm_unavailable));
        widgetView.setTextColor(ResourceIds.text_time, Color.DKGRAY);
        // setTextViewTextSize needs API 16, so older devices keep the layout's own text size.
        if (VersionCompat.hasJellyBean) {
            widgetView.setTextViewTextSize(ResourceIds.text_time, TypedValue.COMPLEX_UNIT_DIP, 14f);
        }
        widgetView.setViewVisibility(ResourceIds.text_date, View.GONE);
        widgetView.setViewVisibility(ResourceIds.text_repeat, View.GONE);
        widgetView.setViewVisibility(ResourceIds.repeat_weekdays, View.GONE);
        return widgetView;
    }

    @TargetApi(16)
    public static RemoteViews createAlarmViews(Context context,
                                               AlarmWidgetInfo widget,
                                               int layoutRes,
                                               WidgetRuleData ruleDisplay) {

        App.log("AlarmWidgetProvider - getAlarmRemoteViews() - " + widget.toString(), LogType.LOG_TYPE_V);
        RemoteViews widgetView = new RemoteViews(context.getPackageName(), layoutRes);
        /*
         * Set static data in layout
         */
        widgetView.setViewVisibility(ResourceIds.text_date, View.VISIBLE);
        widgetView.setTextColor(ResourceIds.text_date, widget.prefs.getDisabledFontColor());
        widgetView.setViewVisibility(ResourceIds.text_repeat, View.VISIBLE);
        widgetView.setTextColor(ResourceIds.text_repeat, widget.prefs.getDisabledFontColor());
        widgetView.setViewVisibility(ResourceIds.repeat_weekdays, View.VISIBLE);

        // Both configured colors are assigned before updateColors, and the enabledColor and
        // weekday colors read below are taken after that call.
        ruleDisplay.activeColor = widget.prefs.getEnabledFontColor();
        ruleDisplay.inactiveColor = widget.prefs.getDisabledFontColor();
        ruleDisplay.updateColors();

        widgetView.setImageViewResource(ResourceIds.image_alarm, ruleDisplay.iconRes);
        widgetView.setTextViewText(ResourceIds.text_date, ruleDisplay.dayText);
        widgetView.setTextViewText(ResourceIds.text_time, ruleDisplay.timeText);
        widgetView.setTextColor(ResourceIds.text_time, ruleDisplay.enabledColor);
        if (VersionCompat.hasJellyBean) {
            // On API 16 and up the time text is 20dip, larger than the 14dip used for the
            // unavailable message.
            widgetView.setTextViewTextSize(ResourceIds.text_time, TypedValue.COMPLEX_UNIT_DIP, 20f);
        }

        widgetView.setTextViewText(ResourceIds.text_repeat, ruleDisplay.summary);
        // The rule data decides whether the repeat summary, the weekday row or both are visible,
        // overriding the VISIBLE defaults set above.
        widgetView.setViewVisibility(ResourceIds.text_repeat, ruleDisplay.dayRowVisibility);
        widgetView.setViewVisibility(ResourceIds.repeat_weekdays, ruleDisplay.singleDayVisibility);

        widgetView.setTextViewText(ResourceIds.text_weekday_sun, ruleDisplay.sundayInitial);
        widgetView.setTextViewText(ResourceIds.text_weekday_mon, ruleDisplay.mondayInitial);
        widgetView.setTextViewText(ResourceIds.text_weekday_tue, ruleDisplay.tuesdayInitial);
        widgetView.setTextViewText(ResourceIds.text_weekday_wed, ruleDisplay.wednesdayInitial);
        widgetView.setTextViewText(ResourceIds.text_weekday_thu, ruleDisplay.thursdayInitial);
        widgetView.setTextViewText(ResourceIds.text_weekday_fri, ruleDisplay.fridayInitial);
        widgetView.setTextViewText(ResourceIds.text_weekday_sat, ruleDisplay.saturdayInitial);

        widgetView.setTextColor(ResourceIds.text_weekday_sun, ruleDisplay.weekday1Color);
        widgetView.setTextColor(ResourceIds.text_weekday_mon, ruleDisplay.weekday2Color);
        widgetView.setTextColor(ResourceIds.text_weekday_tue, ruleDisplay.weekday3Color);
        widgetView.setTextColor(ResourceIds.text_weekday_wed, ruleDisplay.weekday4Color);
        widgetView.setTextColor(ResourceIds.text_weekday_thu, ruleDisplay.weekday5Color);
        widgetView.setTextColor(ResourceIds.text_weekday_fri, ruleDisplay.weekday6Color);
        widgetView.setTextColor(ResourceIds.text_weekday_sat, ruleDisplay.weekday7Color);

        // The layered background is tinted here and rasterized at the widget's current width and
        // height, then sent as a bitmap, because RemoteViews carries bitmaps rather than a changed
        // Drawable. If rasterizing gives null, the layout's own background stays.
        LayerDrawable layerDrawable = (LayerDrawable) context.getResources().getDrawable(DrawableIds.arrow_left);
        GradientDrawable contentRectangle = (GradientDrawable) layerDrawable.findDrawableByLayerId(ResourceIds.background_content);
        contentRectangle.setColor(widget.prefs.getBackgroundColor());
        int height = widget.getHeight();
        Bitmap bitmap = ImageStore.drawableToBitmap(layerDrawable, widget.getWidth(), height);
        if (bitmap != null) {
            widgetView.setImageViewBitmap(ResourceIds.widget_background, bitmap);
        }
        // The arrow image is tinted on the widget side by calling its setColorFilter with the
        // background color.
        widgetView.setInt(ResourceIds.arrow_left, "setColorFilter", widget.prefs.getBackgroundColor());

        Intent intent = new Intent(context, AlarmWidgetProvider.class);
        // Appending the widget id gives each widget's intent its own action. PendingIntent
        // matching ignores extras, so with request code 0 and FLAG_UPDATE_CURRENT a shared action
        // would make every widget carry the last widget id written.
        intent.setAction("update_rule_status" + widget.id);

        Bundle extras = new Bundle();
        extras.putInt("app_widget_id", widget.id);

        intent.putExtras(extras);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        widgetView.setOnClickPendingIntent(ResourceIds.root_view, pendingIntent);

        return widgetView;
    }


}
