/*
 * Wraps a folder, file or page entity, or a bare section header, so a file list can ask one object
 * for its name, update time, thumbnail, progress and selection details. Each getter checks the
 * runtime type of source and falls back to a fixed default for the other types. Section headers
 * come from newSection and carry only a name and a folder flag with a null source, so they hit
 * every fallback. The flag color is plain state that the view holder sets.
 */
package com.belrazo.binder.ui.files;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.util.BinderPageUtil;

public class DecoratedFile<T extends EntityBase> {

	/**
	 * True only for folder wrappers and for sections created with folder set; file and page
	 * wrappers leave it false.
	 */
	private boolean folder;

	/**
	 * Explicit display name; when non-empty it overrides any name derived from the source.
	 */
	private String name;
	private boolean section;

	private T source;

	private int flagColor;

	/**
	 * Builds a header row with no source, so getPageType returns 1, isLocalFile and isProgressDone
	 * return true, and getUpdatedTime returns the current time.
	 */
	public static DecoratedFile newSection(String name, boolean folder) {
		DecoratedFile file = new DecoratedFile(name);
		file.setSection(true);
		file.setFolder(folder);

		return file;
	}

	private DecoratedFile() {

	}

	private DecoratedFile(String name) {
		this.name = name;
	}

	public int getFlagColor() {
		return flagColor;
	}

	public void setFlagColor(int flagColor) {
		this.flagColor = flagColor;
	}

	/**
	 * Each wrap overload returns null for null input, so callers must check before use; only the
	 * folder overload sets the folder flag.
	 */
	public static DecoratedFile wrap(BinderFolder folder) {
		if (folder == null) {
			return null;
		}

		DecoratedFile<BinderFolder> wrapper = new DecoratedFile<>();
		wrapper.setFolder(true);
		wrapper.source = folder;

		return wrapper;
	}

	public static DecoratedFile wrap(BinderFile file) {
		if (file == null) {
			return null;
		}

		DecoratedFile<BinderFile> wrapper = new DecoratedFile<>();
		wrapper.source = file;

		return wrapper;
	}

	public static DecoratedFile wrap(BinderPage page) {
		if (page == null) {
			return null;
		}

		DecoratedFile<BinderPage> wrapper = new DecoratedFile<>();
		wrapper.source = page;

		return wrapper;
	}

	/**
	 * Pages have no update time here, so pages, sections and entities reporting 0 all get the
	 * current time; for example, a file with updated time 0 shows as modified at the moment of the
	 * call.
	 */
	public long getUpdatedTime() {
		long time = 0L;

		if (source instanceof BinderFolder) {
			BinderFolder folder = (BinderFolder) source;
			time = folder.getUpdatedTime();
		} else if (source instanceof BinderFile) {
			BinderFile file = (BinderFile) source;
			time = file.getUpdatedTime();
		}

		// no update time - last modified now
		if (time == 0) {
			time = System.currentTimeMillis();
		}

		return time;
	}

	public String getThumbnailPath() {
		if (source instanceof BinderFile) {
			BinderFile file = (BinderFile) source;
			BinderPage page = file.getFirstPage();
			if (page != null) {
				return page.getThumbnailPath();
			}
		} else if (source instanceof BinderPage) {
			return ((BinderPage) source).getThumbnailPath();
		}

		return null;
	}

	public BinderResource getOriginalResource() {
		if (source instanceof BinderFile) {
			BinderFile file = (BinderFile) source;
			return file.getOriginalResource();
		}

		return null;
	}

	public T getSource() {
		return source;
	}

	public boolean isFolder() {
		return folder;
	}

	public void setFolder(boolean folder) {
		this.folder = folder;
	}

	/**
	 * Order of preference is the explicit name, then the page's default name, the folder's name,
	 * the file's name, and finally the default name of the file's first page; returns "" when none
	 * of these applies.
	 */
	public String getName() {

		if (!TextUtils.isEmpty(name)) {
			return name;
		}

		if (source instanceof BinderPage) {
			return BinderPageUtil.getDefaultFileName((BinderPage) source);
		} else if (source instanceof BinderFolder) {
			return ((BinderFolder) source).getName();
		} else if (source instanceof BinderFile) {
			String fileName = ((BinderFile) source).getName();
			if (!TextUtils.isEmpty(fileName)) {
				return fileName;
			}

			BinderPage firstPage = ((BinderFile) source).getFirstPage();

			if (firstPage != null) {
				return BinderPageUtil.getDefaultFileName(firstPage);
			}
		}

		return "";
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSection() {
		return section;
	}

	public void setSection(boolean section) {
		this.section = section;
	}

	/**
	 * Every non-page wrapper, sections included, reports type 1.
	 */
	public int getPageType() {

		if (!(source instanceof BinderPage)) {
			return 1;
		}

		return ((BinderPage) source).getType();
	}

	/**
	 * Files always report true and pages only for types in the listed set; folders and sections
	 * report false.
	 */
	public boolean needShowProgress() {

		if (source instanceof BinderFile) {
			return true;
		}

		if (source instanceof BinderPage) {
			int pageType = getPageType();
			return (pageType == 10 || pageType == 40
					|| pageType == 50 || pageType == 30 || pageType == 70);
		}

		return false;
	}

	public boolean isLocalFile() {

		if (source instanceof BinderPage) {
			return !((BinderPage) source).isServerPage();
		}
		return true;
	}

	public boolean isSame(T entity) {
		return source != null && source.equals(entity);
	}

	/**
	 * Compares the file's progress with exactly 100f, so 99.9 still counts as in progress; every
	 * non-file counts as done.
	 */
	public boolean isProgressDone() {

		if (source instanceof BinderFile) {
			return ((BinderFile) source).getTotalProgress() == 100f;
		}

		return true;
	}

	public float getTotalProgress() {

		if (source instanceof BinderFile) {
			return ((BinderFile) source).getTotalProgress();
		}

		return 100;
	}

	/**
	 * Unlike getName, returns only the entity's own name with no fallback, and maps null names and
	 * folders to "".
	 */
	public static String getFileName(EntityBase entity) {
		String name = "";
		if (entity instanceof BinderFile) {
			BinderFile file = (BinderFile) entity;
			name = file.getName();
		} else if (entity instanceof BinderPage) {
			name = ((BinderPage) entity).getName();
		}
		return name == null ? "" : name;
	}

	/**
	 * Files yield their first page, which may be null; folders and sections yield null.
	 */
	public BinderPage getPage() {
		BinderPage page = null;

		if (source instanceof BinderFile) {
			BinderFile file = (BinderFile) source;
			page = file.getFirstPage();
		} else if (source instanceof BinderPage) {
			page = (BinderPage) source;
		}

		return page;
	}
}
