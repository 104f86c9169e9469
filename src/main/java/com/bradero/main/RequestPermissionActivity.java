package com.bradero.main;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.alralio.commons.task.BackgroundTask;
import com.bradero.ui.activity.MindMeActivity;
import com.bradero.utils.PermissionHelper;
import com.bradero.utils.ServiceLauncher;

/**
 * Transparent, view-less activity with two modes chosen by its intent. One mode disables rules
 * whose permissions are missing, in the background. The other requests the permissions listed in
 * an extra and, on the result, records denials and asks for a scheduled-rule check. Both modes
 * cancel the same notification first and finish without animation.
 */
public class RequestPermissionActivity extends MindMeActivity {

    @Override
    protected void applyTheme() {
        setTheme(App.isDarkTheme() ? AppResourceIds.Theme_Dark_NoTitleBar_Workaround_Transparent : AppResourceIds.Theme_Light_NoTitleBar_Workaround_Transparent);
    }

    @SuppressLint({"UseSparseArrays"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The entry animation is suppressed, and finish does the same on exit, so only the system
        // prompt or toast is visible.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_placeholder_with_linearlayout);
        getSupportActionBar().hide();

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears the notification with id -1301 whenever this activity opens, in either mode.
        notificationManager.cancel(-1301);

        // The saved-state check keeps a recreated activity from starting the background job a
        // second time.
        if ("disable_alarms_without_required_permissions".equals(getIntent().getAction()) &&
                savedInstanceState == null) {
            disableAlarmsWithoutPermissions();
        } else {
            // When the activity is recreated, the extra is read but nothing is requested, so the
            // result still pending from the first request is the only one.
            String[] permissions = getIntent().getStringArrayExtra("extra_permission_to_request");
            if (savedInstanceState == null) {
                // Request code 242 must match the case in onRequestPermissionsResult; any other
                // code is ignored there.
                ActivityCompat.requestPermissions(this, permissions, 242);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 242:
                // Denied entries are filtered using the matching grant results before the rule
                // check runs.
                PermissionHelper.filterDenied(permissions, grantResults);
                // The rule check is started whatever the user answered.
                ServiceLauncher.startCheckScheduledRules(this, "verify_required_permissions");
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Suppresses the exit animation; it is called after super.finish.
        overridePendingTransition(0, 0);
    }

    private void disableAlarmsWithoutPermissions() {
        // BackgroundTask runs the callback's background work and then its completion, which
        // finishes this activity.
        App.executeTask(new BackgroundTask(new RequestPermissionActivity$1(this)), new Void[0]);
    }
}
