/*
 * Builds a drawer header in code: the app name, a user line and a hidden indeterminate progress
 * bar. refresh puts the user line into one of three states, depending on the account service that
 * the service factory offers. The sync callbacks show or hide the bar, and after a finished sync
 * the user line is refreshed. Each public method checks that its view exists, so calls made before
 * onCreateView change nothing.
 */
package com.bradero.ui.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alralio.serverlib.api.AccountService;
import com.alralio.serverlib.api.ServiceFactory;
import com.alralio.serverlib.model.User;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.utils.ServiceLauncher;
import com.bradero.utils.ViewFactory;

/**
 * Head of the navigation drawer: the app name, the signed-in user or a sign-in entry when the
 * configuration has an account service, and a progress bar while a sync runs.
 */
public class DisplayLoggedUserFragment extends Fragment {

    TextView userView;
    ProgressBar syncProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        ViewFactory.setPaddingDp(getActivity(), layout, 16, 24, 16, 8);

        TextView titleView = ViewFactory.createTextView(getActivity(), App.getAppName());
        titleView.setTextSize(20);
        layout.addView(titleView);

        userView = ViewFactory.createTextView(getActivity(), "");
        layout.addView(userView);

        syncProgress = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        // The bar is indeterminate because the sync's progress is not measured; it only shows that
        // a sync is running.
        syncProgress.setIndeterminate(true);
        syncProgress.setVisibility(View.GONE);
        layout.addView(syncProgress);

        // This fills the user line now that userView exists; any earlier refresh() call returned
        // at once.
        refresh();
        return layout;
    }

    /**
     * Shows the user signed in now, or the sign-in entry.
     */
    public void refresh() {
        if (userView == null) {
            return;
        }
        ServiceFactory factory = App.getServiceFactory();
        // A missing service factory is treated the same as a configuration without an account
        // service.
        AccountService accountService = factory != null ? factory.getAccountService() : null;
        // Any listener left from an earlier signed-out state is cleared, so only the sign-in
        // branch leaves the line clickable.
        userView.setOnClickListener(null);
        if (accountService != null && accountService.isLoggedIn()) {
            User user = accountService.getCurrentUser();
            // The username is used when the display name is null or empty.
            userView.setText(TextUtils.isEmpty(user.getName()) ? user.getUsername() : user.getName());
            userView.setVisibility(View.VISIBLE);
        } else if (accountService != null) {
            userView.setText(StringResources.action_sign_in);
            userView.setVisibility(View.VISIBLE);
            userView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceLauncher.startLoginForActivity(getActivity());
                }
            });
        } else {
            // Without an account service the user line is hidden.
            userView.setVisibility(View.GONE);
        }
    }

    public void onSyncStarted() {
        if (syncProgress != null) {
            syncProgress.setVisibility(View.VISIBLE);
        }
    }

    public void onSyncFinished() {
        if (syncProgress != null) {
            syncProgress.setVisibility(View.GONE);
        }
        // After a finished sync, the user line is read again from the account service.
        refresh();
    }

    /**
     * A failed sync hides the bar but leaves the user line as it was.
     */
    public void onSyncFailed() {
        if (syncProgress != null) {
            syncProgress.setVisibility(View.GONE);
        }
    }
}
