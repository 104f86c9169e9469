/*
 * Optional options for the Plus API, holding a string fixed at null and a mutable string set that
 * starts empty; only this package can construct it.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;

import java.util.HashSet;
import java.util.Set;

public final class d implements Api.ApiOptions.Optional {

    final String a = null;
    final Set<String> b = new HashSet<String>();

    d() {
    }
}
