package com.norlanix.Commons;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/** MIME type and extension look-ups for files shared into the app. */
public class ShareCommons {

    /** The MIME type from the path's extension; any type when unknown. */
    public static String getMimeType(String filePath) {
        String name = filePath == null ? "" : filePath.substring(filePath.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
        return type == null ? "*/*" : type;
    }

    /** The file's extension: from the content type of a content: Uri, else from its path. */
    public static String getFileExtension(Uri uri, Context context) {
        if ("content".equals(uri.getScheme())) {
            String type = context.getContentResolver().getType(uri);
            String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            if (extension != null) {
                return extension;
            }
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1);
    }
}
