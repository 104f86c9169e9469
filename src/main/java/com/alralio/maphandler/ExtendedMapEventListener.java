/*
 * Adds no methods, so implementers supply only the three MapEventListener callbacks.
 */
package com.alralio.maphandler;

public interface ExtendedMapEventListener extends MapEventListener {
}
