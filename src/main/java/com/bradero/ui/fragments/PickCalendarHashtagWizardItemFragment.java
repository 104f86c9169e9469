/*
 * Wizard page with one button that shows the stored calendar hashtag, or a prompt when none is
 * stored, and opens PickCalendarHashtagDialogFragment to edit it. The dialog gets the current
 * value and this fragment as its TextListener. onTextEntered writes a non-empty result back to the
 * argument bundle under the item's prefix plus "_" and updates the button text.
 */
package com.bradero.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alralio.commons.compat.VersionCompat;
import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.ui.PickCalendarHashtagDialogFragment;
import com.bradero.ui.TextListener;
import com.bradero.utils.ViewFactory;

public class PickCalendarHashtagWizardItemFragment extends AbstractWizardItemFragment implements TextListener {
    private Button hashtagButton;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @TargetApi(17)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View root = ViewFactory.createWizardTemplateItem(getActivity(), inflater, container, 0, item.getLabel(), item.getPosition());
        ViewGroup content = (ViewGroup) root.findViewById(ResourceIds.custom_fragment);

        // Lollipop and newer get a flat button; older versions inflate a spinner-styled button.
        if (VersionCompat.hasLollipop) {
            hashtagButton = ViewFactory.createFlatButton(getResources(), inflater, content, true);
        } else {
            hashtagButton = (Button) inflater.inflate(LayoutIds.custom_item_button_as_spinner, content, false);
        }
        String storedHashtag = dataSource.getArguments().getString(item.getPrefix() + "_");
        // A missing or empty stored value shows the prompt string instead.
        hashtagButton.setText(TextUtils.isEmpty(storedHashtag)
                ? App.getContext().getString(StringResources.pick_calendar_hashtag_spinner_title) : storedHashtag);
        hashtagButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored value is read at click time, so the dialog starts from the latest
                // entered hashtag.
                PickCalendarHashtagDialogFragment dialog = PickCalendarHashtagDialogFragment.newInstance(
                        dataSource.getArguments().getString(item.getPrefix() + "_"), PickCalendarHashtagWizardItemFragment.this);
                // Shown through the child fragment manager, which ties the dialog to this
                // fragment.
                dialog.show(getChildFragmentManager(), "pick_hashtag_fragment");
            }
        });
        content.addView(hashtagButton);
        return root;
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
    public void onTextEntered(String value) {
        // Empty input is ignored, so this path cannot clear a stored hashtag.
        if (!TextUtils.isEmpty(value)) {
            dataSource.getArguments().putString(item.getPrefix() + "_", value);
            hashtagButton.setText(value);
        }
    }
}
