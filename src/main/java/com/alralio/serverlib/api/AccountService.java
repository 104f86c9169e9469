package com.alralio.serverlib.api;

import android.graphics.Bitmap;

import com.alralio.serverlib.callback.CompletionCallback;
import com.alralio.serverlib.model.User;

/**
 * An interface for AccountService for account-related services.
 */
public interface AccountService {

    /** Sign up a user. */
    void signUp(String fbAccessToken, User user, CompletionCallback callback);

    /**
     * Log out the current user.
     */
    void logOut();

    /**
     * Reset the password of the user with the given email.
     *
     * @param email the email address associated with the user account
     */
    void resetPassword(String email, CompletionCallback callback);

    /**
     * Change the password of the current user.
     *
     * @param oldPassword the old password
     * @param newPassword the new password
     */
    void changePassword(String oldPassword, User newPassword, CompletionCallback callback);

    /**
     * Search for users with the given query.
     *
     * @param query        the input query
     * @param maxResults   the maximum number of results to return
     * @param userListener the instance to receive the results
     */
    void fetchUsers(String query, int maxResults, UserListener userListener);

    /**
     * Listen for updates to the current user.
     */
    void addUserListener(UserListener userListener);

    /**
     * Is user logged in?
     */
    boolean isLoggedIn();

    /**
     * Get the current user.
     */
    User getCurrentUser();

    /**
     * Updates the user on the server.
     *
     * @param userUpdates the user containing updated fields with the current <em>object ID</em>
     */
    void updateUser(User userUpdates, CompletionCallback callback);

    /**
     * Save the entire user to server.
     */
    void saveUser(User user, CompletionCallback callback);

    /** Upload a profile photo for the user. */
    void uploadProfilePhoto(User user, Bitmap bitmap, CompletionCallback callback);

    /** Deletes user data from the server. */
    void deleteUser(User user, CompletionCallback callback);
}
