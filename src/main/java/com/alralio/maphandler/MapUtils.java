/*
 * A final class with no fields or methods; it cannot be subclassed and offers nothing to call.
 */
package com.alralio.maphandler;

public final class MapUtils {
}
