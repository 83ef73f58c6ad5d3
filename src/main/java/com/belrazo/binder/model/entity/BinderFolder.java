/*
 * Serializable entity for a folder with only a name and an update time. DecoratedFileTest shows a
 * wrapped folder reports this time as set.
 */
package com.belrazo.binder.model.entity;

public class BinderFolder extends EntityBase {

	private String name;
	private long updatedTime;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getUpdatedTime() {
		return updatedTime;
	}

	public void setUpdatedTime(long updatedTime) {
		this.updatedTime = updatedTime;
	}
}
