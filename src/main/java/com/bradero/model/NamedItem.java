/*
 * Holds a long id fixed at construction plus a replaceable name and description; description stays
 * null until setDescription is called, and subclasses may reach the fields directly.
 */
package com.bradero.model;

public class NamedItem {

	protected long id;
	protected String name;
	protected String description;

	public NamedItem(long id, String name) {
		this.id = id;
		this.name = name;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

}
