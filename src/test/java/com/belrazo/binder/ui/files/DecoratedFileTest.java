/*
 * Robolectric tests that pin how DecoratedFile derives names, times, progress and locality from
 * sections, folders, files and pages. Each wrap result is checked against the entity's state.
 */
package com.belrazo.binder.ui.files;

import static com.belrazo.binder.Fixtures.file;
import static com.belrazo.binder.Fixtures.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecoratedFileTest {

    @Test
    public void names() {
        BinderFolder folder = new BinderFolder();
        folder.setName("Docs");
        BinderPage named = page(10, 4);
        named.setName("Cover");

        // A section keeps the name it was given.
        assertEquals("Recent", DecoratedFile.newSection("Recent", false).getName());
        // An unnamed page falls back to its formatted sequence.
        assertEquals("Page 3", DecoratedFile.wrap(page(10, 3)).getName());
        assertEquals("Cover", DecoratedFile.wrap(named).getName());
        assertEquals("Docs", DecoratedFile.wrap(folder).getName());
        assertEquals("a.pdf", DecoratedFile.wrap(file("a.pdf")).getName());
        // A file with a null name takes its first page's default name, here "Page 7".
        assertEquals("Page 7", DecoratedFile.wrap(file(null, page(10, 7))).getName());
        // A file with an empty name and no pages yields an empty string, not null.
        assertEquals("", DecoratedFile.wrap(file("")).getName());
    }

    @Test
    public void timeProgressAndLocality() {
        BinderFolder folder = new BinderFolder();
        folder.setUpdatedTime(1000L);
        assertEquals(1000L, DecoratedFile.wrap(folder).getUpdatedTime());
        // The file's unset time of 0 is not what is reported: the wrapper gives a time within the
        // last second or later.
        assertTrue(DecoratedFile.wrap(file("a")).getUpdatedTime() >= System.currentTimeMillis() - 1000);
        // Folders never show progress and count as local.
        assertFalse(DecoratedFile.wrap(folder).needShowProgress());
        assertTrue(DecoratedFile.wrap(folder).isLocalFile());

        BinderFile file = file("a");
        // 99.9 shows progress but is not done; raising the same file to 100 then makes the
        // existing wrapper report done, so progress is read live.
        file.setTotalProgress(99.9f);
        DecoratedFile uploading = DecoratedFile.wrap(file);
        assertFalse(uploading.isProgressDone());
        assertEquals(99.9f, uploading.getTotalProgress(), 0f);
        assertTrue(uploading.needShowProgress());
        file.setTotalProgress(100f);
        assertTrue(uploading.isProgressDone());

        // These page types show progress, while type 0 does not.
        for (int type : new int[]{10, 30, 40, 50, 70}) {
            assertTrue(DecoratedFile.wrap(page(type, 1)).needShowProgress());
        }
        BinderPage page = page(0, 1);
        assertFalse(DecoratedFile.wrap(page).needShowProgress());
        assertTrue(DecoratedFile.wrap(page).isLocalFile());
        // Setting the server flag makes the same page no longer local.
        page.setServerPage(true);
        assertFalse(DecoratedFile.wrap(page).isLocalFile());
    }
}
