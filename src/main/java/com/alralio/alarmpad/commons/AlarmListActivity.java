/*
 * Adds a switch to the rule list screen that flips the config's show-debug flag, saves the new
 * value in the "pref_alpha_pro_version" preference, shows a toast and restarts the app. The switch
 * can be reached in two ways: a confirmation dialog shown on creation when the config flags allow
 * it, and a drawer entry with id 100 that is added only in read-only configs. Both paths end in
 * toggleProVersion.
 */
package com.alralio.alarmpad.commons;

import android.content.DialogInterface;
import android.os.Bundle;

import com.alralio.commons.UiHelper;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.RuleListActivity;
import com.bradero.model.DrawerOption;
import com.bradero.utils.AndroidUtils;

import java.util.Map;

public class AlarmListActivity extends RuleListActivity {

    private static final int DRAWER_OPTION_TEST = 100;

    /**
     * Static, so the dialog stays shown-once across activity recreations for as long as the class
     * stays loaded.
     */
    private static boolean testDialogShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For testing purposes only
        if (App.getConfig().isShowDebug() && !App.logEnabled && !App.debugEnabled && !App.debugEnabled && !testDialogShown && App.getConfig().isReadOnly()){
            // Set before the dialog opens, so a recreated activity does not stack a second copy.
            testDialogShown = true;
            AlertDialogs.showConfirmationDialog(getString(StringIds.alpha_toggle_message_title),
                    getString(StringIds.alpha_toggle_message_description), AlarmListActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button toggles; cancelling or dismissing leaves
                            // the flag as it was.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                toggleProVersion();
                            }
                        }
                    }, "test_free_version_dialog");
        }

    }

    @Override
    protected Map<Integer, DrawerOption> createDrawerOptions() {
        Map<Integer, DrawerOption> options = super.createDrawerOptions();
        // The test entry exists only in read-only configs, and its id 100 must match the check in
        // onPositionChanged.
        if (App.getConfig().isReadOnly()){
            // For testing purposes only
            options.put(DRAWER_OPTION_TEST, new DrawerOption((long) DRAWER_OPTION_TEST, getString(StringIds.alpha_toggle_message_title), 0));
        }
        return options;
    }

    @Override
    public void onPositionChanged(int selectedItem) {
        super.onPositionChanged(selectedItem);
        // The parent class handles the selection first; id 100 can only match when
        // createDrawerOptions added the test entry.
        if (selectedItem == DRAWER_OPTION_TEST){
            // For testing purposes only
            toggleProVersion();
        }
    }

    final void toggleProVersion(){
        // The current value is read first and then inverted. For example, true becomes false in
        // both the config and the preference, and the "free" toast follows.
        boolean isTestPro = App.getConfig().isShowDebug();
        App.getConfig().setShowDebug(!isTestPro);
        AndroidUtils.putBooleanPref("pref_alpha_pro_version", !isTestPro);
        if (App.getConfig().isShowDebug()){
            UiHelper.showLongToast(getString(StringIds.alpha_pro_set), AlarmListActivity.this);
        } else {
            UiHelper.showLongToast(getString(StringIds.alpha_free_set), AlarmListActivity.this);
        }
        AndroidUtils.restartApp(getBaseContext());
    }

}
