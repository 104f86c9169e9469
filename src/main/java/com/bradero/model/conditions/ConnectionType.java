/*
 * Package-private enum, visible only to classes in this package.
 */
package com.bradero.model.conditions;

enum ConnectionType {
	WIRED, WIRELESS, ALL
}
