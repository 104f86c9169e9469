/*
 * Presents the three entry choices of the login flow (register by e-mail, register with Google, or
 * sign in) and forwards each button tap to the hosting LoginActivity, which performs the actual
 * navigation or sign-in. The activity reference is set in onAttach and cleared in onDetach, so the
 * click handlers depend on the fragment being attached when tapped.
 */
package com.bradero.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bradero.main.ColorResources;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;

import dreamers.graphics.RippleDrawable;

/**
 * <code>LoginOptionsFragment</code> fragment for prompting the user whether to register or sign in.
 */
public class LoginOptionsFragment extends Fragment {

    /**
     * Set in onAttach and null after onDetach, so it is only usable while the fragment is
     * attached.
     */
    LoginActivity loginActivity;

    /**
     * Returns new instance of {@link LoginOptionsFragment}.
     */
    public static LoginOptionsFragment newInstance() {
        return new LoginOptionsFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // LoginActivity.
        loginActivity = (LoginActivity) activity;
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach so the fragment keeps no reference to a detached activity.
        loginActivity = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.fragment_login_options, container, false);

        // register with e-mail button
        view.findViewById(ResourceIds.register_with_email_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // show the register fragment
                        loginActivity.showRegisterFragment();
                    }
                });

        // register with Google button
        Button button = (Button) view.findViewById(ResourceIds.register_with_google_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // launch login with Google
                loginActivity.startGoogleSignIn();
            }
        });

        // sign in button
        button = (Button) view.findViewById(ResourceIds.sign_in_button);
        // The reused variable now refers to the sign-in button, not the Google button.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show login fragment
                loginActivity.showLoginFragment();
            }
        });

        // The ripple is applied only to the sign-in button, since that is what the variable holds
        // at this point.
        RippleDrawable.makeFor(button, getResources().getColorStateList(ColorResources.ripple_colors_state),
                false);

        return view;
    }

}
