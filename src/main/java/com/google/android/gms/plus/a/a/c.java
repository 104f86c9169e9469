/*
 * Interface declaring one String-returning and one boolean-returning accessor.
 */
package com.google.android.gms.plus.a.a;

public interface c {

    String e();

    boolean f();
}
