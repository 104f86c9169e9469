/*
 * Builds the alarm alert screen: the alarm text as the title, an optional large digital clock, and
 * a child fragment holding the snooze and dismiss controls chosen by the dismiss option.
 * newInstance stores the text and option id in the arguments, and onCreate reads them back.
 * onCreateView adds the children and adjusts the layout. Afterwards the host can toggle the
 * snooze-not-available notice and read a content offset.
 */
package com.bradero.ui.fragments.messages.alarm;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradero.alarm.DismissOption;
import com.bradero.main.App;
import com.bradero.main.DimenIds;
import com.bradero.main.LayoutIds;
import com.bradero.main.LogType;
import com.bradero.main.ResourceIds;
import com.bradero.main.ShowTalkerMessageActivity;
import com.bradero.ui.alarm.AlarmDismissCallback;
import com.bradero.ui.alarm.DismissSnoozeOption;
import com.bradero.ui.fragments.DigitalClockFragment;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.UiUtils;

public class DismissSnoozeAlarmFragment extends Fragment {

    /**
     * Null unless onCreateView added the snooze child, so the permission callback checks it first.
     */
    private DismissSnoozeOption snoozeOptions;
    private AlarmDismissCallback listener;
    private String alarmText;
    private DismissOption alarmOption;
    private View snoozeNotAvailableView;

    private TextView titleView;
    private ViewGroup rootView;

    private ShowTalkerMessageActivity activity;

    public static DismissSnoozeAlarmFragment newInstance(String alarmText, int dismissOptionId, AlarmDismissCallback listener) {

        Bundle bundle = new Bundle();
        bundle.putString("alarm_text", alarmText);
        bundle.putInt("dismiss_option_id", dismissOptionId);
        DismissSnoozeAlarmFragment fragment = new DismissSnoozeAlarmFragment();
        fragment.setArguments(bundle);
        // The listener is kept only in this field, not in the arguments Bundle, so an instance
        // created any other way has a null listener.
        fragment.listener = listener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        alarmText = arguments.getString("alarm_text");
        // A missing id falls back to the buttons option.
        alarmOption = DismissOption.fromId(arguments.getInt("dismiss_option_id", DismissOption.buttonsOption.getId()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarded to the snooze child, and skipped when that child was never created.
        if (snoozeOptions != null)
            snoozeOptions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = (ViewGroup) inflater.inflate(LayoutIds.alarm_alert, null);

        // The children are added only on a first creation (no saved state) with an activity, and
        // only when UiUtils.isNotificationAccessEnabled returns false. After a rotation
        // savedInstanceState is non-null, so showClock is false and snoozeOptions stays null.
        boolean showClock = (savedInstanceState == null && getActivity() != null && !UiUtils.isNotificationAccessEnabled(getActivity()));

        // The large clock also needs a screen that is not small-height, or a tablet, or landscape.
        // showClock stays true when this check fails, so the snooze child is still added below.
        if (showClock && (!AndroidUtils.isSmallHeight() || AndroidUtils.isTablet() || AndroidUtils.isScreenLandscape(getActivity()))) {

            try {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(ResourceIds.large_clock, DigitalClockFragment.newInstance(
                        getResources().getDimension(DimenIds.digital_screensaver_clock_text_size), false, false, false));
                // commitAllowingStateLoss commits even after the activity's state was saved,
                // instead of throwing IllegalStateException.
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                // A failure here also stops the snooze child from being added, because showClock
                // gates it further down.
                showClock = false;
                String message = "DismissSnoozeAlarmFragment - Error setting clock: " + e.getMessage();
                App.log(message, LogType.LOG_TYPE_E);
                App.reportThrowable(message, e);
            }
        }

        View linearLayout = rootView.findViewById(ResourceIds.linear_layout);
        titleView = (TextView) rootView.findViewById(ResourceIds.alertTitle);
        titleView.setText(this.alarmText);

        Class loadOptionClass = alarmOption.getSnoozeOptionClass();

        // Tap-anywhere in landscape hides linear_layout, so getContentOffset adds its width of 0.
        if (DismissOption.tapAnywhereOption.getId() == this.alarmOption.getId()
                && AndroidUtils.isScreenLandscape(getActivity())) {
            linearLayout.setVisibility(View.GONE);
        }

        if (showClock) {

            snoozeOptions = DismissSnoozeOption.create(listener, loadOptionClass);

            // When snooze is visible, the container is stretched to fill its parent from the top,
            // and passing 0 to RIGHT_OF clears that rule. The cast requires the parent to be a
            // RelativeLayout.
            if (snoozeOptions.isSnoozeVisible()) {
                ViewGroup snoozeContainer = (ViewGroup) rootView.findViewById(ResourceIds.snooze_dismiss_options);
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) snoozeContainer.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.RIGHT_OF, 0);
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                snoozeContainer.setLayoutParams(params);
            }

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(ResourceIds.snooze_dismiss_options, snoozeOptions);
            fragmentTransaction.commitAllowingStateLoss();
        }

        snoozeNotAvailableView = rootView.findViewById(ResourceIds.snooze_not_available);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host is a ShowTalkerMessageActivity.
        this.activity = (ShowTalkerMessageActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Call only after onCreateView, since before that snoozeNotAvailableView is null.
     */
    public void setSnoozeNotAvailableVisible(boolean visible) {
        snoozeNotAvailableView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds linear_layout's width in landscape, or its height in portrait, to the action bar
     * height. For example, a 56px bar and a 200px-high layout in portrait give 256. Sizes are 0
     * before layout, and rootView must already exist.
     */
    public int getContentOffset() {

        int offset = getResources().getDimensionPixelOffset(DimenIds.abc_action_bar_default_height_material);
        if (AndroidUtils.isScreenLandscape(getActivity()))
            offset += rootView.findViewById(ResourceIds.linear_layout).getWidth();
        else
            offset += rootView.findViewById(ResourceIds.linear_layout).getHeight();
        return offset;
    }
}
