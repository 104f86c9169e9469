/*
 * A list fragment that lets the user pick one or several rules, filtered by quick rule type, and
 * reports every selection to its host activity. The RulesListCallback interface serves both
 * directions: the database calls this fragment's onRulesLoaded with loaded rules, and the fragment
 * calls the host's with the selection. On arrival the rules can get a next-rule entry in front,
 * the saved scroll state is restored, and the ids from setCheckedIds are re-checked and reported.
 * Each tap reports the full checked list again. After creation the host can switch choice mode,
 * hide the list or drop the next-rule entry.
 */
package com.bradero.appwidget;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradero.db.RulesListCallback;
import com.bradero.main.App;
import com.bradero.main.ItemAdapter;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.main.ViewDecorator;
import com.bradero.model.QuickRuleType;
import com.bradero.model.NextRule;
import com.bradero.model.Rule;
import com.bradero.utils.ArrayUtils;
import com.bradero.utils.GeneralUtils;
import com.bradero.utils.TextFormatUtils;
import com.bradero.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class QuickRulePickerFragment extends Fragment
        implements RulesListCallback, ViewDecorator {

    /**
     * Boxed type ids passed to the database query. ruleTypes and ruleTypeNames are filled from
     * them in the same order by loadRuleTypes.
     */
    private Integer[] ruleTypeIds;
    private List<QuickRuleType> ruleTypes;
    private List<String> ruleTypeNames;
    private ListView listView;
    private ItemAdapter<Rule> adapter;
    /**
     * Rule ids to check when rules arrive; the empty default means nothing is preselected.
     */
    private long[] checkedIds = new long[0];
    private boolean showNextRule = false;
    private boolean showTitle = true;
    private boolean multipleChoice = true;
    private RulesListCallback callback;
    /**
     * Saved list state waiting for the next load, cleared once applied.
     */
    private Parcelable listState;
    private View rootView;
    private String key;

    /**
     * Arguments are read back in onCreate, so instances should be made here.
     */
    public static QuickRulePickerFragment newInstance(String key, int[] ruleTypeIds, boolean showNextRule, boolean showTitle, int choiceMode) {
        QuickRulePickerFragment fragment = new QuickRulePickerFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putIntArray("quick_rule_type", ruleTypeIds);
        args.putBoolean("show_next_rule", showNextRule);
        args.putBoolean("show_title", showTitle);
        args.putInt("choice_mode", choiceMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            key = args.getString("key");
            showNextRule = args.getBoolean("show_next_rule", false);
            showTitle = args.getBoolean("show_title", true);
            // 2 is the value of ListView.CHOICE_MODE_MULTIPLE, the same test setChoiceMode uses;
            // any other value gives single choice.
            multipleChoice = args.getInt("choice_mode") == 2;
            loadRuleTypes(args.getIntArray("quick_rule_type"));
        }
        // Rows use the platform single-choice item, and decorate swaps in the multiple-choice
        // check mark when needed.
        adapter = new ItemAdapter<Rule>(getActivity(), android.R.layout.simple_list_item_single_choice, android.R.id.text1);

        if (savedInstanceState != null) {
            // The list cannot be restored yet because rules load later, so the state is held until
            // onRulesLoaded.
            listState = savedInstanceState.getParcelable("list_state");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("list_state", listView.onSaveInstanceState());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the callback fails when attaching rather than at the
        // first selection.
        if (!(activity instanceof RulesListCallback)) {
            throw new IllegalArgumentException("Activity must implement RulesCallback interface");
        }
        this.callback = (RulesListCallback) activity;
    }

    private void loadRuleTypes(int[] ruleTypeIds) {
        // A null id array leaves both lists unset.
        this.ruleTypeIds = GeneralUtils.toIntegerArray(ruleTypeIds);
        if (this.ruleTypeIds != null) {
            ruleTypes = new ArrayList<QuickRuleType>();
            ruleTypeNames = new ArrayList<String>();
            for (Integer id : this.ruleTypeIds) {
                QuickRuleType type = QuickRuleType.fromId(id);
                ruleTypes.add(type);
                ruleTypeNames.add(type.getTitle());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadRuleTypes(new int[] {QuickRuleType.QUICK_ALARM.getId()});
        adapter.setDecorator(this);
        rootView = inflater.inflate(LayoutIds.fragment_item_picker, null, false);
        listView = (ListView) rootView.findViewById(ResourceIds.list);
        listView.setChoiceMode(multipleChoice ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                notifySelection();
            }
        });

        TextView titleView = (TextView) rootView.findViewById(ResourceIds.pick_rule_title);
        // The type names are joined with ", " and the localized "or" as separators, then
        // lower-cased in the app locale and placed into the select_a_rule text.
        titleView.setText(getString(StringResources.select_a_rule, new Object[] {
                TextFormatUtils.join(ruleTypeNames, ", ", " " + getString(StringResources.or) + " ").toLowerCase(App.getLocale())}));
        if (!showTitle) {
            titleView.setVisibility(View.GONE);
        }

        // Rules arrive later in onRulesLoaded, and the adapter stays empty until then.
        App.getDatabase().loadRulesByQuickTypeAsync(ruleTypeIds, this);
        return rootView;
    }

    @Override
    public void onRulesLoaded(List<Rule> rules) {
        if (showNextRule) {
            // The NextRule placeholder goes first, so position 0 is the special entry that
            // setShowNextRule removes.
            rules.add(0, new NextRule());
        }

        adapter.addAll(rules);
        adapter.notifyDataSetChanged();

        // Applied only once, after the adapter has content, so later reloads keep their own
        // position.
        if (listState != null) {
            listView.onRestoreInstanceState(listState);
            listState = null;
        }

        //If rules not empty, select previously selected items
        if (rules.size() > 0) {
            boolean notify = false;
            // Each row is checked exactly when its id is in checkedIds. notify turns true at the
            // first match and stays true, so the host hears about the restored selection only if
            // at least one preselected rule was found.
            for (int i = 0; i < listView.getCount(); i++) {
                Rule rule = (Rule) listView.getItemAtPosition(i);
                listView.setItemChecked(i, ArrayUtils.contains(checkedIds, rule.getId()));
                notify = (!notify && ArrayUtils.contains(checkedIds, rule.getId())) || notify;
            }
            if (getActivity() != null && notify) {
                try {
                    notifySelection();
                } catch (Exception e) {
                    // If reporting fails, the host gets an empty list instead.
                    callback.onRulesLoaded(new ArrayList<Rule>());
                }
            }

        //If rules empty, notify selection
        } else if (getActivity() != null) {
            // An empty result is passed on directly, so the host still hears that there are no
            // rules.
            callback.onRulesLoaded(rules);
        }
    }

    private void notifySelection() {
        // The sparse array can hold positions that were unchecked, so only true entries are
        // collected, in ascending position order.
        SparseBooleanArray positions = listView.getCheckedItemPositions();
        List<Rule> result = new ArrayList<Rule>();
        for (int i = 0; i < positions.size(); i++) {
            if (positions.valueAt(i)) {
                int position = positions.keyAt(i);
                Rule rule = adapter.getItem(position);
                result.add(rule);
            }
        }
        callback.onRulesLoaded(result);
    }

    @Override
    public View decorate(View view, int position, View resource, ViewGroup parent) {
        CheckedTextView viewContainer = (CheckedTextView) view.findViewById(android.R.id.text1);
        // In multiple-choice mode the row's single-choice check mark is replaced with the theme's
        // multiple-choice indicator.
        if (multipleChoice) {
            TypedValue resolvedValue = new TypedValue();
            getActivity().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, resolvedValue, true);
            viewContainer.setCheckMarkDrawable(resolvedValue.resourceId);
        }
        Rule rule = adapter.getItem(position);
        // The label goes on a second line as small text, and the whole string is parsed as HTML,
        // so any markup in the description or label is rendered too.
        String description = rule.getActionsDescription()
                        + (TextUtils.isEmpty(rule.getLabel()) ? "" : "<br/><small>" + rule.getLabel() + "</small>");
        viewContainer.setText(Html.fromHtml(description));
        // Quick rules get their type's dark icon when active and its holo icon when inactive,
        // placed at the start of the row.
        if (rule.isQuick()) {
            UiUtils.setCompoundDrawables(viewContainer, rule.getActive()
                    ? rule.getQuickRuleType().getDarkIcon()
                    : rule.getQuickRuleType().getHoloIcon(), 0, 0, 0);
        }
        return view;
    }

    /**
     * Takes effect only at the next onRulesLoaded; rows already shown are not re-checked.
     */
    public void setCheckedIds(long[] ids) {
        this.checkedIds = ids;
    }


    /**
     * Disables and hides the whole fragment view; onCreateView must have run first.
     */
    public void setPickerEnabled(boolean enabled) {
        listView.setEnabled(enabled);
        if (enabled) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    public void setShowNextRule(boolean showNextRule) {
        this.showNextRule = showNextRule;
        // Removes a special first row if one is shown, whatever value is passed. The flag itself
        // is read on the next load.
        if (adapter.getCount() > 0 && adapter.getItem(0).isSpecialRule()) {
            adapter.remove(adapter.getItem(0));
            adapter.notifyDataSetChanged();
        }
    }

    public void setChoiceMode(int choiceMode, boolean reset) {
        this.multipleChoice = choiceMode == ListView.CHOICE_MODE_MULTIPLE;
        listView.setChoiceMode(choiceMode);
        // Without reset only the list's mode changes. With reset the checked ids and rows are
        // cleared and the rules are loaded again, so earlier selections are lost.
        if (reset) {
            this.checkedIds = new long[0];
            adapter.clear();
            App.getDatabase().loadRulesByQuickTypeAsync(ruleTypeIds, this);
        }
    }
}
