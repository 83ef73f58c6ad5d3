/*
 * Serializable entity for a file's original resource: a sequence number and a content length,
 * which the file list row shows as a formatted size.
 */
package com.belrazo.binder.model.entity;

public class BinderResource extends EntityBase {

	private long sequence;
	private long contentLength;

	public long getSequence() {
		return sequence;
	}

	public void setSequence(long sequence) {
		this.sequence = sequence;
	}

	public long getContentLength() {
		return contentLength;
	}

	public void setContentLength(long contentLength) {
		this.contentLength = contentLength;
	}
}
