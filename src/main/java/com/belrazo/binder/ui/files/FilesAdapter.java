/*
 * RecyclerView adapter that shows DecoratedFile rows as list or tile items, with the mode fixed at
 * construction. Every holder it creates shares the adapter's MultiSelector and listener. Binding
 * first restores the row's activated state from the selector, then the holder shows the file.
 */
package com.belrazo.binder.ui.files;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrazo.binder.R;

import java.util.List;

public class FilesAdapter extends RecyclerView.Adapter<FileViewHolder> {

    /**
     * Picks the item layout; FileViewHolderTest shows list rows with details and a 48-wide folder
     * icon, and tiles with hidden details and a 24-wide icon.
     */
    public enum FileViewMode {
        LIST, TILE
    }

    /**
     * Positions are adapter positions. In FileViewHolderTest a tap reports onFileCellClick outside
     * selection mode and onFileCellSelected with the new state inside it.
     */
    public interface OnFileItemClickListener {
        void onFileCellClick(View view, int position, long id);

        void onFileCellSelected(View view, int position, long id, boolean selected);

        void onFileInfoClick(View view, int position, long id);
    }

    /**
     * Held by reference, not copied, so the owner must notify the adapter after changing it.
     */
    private final List<DecoratedFile> files;
    private final MultiSelector multiSelector;
    private final FileViewMode viewMode;
    private final OnFileItemClickListener listener;

    public FilesAdapter(List<DecoratedFile> files, MultiSelector multiSelector, FileViewMode viewMode,
                        OnFileItemClickListener listener) {
        this.files = files;
        this.multiSelector = multiSelector;
        this.viewMode = viewMode;
        this.listener = listener;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any mode other than TILE uses the list layout.
        int layout = viewMode == FileViewMode.TILE ? R.layout.file_tile_item : R.layout.file_list_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // Holders made here get no context menu listener.
        return new FileViewHolder(view, multiSelector, viewMode, listener, null);
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        // a recycled holder takes the selection of its new position
        holder.setActivated(multiSelector.isSelected(position, 0L));
        // The position is passed along with the file so the holder can report it in callbacks.
        holder.bind(files.get(position), position);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
