/*
 * List row for one rule, showing its time, time left, category icon, label, trigger text, an
 * on/off switch, an overflow menu and any warnings. applyRule turns a Rule into plain display
 * fields, and buildContent binds them onto an inflated or reused view. The same fields go to and
 * from a Parcel, so a row can be restored without its rule; getRule later reloads the rule by id.
 * A single-thread scheduler debounces switch toggles and color saves off the UI thread. The helper
 * listener classes reach back into this item's package-private fields.
 */
package com.bradero.ui.listviewitems;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.alralio.commons.UiHelper;
import com.alralio.commons.ui.widget.MaterialTextView;
import com.alralio.commons.ui.widget.TextTime;
import com.bradero.alarm.AlarmDisplayUtils;
import com.bradero.main.App;
import com.bradero.main.ArrayRes;
import com.bradero.main.ColorResources;
import com.bradero.main.DimenIds;
import com.bradero.main.DrawableIds;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.model.ConditionType;
import com.bradero.model.Rule;
import com.bradero.model.conditions.ConditionIgnoreOnCalendarEvent;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.model.triggers.TriggerType;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;
import com.bradero.ui.triggers.TimeProperties;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.PermissionHelper;
import com.bradero.utils.TextFormatUtils;
import com.bradero.utils.UiUtils;
import com.bradero.utils.ViewFactory;

