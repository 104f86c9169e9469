/*
 * Declares an empty interface that requires no methods.
 */
package com.bradero.model;

public interface Marker {

}
