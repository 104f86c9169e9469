/*
 * Marker class that declares no fields or methods.
 */
package com.alralio.rule;

public class EmptyItem {

}
