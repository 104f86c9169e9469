package com.bradero.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alralio.serverlib.api.ErrorCode;
import com.alralio.serverlib.api.ServiceFactory;
import com.alralio.serverlib.callback.CompletionCallback;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.ColorResources;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.ui.widgets.MaterialTextButton;
import com.bradero.utils.AndroidUtils;

/**
 * <code>LoginFragment</code> fragment for performing login with an existing account.
 */
public class LoginFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach. Every method that uses it assumes the fragment is
     * attached.
     */
    private LoginActivity loginActivity;

    EditText emailField;
    private EditText passwordField;

    /**
     * Returns new instance of {@link LoginFragment}.
     */
    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a LoginActivity, or this cast throws ClassCastException.
        loginActivity = (LoginActivity) activity;
    }

    @Override
    public void onDetach() {
        // The reference is dropped before the superclass detaches, so a detached fragment keeps no
        // hold on the activity.
        loginActivity = null;
        super.onDetach();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.fragment_login, container, false);

        emailField = (EditText) view.findViewById(ResourceIds.email);
        // The field starts with the activity's email, the same value the register form starts
        // with.
        emailField.setText(loginActivity.getEmail());

        passwordField = (EditText) view.findViewById(ResourceIds.password);
        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // The login IME action id and IME_NULL, which a hardware Enter key sends, both
                // submit the form. Returning true consumes the event.
                if (id == ResourceIds.login || id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

        view.findViewById(ResourceIds.sign_in_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // hide soft keyboard
                        AndroidUtils.hideSoftKeyboard(getActivity(), getView().getWindowToken());

                        attemptLogin();
                    }
                });

        // set up button for forgot password
        MaterialTextButton button = (MaterialTextButton) view.findViewById(ResourceIds.forgot_password_button);
        button.setPrimaryColor(ColorResources.material_button_color_normal);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reset errors
                emailField.setError(null);

                // get the email address
                String email = emailField.getText().toString();

                // validate email
                if (AndroidUtils.isValidEmail(email)) {
                    // initiate the reset password action
                    ServiceFactory serviceFactory = App.getConfig().getServiceFactory();
                    // With no service factory configured, the tap does nothing and shows no
                    // message at all.
                    if (serviceFactory != null) {
                        serviceFactory.getAccountService().resetPassword(email, new CompletionCallback() {
                            @Override
                            public void onComplete() {
                                // show success message
                                AlertDialogs.showMessage(getString(StringResources.forgot_password_email_sent),
                                        getActivity());
                            }

                            @Override
                            public void onFailure(Exception e, ErrorCode errorCode) {
                                // log the failure and show the same message as on success
                                App.logThrowable(e.getMessage(), e, false);
                                AlertDialogs.showMessage(getString(StringResources.forgot_password_email_sent),
                                        getActivity());
                            }
                        });
                    }
                } else {
                    // An invalid email never reaches the service. The error is shown and focus
                    // goes to the field.
                    emailField.setError(getString(StringResources.error_invalid_email));
                    emailField.requestFocus();
                }
            }
        });

        return view;
    }

    /**
     * Attempts to sign in the account specified by the login form.
     * If there are form errors (invalid email, missing fields, etc.), the
     * errors are presented and no actual login attempt is made.
     */
    public void attemptLogin() {
        // While a request is in progress, repeated taps or Enter presses are ignored, so only one
        // sign-in runs at a time.
        if (loginActivity.isShowingProgress()) {
            return;
        }

        // reset errors
        emailField.setError(null);
        passwordField.setError(null);

        // get the values
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();

        boolean cancel = false;
        // Every check runs, so all errors are shown together. Each failing check overwrites
        // focusView, so the email field gets focus when both fields are wrong.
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

        if (cancel) {
            // there was an error, don't attempt login and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Reached only when both fields pass. The values are sent as typed, without trimming.
            loginActivity.signIn(email, password);
        }
    }

    /**
     * Called when user login fails.
     *
     * @param errorCode specifies the cause of login failure.
     * @see {@link ErrorCode}
     */
    public void showLoginError(ErrorCode errorCode) {
        // Skipped when the fragment is not attached, because getString and the dialogs need an
        // activity.
        if (getActivity() != null) {
            switch (errorCode) {
                // handle errors
                case ERROR_OBJECT_NOT_FOUND:
                    // account does not exist, return user's focus to email field
                    emailField.setError(getString(StringResources.error_wrong_credentials));
                    emailField.requestFocus();
                    break;
                // Every other code, including any added to ErrorCode later, gets the generic
                // dialog.
                default:
                    // other errors, show a generic message to the user
                    AlertDialogs.showError(
                            AndroidUtils.getErrorMessage(getActivity(),
                                    StringResources.error_could_not_login), getActivity());
                    break;
            }
        }
    }
}
