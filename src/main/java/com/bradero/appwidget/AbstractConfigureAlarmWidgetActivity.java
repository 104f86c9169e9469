/*
 * Drives the configuration screen shown when an alarm widget is placed. It paints the wallpaper
 * behind a swipeable preview of the templates from getPageFragments and sets up an options pager,
 * then waits for a rule. When rules arrive through onRulesLoaded, or options change through
 * onSettingsChanged, subclasses redraw the preview via applySettings. Pressing OK saves the
 * widget's preferences and chosen template, refreshes the widget, adds its id to the
 * "prefAppWidgetList" preference set and returns RESULT_OK with that id; every other exit leaves
 * the result cancelled.
 */
package com.bradero.appwidget;

import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.alralio.commons.UiHelper;
import com.bradero.alarm.StringSetPrefs;
import com.bradero.db.RulesListCallback;
import com.bradero.main.App;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.model.Rule;
import com.bradero.ui.activity.MindMeActivity;
import com.bradero.ui.fragments.ListItemsCallbacks;
import com.bradero.ui.fragments.ListItemsFragment;
import com.bradero.ui.fragments.WidgetOptionsListFragment;
import com.bradero.ui.fragments.WidgetOptionsListener;
import com.bradero.ui.listviewitems.ListItem;
import com.bradero.utils.UiUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AbstractConfigureAlarmWidgetActivity extends MindMeActivity  implements
        RulesListCallback, ListItemsCallbacks, WidgetOptionsListener
{
    protected int appWidgetId;
    protected Button cancelButton;
    protected Button okButton;

    /**
     * Rule shown in the preview; for the special rule it is replaced by the next timed rule, while
     * selectedRule keeps what the user picked and gates the OK button.
     */
    protected Rule currentRule;
    protected Rule selectedRule;

    private ViewPager previewPager;
    private ConfigureRulePagerAdapter pagerAdapter;
    private ViewPager optionsPager;
    WidgetPreviewFragment previewFragment;
    WidgetOptionsListFragment optionsListFragment;
    QuickRulePickerFragment quickRulePickerFragment;
    /**
     * Options from the options list once the user changes one; null until then, which makes
     * getSettings fall back to the saved preferences.
     */
    private WidgetPreferences settings;

    /**
     * Subclasses redraw the preview for the given rule with the given preferences; called on each
     * rule load and on each options change.
     */
    protected abstract void applySettings( Rule rule, WidgetPreferences settings );

    protected abstract WidgetTemplate[] getPageFragments();

    protected abstract int getLayoutId();

    protected abstract AlarmWidgetInfo getWidgetConfig();

    protected abstract void onButtonClick( View view );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();

        if( bundle!= null) {

            // Stays 0 when the intent carries no extras, since int fields default to zero.
            appWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // Set before any UI work so that backing out or an early finish reports cancellation,
        // which makes the widget host discard the widget.
        setResult(RESULT_CANCELED);

        int layoutId = getLayoutId();
        setContentView(layoutId);

        View root = findViewById(ResourceIds.root_view);

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);

        wallpaperManager.peekDrawable();

        UiUtils.setViewBackground(root, wallpaperManager.getDrawable());

        PreviewPagerAdapter adapterPreview = new PreviewPagerAdapter(this, getSupportFragmentManager(), getPageFragments());

        previewPager = (ViewPager) findViewById(ResourceIds.pager_widget_preview);

        previewPager.setAdapter(adapterPreview);

        CirclePageIndicator circles = (CirclePageIndicator) findViewById(ResourceIds.indicator);
        circles.setViewPager(previewPager);

        pagerAdapter = new ConfigureRulePagerAdapter(this, getSupportFragmentManager());

        optionsPager = (ViewPager) findViewById(ResourceIds.pager);
        optionsPager.setAdapter(pagerAdapter);

        okButton = (Button) findViewById(ResourceIds.ok_button);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectedRule == null){
                    UiHelper.showLongToast(
                            getString( StringResources.select_a_rule,
                                    App.getConfig().getRuleName(AbstractConfigureAlarmWidgetActivity.this) )
                            .toLowerCase(App.getSupportedLocale()),
                            AbstractConfigureAlarmWidgetActivity.this );
                } else {

                    // The widget description is saved with the effective preferences (edited or
                    // stored) before the widget is redrawn, so updateWidget reads the new state.
                    AlarmWidgetInfo info = getWidgetConfig();

                    WidgetPreferences widgetPrefs = getSettings();

                    widgetPrefs.setTemplate( previewFragment.getTemplate() );

                    info.setPrefs( widgetPrefs );

                    info.save();

                    AlarmWidgetInfo.updateWidget(AbstractConfigureAlarmWidgetActivity.this, appWidgetId);

                    // The set of configured widget ids grows by this one; adding an id already
                    // present leaves it unchanged.
                    Set<String> ids = StringSetPrefs.getStringSetCompat( App.getPreferences(), "prefAppWidgetList", new HashSet<String>() );
                    ids.add(Integer.toString(appWidgetId));
                    SharedPreferences.Editor editor = App.getPreferences().edit();
                    StringSetPrefs.putStringSetCompat(editor, "prefAppWidgetList", ids);
                    editor.apply();

                    // The widget host expects the widget id back in the result intent alongside
                    // RESULT_OK.
                    Intent resultValue = new Intent();
                    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    setResult(RESULT_OK, resultValue);

                    finish();
                }
            }
        });

        cancelButton = (Button) findViewById(ResourceIds.cancel_button);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    public void onItemsLoaded( ListItemsFragment owner, List<ListItem> items ) {}

    @Override
    public void onItemsLoading( ListItemsFragment owner ) {}

    @Override
    public void onSettingsChanged( WidgetOptionsListFragment owner ) {

        // From now on getSettings returns these instead of the saved ones.
        settings = owner.getWidgetSettings();

        applySettings(currentRule, settings);
    }

    @Override
    public void onRulesLoaded(List<Rule> rules) {

        // Only a list of exactly one rule is accepted; null, empty or several rules show an alert
        // and close the screen with RESULT_CANCELED.
        if (rules != null && rules.size() == 1){
            selectedRule = currentRule = rules.get(0);
            // Both branches apply the settings; the special rule only swaps the previewed rule for
            // the database's next timed rule.
            if (currentRule.isSpecialRule()){
                currentRule = App.getDatabase().getNextTimedRule();
                applySettings(currentRule, getSettings());
            } else {
                applySettings(currentRule, getSettings());
            }

        } else {
            UiHelper.showLongToast(getString(StringResources.alert_alarm_add_first), this);
            finish();
        }
    }

    /**
     * Returns the options edited on this screen if there are any, otherwise the stored widget
     * preferences for this context.
     */
    final WidgetPreferences getSettings() {
        return settings == null ? WidgetPreferences.getInstance( this ) : settings;
    }
}
