/*
 * Implements the account operations against Parse users, cloud functions and installations.
 * Sign-up and login run as AsyncTasks started through ParseErrorMapper.executeTask, and both
 * finish by calling associateInstallation on their background thread, which ties this installation
 * and a devices record to the user. The other operations use Parse's background calls and report
 * through the given callback or listener, turning each ParseException into an ErrorCode with
 * ParseErrorMapper. Some flows chain: the two cloud-function calls log in with updateUser on
 * success, and uploadProfilePhoto saves the file before storePhoto writes it onto the user.
 */
package com.alralio.parse.main;

import android.graphics.Bitmap;
import android.util.Log;

import com.alralio.serverlib.callback.CompletionCallback;
import com.alralio.serverlib.model.Device;
import com.alralio.serverlib.model.User;
import com.alralio.serverlib.api.AccountService;
import com.alralio.serverlib.api.UserListener;
import com.parse.FindCallback;
import com.parse.FunctionCallback;
import com.parse.GetCallback;
import com.parse.ParseACL;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParsePush;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.RequestPasswordResetCallback;
import com.parse.SaveCallback;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class implements authentication with the
 * use of Parse library.
 */
public class ParseLoginHandler implements AccountService {

    // User methods

    @Override
    public void saveUser(User user, CompletionCallback callback) {

        // The model user is converted to a ParseUser before SignUpTask signs it up and associates
        // the installation; the callback fires from that task once both steps end.
        ParseUser pUser = UserConverter.toParseUser(user);
        ParseErrorMapper.executeTask(new SignUpTask(this, callback), new ParseUser[]{pUser});
    }

    @Override
    public void changePassword(String password, final User user, final CompletionCallback callback){

        // The password is sent as "code" and the username as "email" to the accessGoogleUser cloud
        // function; only if it succeeds is updateUser called with the same User, so the callback
        // hears back after that login finishes.
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", password);
        params.put("email", user.getUsername());
        ParseCloud.callFunctionInBackground("accessGoogleUser", params,
                new FunctionCallback<Object>() {
                    @Override
                    public void done(Object returns, ParseException exc) {
                        if (exc == null) {
                            ParseLoginHandler.this.updateUser(user, callback);
                        } else {
                            callback.onFailure(exc, ParseErrorMapper.toErrorCode(exc));
                        }
                    }
                });
    }

    @Override
    public void signUp(String password, final User user, final CompletionCallback callback){

        // Same chain as changePassword, but through linkGoogleUser, with the username sent under
        // "username".
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", password);
        params.put("username", user.getUsername());
        ParseCloud.callFunctionInBackground("linkGoogleUser", params,
                new FunctionCallback<Object>() {
                    @Override
                    public void done(Object returns, ParseException exc) {
                        if (exc == null) {
                            ParseLoginHandler.this.updateUser(user, callback);
                        } else {
                            callback.onFailure(exc, ParseErrorMapper.toErrorCode(exc));
                        }
                    }
                });
    }

    @Override
    public void addUserListener(final UserListener userListener){

        // Without a current user the listener gets null at once, on the calling thread; otherwise
        // the user is refreshed from the server and the listener gets the converted result, or
        // null if the fetch fails.
        final ParseUser user = ParseUser.getCurrentUser();

        if(user != null){

            // Log some info
            Log.i("LoginHandler", "LoginHandler - Starting to refresh user data");

            user.fetchInBackground(new GetCallback<ParseUser>() {
                @Override
                public void done(ParseUser parseUser, ParseException e) {

                    if(e == null) {
                        userListener.onUserUpdated(UserConverter.toUser(parseUser));
                    }else{
                        userListener.onUserUpdated(null);
                    }
                }
            });

        }else{
            userListener.onUserUpdated(null);
        }
    }

    @Override
    public void fetchUsers(final String id, int amount, final UserListener listener) {

        final ParseUser user = ParseUser.getCurrentUser();

        // All values are sent as strings, so an amount of 50 goes as "50". On success the listener
        // gets the ParseUser captured before the call, converted as it stood then; any error
        // yields null.
        Map<String, String> params= new HashMap<>();
        params.put("userUsername", user.getUsername());
        params.put("featureSku", id);
        params.put("points", Integer.toString(amount));

        ParseCloud.callFunctionInBackground("unlockFeature", params,
                new FunctionCallback<Object>() {
                    @Override
                    public void done(Object result, ParseException exc) {

                        if (exc == null) {
                            listener.onUserUpdated(UserConverter.toUser(user));
                        } else {
                            listener.onUserUpdated(null);
                        }
                    }
                });
    }

