/*
 * Renders a help page of the wizard: a large grey label followed by one line of text per choice of
 * the HelpItem, each line led by an icon. onCreate copies the item's choices into a list, and
 * onCreateView builds the views from it. onAttach and onDetach tie wizardCallback to the hosting
 * activity.
 */
package com.bradero.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralio.commons.model.Choice;
import com.alralio.commons.ui.fragments.wizards.PageFragmentCallbacks;
import com.bradero.main.ColorResources;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.UiUtils;
import com.bradero.utils.ViewFactory;
import com.bradero.wizards.items.HelpItem;

import java.util.ArrayList;
import java.util.List;

public class HelpWizardItemFragment extends AbstractWizardItemFragment {

    protected HelpItem wizardItem;
    protected List<Choice> choices;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The item must be a HelpItem, or this cast throws ClassCastException during creation.
        this.wizardItem = (HelpItem) item;

        choices = new ArrayList<>();
        for (int i=0; i < wizardItem.getChoiceCount(); i++) {
            choices.add(wizardItem.getChoice(i));
        }
    }

    @TargetApi(17)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        ViewGroup root = (ViewGroup) inflater.inflate(LayoutIds.fragment_wizard_template_item, container, false);
        // The template's background is removed and its title hidden; the label goes in at index 0
        // so it sits above the template's other children.
        UiUtils.setViewBackground(root, null);
        View title = root.findViewById(ResourceIds.title);
        title.setVisibility(View.GONE);
        int textColor = getResources().getColor(ColorResources.darker_grey);

        TextView label = ViewFactory.createTextView(getActivity(), item.getLabel());
        label.setTextColor(textColor);
        label.setTextSize(20f);
        root.addView(label, 0);

        ViewGroup content = (ViewGroup) root.findViewById(ResourceIds.custom_fragment);

        for (Choice choice : choices) {
            TextView text = ViewFactory.createTextView(getActivity(), choice.getTitle());
            text.setTextSize(16f);
            text.setTextColor(textColor);
            // 5dp converted to pixels and rounded to a whole number for the icon gap.
            text.setCompoundDrawablePadding(Math.round(AndroidUtils.dpToPx2(5f, getActivity())));
            ViewFactory.setLayoutMargins(getActivity(), text, 0, 10, 0, 0, null);
            // The choice's position is used as a drawable resource id, so each help choice must
            // carry a valid drawable id or getDrawable throws Resources.NotFoundException.
            UiUtils.setCompoundDrawablesFromDrawables(text, getResources().getDrawable(choice.getPosition()), null, null, null);
            content.addView(text);
        }
        return root;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement PageFragmentCallbacks; any other host makes attaching
        // fail with ClassCastException.
        if (activity instanceof PageFragmentCallbacks) {
            wizardCallback = (PageFragmentCallbacks) activity;
        } else {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        wizardCallback = null;
    }
}
