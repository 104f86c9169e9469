/*
 * Wizard page with a title field and a description field, both bound to the data source's argument
 * bundle. onCreate takes the item as a TitleDescriptionItem and registers this fragment with it.
 * onCreateView builds the two edit texts from the item's hint, description and IME options and
 * fills them from stored values; each edit writes the new text back and notifies the data source.
 * setPendingText stores text that applyPendingText puts into an empty description field, with
 * focus and the soft keyboard, once the view exists and the other conditions hold; onViewCreated
 * retries it.
 */
package com.bradero.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.ui.widgets.ImeEditText;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.UiUtils;
import com.bradero.utils.ViewFactory;
import com.bradero.wizards.items.TitleDescriptionItem;

public class TitleDescriptionEditTextWizardItemFragment extends AbstractWizardItemFragment {

    private TitleDescriptionItem wizardItem;
    /**
     * Set by setPendingText and cleared only when the text is applied, so a request survives until
     * the view exists and the other conditions hold.
     */
    private boolean hasPendingText = false;
    private ImeEditText descriptionEditText;
    private String pendingText;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The cast throws if the item is another type. A null item leaves wizardItem null, and
        // onCreateView then returns only the empty template.
        wizardItem = (TitleDescriptionItem) item;
        if (wizardItem != null){
            wizardItem.attachFragment(this);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = ViewFactory.createWizardTemplateItem(getActivity(), inflater, container, 0, "", 0);
        if (wizardItem != null){
            final ViewGroup customFragment = (ViewGroup) rootView.findViewById(ResourceIds.custom_fragment);
            View shadowyLine = inflater.inflate(LayoutIds.custom_view_shadowy_line, customFragment, false);
            View titleDescriptionView = inflater.inflate(LayoutIds.custom_item_title_description_edittext, customFragment, false);
            ImeEditText titleEditText = (ImeEditText) titleDescriptionView.findViewById(ResourceIds.title);
            titleEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            titleEditText.setHint(wizardItem.getHint());
            // The title is stored under prefix + "title_data_key" and the description under prefix
            // + "_". With prefix "p" these are "ptitle_data_key" and "p_", so the two fields never
            // overwrite each other.
            titleEditText.setText(dataSource.getArguments().getString(item.getPrefix() + "title_data_key"));
            titleEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every change writes the whole current text and notifies the data source; a
                    // null Editable stores null.
                    dataSource.getArguments().putString(item.getPrefix() + "title_data_key", s != null ? s.toString() : null);
                    dataSource.notifyChanged();
                }
            });
            descriptionEditText = (ImeEditText) titleDescriptionView.findViewById(ResourceIds.description);
            descriptionEditText.setText(dataSource.getArguments().getString(item.getPrefix() + "_"));
            descriptionEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    dataSource.getArguments().putString(item.getPrefix() + "_", s != null ? s.toString() : null);
                    dataSource.notifyChanged();
                }
            });
            descriptionEditText.setImeOptions(wizardItem.getImeOptions());
            descriptionEditText.setHint(wizardItem.getDescription());
            // Adding the fields before the shadowy line places the line below them.
            customFragment.addView(titleDescriptionView);
            customFragment.addView(shadowyLine);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyPendingText();
    }

    private void applyPendingText() {
        // All conditions must hold: a pending request, an attached activity, a built description
        // view, an empty field so typed or restored text is never overwritten, the UiUtils.API_17
        // flag, and a locked data source. If any fails, the request stays pending for the next
        // call.
        if (hasPendingText && getActivity() != null && descriptionEditText != null
                && TextUtils.isEmpty(descriptionEditText.getText()) && UiUtils.API_17
                && dataSource.isLocked()) {
            // Cleared before the text is applied, so each setPendingText call places its text at
            // most once.
            hasPendingText = false;
            descriptionEditText.setText(pendingText);
            descriptionEditText.requestFocus();
            AndroidUtils.showSoftKeyboard(getActivity(), descriptionEditText);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Can be called before the view exists; the text is then held and applied from onViewCreated.
     */
    public void setPendingText(String text){
        hasPendingText = true;
        pendingText = text;
        applyPendingText();
    }

}
