/*
 * Declares a public class ApiConstants with no fields or methods.
 */
package com.alralio.serverlib.api;

public class ApiConstants {

}
