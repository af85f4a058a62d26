// Stand-in for Album (com.yanzhenjie.album): Album.image(..): the system picker; each picked image
// is copied into the app's cache and handed back as an AlbumFile when the filter keeps its name.
package com.yanzhenjie.album;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AlbumChoice {

    private final Context context;
    private boolean multiple;
    private int selectCount = 1;
    private Filter<String> mimeFilter;
    private Action<ArrayList<AlbumFile>> result;
    private Action<String> cancel;

    AlbumChoice(Context context) {
        this.context = context;
    }

    public AlbumChoice multipleChoice() {
        multiple = true;
        return this;
    }

    public AlbumChoice singleChoice() {
        multiple = false;
        return this;
    }

    /** Kept only: the system picker offers its own sources. */
    public AlbumChoice camera(boolean camera) {
        return this;
    }

    /** Kept only: the system picker lays out its own grid. */
    public AlbumChoice columnCount(int count) {
        return this;
    }

    public AlbumChoice selectCount(int count) {
        selectCount = count;
        return this;
    }

    /** Called with each picked file's name; false drops the file. */
    public AlbumChoice filterMimeType(Filter<String> filter) {
        mimeFilter = filter;
        return this;
    }

    /** Kept only: the system picker shows every image. */
    public AlbumChoice afterFilterVisibility(boolean visibility) {
        return this;
    }

    public AlbumChoice onResult(Action<ArrayList<AlbumFile>> result) {
        this.result = result;
        return this;
    }

    public AlbumChoice onCancel(Action<String> cancel) {
        this.cancel = cancel;
        return this;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        AlbumFragment.start(context, intent, data -> {
            List<Uri> uris = new ArrayList<>();
            if (data != null && data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            // Album stops the user from picking more than the count inside its own screen, but the
            // system picker does not, so any images beyond max are dropped here.
            int max = multiple ? selectCount : 1;
            new Thread(() -> {
                ArrayList<AlbumFile> files = new ArrayList<>();
                for (Uri uri : uris) {
                    if (files.size() == max) break;
                    // Unlike Album, which hands back the paths of the images in storage, each
                    // picked image is first copied into the cache folder "album", so the returned
                    // paths point at copies.
                    File file = copy(uri);
                    if (file != null && (mimeFilter == null || mimeFilter.filter(file.getName()))) {
                        files.add(new AlbumFile(file.getPath()));
                    }
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Unlike Album, onCancel also fires when the list ends up empty because a copy
                    // failed or the filter rejected every file, not only when the picker was
                    // backed out of.
                    if (!files.isEmpty()) {
                        if (result != null) result.onAction(files);
                    } else if (cancel != null) {
                        cancel.onAction("Nothing was picked.");
                    }
                });
            }).start();
        });
    }

    private File copy(Uri uri) {
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
            // a file uri or a provider without names: the last path segment stays
        }
        File dir = new File(context.getCacheDir(), "album");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + new File(String.valueOf(name)).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