    @Override
    public void updateUser(User user, CompletionCallback callback){

        // LoginTask logs in with the User's username and password and then associates the
        // installation.
        ParseErrorMapper.executeTask(new LoginTask(this, callback), new User[]{user});
    }

    @Override
    public boolean isLoggedIn() {
        // An anonymous Parse user counts as logged out, so this is true only for a current,
        // non-anonymous user.
        return ParseUser.getCurrentUser() != null && !ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser());
    }

    @Override
    public User getCurrentUser() {
        ParseUser user = ParseUser.getCurrentUser();
        return user != null ? UserConverter.toUser(user) : null;
    }

    @Override
    public void logOut() {
        ParseUser.logOut();
    }

    @Override
    public void resetPassword(String username, final CompletionCallback callback){

        ParseUser.requestPasswordResetInBackground(username, new RequestPasswordResetCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    callback.onComplete();
                } else {
                    callback.onFailure(e, ParseErrorMapper.toErrorCode(e));
                }
            }
        });
    }

    public void findUserByUsername(String username, FindCallback<ParseUser> callback){

        ParseQuery<ParseUser> query = ParseUser.getQuery();
        query.whereEqualTo("username", username);

        query.findInBackground(callback);
    }

    @Override
    public void deleteUser(User user, final CompletionCallback callback) {

        // Copies the model onto the current ParseUser and saves it. With a callback the save
        // result is reported; with a null callback saveEventually queues the save for Parse to
        // retry later and nothing is reported.
        ParseUser pUser = UserConverter.populateParseUser(user, ParseUser.getCurrentUser());

        if (callback != null) {
            pUser.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if (e == null) {
                        callback.onComplete();
                    } else {
                        callback.onFailure(e, ParseErrorMapper.toErrorCode(e));
                    }
                }
            });
        }else{
            pUser.saveEventually();
        }
    }

    @Override
    public void uploadProfilePhoto(final User user, final Bitmap photo, final CompletionCallback callback) {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The bitmap is encoded as PNG, which is lossless, so the quality argument has no effect.
        photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        final ParseFile file = new ParseFile("photo.png", byteArray);

        // The file is uploaded first because storePhoto stores the file's URL, which Parse only
        // has once the file is saved; a failed upload skips storePhoto.
        file.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    ParseLoginHandler.this.storePhoto(UserConverter.populateParseUser(user, ParseUser.getCurrentUser()), file, callback);
                } else {
                    callback.onFailure(e, ParseErrorMapper.toErrorCode(e));
                }
            }
        });
    }

    private void storePhoto(ParseUser user, ParseFile photo, final CompletionCallback callback) {

        // Both the file and its URL go on the user in a single save, whose result reaches the
        // callback.
        user.put("user_photo", photo);
        user.put("profile_photo_url_cropped", photo.getUrl());

        user.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    callback.onComplete();
                } else {
                    callback.onFailure(e, ParseErrorMapper.toErrorCode(e));
                }
            }
        });
    }

    /**
     * Since this method uses network access to require installation info,
     * the call should be done from a task instead of the main thread.
     */
    void associateInstallation(ParseUser pUser) throws ParseException{

        // Every step here blocks. The installation is saved with associatedUser before the devices
        // lookup, so it stays linked even if a later step throws.
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        installation.put("associatedUser", pUser);
        installation.save();

        // Check that the installation has not been registered yet.
        ParseQuery query = ParseQuery.getQuery("devices");
        // Searches for a non-deleted devices record carrying this installation's objectId; a new
        // record is made only when none exists, so repeated logins on one device do not add
        // duplicates.
        query.whereEqualTo("deviceId", installation.getObjectId());
        query.whereEqualTo("isDeleted", false);

        List<ParseObject> objects = query.find();
        if(objects != null && objects.size() == 0) {

            Device deviceInfo = new ParseDeviceInfo(installation);
            final ParseObject obj = new ParseObject("devices");
            obj.put("deviceId", installation.getObjectId());
            obj.put("installationId", deviceInfo.getInstallationId());
            obj.put("deviceName", deviceInfo.getName());
            obj.put("isDeleted", false);
            obj.put("associatedUser", pUser);

            // Set access rights
            ParseACL acl = new ParseACL(pUser);
            obj.setACL(acl);

            obj.save();
        }

        // Subscribe to push notifications.
        ParsePush.subscribeInBackground("", new SaveCallback() {
            @Override
            public void done(ParseException e) {
                // Nothing to do once the subscription request has finished
            }
        });
    }
}
