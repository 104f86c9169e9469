/*
 * Logs a user in through Parse on a background thread, links the device installation to that user,
 * and hands the outcome back to a completion callback on the main thread.
 */
package com.alralio.parse.main;

import android.os.AsyncTask;

import com.alralio.serverlib.callback.CompletionCallback;
import com.alralio.serverlib.model.User;
import com.alralio.serverlib.api.ErrorCode;
import com.parse.ParseException;
import com.parse.ParseUser;

/**
 * This class represents a runnable task which can be executed
 * on a non-blocking thread, thus not burdening the device UI.
 */
class LoginTask extends AsyncTask<User,Void,ParseException>{

    final ParseLoginHandler handler;
    private CompletionCallback listener;

    public LoginTask(ParseLoginHandler handler, CompletionCallback listener){

        this.handler = handler;
        this.listener = listener;
    }

    @Override
    protected ParseException doInBackground(User... params){

        // Only the first User passed to execute is used. A ParseException from either the login or
        // the installation step is returned rather than thrown, so onPostExecute receives it; when
        // login succeeds but the installation step fails, the failure is still what gets reported.
        User user = params[0];

        try {
            ParseUser pUser = ParseUser.logIn(user.getUsername(), user.getPassword());
            handler.associateInstallation(pUser);

        } catch (ParseException e) {
            return e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(ParseException e){
        notifyResult(e);
    }

    protected void notifyResult(ParseException e){

        if(e == null){
            listener.onComplete();
        }else{

            ErrorCode error = ParseErrorMapper.toErrorCode(e);
            listener.onFailure(e, error);
        }
    }
}
