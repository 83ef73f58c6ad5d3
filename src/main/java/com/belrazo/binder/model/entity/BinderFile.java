/*
 * Serializable entity for a file: its name, update time, ordered pages, original resource and a
 * progress value. Pages link back to their file only if the builder sets it, as Fixtures.file does
 * for each page.
 */
package com.belrazo.binder.model.entity;

import java.util.List;

public class BinderFile extends EntityBase {

	private String name;
	private long updatedTime;

	private List<BinderPage> pages;
	private BinderResource originalResource;

	/**
	 * DecoratedFileTest treats 99.9 as unfinished and 100 as done, and shows a wrapper reads this
	 * value live from the file.
	 */
	private float totalProgress;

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

	public List<BinderPage> getPages() {
		return pages;
	}

	public void setPages(List<BinderPage> pages) {
		this.pages = pages;
	}

	/**
	 * Returns null when the page list is unset or empty, so callers need no separate null and size
	 * checks.
	 */
	public BinderPage getFirstPage() {
		return pages == null || pages.isEmpty() ? null : pages.get(0);
	}

	public BinderResource getOriginalResource() {
		return originalResource;
	}

	public void setOriginalResource(BinderResource originalResource) {
		this.originalResource = originalResource;
	}

	public float getTotalProgress() {
		return totalProgress;
	}

	public void setTotalProgress(float totalProgress) {
		this.totalProgress = totalProgress;
	}
}
