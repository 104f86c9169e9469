/*
 * Shows a message's actions as a scrollable list of icon-and-text rows below a small clock, with
 * weather and calendar summaries in the header. onCreateView builds one row per action (two for
 * loaded weather) and routes taps to actionListener by position. setupViews adds the clock and a
 * layout listener that, once each, pushes the clock down by the content height and restores the
 * saved scroll offset. Scroll events go to the grandparent ShowTalkerMessageFragment and to the
 * activity, and the position is stored through offsetCallback so a rebuilt view can scroll back to
 * it.
 */
package com.bradero.ui.fragments.messages.alarm;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradero.main.App;
import com.bradero.main.DimenIds;
import com.bradero.main.DrawableIds;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.ShowTalkerMessageActivity;
import com.bradero.main.ShowTalkerMessageFragment;
import com.bradero.main.StringResources;
import com.bradero.model.Action;
import com.bradero.model.ActionType;
import com.bradero.model.actions.ActionCalendarEntries;
import com.bradero.model.actions.ActionExtension;
import com.bradero.model.actions.ActionWeatherForecast;
import com.bradero.model.weather.TempMaxMinWeatherInfo;
import com.bradero.ui.fragments.DigitalClockFragment;
import com.bradero.ui.fragments.SelectionListener;
import com.bradero.ui.widgets.OnScrollChangedListener;
import com.bradero.ui.widgets.VerticalScrollViewWithOnScroll;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.ViewFactory;
import com.bradero.utils.UiUtils;

import java.util.ArrayList;

public class MessageContentFragment extends Fragment {

    private ArrayList<Action> actions;
    private View contentView;
    /**
     * actionListener and offsetCallback are set only by newInstance and are not part of the
     * arguments Bundle.
     */
    SelectionListener actionListener;
    ScrollOffsetCallback offsetCallback;
    VerticalScrollViewWithOnScroll scrollView;
    ShowTalkerMessageActivity activity;
    ShowTalkerMessageFragment messageFragment;
    /**
     * Stays 0 unless the parent message fragment's top offset is 0, and the layout listener later
     * sets it to 1.
     */
    int actionBarHeight;
    /**
     * Height of the area above the pushed-down clock, recomputed on every global layout until the
     * listener is removed.
     */
    int contentHeight;

