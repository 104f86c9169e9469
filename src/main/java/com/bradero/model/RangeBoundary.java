/*
 * Names the two ends of a range: initial and end.
 */
package com.bradero.model;

public enum RangeBoundary {

    INITIAL, END,

}
