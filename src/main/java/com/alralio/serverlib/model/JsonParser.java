/*
 * Turns a JSONObject into a T, given the server key name.
 */
package com.alralio.serverlib.model;

import org.json.JSONObject;

public interface JsonParser<T> {

    T parse(String keyName, JSONObject json);

}
