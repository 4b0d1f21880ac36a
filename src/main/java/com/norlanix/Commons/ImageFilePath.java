package com.norlanix.Commons;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.norlanix.Utils.FileUtils;

import java.io.IOException;

/** Turns a picked file's Uri into a path on the device. */
public class ImageFilePath {

    /**
     * A file: Uri gives its path; a content: Uri the media store's path when it has one, otherwise
     * a copy in the app's download folder (FileUtils.createFile). Null when nothing can be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            Log.w("ImageFilePath", "no media path for " + uri + ": " + e);
        }
        try {
            return FileUtils.createFile(context, uri);
        } catch (IOException | RuntimeException e) {
            Log.w("ImageFilePath", "cannot copy " + uri + ": " + e);
            return null;
        }
    }
}
