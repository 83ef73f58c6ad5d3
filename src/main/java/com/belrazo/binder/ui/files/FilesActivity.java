/*
 * Screen that lists the folders, files and pages passed in its intent and starts downloads from
 * them. onCreate wraps each entity as a DecoratedFile and feeds a list-mode FilesAdapter that
 * shares one MultiSelector; the single menu item toggles selection mode. An info tap remembers the
 * row's name and asks DownloadUtils to prepare the file or page. The callbacks then receive a
 * relative URL, which is joined to the server URL and passed to DownloadUtils.download under the
 * remembered name.
 */
package com.belrazo.binder.ui.files;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.util.DownloadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the folders, files and pages handed to it; a row's info button downloads its file or page.
 */
public class FilesActivity extends Activity implements FilesAdapter.OnFileItemClickListener,
        DownloadUtils.OnDownloadCallback {
    /**
     * The extra must be present and must hold a List of EntityBase, because onCreate iterates it
     * without a check.
     */
    public static final String EXTRA_ENTITIES = "entities";

    /**
     * Rows in intent order; onFileInfoClick indexes this list directly with the adapter position.
     */
    private final List<DecoratedFile> files = new ArrayList<>();
    private final MultiSelector multiSelector = new MultiSelector();
    /**
     * Reads annotations straight from each page's own element list.
     */
    private final PageElementsDataProvider dataProvider = BinderPage::getElements;

    private RecyclerView recyclerView;
    private String downloadName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Entities of other EntityBase subclasses are skipped, so positions count only folders,
        // files and pages.
        for (EntityBase entity : (List<EntityBase>) getIntent().getSerializableExtra(EXTRA_ENTITIES)) {
            if (entity instanceof BinderFolder) {
                files.add(DecoratedFile.wrap((BinderFolder) entity));
            } else if (entity instanceof BinderFile) {
                files.add(DecoratedFile.wrap((BinderFile) entity));
            } else if (entity instanceof BinderPage) {
                files.add(DecoratedFile.wrap((BinderPage) entity));
            }
        }

        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is the listener, so info taps on rows reach onFileInfoClick.
        recyclerView.setAdapter(new FilesAdapter(files, multiSelector, FilesAdapter.FileViewMode.LIST, this));
        setContentView(recyclerView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.Select);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Per MultiSelector.setSelectable, leaving selection mode also clears every selection.
        multiSelector.setSelectable(!multiSelector.isSelectable());
        // Rebinds all rows so holders show the new mode and the cleared activated states.
        recyclerView.getAdapter().notifyDataSetChanged();
        return true;
    }

    @Override
    public void onFileCellClick(View view, int position, long id) {
    }

    @Override
    public void onFileCellSelected(View view, int position, long id, boolean selected) {
    }

    @Override
    public void onFileInfoClick(View view, int position, long id) {
        DecoratedFile file = files.get(position);
        // Kept in a field because the download callbacks get a URL and entities but not the row; a
        // later info tap replaces it.
        downloadName = file.getName();
        // A folder row starts no download.
        if (file.getSource() instanceof BinderFile) {
            DownloadUtils.download(this, dataProvider, (BinderFile) file.getSource(), this);
        } else if (file.getSource() instanceof BinderPage) {
            DownloadUtils.download(this, dataProvider, (BinderPage) file.getSource(), this);
        }
    }

    @Override
    public void onDownloadResource(String uri, BinderResource resource) {
        // The resource itself is unused; the file is saved under the row's name.
        download(uri, downloadName);
    }

    @Override
    public void onDownloadPages(String url, List<BinderPage> pages, boolean single_file) {
        // Pages not flagged as a single file come as one PDF, so a row named "Notes" saves as
        // "Notes.pdf".
        download(url, single_file ? downloadName : downloadName + ".pdf");
    }

    private void download(String url, String fileName) {
        // The callback URL is relative: it is appended to the server_url string resource before
        // parsing.
        DownloadUtils.download(this, Uri.parse(getString(R.string.server_url) + url), fileName);
    }
}
