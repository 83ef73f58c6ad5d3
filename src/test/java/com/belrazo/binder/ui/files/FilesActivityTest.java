/*
 * Drives FilesActivity under Robolectric with an intent that carries a folder, two files and one
 * page, then checks the rows its list shows and the download requests its info buttons queue.
 * start builds the entity list, calls installDownloadManager before launch, and lays out the
 * RecyclerView so that rows exist as view holders. Each test then reaches rows through row and
 * clicks views on them. The second test checks that the first menu item switches a row checkbox on
 * and off.
 */
package com.belrazo.binder.ui.files;

import static com.belrazo.binder.Fixtures.file;
import static com.belrazo.binder.Fixtures.fileWithResource;
import static com.belrazo.binder.Fixtures.installDownloadManager;
import static com.belrazo.binder.Fixtures.layOut;
import static com.belrazo.binder.Fixtures.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.EntityBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.ArrayList;
import java.util.List;

/** Starts the app's screen as its host does, with a folder, two files and a page. */
@RunWith(RobolectricTestRunner.class)
public class FilesActivityTest {
    private FilesActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        BinderFolder folder = new BinderFolder();
        folder.setName("Docs");
        BinderFile slides = file("Slides", page(10, 1), page(10, 2));
        // The fourth entity is a bare page taken from slides, so the list mixes a folder, files
        // and a page, which shows as the "Page 2" row.
        ArrayList<EntityBase> entities = new ArrayList<>(List.of(folder, slides,
                fileWithResource("report.pdf", 42, 2048), slides.getPages().get(1)));
        installDownloadManager();

        Intent intent = new Intent().putExtra(FilesActivity.EXTRA_ENTITIES, entities);
        activity = Robolectric.buildActivity(FilesActivity.class, intent).setup().get();
        // The list is read as the first child of the content view, so the activity's root view
        // must be the RecyclerView; layOut runs so that view holders exist before row looks them
        // up.
        list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        layOut(list);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives null when the position has no bound holder, and
        // then itemView throws, so tests lay the list out again after changing the rows.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheEntitiesAndDownloadsFromTheInfoButton() {
        String[] names = {"Docs", "Slides", "report.pdf", "Page 2"};
        // Four rows are clicked but only three requests are expected, so the folder row's info
        // button must queue nothing; requests are matched by index in click order.
        String[] downloads = {"http://localhost:8080/1/201?d= Slides", "http://localhost:8080/42?d= report.pdf",
                "http://localhost:8080/download?d=&type=pdf&pages=1,2 Page 2.pdf"};
        ShadowDownloadManager manager = shadowOf(activity.getSystemService(DownloadManager.class));
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) row(i).findViewById(R.id.tv_name)).getText().toString());
            row(i).findViewById(R.id.iv_info).performClick();
        }
        for (int i = 0; i < downloads.length; i++) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(i));
            // Uri and title are joined with a space so that one comparison covers both; the page
            // request's title gains a ".pdf" suffix while the files keep their names.
            assertEquals(downloads[i], request.getUri() + " " + request.getTitle());
        }
        // The count rules out any extra request, such as one from the folder row.
        assertEquals(downloads.length, manager.getRequestCount());
    }

    @Test
    public void selectMenuTurnsSelectionModeOnAndOff() {
        shadowOf(activity).clickMenuItem(0);
        // Laying out again rebinds the rows, so the checkbox visibility reflects the new mode.
        layOut(list);
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.checkbox).getVisibility());
        row(1).performClick();
        shadowOf(activity).clickMenuItem(0);
        layOut(list);
        assertEquals(View.GONE, row(1).findViewById(R.id.checkbox).getVisibility());
        // The row clicked while selection mode was on must not stay activated once the mode is
        // turned off.
        assertFalse(row(1).isActivated());
    }
}
