package com.bradero.ui.alarm;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradero.main.App;
import com.bradero.main.ArrayRes;
import com.bradero.main.IconRes;
import com.bradero.main.LayoutIds;
import com.bradero.main.LogType;
import com.bradero.main.ResourceIds;
import com.bradero.main.ShowTalkerMessageActivity;

import net.sebastianopoggi.ui.GlowPadBackport.GlowPadView;

/**
 * Alarm screen option that shows a glow pad with the targets from its layout, and in onResume
 * swaps in the dismiss_drawables target arrays when the alarm's rule is gone or snooze is invalid.
 * The snooze icon calls callback.onDismiss and the dismiss icon calls onSnoozeOrDismiss(false,
 * false). A Handler message with what 101 pings the pad every 1200 ms while pinging is true;
 * pausing and grabbing clear the flag, and resuming or releasing restart the chain after pending
 * messages are removed. If the view cannot be built, the plain button layout is used and the
 * callback is told the alarm was cleared.
 */
public class GlowPadDismissSnoozeOption extends DismissSnoozeOption implements GlowPadView.OnTriggerListener {

    GlowPadView glowPad;
    boolean pinging = true;

    private final Handler pingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // ping message
                case 101:
                    startPing();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                         ViewGroup container, Bundle savedInstanceState) {

        View rootView;
        try {
            rootView = inflater.inflate(LayoutIds.dismiss_option_glowpad, null);
            glowPad = (GlowPadView) rootView.findViewById(ResourceIds.glow_pad_view);
            glowPad.setOnTriggerListener(this);
            startPing();
        } catch (Exception e) {

            // Reached on any failure above; glowPad may then be null, so onResume skips the target
            // swap and the ping restart.
            rootView = inflater.inflate(LayoutIds.dismiss_option_button, null);

            if (callback != null)
                callback.onAlarmCleared();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (glowPad != null) {
            if(App.getDatabase().getRule(callback.getAlarm().getRuleId().longValue()) == null || !callback.getAlarm().isSnoozeValid()) {

                // Only the target arrays change; the pad stays in place and keeps its listener.
                glowPad.setTargetResources(ArrayRes.dismiss_drawables);
                glowPad.setTargetDescriptionsResourceId(ArrayRes.dismiss_descriptions);
                glowPad.setDirectionDescriptionsResourceId(ArrayRes.dismiss_direction_descriptions);

                // disable snooze
                callback.onSnooze(false);
            }
        }
        pinging = true;
        if (glowPad != null) {
            pingHandler.removeMessages(101);
            startPing();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pinging = false;
    }

    final void startPing() {
        if (pinging) {
            // Ping errors are reported and the next ping is still scheduled, so one failure does
            // not end the loop.
            try {
                glowPad.ping();
            } catch (Exception e) {
                App.reportThrowable(e.getMessage(), e);
            }
            pingHandler.sendEmptyMessageDelayed(101, 1200);
        }
    }

    @Override
    public void onTrigger(View v, int target) {
        final int resId = glowPad.getResourceIdForTarget(target);
        // Any resource other than these two icons is logged and ignored.
        if (resId == IconRes.ic_alarm_alert_snooze) {
            callback.onDismiss();
        } else if (resId == IconRes.ic_alarm_alert_dismiss) {
            callback.onSnoozeOrDismiss(false, false);
        } else {
            // Code should never reach here.
            App.log("Trigger detected on unhandled resource. Skipping.", LogType.LOG_TYPE_E);
        }

    }

    @Override
    public void onFinishFinalAnimation() {
    }

    @Override
    public void onGrabbed(View v, int handle) {
        // Stops pinging while the handle is held; the host must be a ShowTalkerMessageActivity or
        // this cast throws.
        pinging = false;
        ((ShowTalkerMessageActivity)getActivity()).hideControls();
    }

    @Override
    public void onReleased(View v, int handle) {
        pinging = true;
        // Pending pings are removed before restarting so release does not start a second chain.
        pingHandler.removeMessages(101);
        startPing();
        ((ShowTalkerMessageActivity)getActivity()).showControls();
    }

    @Override
    public void onGrabbedStateChange(View v, int handle) {
        // nothing
    }
}