import dreamers.graphics.RippleDrawable;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ListViewItemQuickRule extends ListViewItemMaterialBase implements Parcelable, CompoundButton.OnCheckedChangeListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Id of the bound rule. getRule uses it to reload the rule from the database when only the
     * parcelled fields are present.
     */
    private long ruleId;
    /**
     * Hour and minute of the rule's start time, or -1 for both when it has no active time.
     * setTimeText shows that case as a dimmed 00:00.
     */
    private int hour;
    private int minute;
    /**
     * Formatted time-left text. At bind time only its emptiness is checked, and the shown text is
     * rebuilt from time.
     */
    private String alarmText;
    /**
     * The rule's trigger color, passed to the color picker.
     */
    private int ruleMode;
    /**
     * Set from the rule's category color value and by color picks, then drawn by setIcon on the
     * category circle.
     */
    int iconId;
    private String label;
    private String triggerText;

    private boolean hasTimeTrigger;

    private boolean enabled;
    private boolean enabledOnDevice;

    /**
     * Start time of the active time trigger, or null when there is none. A null time is parcelled
     * as 0.
     */
    private org.joda.time.DateTime time;

    /**
     * Whether the row and its time view respond to clicks. It is applied again on every bind.
     */
    boolean clickEnabled = true;
    protected Rule rule;
    protected Activity activity;
    ListViewItemQuickRuleListener callback;

    ImageView categoryIcon;
    private TextTime timeView;

    /**
     * Fill color of the category circle. It is taken from the category's id and replaced by color
     * picks.
     */
    int color;

    /**
     * Pending delayed tasks, kept so that a newer color pick or toggle can cancel the previous
     * one.
     */
    Future colorTask;
    Future toggleTask;
    /**
     * One thread runs both debounced tasks in submission order.
     */
    ScheduledExecutorService scheduler;

    /**
     * The single warning shown per bind. addWarningIcon reuses it while it is non-null, and
     * showWarnings resets it.
     */
    protected View warningView;

    private View.OnClickListener clickListener = new ListViewItemQuickRule$1(this);

    /**
     * Both constructors call this first, so the scheduler exists before any toggle or color pick.
     * It also turns on caching through setCacheEnabled.
     */
    private void initScheduler() {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        setCacheEnabled(true);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and the first long becomes
     * the row id. No activity, callback or rule is restored: setActivityAndListener must be called
     * before use, and getRule reloads the rule by id.
     */
    public ListViewItemQuickRule(Parcel in) {
        super(null, in.readLong(), new ArrayList<ActionButton>());
        initScheduler();
        ruleId = in.readLong();
        hour = in.readInt();
        minute = in.readInt();
        alarmText = in.readString();
        ruleMode = in.readInt();
        iconId = in.readInt();
        color = in.readInt();
        label = in.readString();
        triggerText = in.readString();
        hasTimeTrigger = in.readInt()==1;
        enabled = in.readInt()==1;
        setDividerVisible(in.readInt()==1);
        enabledOnDevice = in.readInt()==1;
        long time = in.readLong();
        // A parcelled 0 means there was no time, so time stays null.
        if (time>0) {
                this.time = new org.joda.time.DateTime(time);
        }
    }

    public ListViewItemQuickRule(Activity caller, long id, Rule rule, ListViewItemQuickRuleListener callback) {
        super(caller, id, new ArrayList<ActionButton>());
        initScheduler();
        setTileStyle();
        // Activity and callback are stored before setRule, so they are in place for later binds
        // and listeners.
        this.activity = caller;
        this.callback = callback;
        setRule(rule);
        applyRule(rule);
    }

    /**
     * Needed after a row is restored from a Parcel, because that path leaves the context, activity
     * and callback unset.
     */
    public void setActivityAndListener(Activity caller, ListViewItemQuickRuleListener callback) {
        setContext(caller);
        this.activity = caller;
        this.callback = callback;
    }

    /**
     * Resets the time fields to -1 and empty text, then fills them only when the rule has a time
     * whose properties are active now. The trigger text is the triggers description, unless the
     * first trigger is a calendar event, in which case its type name is used.
     */
    protected void applyRule(Rule rule) {
        minute = -1;
        hour = -1;
        alarmText = "";
        if (rule.hasTime() && rule.getTimeProperties().isActive(getContext())) {
            time = rule.getTimeProperties().getStartTime();
            hour = time.getHourOfDay();
            minute = time.getMinuteOfHour();
            if (enabled) {
                alarmText = buildAlarmText(time);
            }
        }
        hasTimeTrigger = this.rule.hasTrigger(TriggerType.TIME);
        ruleMode = rule.getTriggerColor();
        iconId = rule.getCategoryColorValue();
        color = rule.getCategory().getId();
        label = rule.getLabel();
        if (rule.getFirstTrigger() == null || rule.getFirstTrigger().getTriggerType() != TriggerType.CALENDAR_EVENT) {
            triggerText = rule.getTriggersDescription();
        } else {
            triggerText = ((TimeProperties)rule.getFirstTrigger()).getTypeName();
        }
        enabled = rule.getActive();
        enabledOnDevice = rule.canRunOnThisDevice();
    }

    /**
     * Under 24 hours, including times already past, the text comes from formatTimeUntil. Otherwise
     * whole days are counted, and 1 to 364 days go into the second alarm_set format string; for
     * example, 3 days uses the plural days string with "3". At 365 days or more the result is
     * empty. Non-empty text is capitalized.
     */
    private String buildAlarmText(org.joda.time.DateTime date) {
        String alarmInfo = "";

        org.joda.time.Hours diff = org.joda.time.Hours.hoursBetween(org.joda.time.DateTime.now(), date);
        if (diff.getHours()<24) {
            // The value passed is 60 * 1000 = 60 000 less than date.getMillis().
            alarmInfo = AlarmDisplayUtils.formatTimeUntil(getContext(), date.getMillis() - 60 * 1000);
        } else {
            org.joda.time.Days diffLong = org.joda.time.Days.daysBetween(org.joda.time.DateTime.now(), date);
            int days = diffLong.getDays();
            if (days>=1 && days<365) {
                String timeUntil;
                if (days==1) {
                    timeUntil = getContext().getString(StringResources.day);
                } else {
                    timeUntil = getContext().getString(StringResources.days, Long.toString(days));
                }
                alarmInfo = String.format(getContext().getResources().getStringArray(ArrayRes.alarm_set)[1], timeUntil, 0, 0);
            }
        }
        return TextUtils.isEmpty(alarmInfo)? "" : TextFormatUtils.capitalize(alarmInfo, false);
    }

    /**
     * Takes effect at once when a view is bound. Otherwise the flag is applied in the next
     * buildContent.
     */
    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
        if (getView()!=null) {
            if (clickEnabled) {
                getView().setOnClickListener(clickListener);
            } else {
                getView().setOnClickListener(null);
            }
        }
    }

    /**
     * With no rule, it reports an error and shows a toast. Otherwise it forwards each known menu
     * id to the callback, except menu_play, which asks the database to update the rule's status
     * asynchronously. It always returns false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (getRule() == null) {
            App.reportError("ListViewItemQuickRule - getRule() is null");
            UiHelper.showLongToast(StringResources.alert_alarm_unavailable, getContext());
        } else if (callback!=null) {
            if (item.getItemId() == ResourceIds.menu_edit) {
                callback.onRuleDeleted(this);
            } else if (item.getItemId() == ResourceIds.menu_delete) {
                callback.onRuleTimeSelected(this, ruleId);
            } else if (item.getItemId() == ResourceIds.menu_skip) {
                callback.onRuleCopied(this);
            } else if (item.getItemId()==ResourceIds.menu_play) {
                App.getDatabase().updateRuleStatusAsync(getRule().getId());
            }
        }
        return false;
    }

    protected View createIconLabel(int icon, String text) {
        TextView warningView = ViewFactory.createTextView(getContext(), text);
        // The text is indented by the rule icon size plus the material padding. The same 4 dp
        // value then serves as top margin and drawable padding.
        warningView.setPadding(getContext().getResources().getDimensionPixelOffset(DimenIds.rule_icon_size) +
                getContext().getResources().getDimensionPixelOffset(DimenIds.MaterialPaddingTopBottom), 0, 0, 0);
        int paddingTop = Math.round(AndroidUtils.dpToPx2(4, getContext()));
        ViewFactory.setLayoutMargins(getContext(), warningView, 0, paddingTop, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        warningView.setCompoundDrawablePadding(paddingTop);

        UiUtils.setTextDrawable(warningView, icon, true);
        return warningView;
    }

    /**
     * Creates the warning view only once per bind and adds it to the group only while the rule is
     * enabled. The view is returned in both cases, so a disabled rule still gets a non-null view
     * that is not attached.
     */
    protected View addWarningIcon(ViewGroup group, String text) {
        if (warningView==null) {
            warningView = createIconLabel(DrawableIds.ic_action_warning_small, text);
            if (enabled) {
                group.addView(warningView);
            }
        }
        return warningView;
    }

    @Override
    protected boolean canReuse(View view) {
        // A recycled view is reused only if it already holds this layout, which is detected by the
        // presence of the time view.
        return view !=null && view.findViewById(ResourceIds.text_time)!=null;
    }

    /**
     * Builds the picker's click listener from the current color, mode and icon. It must be rebuilt
     * after each pick for the picker to start from the new color.
     */
    public View.OnClickListener createColorListener(com.android.colorpicker.OnColorIconSelectedListener listener) {
    	return ViewFactory.createColorPickerClickListener(activity, color, ruleMode, iconId, listener);
    }

    protected int getLayoutId() {
        return LayoutIds.list_item_quick_rule;
    }

    /**
     * Inflates the layout into view only when the time view is missing, then binds every display
     * field. The overflow icon is tinted below API 21, and warnings are cleared and rebuilt on
     * each bind. Returns null.
     */
    @Override
	public View buildContent(LayoutInflater inflater, View contentView, final View view) {
        ViewGroup viewParent;
        if (view.findViewById(ResourceIds.text_time) == null) {
            viewParent = (ViewGroup) inflater.inflate(getLayoutId(), (ViewGroup)view);
        } else {
            viewParent = (ViewGroup) view;
        }

		if (clickEnabled) {
			viewParent.setOnClickListener(clickListener);
		}

        timeView = (TextTime) viewParent.findViewById(ResourceIds.text_time);
		MaterialTextView timeLeftView = (MaterialTextView) viewParent.findViewById(ResourceIds.text_time_left);

		setTimeText(timeView, hour, minute);
        // The handler is cleared first so that a reused view does not keep one when this rule has
        // no TIME trigger.
        timeView.setOnClickListener(null);
        if (hasTimeTrigger) {
			timeView.setOnClickListener(clickListener);
		}

        // alarmText only decides whether time-left text is shown. The text itself is recomputed
        // from time, so it is current at bind.
        if (TextUtils.isEmpty(alarmText)) {
        	timeLeftView.setText("");
        } else {
        	timeLeftView.setText(buildAlarmText(time));
        }
        timeLeftView.setEllipsize(TextUtils.TruncateAt.END);

        categoryIcon = (ImageView) viewParent.findViewById(ResourceIds.category);
        ShapeDrawable colorDrawable = new ShapeDrawable(new OvalShape());
        colorDrawable.getPaint().setColor(color);
        UiUtils.setViewBackground(categoryIcon, colorDrawable);
        setIcon(categoryIcon, iconId);

        categoryIcon.setOnClickListener(createColorListener(new ListViewItemQuickRule$2(this)));

        TextView triggerTextView = (TextView)viewParent.findViewById(ResourceIds.trigger_text);
        triggerTextView.setText(triggerText);
        TextView triggerTextIfLargeTextView = (TextView)viewParent.findViewById(ResourceIds.trigger_text_if_large_label);
        triggerTextIfLargeTextView.setText(triggerText);
        String everyDayLabel = getString2(StringResources.every_day);
        String noLabel = getString2(StringResources.no_label);
        TextView labelText = (TextView)viewParent.findViewById(ResourceIds.label);
        // The no-label placeholder is shown as blank, and a real label gets a trailing space.
        if (noLabel.equals(label)) {
            labelText.setText("");
        } else {
            labelText.setText(label + " ");
        }

        // On phones, long trigger text moves to the alternate view when a label is set. The limit
        // is the larger of 16 and the length of the every-day string; for example, a 9-character
        // every-day string gives a limit of 16, so a 17-character trigger text switches views.
        if (!noLabel.equals(label) && !TextUtils.isEmpty(triggerText) && triggerText.length()> Math.max(16, everyDayLabel.length()) && !AndroidUtils.isTablet()) {
            triggerTextView.setVisibility(View.GONE);
            triggerTextIfLargeTextView.setVisibility(View.VISIBLE);
        }

        SwitchCompat soundSwitch = (SwitchCompat)viewParent.findViewById(ResourceIds.onoff);
        soundSwitch.setChecked(enabled);
        soundSwitch.setOnCheckedChangeListener(this);

        ImageButton overflow = (ImageButton) viewParent.findViewById(ResourceIds.button_overflow);
        if (!UiUtils.API_21) {
            overflow.setImageDrawable(ViewFactory.getTintedOverflowIcon(getContext(), overflow.getDrawable()));
        }
        overflow.setOnClickListener(new ListViewItemQuickRule$3(this));
        ViewGroup warningParent = (ViewGroup) viewParent.findViewById(ResourceIds.warning_messages);
        warningParent.removeAllViews();
        showWarnings(warningParent);
		return null;
	}

    private void setTimeText(TextTime timeView, int hour, int minute) {
        // A negative hour means there is no time: 00:00 is shown at 30% opacity. Otherwise the
        // time is shown at full opacity.
        if (hour >= 0) {
            timeView.setTime(hour, minute);
            timeView.setAlpha(1f);
        } else {
            timeView.setTime(0, 0);
            timeView.setAlpha(0.3f);
        }
    }

    /**
     * Shows at most one warning, checked in this order: the rule cannot run on this device, then
     * missing permissions (a click requests them). Otherwise, for a rule with a time and an
     * ignore-on-calendar-event condition, the condition is evaluated at the start time and its
     * refresh callback may add a warning later.
     */
    protected void showWarnings(ViewGroup warningParent) {
        warningView = null; //remove potential existing warning view
        if (!enabledOnDevice) {
            addWarningIcon(warningParent, getString2(StringResources.alert_rule_off_on_this_device));
        } else if (getRule() != null) {
            if (!PermissionHelper.hasAllPermissions(getRule().getAllowedKeys())) {
                final String[] permissions = PermissionHelper.filterMissing(getRule().getAllowedKeys());
                String permissionMessage = PermissionHelper.getPermissionMessage(getContext(), permissions);
                warningView = addWarningIcon(warningParent, permissionMessage);
                if (warningView != null) {
                    RippleDrawable.makeFor(warningParent, android.support.v4.content.ContextCompat.getColorStateList(getContext(), ColorResources.ripple_colors_state), false);
                    warningParent.setOnClickListener(new ListViewItemQuickRule$4(this, permissions));
                }
            } else {
                ConditionIgnoreOnCalendarEvent event =
                        (ConditionIgnoreOnCalendarEvent)getRule().findCondition(ConditionType.IGNORE_ON_CALENDAR_EVENT);
                if (event!=null && getRule().hasTime()) {
                    event.evaluate(new ListViewItemQuickRule$5(this, event, warningParent), getRule().getTimeProperties().getStartTime());
                }
            }
        }
    }

    protected void setIcon(ImageView icon, int iconId) {
        // An iconId of 1 clears the image. Any other id is loaded, tinted white with SRC_IN, and
        // drawn at alpha 180 out of 255.
        if (iconId == 1) {
            icon.setImageDrawable(null);
        } else {
            Drawable category = UiUtils.getDrawable(getContext(), iconId);
            category = ViewFactory.mutableCopy(category);
            category.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            category.setAlpha(180);
            icon.setImageDrawable(category);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // enabled changes at once, so a rebind shows the new state before the save. Cancelling
        // with false lets a save that is already running finish. A toggle within 300 ms of the
        // previous one replaces the pending save.
        enabled = isChecked;
        // Debounce toggles so only the last one is saved
        if (toggleTask != null) {
            toggleTask.cancel(false);
        }
        toggleTask = scheduler.schedule(new ListViewItemQuickRule$6(this, isChecked), 300, TimeUnit.MILLISECONDS);
    }

    public long getRuleId() {
        return ruleId;
    }

    public void setRule(Rule rule) {
        // A null rule is ignored, keeping the previous rule and its fields.
        if (rule!=null) {
            this.rule = rule;
            ruleId = rule.getId();
            applyRule(rule);
        }
    }

    public Rule getRule() {
        // Loads the rule lazily from the database, on the calling thread, when only the id is
        // known, as after unparcelling. With NO_ID or a non-positive id, the rule field is
        // returned as is, possibly null.
        if (ruleId != Rule.NO_ID && ruleId >0) {
            if (rule == null) {
                rule = App.getDatabase().getRule(ruleId);
            }
        }
        return rule;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order must match the Parcel constructor field by field. Booleans are written as 1 or
        // 0 ints, and a null time as 0.
        out.writeLong(getId());
        out.writeLong(ruleId);
        out.writeInt(hour);
        out.writeInt(minute);
        out.writeString(alarmText);
        out.writeInt(ruleMode);
        out.writeInt(iconId);
        out.writeInt(color);
        out.writeString(label);
        out.writeString(triggerText);
        out.writeInt(hasTimeTrigger?1:0);
        out.writeInt(enabled ?1:0);
        out.writeInt(dividerVisible?1:0);
        out.writeInt(enabledOnDevice ?1:0);
        out.writeLong(time==null? 0 : time.getMillis());
    }

    public static final Parcelable.Creator<ListViewItemQuickRule> CREATOR
        = new ListViewItemQuickRule$7();

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    /**
     * getDay, getMonth and getYear require time to be set. That happens only when the rule had an
     * active time or a positive time was parcelled.
     */
    public int getDay() {
        return time.getDayOfMonth();
    }

    public int getMonth() {
        return time.getMonthOfYear();
    }

    public int getYear() {
        return time.getYear();
    }

    /**
     * Returns false when there is no rule, or when the TIME trigger already holds these exact
     * values. Otherwise it sets them on that trigger, activates the rule and refreshes the row. The
     * rule must have a TIME trigger, and timeView must exist from an earlier bind.
     */
    public boolean updateTime(int year, int monthOfYear, int dayOfMonth, int hour, int minute) {
        if (rule==null) {
            return false;
        }
        TriggerTime trigger = (TriggerTime)rule.findTrigger(TriggerType.TIME);

        // The new DateTime has zero seconds and the default zone, so equality needs the same
        // instant and the same chronology.
        if (trigger.getStartTime().equals(new org.joda.time.DateTime(year, monthOfYear, dayOfMonth, hour, minute))) {
            return false;
        }

        trigger.setDateToRun(new org.joda.time.DateTime(year, monthOfYear, dayOfMonth, hour, minute));
        rule.setActive(true);
        // applyRule recomputes the hour, minute and time text from the changed trigger before the
        // time view is refreshed.
        applyRule(rule);
        setTimeText(timeView, hour, minute);
        return true;
    }

    public int getColor() {
        return color;
    }
}
