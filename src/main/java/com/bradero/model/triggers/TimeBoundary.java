/*
 * Names the four points before or after a range's start or end.
 */
package com.bradero.model.triggers;

enum TimeBoundary {
    BEFORE_START, AFTER_START, BEFORE_END, AFTER_END
}
