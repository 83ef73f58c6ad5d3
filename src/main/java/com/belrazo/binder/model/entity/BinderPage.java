/*
 * Serializable entity for one page of a file: its name, a numeric type, three sequence numbers,
 * thumbnail location, comment count, a server flag, a back reference to its file and an untyped
 * element list. PageThumbKey and the default page name read the sequence, PageThumbLoader reads
 * the thumbnail path, and BinderPageUtil.hasAnnotations reads the elements.
 */
package com.belrazo.binder.model.entity;

import java.util.List;

public class BinderPage extends EntityBase {

	private String name;
	/**
	 * In DecoratedFileTest, type 0 shows no progress, while types 10, 30, 40, 50 and 70 do.
	 */
	private int type;

	/**
	 * When the name is empty, BinderPageUtil.getDefaultFileName formats this number, so page(10,
	 * 3) is named "Page 3".
	 */
	private long sequence;
	private long vectorSequence;
	private long backgroundSequence;

	/**
	 * Local file path that PageThumbLoader hands to Glide's String loader; with the sequence it
	 * forms the PageThumbKey.
	 */
	private String thumbnailPath;
	private int commentCount;
	/**
	 * When true, DecoratedFileTest expects the wrapped page not to count as a local file.
	 */
	private boolean serverPage;

	/**
	 * Back reference, set for each page by Fixtures.file.
	 */
	private BinderFile file;

	/**
	 * BinderPageUtil.hasAnnotations treats a null list the same as an empty one: no annotations.
	 */
	private List<Object> elements;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getSequence() {
		return sequence;
	}

	public void setSequence(long sequence) {
		this.sequence = sequence;
	}

	public long getVectorSequence() {
		return vectorSequence;
	}

	public void setVectorSequence(long vectorSequence) {
		this.vectorSequence = vectorSequence;
	}

	public long getBackgroundSequence() {
		return backgroundSequence;
	}

	public void setBackgroundSequence(long backgroundSequence) {
		this.backgroundSequence = backgroundSequence;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public boolean isServerPage() {
		return serverPage;
	}

	public void setServerPage(boolean serverPage) {
		this.serverPage = serverPage;
	}

	public BinderFile getFile() {
		return file;
	}

	public void setFile(BinderFile file) {
		this.file = file;
	}

	public List<Object> getElements() {
		return elements;
	}

	public void setElements(List<Object> elements) {
		this.elements = elements;
	}
}
