package com.alralio.serverlib.model;

/** The cached objects' access level setting */
public enum AccessLevel {

    /**
     * Level numbers run from 0 to 3 in declaration order.
     */
    NONE(0),

    CURRENT_USER_ONLY(1),

    CURRENT_USER_AS_ADMIN(2),

    AUTHORIZED_USERS_AS_ADMINS(3);

    private int level;

    AccessLevel(int level) {
        this.level = level;
    }
}
