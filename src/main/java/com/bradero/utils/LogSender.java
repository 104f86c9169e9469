/*
 * Holds the report message, the user's text and the toast choice. send stores the context, which
 * LogSendTask then reads, and runs the task.
 */
package com.bradero.utils;

import android.content.Context;

import com.bradero.main.App;

public class LogSender {

    Context context;
    final String message;
    final String userMessage;
    final boolean showResult;

    public LogSender(final String message, final String userMessage, boolean showResult) {
        this.message = message;
        this.userMessage = userMessage;
        this.showResult = showResult;
    }

    public void send(final Context ctx) {
        this.context = ctx;
        App.executeTask(new LogSendTask(this), this);
    }
}
