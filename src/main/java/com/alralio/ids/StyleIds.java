/*
 * Groups style resource ids, but declares no members, so it serves only as a namespace.
 */
package com.alralio.ids;

public final class StyleIds {
}
