/*
 * A button that shows a stored hour and minute using a 12- or 24-hour pattern, chosen from the
 * system clock setting. Patterns come from XML attributes or setters, and fall back to the
 * constants when unset. updateFormat picks the current pattern, and updateText renders the time of
 * day with it, both as text and as the content description. While attached to a window, the view
 * observes system settings and reruns both steps on any change. The observing flag keeps
 * registration and unregistration paired.
 */
package com.alralio.commons.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.Button;

import com.alralio.commons.StyleableIds;
import com.alralio.commons.compat.DateFormats;

import org.joda.time.DateTime;

/**
 * Time button implementation that allows you to change formats dynamically.
 * <p>
 * The text is refreshed when the view is attached to a window and whenever the system
 * settings change while it is attached.
 * </p>
 */
public class TextTime extends Button {

  public static final CharSequence FORMAT_12_HOUR = "h:mm a";
  public static final CharSequence FORMAT_24_HOUR = "H:mm";

  private CharSequence format12Hour;
  private CharSequence format24Hour;
  private CharSequence currentFormat;

  private String currentDescription;

  /**
   * Both default to 0, so before setTime is called the text shows midnight, such as "12:00 AM" in
   * an English locale.
   */
  private int hour;
  private int minute;
  private boolean observing;

  public TextTime(Context context) {
    this(context, null);
  }

  public TextTime(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The typed array is recycled even if reading throws. The format is chosen here, but no text is
   * set until the view is attached or setTime is called.
   */
  public TextTime(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    final TypedArray typedArray = context
        .obtainStyledAttributes(attrs, StyleableIds.TextTime, defStyle, 0);
    try {
      format12Hour = typedArray.getText(StyleableIds.TextTime_format12Hour);
      format24Hour = typedArray.getText(StyleableIds.TextTime_format24Hour);
    } finally {
      typedArray.recycle();
    }
    updateFormat();
  }

  public void setFormat12Hour(CharSequence format12) {
    format12Hour = format12;
    updateFormat();
    updateText();
  }

  public void setFormat24Hour(CharSequence format24) {
    format24Hour = format24;
    updateFormat();
    updateText();
  }

  /**
   * @see #setFormat12Hour(CharSequence)
   * @see #setFormat24Hour(CharSequence)
   */
  final void updateFormat() {
    if (DateFormat.is24HourFormat(getContext())) {
      currentFormat = format24Hour == null ? FORMAT_24_HOUR : format24Hour;
    } else {
      currentFormat = format12Hour == null ? FORMAT_12_HOUR : format12Hour;
    }
    // The description pattern is copied from the chosen format, so the spoken content description
    // matches the displayed text.
    currentDescription = currentFormat.toString();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // The flag stops repeated attach calls from registering the same observer more than once.
    if (!observing) {
      observing = true;
      registerObserver();
      updateText();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (observing) {
      unregisterObserver();
      observing = false;
    }
  }

  private void registerObserver() {
    // Passing true also reports changes to descendant URIs, so a change under any system setting,
    // including the time format, triggers a refresh.
    getContext().getContentResolver()
        .registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
  }

  private void unregisterObserver() {
    getContext().getContentResolver().unregisterContentObserver(settingsObserver);
  }

  /**
   * The Handler binds to the looper of the thread that builds the view, so callbacks update the
   * text on that thread.
   */
  private final ContentObserver settingsObserver = new ContentObserver(new Handler()) {
    @Override
    public void onChange(boolean selfChange) {
      updateFormat();
      updateText();
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
      updateFormat();
      updateText();
    }
  };

  /**
   * Each setter re-renders the text, so this method formats the time twice. Only the pattern for
   * the current clock mode shows.
   */
  public void setFormat(int width) {
    setFormat12Hour(DateFormats.styleTimePattern(getContext(), width));
    setFormat24Hour(DateFormats.getTimePattern(getContext()));
  }

  public void setTime(int hour, int minute) {
    this.hour = hour;
    this.minute = minute;
    updateText();
  }

  /**
   * @see #setTime(int, int)
   */
  final void updateText() {
    // Only the time of day matters; today's date is just a carrier. For example, setTime(14, 5)
    // renders "2:05 PM" with "h:mm a" in an English locale, and "14:05" with "H:mm".
    DateTime dateTime = DateTime.now().withTime(hour, minute, 0, 0);
    this.setText(DateFormat.format(currentFormat, dateTime.toDate()));
    if (currentDescription != null) {
      this.setContentDescription(DateFormat.format(currentDescription, dateTime.toDate()));
    } else {
      this.setContentDescription(DateFormat.format(currentFormat, dateTime.toDate()));
    }
  }
}
