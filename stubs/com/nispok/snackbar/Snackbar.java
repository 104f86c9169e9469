// Stand-in for the Snackbar library's Snackbar (com.nispok.snackbar, served only as an AAR): a dark bar with
// the text and an action button that slides in at the bottom of the activity, stays for the short duration
// (2 s), and slides out; the action button tells the ActionClickListener and dismisses the bar. As the library
// does, a bar that leaves its window (its activity closed or made anew) drops its pending dismiss.
package com.nispok.snackbar;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nispok.snackbar.listeners.ActionClickListener;
import com.nispok.snackbar.listeners.EventListener;

/**
 * Unlike the library's snackbar, this bar cannot be swiped away by the user. It leaves only
 * through its timer, its action button or a dismiss call.
 */
public class Snackbar extends LinearLayout {

    private static final long LENGTH_SHORT = 2000;

    private final TextView textView;
    private final Button actionButton;
    private ActionClickListener actionClickListener;
    private EventListener eventListener;
    private boolean dismissed;
    private final Runnable dismissLater = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private Snackbar(Context context) {
        super(context);
        setBackgroundColor(0xFF323232);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        setPadding(padding, padding / 2, padding / 2, padding / 2);
        textView = new TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        addView(textView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        actionButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        actionButton.setVisibility(GONE);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionClickListener != null) {
                    actionClickListener.onActionClicked(Snackbar.this);
                }
                dismiss();
            }
        });
        addView(actionButton);
    }

    public static Snackbar with(Context context) {
        return new Snackbar(context);
    }

    public Snackbar text(CharSequence text) {
        textView.setText(text);
        return this;
    }

    public Snackbar actionLabel(CharSequence actionButtonLabel) {
        actionButton.setText(actionButtonLabel);
        actionButton.setVisibility(VISIBLE);
        return this;
    }

    public Snackbar actionListener(ActionClickListener listener) {
        actionClickListener = listener;
        return this;
    }

    public Snackbar eventListener(EventListener listener) {
        eventListener = listener;
        return this;
    }

    public void show(Activity targetActivity) {
        ViewGroup root = (ViewGroup) targetActivity.findViewById(android.R.id.content);
        root.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        measure(MeasureSpec.makeMeasureSpec(root.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        if (eventListener != null) {
            eventListener.onShow(this);
        }
        setTranslationY(getMeasuredHeight());
        animate().translationY(0).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onShown(Snackbar.this);
                }
                postDelayed(dismissLater, LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(dismissLater);
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (eventListener != null) {
            eventListener.onDismiss(this);
        }
        animate().cancel();
        animate().translationY(getHeight()).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(Snackbar.this);
                }
                if (eventListener != null) {
                    eventListener.onDismissed(Snackbar.this);
                }
            }
        });
    }
}
