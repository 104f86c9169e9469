/*
 * Shows one rule as a tile above a RuleDetailsFragment list, sliding the tile up from the screen
 * position passed in the intent. The tile comes from intent extras or saved state, and its id
 * drives every reload: each Divider event, whether posted or called directly after creation and
 * after permission results, fetches the rule from the database and pushes it into the tile, the
 * action bar title and the fragment. EventBus events from elsewhere redraw the tile
 * (RuleSummaryItem) or close the screen when a KeyRefItem key matches the rule id. On destroy,
 * unless ruleRemoved is set, the current rule is posted back as a RuleSummaryItem.
 */
package com.bradero.main;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import com.alralio.rule.Divider;
import com.alralio.rule.KeyRefItem;
import com.alralio.rule.RuleSummaryItem;
import com.bradero.alarm.AlarmDisplayUtils;
import com.bradero.db.RuleCallback;
import com.bradero.model.Rule;
import com.bradero.model.RuleFactory2;
import com.bradero.ui.activity.ListItemsActivity;
import com.bradero.ui.fragments.ListItemsFragment;
import com.bradero.ui.listviewitems.ListViewItemQuickRule;
import com.bradero.ui.listviewitems.ListViewItemQuickRuleListener;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.PermissionHelper;
import com.bradero.utils.ServiceLauncher;
import com.bradero.utils.TextFormatUtils;
import com.bradero.utils.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RuleDetailsActivity extends ListItemsActivity implements ListViewItemQuickRuleListener {

    /**
     * Parcelable tile holding the rule; saved under "rule_details_key" so a recreated activity
     * restores it instead of reading the intent again.
     */
    ListViewItemQuickRule ruleItem;
    /**
     * Pixel offset the tile starts at before sliding up to its layout position; computed once in
     * onCreate.
     */
    int initialY = 0;
    /**
     * Set when the rule is deleted or a matching delete event closes the screen, so onDestroy does
     * not post the rule back out.
     */
    private boolean ruleRemoved = false;

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_rule_details;
    }

    @Override
    protected void applyTheme() {
        int theme = App.isDarkTheme() ? AppResourceIds.Theme_Dark_NoTitleBar_Workaround_Transparent : AppResourceIds.Theme_Light_NoTitleBar_Workaround_Transparent;
        setTheme(theme);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setEventBusEnabled(true);

        // On first launch a ready tile under "rule_details_key" takes priority; otherwise a Rule
        // under "rule_key" is wrapped in a new tile. On recreation only the saved tile is used.
        if (savedInstanceState == null) {
            if (getIntent().hasExtra("rule_details_key")) {
                ruleItem = getIntent().getParcelableExtra("rule_details_key");
            } else if (getIntent().hasExtra("rule_key")) {
                Rule rule = getIntent().getParcelableExtra("rule_key");
                ruleItem = new ListViewItemQuickRule(this, rule.getId(), rule, this);
                ruleItem.inflateView(getLayoutInflater(), null);
            }
        } else {
            ruleItem = savedInstanceState.getParcelable("rule_details_key");
        }

        // Host and listener are set again on every path, including restored tiles, before styling
        // it as a non-clickable tile with a divider.
        ruleItem.setActivityAndListener(this, this);
        ruleItem.setTileStyle();
        ruleItem.setDividerVisible(true);
        ruleItem.setClickEnabled(false);

        View backgroundView = findViewById(ResourceIds.background);
        ViewGroup rootView = (ViewGroup) findViewById(ResourceIds.rule_details);

        rootView.addView(ruleItem.inflateView(getLayoutInflater(), null));
        // The backdrop fades in over 150 ms, the same span as the start delay of the slide-up
        // below.
        backgroundView.animate().setDuration(150).alpha(1f);

        // translationZ exists only from Lollipop, so the elevation animation is limited to API 21
        // and up.
        if (UiUtils.API_21) {
            rootView.animate().setDuration(300).translationZ(AndroidUtils.dpToPx2(4f, this));
        }

        // Example: initial_y_key 600, action bar 168 and status bar 72 give initialY 360, so the
        // root is drawn 360 px lower and then moves up by 360 over 400 ms with an overshoot; a
        // missing extra gives 0 minus both bars, which is negative and skips the animation.
        initialY = getIntent().getIntExtra("initial_y_key", 0) - AndroidUtils.getActionBarHeight(this) - getStatusBarHeight();
        if (initialY > 0) {
            ViewCompat.setTranslationY(rootView, initialY);
            rootView
                    .animate().setStartDelay(150).setDuration(400).setInterpolator(new OvershootInterpolator())
                    .translationYBy(-initialY);
        }

        // A direct call runs the first database load, which fills the fragment and the title;
        // until it returns the title stays empty.
        onEventMainThread(new Divider());
        getSupportActionBar().setTitle("");
        getSupportActionBar().setElevation(0f);

        setActionBarColor(ruleItem.getColor());

    }

    /**
     * Sets the action bar title, not a subtitle, to the capitalized time left until the rule's
     * start, or clears it for rules with no time.
     */
    private void updateSubtitle(Rule rule) {
        if (rule.hasTime()) {
            getSupportActionBar().setTitle(TextFormatUtils.capitalize(AlarmDisplayUtils.formatTimeUntil(
                    getActivityReference(), rule.getTimeProperties().getStartTime().getMillis()), false));
        } else {
            getSupportActionBar().setTitle("");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("rule_details_key", ruleItem);
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reloading through the Divider path makes the fragment rebuild its items, which re-checks
        // permissions so granted prompts are no longer added.
        PermissionHelper.filterDenied(permissions, grantResults);
        onEventMainThread(new Divider()); // Trigger rebuild fragment
    }

    @Override
    protected void onDestroy() {
        // Other screens get the latest rule here; skipped when the rule was removed or the tile
        // holds no rule.
        if (!ruleRemoved && ruleItem.getRule() != null) {
            EventBus.getDefault().post(new RuleSummaryItem(ruleItem.getRule()));
        }
        super.onDestroy();
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEventMainThread(Divider divider) {
        // Clears a sticky Divider so it is not delivered again when the bus re-registers; for the
        // non-sticky instances created in this class it has no effect.
        EventBus.getDefault().removeStickyEvent(divider);

        // The database answers asynchronously by id; a null rule leaves the tile, title and
        // fragment as they were. The fragment cast holds because getContentFragmentClass returns
        // RuleDetailsFragment.
        App.getDatabase().getRuleAsync(ruleItem.getId(), new RuleCallback() {
            @Override
            public void onRuleLoaded(Rule rule) {
                if (rule != null) {
                    ruleItem.setRule(rule);
                    ruleItem.bindView((LayoutInflater) null);
                    updateSubtitle(rule);
                    ((RuleDetailsFragment) getCurrentFragment()).setRule(rule);
                }
            }
        });
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEventMainThread(RuleSummaryItem event) {
        App.log("RuleDetailsActivity - RuleEditedEvent", LogType.LOG_TYPE_D);

        // Only the tile is redrawn from the event's rule; the title and fragment change only on
        // the next Divider reload.
        ruleItem.setRule(event.getRule());
        ruleItem.bindView((LayoutInflater) null);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEventMainThread(KeyRefItem event) {
        App.log("RuleDetailsActivity - RuleDeletedEvent", LogType.LOG_TYPE_D);

        // A delete event for this rule sets ruleRemoved before finishing, so onDestroy does not
        // re-post the deleted rule.
        if (event.getKey() == ruleItem.getRuleId()) {
            ruleRemoved = true;
            finish();
        }
    }


    @Override
    protected ArrayList<ActionButton> getContentActionButtons() {
        // No action buttons are shown for this screen.
        return new ArrayList<>();
    }

    @Override
    protected Class<? extends ListItemsFragment> getContentFragmentClass() {
        return RuleDetailsFragment.class;
    }

    @Override
    public void onRuleSelected(ListViewItemQuickRule caller) {

    }

    @Override
    public void onRuleEdited(ListViewItemQuickRule caller) {

    }

    @Override
    public void onRuleDeleted(ListViewItemQuickRule caller) {
        // Hands the caller's rule to ServiceLauncher.editRule when the tile has one.
        if (caller.getRule() != null) {
            ServiceLauncher.editRule(this, caller.getRule());
        }
    }

    @Override
    public void onRuleCopied(ListViewItemQuickRule caller) {
        // skipRule is started with no callback, and the title and tile are then refreshed at once
        // from the same Rule object.
        Rule rule = caller.getRule();
        new RuleFactory2(this).skipRule(rule, (RuleCallback) null);
        updateSubtitle(rule);
        caller.setRule(rule);
        caller.bindView((LayoutInflater) null);
    }

    @Override
    public void onRuleTimeSelected(ListViewItemQuickRule caller, long ruleId) {
        // Marks the rule removed, starts the asynchronous delete for ruleId and closes without
        // waiting for it to finish.
        ruleRemoved = true;
        App.getDatabase().deleteRulesAsync(new Long[]{ruleId}, true);
        finish();
    }

    @Override
    public void onCountChanged(int count) {
        ((RuleDetailsFragment) getCurrentFragment()).applyColor(count);
        setActionBarColor(count);
    }

    @Override
    public void onRuleEnabledChanged(ListViewItemQuickRule caller, boolean enabled) {

    }

    @Override
    public void onEntriesChanged(String[] deniedPermissions) {
        // Request code 9; the result arrives in onRequestPermissionsResult, which triggers a
        // reload.
        ActivityCompat.requestPermissions(this, deniedPermissions, 9);
    }
}
