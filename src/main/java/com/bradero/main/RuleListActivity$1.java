package com.bradero.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alralio.rule.EmptyItem;

import de.greenrobot.event.EventBus;

/**
 * Turns app broadcasts into toasts, progress display, sync status and data reloads on the
 * activity.
 */
class RuleListActivity$1 extends BroadcastReceiver {

    final RuleListActivity activity;

    RuleListActivity$1(RuleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("toast_message")) {
            AlertDialogs.showToast(context, intent.getStringExtra("message"),
                    intent.getBooleanExtra("long_toast", false));
        } else if (intent.getAction().equals("com.bradero.ACTION_DATA_INSERTED")) {
            EventBus.getDefault().post(new EmptyItem());
        } else if ((intent.getAction().equals("com.alralio.action.start_loading")) &&
                (App.getAppConfig().getPackageName().equals(intent.getPackage()))) {
            if (intent.getBooleanExtra("show_global_progress", true)) {
                activity.showProgress(true);
            }
            if (activity.loggedUserFragment != null) {
                activity.loggedUserFragment.onSyncStarted();
            }
        } else if (intent.getAction().equals("com.alralio.action.finish_loading")) {
            // When loading finishes, the progress bar hides and the shown fragment reloads its
            // data so it picks up synced changes.
            activity.showProgress(false);
            if (activity.loggedUserFragment != null) {
                activity.loggedUserFragment.onSyncFinished();
            }
            if (activity.getCurrentFragment() != null) {
                activity.getCurrentFragment().loadData(null);
            }
        } else if ("com.alralio.action.report_sync_failed".equals(intent.getAction())) {
            if (activity.loggedUserFragment != null) {
                activity.loggedUserFragment.onSyncFailed();
            }
        }
    }
}