    public static MessageContentFragment newInstance(
            ArrayList<Action> actions, SelectionListener actionListener,
            ScrollOffsetCallback offsetCallback) {

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("actions", actions);
        MessageContentFragment fragment = new MessageContentFragment();
        fragment.actionListener = actionListener;
        fragment.offsetCallback = offsetCallback;
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The arguments must hold an actions list, because onCreateView iterates it without a null
        // check.
        this.actions = arguments.getParcelableArrayList("actions");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        contentView = inflater.inflate(LayoutIds.fragment_message_custom_message_with_actions, container, false);
        setupViews(contentView);

        ImageView weatherIcon = (ImageView) contentView.findViewById(ResourceIds.icon_weather);
        TextView weatherText = (TextView) contentView.findViewById(ResourceIds.text_weather);
        // The header values are reset first, so they read empty and 0 when there are no weather or
        // calendar actions.
        weatherText.setText("");
        TextView calendarText = (TextView) contentView.findViewById(ResourceIds.text_calendar);
        calendarText.setText("0");

        // counter is the selection index passed to actionListener. It starts at 1 and advances
        // once per enabled, clickable action. For example, an enabled loaded weather action, a
        // disabled note and an enabled SMS give both weather rows index 1, the note no index and
        // the SMS index 2.
        int counter = 1;
        ViewGroup scrollViewContainer = (ViewGroup) contentView.findViewById(ResourceIds.action_items);
        if (scrollViewContainer != null) {
            for (Action action : actions) {
                if (action.getActionType() == ActionType.WEATHER_FORECAST) {

                    ActionWeatherForecast act = (ActionWeatherForecast) action;
                    int weatherIconId;

                    // Loaded weather yields two rows, the forecast summary and the details, and
                    // both report the same index when tapped.
                    if (act.isWeatherLoaded()) {
                        weatherIconId = TempMaxMinWeatherInfo.getWeatherDrawableId(act.getWeatherInfo().getIcon());
                        View view1 = createActionItemView(weatherIconId, null, act.getForecastSummary(), true, true);
                        scrollViewContainer.addView(view1);
                        weatherText.setText(act.getWeatherInfo().getTemperature());
                        int index = counter;
                        // The details row shows its icon only when the current icon differs from
                        // the day icon, and a null current icon hides it.
                        boolean makeVisible2 = (act.getWeatherInfo().getIcon() != null
                                && !act.getWeatherInfo().getIcon().equals(act.getWeatherInfo().getDayIcon()));
                        View view2 = createActionItemView(TempMaxMinWeatherInfo.getWeatherDrawableId(act.getWeatherInfo().getDayIcon()), null, act.getForecastDetails(), makeVisible2, true);
                        scrollViewContainer.addView(view2);
                        if (action.isEnabled()) {
                            setActionClickListener(view1, index);
                            setActionClickListener(view2, index);
                            counter++;
                        }
                    } else {
                        // Unloaded weather gets a single row with a placeholder icon and no click
                        // listener, and the counter does not advance even if the action is
                        // enabled.
                        weatherIconId = DrawableIds.ic_weather_na;
                        View view = createActionItemView(weatherIconId, null, getString(StringResources.no_weather_available), true, true);
                        scrollViewContainer.addView(view);
                    }
                    // With several weather actions, the header shows the last one's icon.
                    weatherIcon.setImageResource(weatherIconId);
                } else {

                    boolean makeVisible1 = true;
                    View view = createActionItemView(action.getTypeResource(), action.getBitmap(), action.getDisplayName(), makeVisible1, false);
                    scrollViewContainer.addView(view);

                    // A disabled extension action that carries an Intent opens it directly instead
                    // of reporting a selection.
                    if (action.isEnabled()) {
                        setActionClickListener(view, counter);
                        counter++;
                    } else if (action.getActionType() == ActionType.EXTENSION && ((ActionExtension) action).getIntent() != null) {
                        setIntentClickListener(view, ((ActionExtension) action).getIntent());
                    }

                    // The calendar count comes from the last calendar action in the list.
                    if (action.getActionType() == ActionType.CALENDAR_ENTRIES) {
                        calendarText.setText(Integer.toString(((ActionCalendarEntries) action).getTodayCount()));
                    }
                }
            }
        }

        return contentView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (ShowTalkerMessageActivity) activity;
        // The activity cast throws unless the host is a ShowTalkerMessageActivity. This fragment
        // must also sit two levels below a ShowTalkerMessageFragment, because getParentFragment
        // returns null for a fragment attached directly to an activity.
        this.messageFragment = ((ShowTalkerMessageFragment) getParentFragment().getParentFragment());
        if (messageFragment.getTopOffset() == 0)
            this.actionBarHeight = getResources().getDimensionPixelSize(DimenIds.abc_action_bar_default_height_material);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
        messageFragment = null;
    }

