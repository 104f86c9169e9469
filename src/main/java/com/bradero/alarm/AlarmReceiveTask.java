/*
 * Runs AlarmReceiver.handleIntent for the first given intent on a background thread with the
 * application context. Once that finishes, it tells the owning AlarmReceiverGingerbreadService to
 * finish on the main thread.
 */
package com.bradero.alarm;

import android.content.Intent;
import android.os.AsyncTask;

import com.bradero.main.App;

class AlarmReceiveTask extends AsyncTask
{
  private AlarmReceiver alarmReceiver;

  AlarmReceiveTask(final AlarmReceiverGingerbreadService service)
  {
    super();
    this.service = service;
  }

  @Override
  protected Object doInBackground(final Object[] objects)
  {
    return this.runReceiver((Intent[])objects);
  }

  @Override
  public void onPostExecute(final Object o)
  {
    this.finishService((Void)o);
  }

  protected Void runReceiver(final Intent... intent)
  {
    this.alarmReceiver = new AlarmReceiver();
    // Only the first intent is handled, so an empty array throws here.
    this.alarmReceiver.handleIntent(App.getContext(), intent[0]);
    return null;
  }

  public void finishService(final Void v)
  {
    this.service.finishService();
  }

  final AlarmReceiverGingerbreadService service;
}
