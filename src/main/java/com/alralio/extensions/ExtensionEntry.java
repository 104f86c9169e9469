/*
 * Pairs an extension's descriptive info with its data object in two public fields.
 */
package com.alralio.extensions;

public class ExtensionEntry {
	public ExtensionInfo info;
	public ExtensionData data;
}
