/*
 * Declares an empty final class with no fields, methods or explicit constructor.
 */
package com.alralio.commons;

final public class Reserved {
}
