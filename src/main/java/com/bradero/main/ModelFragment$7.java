/*
 * Click handler for the timezone mismatch alert. On the positive button it sets the system time
 * zone to a fixed-offset zone that matches Joda-Time's current offset, then opens the date
 * settings. Other buttons do nothing.
 */
package com.bradero.main;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import org.joda.time.DateTimeZone;

import java.util.TimeZone;

class ModelFragment$7 implements DialogInterface.OnClickListener {
  final ModelFragment fragment;
  
  ModelFragment$7(ModelFragment fragment){
    this.fragment = fragment;
  }
  
  public void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      long utc = System.currentTimeMillis();
      // The Joda offset is turned into a fixed-offset zone. For example, 3600000 ms gives a zone
      // one hour ahead of UTC, with no daylight-saving rules. That zone is converted to a
      // java.util.TimeZone so its ID can be passed to AlarmManager.
      TimeZone timeZone = DateTimeZone.forOffsetMillis(DateTimeZone.getDefault().getOffset(utc)).toTimeZone();
      AlarmManager am = (AlarmManager)this.fragment.getActivity().getSystemService(Context.ALARM_SERVICE);
      am.setTimeZone(timeZone.getID());
      // The date settings are opened after the zone is set, so the user can check or correct the
      // result.
      this.fragment.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
    }
  }
}