    private void setupViews(final View rootView) {

        // replace removes any clock already in small_clock, so clocks do not stack.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(ResourceIds.small_clock, DigitalClockFragment.newInstance(getResources().getDimension(DimenIds.digital_screensaver_clock_text_size_small),
                true, false, true));
        transaction.commit();

        final MessageContentFragment fragment = this;
        final View clockView = rootView.findViewById(ResourceIds.clock_view);
        scrollView = (VerticalScrollViewWithOnScroll) rootView.findViewById(ResourceIds.scroll_view);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // scrolled and marginApplied keep each one-time step from repeating, and the listener
            // unregisters only after both have happened.
            boolean scrolled = false;

            boolean marginApplied = false;

            @TargetApi(16)
            public void onGlobalLayout() {

                // With a 1200px root, a 300px clock and a 56px action bar, this gives 844, which
                // becomes the clock's top margin. actionBarHeight is then 1, so a later layout
                // with the same sizes recomputes 899.
                fragment.contentHeight = rootView.getHeight() - clockView.getHeight() - actionBarHeight;
                if (fragment.contentHeight > 0 && !marginApplied) {
                    actionBarHeight = 1;
                    marginApplied = true;
                    ((LinearLayout.LayoutParams) clockView.getLayoutParams()).topMargin = contentHeight;
                    clockView.requestLayout();
                }

                // The saved offset is restored only once the scroll content is at least
                // contentHeight tall.
                if (fragment.scrollView.getChildCount() > 0) {

                    if (fragment.scrollView.getChildAt(0).getHeight() >= fragment.contentHeight && !scrolled) {

                        scrolled = true;
                        // Posting delays scrollTo until after the current layout pass.
                        new Handler().post(new Runnable() {
                            public void run() {
                                if (fragment.offsetCallback != null && fragment.scrollView != null)
                                    fragment.scrollView.scrollTo(0, fragment.offsetCallback.getOffset());
                            }
                        });
                    }
                }

                if (scrolled && marginApplied) {
                    // removeOnGlobalLayoutListener exists from API 16, and older releases only
                    // have removeGlobalOnLayoutListener.
                    if (UiUtils.API_16) {
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });

        scrollView.setListener(new OnScrollChangedListener() {
            public void onScrolled(VerticalScrollViewWithOnScroll listView, int firstVisibleItem, int topVisibleItem) {

                // Events are ignored while detached, because onDetach nulls both references.
                if (fragment.messageFragment != null && fragment.activity != null) {
                    // firstVisibleItem is treated as the vertical scroll position, and 0 or less
                    // counts as being at the top.
                    fragment.messageFragment.setAtTop(firstVisibleItem <= 0);

                    if (firstVisibleItem > 0)
                        fragment.messageFragment.onContentScrolled();
                    else
                        fragment.messageFragment.onContentAtTop(false);

                    fragment.activity.onMessageScrolled(firstVisibleItem, fragment.contentHeight, true);
                    if (fragment.offsetCallback != null)
                        fragment.offsetCallback.setOffset(firstVisibleItem);
                }
            }
        });
    }

    public void autoScrollToContent() {

        // After a one-second delay, scrolls smoothly to 100px above contentHeight, so a
        // contentHeight of 899 gives 799.
        if (App.shouldAutoScrollUp()) {
            final MessageContentFragment fragment = this;
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (fragment.scrollView != null)
                        fragment.scrollView.smoothScrollTo(0, fragment.contentHeight - 100);
                }
            }, 1000);
        }
    }

    private void setActionClickListener(View view, final int counter) {

        final MessageContentFragment fragment = this;

        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The index was captured when the row was built, and nothing is called without a
                // listener.
                if (fragment.actionListener != null)
                    fragment.actionListener.onSelectionChanged(counter);
            }
        });
    }

    private void setIntentClickListener(View view, final Intent intent) {

        final MessageContentFragment fragment = this;

        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    fragment.startActivity(intent);
                } catch (ActivityNotFoundException | SecurityException e) {
                    // Ignored
                }
            }
        });
    }

    private View createActionItemView(int iconId, Bitmap icon, String text, boolean makeVisible, boolean isWeather) {

        // Requires an attached activity. Rows are inflated without a parent and added by the
        // caller.
        View view = getActivity().getLayoutInflater().inflate(LayoutIds.custom_view_action_item, null);
        ImageView imageView = (ImageView) view.findViewById(ResourceIds.action_icon);

        // A bitmap, when given, takes the place of the resource id.
        if (icon == null)
            imageView.setImageResource(iconId);
        else
            imageView.setImageBitmap(icon);

        // SRC_IN with white paints every non-transparent pixel of the icon white. Hidden icons use
        // INVISIBLE so the row keeps its space.
        if (makeVisible) {
            Drawable drawable = ViewFactory.mutableCopy(imageView.getDrawable());
            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }

        // Weather icons are forced into a 25dp square and centered inside it without being scaled
        // up.
        if (isWeather) {
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    Math.round(AndroidUtils.dpToPx2(25.0F, getActivity())), Math.round(AndroidUtils.dpToPx2(25.0F, getActivity()))));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        TextView textView = (TextView) view.findViewById(ResourceIds.action_title);
        textView.setText(text);

        return view;
    }
}
