package com.alralio.serverlib.model;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An interface for a server record that is cacheable.
 */
public interface Record {

    /** Get the type of the record. */
    String getType();

    /** Get the server key name of the object. */
    String getKeyName();

    /** Get the access level for local caching. */
    AccessLevel getAccessLevel();

    /** Get the JSON representation of the record. */
    JSONObject getJson() throws JSONException;

    /** Set the object name. */
    void setObjectName(String objectName);

    /** Get the object name. */
    String getObjectName();

    /** Set the date this record was last updated. */
    void setDate(Date date);

    /** Get the date this record was last updated. */
    Date getDate();

    /** Set the secondary identifier. */
    void setIdentifier(String idetifier);

    /** Get the secondary identifier. */
    String getIdentifier();

    /** Sets the flagged status */
    void setFlagged(boolean flagged);

    /** Gets the list of users associated with this record */
    List<User> getUsers();
}
