/*
 * Signs a new ParseUser up on a background thread, links the device installation to it, and
 * reports the outcome to a completion callback on the main thread.
 */
package com.alralio.parse.main;

import android.os.AsyncTask;

import com.alralio.serverlib.callback.CompletionCallback;
import com.alralio.serverlib.api.ErrorCode;
import com.parse.ParseException;
import com.parse.ParseUser;

/**
 * This class implements the sign up task logic in a separated
 * thread to avoid blocking access to the UI thread.
 */
class SignUpTask extends AsyncTask<ParseUser,Void,ParseException>{

    final ParseLoginHandler handler;
    private CompletionCallback listener;
    
    public SignUpTask(ParseLoginHandler handler, CompletionCallback listener){

        this.handler = handler;
        this.listener = listener;
    }

    @Override
    protected ParseException doInBackground(ParseUser... params){
        
        // Only the first ParseUser is used. The installation step runs only after signUp succeeds,
        // and a ParseException from either step is returned for onPostExecute to map and report.
        ParseUser user = params[0];
        
        try {
            user.signUp();
            handler.associateInstallation(user);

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
