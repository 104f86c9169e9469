/*
 * Wraps one server record: a type name, the key its JSON must contain, and the JSON itself.
 * Mutable metadata (object name, update date, secondary identifier, flagged) is set after
 * construction. The constructor rejects JSON lacking the key, so every instance's json has
 * keyName. Equality and hashing consider only the type and the secondary identifier.
 */
package com.alralio.serverlib.model;

import com.alralio.serverlib.api.ErrorCode;
import com.alralio.serverlib.api.ServerException;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class ServerObject implements Record {

    private final String type;
    private final String keyName;
    private final JSONObject json;
    private AccessLevel accessLevel;
    private List<User> users;

    private String identifier; //secondary identifier

    private String objectName;
    private Date updatedAt; //last updated date
    private boolean flagged = false;  //true if it's flagged

    public ServerObject(String type, String keyName, JSONObject json) throws ServerException {
        // Only presence is checked, so a key mapped to JSONObject.NULL still passes. A null json
        // throws NullPointerException here before any ServerException.
        if (!json.has(keyName)) {
            throw new ServerException(ErrorCode.ERROR_PROCESSING_DATA,
                    "Data does not contain the server key name.");
        }
        this.type = type;
        this.keyName = keyName;
        this.json = json;
    }

    /** Get the type of the record. */
    @Override
    public String getType() {
        return type;
    }

    /** Get the server key name of the object. */
    @Override
    public String getKeyName() {
        return keyName;
    }

    /** Get the access level for local caching. */
    @Override
    public AccessLevel getAccessLevel() {
        return accessLevel;
    }

    /** Get the users */
    @Override
    public List<User> getUsers() {
        return users;
    }

    /** Get the JSON representation of the record. */
    @Override
    public JSONObject getJson() {
        // Returns the stored JSONObject itself, not a copy, so a caller's edits show up in this
        // record.
        return json;
    }

    @Override
    public void setDate(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public Date getDate() {
        return updatedAt;
    }

    @Override
    public void setObjectName(String name) {
        this.objectName = name;
    }

    @Override
    public String getObjectName() {
        return objectName;
    }

    /**
     * The identifier feeds hashCode and equals, so it must not change while this object is in a
     * hash-based set or map key, or lookups will miss it.
     */
    @Override
    public void setIdentifier(String id) {
        identifier = id;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public void setFlagged(boolean flagged) {

        this.flagged = flagged;

    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares. For type "note" and a null identifier,
        // the result is 31*(31+"note".hashCode())+0, and records differing only in json, name or
        // date hash alike.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        result = prime * result + ((identifier == null) ? 0 : identifier.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Exact class match, so a subclass instance never equals a plain ServerObject even with
        // the same type and identifier.
        if (getClass() != o.getClass()) {
            return false;
        }
        // The other side is read through the Record getters, so getIdentifier() must return the
        // identifier that setIdentifier stored.
        Record other = (Record) o;
        // Null-safe comparisons, so two records with null type and null identifier are equal.
        if (type == null) {
            if (other.getType() != null) {
                return false;
            }
        } else if (!type.equals(other.getType())) {
            return false;
        }
        if (identifier == null) {
            if (other.getIdentifier() != null) {
                return false;
            }
        } else if (!identifier.equals(other.getIdentifier())) {
            return false;
        }
        return true;
    }

}
