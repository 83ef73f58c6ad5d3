/*
 * Serializable entity that refers to one BinderFile.
 */
package com.belrazo.binder.model.entity;

public class BinderFeed extends EntityBase {

	private BinderFile file;

	public BinderFile getFile() {
		return file;
	}

	public void setFile(BinderFile file) {
		this.file = file;
	}
}
