/*
 * Tests both forms of DownloadUtils.download: one queues a DownloadManager request for a Uri and
 * title, and the other works out a URL for an entity and passes it to an OnDownloadCallback. The
 * test class is itself the callback. Both callback methods append to urls, and page downloads are
 * tagged " single" or " list", so one list records the calls in order for the assertions. elements
 * reads a page's elements from the page itself, which lets the annotated-file test control whether
 * the choice dialog appears by setting elements.
 */
package com.belrazo.binder.ui.util;

import static com.belrazo.binder.Fixtures.file;
import static com.belrazo.binder.Fixtures.fileWithResource;
import static com.belrazo.binder.Fixtures.installDownloadManager;
import static com.belrazo.binder.Fixtures.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.files.PageElementsDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilsTest implements DownloadUtils.OnDownloadCallback {
    /**
     * Package name of the system downloads provider; disabling it makes the download manager
     * unavailable to DownloadUtils.
     */
    private static final String DOWNLOADS = "com.android.providers.downloads";

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowDownloadManager downloads =
            shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    private final PageElementsDataProvider elements = BinderPage::getElements;
    /**
     * JUnit creates a new instance for each test, so urls starts empty every time.
     */
    private final List<String> urls = new ArrayList<>();

    public void onDownloadResource(String uri, BinderResource resource) {
        urls.add(uri);
    }

    public void onDownloadPages(String url, List<BinderPage> pages, boolean single_file) {
        urls.add(url + (single_file ? " single" : " list"));
    }

    @Test
    public void downloadQueuesARequest() {
        installDownloadManager();
        // The checks below expect the title to be used unchanged, a fixed "Binder" description, a
        // pdf mime type even though the extension is upper case, a destination under Download
        // named after the title, and a toast.
        DownloadUtils.download(context, Uri.parse("http://localhost:8080/42?d="), "Report.PDF");

        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals("http://localhost:8080/42?d=", request.getUri().toString());
        assertEquals("Report.PDF", request.getTitle().toString());
        assertEquals("Binder", request.getDescription().toString());
        assertEquals("application/pdf", request.getMimeType().toString());
        assertTrue(request.getDestination().getPath().endsWith("/Download/Report.PDF"));
        assertEquals("Downloading…", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingIsQueuedWithoutUriOrDownloadManager() {
        // The first call comes before installDownloadManager, the second after the downloads
        // provider is disabled, and the third has a null Uri; none of the three may queue a
        // request, and the last toast names the title.
        DownloadUtils.download(context, Uri.parse("http://localhost:8080/1?d="), "a.pdf");
        installDownloadManager();
        context.getPackageManager().setApplicationEnabledSetting(DOWNLOADS,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        DownloadUtils.download(context, Uri.parse("http://localhost:8080/1?d="), "a.pdf");
        DownloadUtils.download(context, null, "a.pdf");

        assertEquals(0, downloads.getRequestCount());
        assertEquals("Downloading a.pdf failed, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void urlsOfFilesPagesAndFeeds() {
        BinderFeed feed = new BinderFeed();
        feed.setFile(fileWithResource("report.pdf", 42, 10));
        // A feed is downloaded through the resource of its file, so the callback receives the
        // resource URL with no tag.
        DownloadUtils.download(context, elements, feed, this);
        DownloadUtils.download(context, elements, file("vector", page(30, 5)).getFirstPage(), this);
        DownloadUtils.download(context, elements, file("image", page(10, 5)), this);
        // Single pages and the image file report resource URLs tagged " single", while the first
        // page of a three-page file and a whiteboard file report a pdf download URL that lists
        // page numbers, tagged " list".
        DownloadUtils.download(context, elements, file("pages", page(10, 1), page(10, 2), page(10, 5)).getFirstPage(), this);
        DownloadUtils.download(context, elements, file("whiteboard", page(0, 3)), this);

        assertEquals(List.of("/42?d=", "/5/105?d= single", "/5/205?d= single",
                "/download?d=&type=pdf&pages=1,2,5 list", "/download?d=&type=pdf&pages=3 list"), urls);
    }

    @Test
    public void annotatedFileOffersAChoice() {
        BinderPage annotated = page(10, 5);
        annotated.setElements(Collections.singletonList("ink"));
        // Only the second page has elements, which is expected to bring up a choice dialog instead
        // of an immediate callback.
        BinderFile file = file("annotated", page(10, 4), annotated);

        DownloadUtils.download(context, elements, file, this);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Image with annotation", dialog.getListView().getAdapter().getItem(0));
        // Choosing "Image with annotation" gives the pdf URL for pages 4 and 5; choosing item 1 on
        // the second run gives a single-page resource URL.
        shadowOf(dialog).clickOnItem(0);
        DownloadUtils.download(context, elements, file, this);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        assertEquals(List.of("/download?d=&type=pdf&pages=4,5 list", "/4/204?d= single"), urls);
    }
}
