/*
 * Deprecated callback that hands over one untyped result object.
 */
package com.bradero.db;

@Deprecated
public interface ResultListener {

    void onResult(Object res);
}
