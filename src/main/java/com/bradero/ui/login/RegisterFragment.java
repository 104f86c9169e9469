package com.bradero.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralio.commons.UiHelper;
import com.alralio.serverlib.api.ErrorCode;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.AttrResources;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.ViewFactory;

/**
 * <code>RegisterFragment</code> fragment for registering a new account.
 */
public class RegisterFragment extends Fragment {

    private EditText nameField;
    private EditText emailField;
    private EditText passwordField;
    private EditText referralCodeField;

    /**
     * Set in onAttach and cleared in onDetach. attemptRegister and onCreateView assume the
     * fragment is attached.
     */
    private LoginActivity loginActivity;

    // 1 to subscribe, 0 otherwise
    int subscribeOption = 0;

    /**
     * Returns new instance of {@link RegisterFragment}.
     */
    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a LoginActivity, or this cast throws.
        loginActivity = (LoginActivity) activity;
    }

    @Override
    public void onDetach() {
        loginActivity = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.fragment_register, container, false);

        // name field
        nameField = (EditText) view.findViewById(ResourceIds.name);

        // e-mail field
        emailField = (EditText) view.findViewById(ResourceIds.email);
        // The field starts with the activity's email, the same value the login form uses.
        emailField.setText(loginActivity.getEmail());

        // password field
        passwordField = (EditText) view.findViewById(ResourceIds.password);

        // referral code field
        View referralLayout = view.findViewById(ResourceIds.referral_layout);
        // Hiding only changes visibility. attemptRegister still reads, validates and sends the
        // field, so its text must stay empty or be a 6-character code.
        if(App.isLicensed()) {
            referralLayout.setVisibility(View.GONE);
        }

        referralCodeField = (EditText) view.findViewById(ResourceIds.referral_code);
        referralCodeField
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                        // The login IME action id and IME_NULL (hardware Enter) submit the form,
                        // but only from the referral field, the last one.
                        if (id == ResourceIds.login || id == EditorInfo.IME_NULL) {
                            attemptRegister();
                            return true;
                        }
                        return false;
                    }
                });

        // set up the info icon for referral code field
        ImageView referralInfoView = (ImageView) view.findViewById(ResourceIds.referral_code_info);
        ViewFactory.applyHighlightTint(getActivity(), referralInfoView.getDrawable());
        referralInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show an info dialog
                AlertDialogs.showDialog(getString(StringResources.prompt_referral),
                        getString(StringResources.buy_option_get_free_referral_code), getActivity());
            }
        });

        // show option to subscribe
        if (App.getConfig().isSubscribeOptionEnabled()) {

            CheckBox subscribeBox = (CheckBox) view.findViewById(ResourceIds.subscribe);
            subscribeBox.setText(AndroidUtils
                    .getAppString(getActivity(), StringResources.subscribe_option));
            subscribeBox.setVisibility(View.VISIBLE);
            subscribeBox.setTextColor(ViewFactory
                    .resolveThemeAttr(getActivity(), AttrResources.text_color_highlight));

            // Subscribing defaults to on whenever the option is shown. When the option is
            // disabled, the value stays 0.
            subscribeOption = 1;
            subscribeBox.setChecked(true);
            subscribeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Keeps subscribeOption in step with the box: 1 when checked, 0 when not.
                    subscribeOption = (isChecked ? 1
                            : 0);
                }
            });
        }

        // set listener for the register button
        view.findViewById(ResourceIds.register_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AndroidUtils.hideSoftKeyboard(getActivity(), getView().getWindowToken());

                        attemptRegister();
                    }
                });

        return view;
    }

    /**
     * Attempts to register a new account using the registration form.
     * If there are form errors (invalid email, missing fields, etc.), the
     * errors are presented and no actual registration attempt is made.
     */
    public void attemptRegister() {
        // Ignored while a request is in progress, so a second tap cannot start a second
        // registration.
        if (loginActivity.isShowingProgress()) {
            return;
        }

        // reset errors
        nameField.setError(null);
        emailField.setError(null);
        passwordField.setError(null);

        // get values
        String name = nameField.getText().toString();
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        String referralCode = referralCodeField.getText().toString();

        boolean cancel = false;
        // Checks run in the order password, email, name, referral code. Each failure overwrites
        // focusView, so focus goes to the last failing field in that order. For example, with a
        // bad email and an empty name, focus lands on the name field.
        View focusView = null;

        // check for a valid password.
        if (TextUtils.isEmpty(password)) {
            passwordField.setError(getString(StringResources.error_field_required));
            focusView = passwordField;
            cancel = true;
        } else if (password.length() < 4) {
            passwordField.setError(getString(StringResources.error_invalid_password));
            focusView = passwordField;
            cancel = true;
        }

        // check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            emailField.setError(getString(StringResources.error_field_required));
            focusView = emailField;
            cancel = true;
        } else if (!AndroidUtils.isValidEmail(email)) {
            emailField.setError(getString(StringResources.error_invalid_email));
            focusView = emailField;
            cancel = true;
        }

        // check for name field
        if (TextUtils.isEmpty(name)) {
            nameField.setError(getString(StringResources.error_field_required));
            focusView = nameField;
            cancel = true;
        }

        // check for referral code if entered
        if (referralCode.length() > 0 && referralCode.length() != 6) {
            referralCodeField.setError(getString(StringResources.error_invalid_referral_code));
            focusView = referralCodeField;
            cancel = true;
        }

        if (cancel) {
            // there was an error, don't attempt register and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Reached only when all checks pass. subscribeOption is sent as 1 or 0, and
            // referralCode may be empty.
            loginActivity.registerUser(name, email, password, referralCode, subscribeOption);
        }
    }

    /**
     * Called when new user registration is failed.
     *
     * @param errorCode specifies the cause of registration failure.
     * @see {@link ErrorCode}
     */
    public void showRegisterError(ErrorCode errorCode) {
        // Skipped when the fragment is not attached, because getString and the toast need an
        // activity.
        if (getActivity() != null) {
            switch (errorCode) {
                // Both "taken" codes are reported on the email field.
                case ERROR_EMAIL_TAKEN:
                case ERROR_USERNAME_TAKEN:
                    // account already exists, return user's focus to email field
                    emailField.setError(getString(StringResources.error_email_taken));
                    emailField.requestFocus();
                    break;
                case ERROR_INVALID_REFERRAL_CODE:
                    // invalid referral code, return user's focus to referral code field
                    referralCodeField
                            .setError(getString(StringResources.error_invalid_referral_code));
                    referralCodeField.requestFocus();
                    break;
                case ERROR_INVALID_EMAIL_ADDRESS:
                    // invalid email address, return user's focus to the email field
                    emailField.setError(getString(StringResources.error_invalid_email));
                    emailField.requestFocus();
                    break;
                // Unlike the login form, other errors show a long toast rather than a dialog.
                default:
                    // other errors, show a generic message to the user
                    UiHelper
                            .showLongToast(AndroidUtils.getErrorMessage(
                                            getActivity(), StringResources.error_could_not_register),
                                    getActivity());
                    break;
            }
        }
    }
}
