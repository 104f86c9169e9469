/*
 * Holds a row's title, summary and key, plus the fragment it belongs to, in final fields.
 */
package com.alralio.extensions;

public class ExtensionRow {
	final ListExtensionsFragment fragment;
	final String title;
	final String summary;
	final String key;

	public ExtensionRow(ListExtensionsFragment fragment, String title, String summary, String key) {
		this.fragment = fragment;
		this.title = title;
		this.summary = summary;
		this.key = key;
	}
}
