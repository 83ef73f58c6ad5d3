/*
 * Robolectric tests for how FileViewHolder renders and reacts, driven through a real RecyclerView
 * and FilesAdapter. The test class is itself the click and context menu listener and records each
 * callback as a string in calls, so tests can assert the exact order of events. show builds and
 * lays out a fresh list in a given mode. view finds a child of the row at a position, or the row
 * itself for id 0.
 */
package com.belrazo.binder.ui.files;

import static com.belrazo.binder.Fixtures.file;
import static com.belrazo.binder.Fixtures.fileWithResource;
import static com.belrazo.binder.Fixtures.layOut;
import static com.belrazo.binder.Fixtures.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.common.AppDefs;
import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileViewHolderTest implements FilesAdapter.OnFileItemClickListener, View.OnCreateContextMenuListener {
    private final Context context = RuntimeEnvironment.getApplication();
    private final MultiSelector selector = new MultiSelector();
    /**
     * Callback log, compared as a whole at the end of a test.
     */
    private final List<String> calls = new ArrayList<>();
    private RecyclerView list;

    public void onFileCellClick(View view, int position, long id) {
        calls.add("click " + position);
    }

    public void onFileCellSelected(View view, int position, long id, boolean selected) {
        calls.add("selected " + position + " " + selected);
    }

    public void onFileInfoClick(View view, int position, long id) {
        calls.add("info " + position);
    }

    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
        calls.add("menu");
    }

    /**
     * Replaces the list on each call, while the shared selector keeps its state across calls
     * within a test.
     */
    private void show(FilesAdapter.FileViewMode mode, DecoratedFile... files) {
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new FilesAdapter(Arrays.asList(files), selector, mode, this));
        // Without this layout pass, findViewHolderForAdapterPosition would find no holders.
        layOut(list);
    }

    private <T extends View> T view(int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Unchecked cast to the type the caller expects; id 0 returns the row view itself.
        return id == 0 ? (T) row : row.findViewById(id);
    }

    private static DecoratedFile folder() {
        // An unnamed folder with no time set.
        return DecoratedFile.wrap(new BinderFolder());
    }

    @Test
    public void listRowShowsNameDetailsProgressAndComments() {
        // Resource sequence 42 and length 2048; the length ends the details line.
        BinderFile report = fileWithResource("report.pdf", 42, 2048);
        // Only the integer part reaches the bar: 40.5 shows as progress 40.
        report.setTotalProgress(40.5f);
        BinderPage page = page(10, 1);
        page.setCommentCount(3);
        show(FilesAdapter.FileViewMode.LIST, DecoratedFile.wrap(report), DecoratedFile.wrap(page));

        assertEquals("report.pdf", this.<TextView>view(0, R.id.tv_name).getText().toString());
        String details = this.<TextView>view(0, R.id.tv_details).getText().toString();
        assertTrue(details, details.startsWith("Modified "));
        // The details line joins the modified time and the formatted size with a katakana middle
        // dot.
        assertTrue(details, details.endsWith("\u30fb" + Formatter.formatFileSize(context, 2048)));
        assertEquals(40, this.<ProgressBar>view(0, R.id.pb_uploading).getProgress());
        assertEquals(View.VISIBLE, view(0, R.id.pb_uploading).getVisibility());
        // Row 0 hides its info button, while row 1, a page, shows it.
        assertEquals(View.GONE, view(0, R.id.iv_info).getVisibility());
        assertEquals(View.GONE, view(1, R.id.pb_uploading).getVisibility());
        // A page row shows its comment count as text.
        assertEquals("3", this.<TextView>view(1, R.id.tv_page_comments).getText().toString());
        assertEquals(View.VISIBLE, view(1, R.id.iv_info).getVisibility());

        // Rows reflect selection mode only after a rebind and a new layout pass.
        selector.setSelectable(true);
        list.getAdapter().notifyDataSetChanged();
        layOut(list);
        // In selection mode the checkbox replaces the info button and the comment count.
        assertEquals(View.GONE, view(1, R.id.iv_info).getVisibility());
        assertEquals(View.VISIBLE, view(1, R.id.checkbox).getVisibility());
        assertEquals(View.GONE, view(1, R.id.tv_page_comments).getVisibility());
    }

    @Test
    public void iconsPerModeAndPageType() throws Exception {
        // Writes a real 30x20 PNG to disk so Glide can load it from the page's thumbnail path.
        File png = File.createTempFile("thumb", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BinderPage page = page(10, 2);
        page.setThumbnailPath(png.getPath());
        show(FilesAdapter.FileViewMode.LIST, folder(), DecoratedFile.wrap(page(0, 1)), DecoratedFile.wrap(page));

        // A folder's icon is 48 wide in list mode.
        assertEquals(48, this.<ImageView>view(0, R.id.iv_icon).getDrawable().getIntrinsicWidth());
        // A type-0 page gets the white placeholder from BinderPageUtil.
        assertEquals(Color.WHITE, ((ColorDrawable) this.<ImageView>view(1, R.id.iv_icon).getDrawable()).getColor());
        ImageView thumbnail = view(2, R.id.iv_icon);
        // The load finishes asynchronously, so the test polls up to 500 times, 10 ms apart (about
        // 5 s), draining the main looper each time until a drawable appears.
        for (int i = 0; i < 500 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the 30x20 thumbnail is center-cropped to the 48dp icon
        Bitmap shown = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
        assertEquals(48, shown.getWidth());
        assertEquals(48, shown.getHeight());

        // Tile mode shrinks the folder icon to 24 wide and hides the details line.
        show(FilesAdapter.FileViewMode.TILE, folder());
        assertEquals(24, this.<ImageView>view(0, R.id.iv_icon).getDrawable().getIntrinsicWidth());
        assertEquals(View.GONE, view(0, R.id.tv_details).getVisibility());
    }

    @Test
    public void tapsClickOrToggleTheSelection() {
        // Row 0 is a file and row 1 is a folder.
        show(FilesAdapter.FileViewMode.LIST, DecoratedFile.wrap(file("a.pdf")), folder());
        // Outside selection mode, the info button and the row each report their own callback.
        view(0, R.id.iv_info).performClick();
        view(0, 0).performClick();

        selector.setSelectable(true);
        // In selection mode a tap toggles the selection, activates the row and checks its box,
        // reported as onFileCellSelected.
        view(0, 0).performClick();
        assertTrue(selector.isSelected(0, 0L));
        assertTrue(view(0, 0).isActivated());
        assertTrue(this.<CheckBox>view(0, R.id.checkbox).isChecked());
        view(0, 0).performClick();
        // The folder row still reports a plain click with selection mode on.
        view(1, 0).performClick();
        // Expected order: info, plain click, two toggles of row 0, then the folder's click.
        assertEquals(List.of("info 0", "click 0", "selected 0 true", "selected 0 false", "click 1"), calls);
    }

    @Test
    public void contextMenuListenerIsRegistered() {
        View row = LayoutInflater.from(context).inflate(R.layout.file_list_item, null);
        // Passing a context menu listener registers it on the row; FilesAdapter passes null
        // instead.
        new FileViewHolder(row, selector, FilesAdapter.FileViewMode.LIST, this, this);
        // Building the menu calls the listener exactly once.
        row.createContextMenu(new ContextMenuBuilder(context));
        assertEquals(List.of("menu"), calls);
    }

    @Test
    public void groupColorWrapsOverThePalette() {
        DecoratedFile file = DecoratedFile.wrap(file("a.pdf"));
        show(FilesAdapter.FileViewMode.LIST, file);

        ((FileViewHolder) list.findViewHolderForAdapterPosition(0)).setGroupBackgroundColor(7);
        // Group index 7 wraps over the five-color palette to 7 mod 5 = 2, and that color is stored
        // as the file's flag color and painted on the group indicator.
        assertEquals(AppDefs.GROUP_PAGE_COLORS[2], file.getFlagColor());
        assertEquals(AppDefs.GROUP_PAGE_COLORS[2],
                ((ColorDrawable) view(0, R.id.group_indicator_container).getBackground()).getColor());
    }
}
