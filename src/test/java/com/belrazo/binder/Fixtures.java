/*
 * Test builders for pages and files, plus Robolectric setup that installs the download provider
 * package. It also lays out a RecyclerView at a fixed size so its holders exist.
 */
package com.belrazo.binder;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Builds the entities the tests hand to the app, and what the app runs on. */
public class Fixtures {

    public static BinderPage page(int type, long sequence) {
        BinderPage page = new BinderPage();
        page.setType(type);
        page.setSequence(sequence);
        // Vector and background sequences are offset by 100 and 200 from the page sequence, so
        // page(10, 4) gets 4, 104 and 204.
        page.setVectorSequence(sequence + 100);
        page.setBackgroundSequence(sequence + 200);
        return page;
    }

    public static BinderFile file(String name, BinderPage... pages) {
        BinderFile file = new BinderFile();
        file.setName(name);
        // Files start fully progressed at 100; tests lower the value to show upload progress.
        file.setTotalProgress(100);
        // Arrays.asList wraps the varargs array, so the list is fixed-size; with no pages it is
        // empty, and getFirstPage returns null.
        file.setPages(Arrays.asList(pages));
        for (BinderPage page : pages) {
            // Links each page back to its file, as the entities expect for a page's file.
            page.setFile(file);
        }
        return file;
    }

    public static BinderFile fileWithResource(String name, long sequence, long contentLength) {
        // A file with no pages that carries only the resource.
        BinderFile file = file(name);
        BinderResource resource = new BinderResource();
        resource.setSequence(sequence);
        resource.setContentLength(contentLength);
        file.setOriginalResource(resource);
        return file;
    }

    public static void installDownloadManager() {
        PackageInfo downloads = new PackageInfo();
        // The same package name that UIDevice.isDownloadManagerEnabled looks up, so that check
        // finds it.
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(downloads);
    }

    public static void layOut(RecyclerView list) {
        // Measures and lays out at 480x1600, so a RecyclerView without a window creates and binds
        // holders for its visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }
}
