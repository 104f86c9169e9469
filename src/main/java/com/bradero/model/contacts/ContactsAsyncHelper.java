package com.bradero.model.contacts;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

/**
 * This class provides methods to fetch image associated with a person in the Contacts
 * application in background thread.
 */
public class ContactsAsyncHelper {
    /**
     * Eager singleton: its constructor starts the one worker thread and sets workerHandler, which
     * startLoad depends on.
     */
    private static ContactsAsyncHelper instance = new ContactsAsyncHelper();

    private static Handler workerHandler;
    
    private ContactsAsyncHelper() {
        HandlerThread thread = new HandlerThread("ContactsAsyncWorker");
        thread.start();
        // All loads run in order on this single thread; PhotoHandler posts each result back
        // through callbackHandler.
        workerHandler = new PhotoHandler(this, thread.getLooper());
    }

    /**
     * Starts an image load.
     * @param token Unique identifier for this request.
     * @param context ApplicationContext used to open files.
     * @param uri Contact lookup photo uri.
     * @param listener Interface called when loading request is complete.
     * @param cookie Object that is to be sent back to the caller at completion.
     */
    public static final void startLoad(int token, Context context, Uri uri, 
            ImageLoadListener listener, Object cookie) {
        // A request without a uri is dropped, and its listener is never called.
        if (uri == null) {
            Log.wtf("ContactsAsyncHelper", "Uri is missing");
            return;
        }

        WorkerArgs args = new WorkerArgs();
        args.cookie = cookie;
        args.context = context;
        args.uri = uri;
        args.listener = listener;

        // The token travels as msg.what and comes back unchanged to onImageLoadComplete, so
        // callers can match replies to requests.
        Message msg = workerHandler.obtainMessage(token);
        // 1 marks an image load request
        msg.arg1 = 1;
        msg.obj = args;
        workerHandler.sendMessage(msg);
    }
    
    /**
     * Hands the result of a finished image load to its listener.
     */
    final Handler callbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            WorkerArgs args = (WorkerArgs) msg.obj;
            switch (msg.arg1) {
                case 1:
                    if (args.listener != null) {
                        args.listener.onImageLoadComplete(msg.what, args.photo, args.photoIcon, args.cookie);
                    }
                    break;
            }
        }
    };
}
