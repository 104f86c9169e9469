// Stand-in for Google Play services' com.google.android.gms.plus.internal.PlusClientImpl (Google+ is not rebuilt
// here): only the client type that the tree's com.google.android.gms.plus.e names.
package com.google.android.gms.plus.internal;

import com.google.android.gms.common.api.Api;

public class PlusClientImpl implements Api.Client {
}
