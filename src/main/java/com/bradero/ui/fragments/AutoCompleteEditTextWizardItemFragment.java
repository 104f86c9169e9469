/*
 * Shows a wizard item as a single autocomplete text field, and stores the typed text in the page's
 * arguments under the item prefix plus "_". Suggestions come from a cursor adapter that reads a
 * "text" column; the page supplies its filter query provider through onFilterQuery. Text can also
 * be pushed in with setPendingText. It is held until the view exists and is applied only to an
 * empty field under the conditions in applyPendingText.
 */
package com.bradero.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FilterQueryProvider;

import com.alralio.commons.ui2.FilterQueryListener;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.UiUtils;
import com.bradero.utils.ViewFactory;
import com.bradero.wizards.items.AutoCompleteEditTextItem;

public class AutoCompleteEditTextWizardItemFragment extends AbstractWizardItemFragment implements FilterQueryListener {

    private AutoCompleteTextView textInput;
    private SimpleCursorAdapter suggestionAdapter;

    private AutoCompleteEditTextItem autoCompleteItem;

    private String pendingText;
    private boolean hasPendingText = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // item may be null when the page or its extra was missing; the null check then skips
        // registering this fragment with the item.
        autoCompleteItem = (AutoCompleteEditTextItem) item;
        if (autoCompleteItem != null) {
            autoCompleteItem.setFragment(this);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        final View rootView = ViewFactory.createWizardTemplateItem(getActivity(), inflater, container, 0, "", 0);
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(ResourceIds.custom_fragment);
        View line = inflater.inflate(LayoutIds.custom_view_shadowy_line, viewGroup, false);
        textInput = (AutoCompleteTextView) inflater.inflate(LayoutIds.custom_item_autocomplete_edittext, viewGroup, false);
        // The key is the item's prefix plus "_", so for a prefix of "city" the text is read from
        // "city_", the same key afterTextChanged writes. This setText runs before the watcher is
        // added in onViewCreated, so it does not write back.
        textInput.setText(dataSource.getArguments().getString(item.getPrefix() + "_"));
        if (autoCompleteItem != null) {
            textInput.setImeOptions(autoCompleteItem.getImeOptions());
            textInput.setHint(autoCompleteItem.getHint());
        }

        viewGroup.addView(textInput);
        viewGroup.addView(line);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // configure adapter
        suggestionAdapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line, null, new String[]{"text"}, new int[]{android.R.id.text1});
        // The converter decides what text goes into the field when a suggestion is picked: the
        // row's "text" column.
        suggestionAdapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(Cursor cursor) {
                return getTextColumn(cursor);
            }

            public String getTextColumn(Cursor cursor) {
                String colName = "text";
                int index = cursor.getColumnIndexOrThrow(colName);

                return cursor.getString(index);

            }
        });

        // onFilterQuery sets the provider on suggestionAdapter, so the adapter must exist before
        // the page is asked to apply its filter here.
        dataSource.applyFilter(this);
        textInput.setAdapter(suggestionAdapter);
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including the setText in applyPendingText, rewrites the stored value
                // and notifies the page; a null Editable stores null.
                dataSource.getArguments().putString(item.getPrefix() + "_", editable != null ? editable.toString() : null);
                dataSource.notifyChanged();
            }
        });
        // Runs after the watcher is attached, so pending text applied now is also saved to the
        // arguments.
        applyPendingText();
    }

    private void applyPendingText() {

        // sets the pending text only while the input is still empty
        if (hasPendingText && getActivity() != null && textInput != null && TextUtils.isEmpty(textInput.getText()) && UiUtils.API_17 && dataSource.isLocked()) {
            hasPendingText = false;
            textInput.setText(pendingText);
            textInput.requestFocus();
            AndroidUtils.showSoftKeyboard(getActivity(), textInput);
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

    @Override
    public void onFilterQuery(FilterQueryProvider filterQueryProvider) {
        suggestionAdapter.setFilterQueryProvider(filterQueryProvider);
    }

    public void setPendingText(String text) {
        this.hasPendingText = true;
        this.pendingText = text;
        applyPendingText();
    }
}
