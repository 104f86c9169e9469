/*
 * Declares an empty final class with no fields or methods.
 */
package com.alralio.googlemapshandler;

public final class MapHandler {

}
