/*
 * Interface declaring two int-returning and two boolean-returning accessors.
 */
package com.google.android.gms.plus.a.a;

public interface b_2 {

    int e();

    boolean f();

    int g();

    boolean h();
}
