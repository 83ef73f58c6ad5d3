/*
 * Turns a download request for a binder feed, page or file into a relative URL and hands it to a
 * caller-supplied OnDownloadCallback, or queues a direct URI with Android's DownloadManager. Feed
 * and page entry points resolve to the file, except that a page whose file has several pages goes
 * straight to a combined-pages request. A file with no pages yields its original content. A file
 * whose first page has type 0 yields a combined-pages request. Otherwise, if annotations are
 * present the user picks between the two in a dialog, and if not the file's content is requested.
 * Only URL strings are built here; fetching them is up to the callback implementation.
 */
package com.belrazo.binder.ui.util;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.SparseIntArray;
import android.widget.ArrayAdapter;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.files.PageElementsDataProvider;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DownloadUtils {
    private static Logger logger = LoggerFactory.getLogger(DownloadUtils.class);

    /**
     * Holds static helpers only, so no instances are created.
     */
    private DownloadUtils() {
    }

    /**
     * Queues a system download into the public Downloads directory. A null uri shows a failure
     * toast naming the file, while a false result from UIDevice.isDownloadManagerEnabled only logs
     * and returns without a toast.
     */
    public static void download(Context context, Uri uri, String filename) {
        if (uri == null) {
            logger.error("download(), invalid path");
            UIDevice.showToastMessage(context, context.getString(R.string.Download_failed_please_try_again, filename));
            return;
        }
        if (!UIDevice.isDownloadManagerEnabled(context)) {
            logger.error("download(), sd card is not exist");
            return;
        }
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        request.setTitle(filename);
        request.setDescription(ApplicationDelegate.getString(R.string.belrazo_app_name));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_MOBILE |
                        DownloadManager.Request.NETWORK_WIFI);
        // The MIME type comes from the lower-cased filename, so filename must not be null here.
        request.setMimeType(MimeUtil.getMimeType(filename.toLowerCase()));
        dm.enqueue(request);

        UIDevice.showLongToast(context, R.string.Downloading);
    }

    /**
     * A null feed does nothing; otherwise the feed's file takes the file path below, which handles
     * a null file.
     */
    public static void download(Context context, PageElementsDataProvider dataProvider, BinderFeed feed, OnDownloadCallback callback) {
        if (feed == null) {
            return;
        }
        BinderFile file = feed.getFile();
        download(context, dataProvider, file, callback);
    }

    /**
     * A null page, file or page list does nothing. With two or more pages the annotation check and
     * choice dialog of the file path are skipped. One page, or an empty list, goes through the
     * file path.
     */
    public static void download(Context context, PageElementsDataProvider dataProvider, BinderPage page, OnDownloadCallback callback) {
        if (page == null) {
            return;
        }
        BinderFile file = page.getFile();
        if (file != null) {
            List<BinderPage> pages = file.getPages();
            if (pages != null && pages.size() > 1) {
                download(pages, callback);
            } else if (pages != null) {
                download(context, dataProvider, file, callback);
            }
        }
    }

    public static void download(List<BinderPage> pages, OnDownloadCallback callback) {
        if (pages == null) {
            return;
        }
        // Joins page sequences with commas and strips the trailing one, so sequences 3, 5 and 9
        // give "3,5,9" and the URL "/download?d=&type=pdf&pages=3,5,9".
        String pagesStr = "";
        for (int i = 0; i < pages.size(); i++) {
            pagesStr += pages.get(i).getSequence() + ",";
        }
        pagesStr = pagesStr.substring(0, pagesStr.length() - 1);
        String url = "/download?d=&type=pdf&pages=" + pagesStr;
        if (callback != null) {
            // Passing false as single_file marks this as one combined request for all listed
            // pages.
            callback.onDownloadPages(url, pages, false);
        }
    }

    public static void download(Context context, PageElementsDataProvider dataProvider, BinderFile file, OnDownloadCallback callback) {
        if (file == null) {
            return;
        }
        List<BinderPage> pages = file.getPages();

        // A file with no pages can only be fetched as its stored content.
        if (pages == null || pages.size() == 0) {
            downloadFileContent(file, callback);
            return;
        }
        // When the first page has type 0, the combined-pages request is used without looking at
        // annotations.
        if (file.getFirstPage().getType() == 0) {
            download(pages, callback);
            return;
        }
        if (BinderPageUtil.hasAnnotations(dataProvider, pages)) {
            // if it has annotation, show choice dialog
            showDownloadChoiceDialog(context, file, callback);
        } else {
            // if it does not have annotation, download file content directly
            downloadFileContent(file, callback);
        }
    }

    /**
     * Picking the annotated entry requests all pages combined, picking the plain entry requests
     * the file content, and Cancel only closes the dialog.
     */
    private static void showDownloadChoiceDialog(Context context, final BinderFile file, final OnDownloadCallback callback) {
        final List<BinderPage> pages = file.getPages();

        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        SparseIntArray ids = new SparseIntArray();
        // These keys are what the click handler compares with getItemId of the chosen row, so they
        // must match the keys put into ids.
        final int ID_IMAGE_ANNOTATION = 101;
        final int ID_IMAGE = 102;
        ids.put(ID_IMAGE_ANNOTATION, R.string.Image_with_Annotation);
        ids.put(ID_IMAGE, R.string.Image_without_Annotation);
        final ArrayAdapter<String> arrayAdapter = AndroidUtils.createArrayAdapter(context, ids);
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                int id = (int) arrayAdapter.getItemId(which);
                if (id == ID_IMAGE_ANNOTATION) {
                    download(pages, callback);
                } else if (id == ID_IMAGE) {
                    downloadFileContent(file, callback);
                }
            }
        });
        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * The original resource wins when present, so sequence 42 gives "/42?d=". Without it, the
     * first page is used: types 30 and 70 take the vector sequence and other types take the
     * background sequence, so page 7 with background 12 gives "/7/12?d=".
     */
    private static void downloadFileContent(BinderFile file, OnDownloadCallback callback) {
        BinderResource resource = file.getOriginalResource();
        if (resource != null) {
            String url = "/" + resource.getSequence() + "?d=";
            if (callback != null) {
                callback.onDownloadResource(url, resource);
            }
        } else {
            BinderPage page = file.getFirstPage();
            String url;
            if (page.getType() == 30 || page.getType() == 70) {
                url = "/" + page.getSequence() + "/" + page.getVectorSequence() + "?d=";
            } else {
                url = "/" + page.getSequence() + "/" + page.getBackgroundSequence() + "?d=";
            }
            if (callback != null) {
                // True marks this as a single file's content rather than a combined request.
                callback.onDownloadPages(url, Arrays.asList(page), true);
            }
        }
    }

    /**
     * onDownloadResource receives original-content URLs. onDownloadPages receives page URLs, with
     * single_file true only for the one-page content request from downloadFileContent.
     */
    public interface OnDownloadCallback {
        void onDownloadResource(String uri, BinderResource resource);

        void onDownloadPages(String url, List<BinderPage> pages, boolean single_file);
    }
}
