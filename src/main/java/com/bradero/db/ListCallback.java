/*
 * Receives loaded items as a list; EditRuleTask passes a one-element list.
 */
package com.bradero.db;

import java.util.List;

public interface ListCallback<T> {

    void onListLoaded(List<T> list);

}
