package com.alralio.serverlib.api;

import com.alralio.serverlib.model.User;

/** A user listener is an object that listens to the updates of a user. */
public interface UserListener {

    /**
     * The user has been updated.
     *
     * @param user the updated user
     */
    void onUserUpdated(User user);

}
