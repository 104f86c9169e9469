/*
 * A Runnable that checks, once per process, whether the Joda-Time default zone and the platform
 * default zone give different UTC offsets at the current moment. If they differ, it asks the
 * fragment to show its timezone alert.
 */
package com.bradero.main;

import org.joda.time.DateTimeZone;

import java.util.TimeZone;

class ModelFragment$1 implements Runnable {
  final ModelFragment fragment;

  ModelFragment$1(ModelFragment fragment){
    this.fragment = fragment;
  }

  @Override
  public void run() {
    long now = System.currentTimeMillis();
    // Check tz change
    if (this.fragment.getActivity() == null) {
      return;
    }
    // The flag is static, so the alert is shown at most once while the process lives, even across
    // fragment instances.
    if (!ModelFragment.timezoneAlertShown) {
      long tzOffset = DateTimeZone.getDefault().getOffset(now);
      long timezoneOffset = TimeZone.getDefault().getOffset(now);
      // Both offsets are in milliseconds at the same instant. For example, 3600000 against 0 means
      // the two libraries disagree by one hour.
      if (tzOffset != timezoneOffset) {
        ModelFragment.timezoneAlertShown = true;
        this.fragment.showTimezoneAlert();
      }
    }

  }
}
