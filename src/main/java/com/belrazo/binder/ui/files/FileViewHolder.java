/*
 * Binds one DecoratedFile to a recycled list or tile row and routes taps on it. The constructors
 * look up optional child views, any of which may be absent in a given layout, so every use is
 * null-checked. bind then fills the name, subtitle, checkbox, info button, icon or thumbnail,
 * progress bar and comment count from the wrapper, asking the shared multi-selector whether
 * selection mode is on. onClick reads the last bound file and reports an info tap, opens the item,
 * or toggles selection through the multi-selector. Clicks do nothing until bind has run once.
 */
package com.belrazo.binder.ui.files;

import android.graphics.Bitmap;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.PageThumbKey;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.common.AppDefs;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.BitmapBorderTransformation;
import com.squareup.picasso.Transformation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileViewHolder extends SwappingHolder implements View.OnClickListener {
    private final static Logger logger = LoggerFactory.getLogger(FileViewHolder.class);

    private final TextView nameView;
    private final TextView detailsView;
    public final ImageView icon;
    private final ImageView infoButton;
    public final ImageView thumbnail;
    private final CheckBox checkBox;
    private final ImageView groupIndicator;
    private final ProgressBar progressBar;
    private final TextView commentsView;

    /**
     * Set once per holder; file rows are selectable by default, and folder rows only when a caller
     * passes true.
     */
    private final boolean fileSelectable;
    private final boolean folderSelectable;

    /**
     * Chooses between the list layout, which gets a modified-time and size subtitle, and the other
     * modes, which show only the name.
     */
    private FilesAdapter.FileViewMode viewMode;

    private FilesAdapter.OnFileItemClickListener listener;

    /**
     * Last bound wrapper; null until the first bind and replaced on each rebind as the holder is
     * recycled.
     */
    private DecoratedFile file;

    private static Transformation borderTransformation = new BitmapBorderTransformation();

    public FileViewHolder(View itemView,
                          MultiSelector multiSelector,
                          FilesAdapter.FileViewMode displayMode,
                          FilesAdapter.OnFileItemClickListener listener,
                          View.OnCreateContextMenuListener contextMenuListener) {
        // Delegates with folder selection off, then attaches the context menu listener, which the
        // other constructors skip.
        this(itemView, multiSelector, displayMode, false, listener);
        itemView.setOnCreateContextMenuListener(contextMenuListener);
    }

    public FileViewHolder(View itemView,
                          MultiSelector multiSelector,
                          FilesAdapter.FileViewMode displayMode,
                          boolean folderSelectable,
                          FilesAdapter.OnFileItemClickListener listener) {
        this(itemView, multiSelector, displayMode, folderSelectable, true, listener);
    }

    public FileViewHolder(View itemView,
                          MultiSelector multiSelector,
                          FilesAdapter.FileViewMode displayMode,
                          boolean folderSelectable,
                          boolean fileSelectable,
                          FilesAdapter.OnFileItemClickListener listener) {
        super(itemView, multiSelector);

        this.viewMode = displayMode;
        this.folderSelectable = folderSelectable;
        this.fileSelectable = fileSelectable;
        this.listener = listener;

        itemView.setOnClickListener(this);

        nameView = itemView.findViewById(R.id.tv_name);
        icon = itemView.findViewById(R.id.iv_icon);
        checkBox = itemView.findViewById(R.id.checkbox);
        thumbnail = itemView.findViewById(R.id.iv_thumbnail);
        infoButton = itemView.findViewById(R.id.iv_info);
        if (infoButton != null) {
            infoButton.setOnClickListener(this);
        }
        detailsView = itemView.findViewById(R.id.tv_details);
        groupIndicator = itemView.findViewById(R.id.group_indicator_container);
        progressBar = itemView.findViewById(R.id.pb_uploading);
        commentsView = itemView.findViewById(R.id.tv_page_comments);

        // The background drawable is tinted with the branding filter; this assumes the comments
        // view has a background.
        if (commentsView != null) {
            // set color filter
            commentsView.getBackground().setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
        }
    }

    public void setSubtitle(CharSequence subtitle) {

        if (detailsView != null) {
            detailsView.setText(subtitle);
        }
    }


    /**
     * position is the adapter position used to read the checked state from the multi-selector;
     * file must not be null, since its source is read at once.
     */
    public void bind(DecoratedFile file, int position) {

        this.file = file;

        Object src = this.file.getSource();

        if (viewMode == FilesAdapter.FileViewMode.LIST) {
            nameView.setText(file.getName());

            // For a file whose original resource is 2048 bytes, the subtitle is the localized
            // modified string, then a separator character and the platform-formatted size; folders
            // and pages get only the modified part.
            StringBuffer buf = new StringBuffer();
            buf.append(ApplicationDelegate.getString(R.string.Modified,
                    AndroidUtils.formatFileModifiedTime(
                            ApplicationDelegate.getContext(), file.getUpdatedTime())));

            if (src instanceof BinderFile) {
                BinderResource res = ((BinderFile) src).getOriginalResource();
                if (res != null) {
                    buf.append(String.format("\u30fb%s", Formatter.formatFileSize(
                            ApplicationDelegate.getContext(), res.getContentLength())));
                }
            }

            setSubtitle(buf.toString());
        } else {
            nameView.setText(file.getName());

            // Outside list mode, the details view shows only for view type 7.
            int type = getItemViewType();
            if (detailsView != null) {
                detailsView.setVisibility(type == 7 ? View.VISIBLE : View.GONE);
            }
        }

        if (checkBox != null) {
            if (file.isFolder()) {
                // Folder checkboxes need both the folderSelectable flag and active selection mode.
                checkBox.setVisibility(folderSelectable && mMultiSelector.isSelectable() ? View.VISIBLE : View.GONE);
            } else {
                // A file still in progress never shows its checkbox, even in selection mode.
                boolean isVisible = mMultiSelector.isSelectable();
                if (!file.isProgressDone()) {
                    isVisible = false;
                }

                checkBox.setVisibility(isVisible && fileSelectable ? View.VISIBLE : View.GONE);
            }

            // Checked state is restored on every bind because a recycled holder still shows the
            // previous row's state.
            checkBox.setChecked(mMultiSelector.isSelected(position, 0L));
        }

        if (infoButton != null) {
            // The info button hides during selection mode and while a file is still in progress.
            boolean isGone = mMultiSelector.isSelectable();
            if (!file.isProgressDone()) {
                isGone = true;
            }
            infoButton.setVisibility(isGone ? View.GONE : View.VISIBLE);
        }

        // Folders get a fixed drawable chosen by view mode; everything else loads a page image
        // into whichever of icon and thumbnail exist.
        if (file.isFolder()) {

            if (icon != null) {
                icon.setImageResource(viewMode == FilesAdapter.FileViewMode.TILE ?
                        R.drawable.file_folder_indicator :
                        R.drawable.file_folder_indicator_large);
            }

        } else {

            if (icon != null) {
                bindThumbnail(icon, true);
            }

            if (thumbnail != null) {
                bindThumbnail(thumbnail, false);
            }
        }


        if (progressBar != null) {

            if (!file.needShowProgress()) {
                progressBar.setVisibility(View.GONE);
            } else {

                // Progress is truncated to an int, so 42.7 shows as 42, and the bar hides once the
                // file reports exactly 100.
                progressBar.setProgress((int) file.getTotalProgress());
                progressBar.setVisibility(file.isProgressDone() ? View.GONE : View.VISIBLE);
            }
        }

        if (commentsView != null) {

            // hide comments count while the item is selectable
            boolean selectable = checkBox != null && checkBox.getVisibility() == View.VISIBLE;

            if (selectable) {
                commentsView.setVisibility(View.GONE);
            } else {
                BinderPage page = null;
                if (src instanceof BinderFile) {
                    page = ((BinderFile) src).getFirstPage();
                } else if (src instanceof BinderPage) {
                    page = (BinderPage) src;
                }

                // Files use their first page's count; folders and sections have no page and hide
                // the badge, as does a count of zero.
                if (page != null && page.getCommentCount() > 0) {
                    commentsView.setVisibility(View.VISIBLE);
                    commentsView.setText(String.valueOf(page.getCommentCount()));
                } else {
                    commentsView.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {

        // Taps before the first bind are ignored.
        if (file == null) {
            return;
        }

        final int id = v.getId();

        // The info button and the row share this listener, so the view id tells them apart.
        if (id == R.id.iv_info) {

            if (listener != null) {
                listener.onFileInfoClick(infoButton, getLayoutPosition(), getItemId());
            }

        } else {


            // Non-selectable folders always open, even in selection mode, and never pass through
            // the multi-selector.
            if (file.isFolder() && !folderSelectable) {
                if (listener != null) {
                    listener.onFileCellClick(itemView, getLayoutPosition(), getItemId());
                }
                return;
            }


            // When the multi-selector takes the tap, the checkbox mirrors the holder's new
            // activated state and the listener is told about the selection change; otherwise the
            // tap is a plain open.
            if (mMultiSelector.tapSelection(this)) {
                if (checkBox != null) {
                    checkBox.setChecked(isActivated());
                }

                if (listener != null) {
                    listener.onFileCellSelected(itemView, getLayoutPosition(), getItemId(), isActivated());
                }

            } else {
                if (listener != null) {
                    listener.onFileCellClick(itemView, getLayoutPosition(), getItemId());
                }
            }
        }
    }

    public void setGroupBackgroundColor(int color) {

        // The incoming value is an index wrapped into the palette by modulo, so 7 with a
        // five-color palette picks entry 2; the resolved color is also stored on the bound file.
        color = AppDefs.GROUP_PAGE_COLORS[color % AppDefs.GROUP_PAGE_COLORS.length];

        if (file != null) {
            file.setFlagColor(color);
        }

        if (groupIndicator != null) {
            groupIndicator.setBackgroundColor(color);
        }
    }


    /**
     * Rows with no page, such as a file without a first page, get an unknown-file drawable sized
     * by view mode.
     */
    private void bindThumbnail(ImageView img, boolean isCenterCrop) {
        BinderPage page = file.getPage();
        if (page == null) {
            if (viewMode == FilesAdapter.FileViewMode.TILE) {
                img.setImageResource(R.drawable.files_unknown_big);
            } else {
                img.setImageResource(R.drawable.file_unknownfile);
            }
        } else {

            // Pages of type 0 get a drawable built from the page instead of a loaded image.
            if (page.getType() == 0) {

                img.setImageDrawable(BinderPageUtil.createWhiteboardHolder(page));

            } else {

                // load the page thumbnail through Glide, keyed by the page
                RequestBuilder<Bitmap> request = Glide.with(ApplicationDelegate.getContext()).asBitmap().load(page);
                RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE);
                // The signature from PageThumbKey.obtain(page) becomes part of Glide's cache key,
                // so a different key makes Glide load the thumbnail again instead of reusing a
                // cached one; the image is center-cropped and cross-faded in.
                request.apply(RequestOptions.signatureOf(PageThumbKey.obtain(page)).centerCrop(ApplicationDelegate.getContext()))
                        .transition(BitmapTransitionOptions.withCrossFade()).into(img);
            }
        }
    }

}
