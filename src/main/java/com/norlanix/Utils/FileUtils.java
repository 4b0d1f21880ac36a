/*
 * Copies image and document content into app storage and works out names for the copies. A bitmap
 * is written as a PNG into a Media folder under the app files directory, then announced with a
 * media-scanner broadcast. Content from a Uri is copied into a Docs folder there, or into the
 * external Downloads files directory, under a name built by getFileName plus getfileExtension.
 * getFileName prefers the provider's display name and falls back to the last path segment of the
 * Uri, and getfileExtension prefers the resolver's MIME type over the Uri text.
 */
package com.norlanix.Utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.google.android.gms.common.util.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class FileUtils {

	public final static String DOCS_DIR = "/Docs/";
	private static final String MEDIA_DIR = "/Media/";


	public static Uri saveAndGetMediaUri(Bitmap bitmap, Context context) {
		File imageFileFolder = new File(context.getFilesDir() + MEDIA_DIR);
		if (!imageFileFolder.isDirectory()) {
			imageFileFolder.mkdir();
		}

		Calendar cal = Calendar.getInstance();
		// The parts are joined with no padding, and Calendar.MONTH counts from zero, so two saves
		// within the same second produce the same name and the second write replaces the first
		// file.
		String fileName = fromInt(cal.get(Calendar.MONTH)) + fromInt(cal.get(Calendar.DATE))
				+ fromInt(cal.get(Calendar.YEAR)) + fromInt(cal.get(Calendar.HOUR_OF_DAY))
				+ fromInt(cal.get(Calendar.MINUTE)) + fromInt(cal.get(Calendar.SECOND));

		File file = new File(imageFileFolder, fileName + ".png");
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(file);
			// PNG is lossless, so the quality argument has no effect here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (stream != null)
					stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// The broadcast is sent and the Uri returned even when writing failed, because the
		// exceptions above are only printed.
		Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
		Uri contentUri = Uri.fromFile(file);
		intent.setData(contentUri);
		context.sendBroadcast(intent);

		return contentUri;
	}

	public static String saveAndGetDocsUri(Uri uri, Context context) {
		File docsFolder = new File(context.getFilesDir() + DOCS_DIR);
		if (!docsFolder.isDirectory()) {
			docsFolder.mkdir();
		}
		// If getfileExtension returns null, string concatenation gives a name ending in ".null".
		File file = new File(docsFolder, getFileName(uri, context) + "." + getfileExtension(uri, context));
		copy(context, uri, file);
		return file.getAbsolutePath();
	}

	/**
	 * Streams the Uri's bytes into dstFile. It returns without writing if the resolver gives no
	 * stream. Any IOException is printed and not rethrown, so callers cannot tell a failed copy
	 * from a successful one.
	 */
	public static void copy(Context context, Uri srcUri, File dstFile) {
		try {
			InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
			if (inputStream == null)
				return;
			OutputStream outputStream = null;
			try {
				outputStream = new FileOutputStream(dstFile);
				IOUtils.copyStream(inputStream, outputStream);
			} finally {
				// The nested finally closes the output stream even when closing the input stream
				// throws.
				try {
					inputStream.close();
				} finally {
					if (outputStream != null)
						outputStream.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String createFile(Context context, Uri srcUri) throws IOException {
		File tempFile= null;
		File outputDir =null;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			outputDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		}
		if(!outputDir.isDirectory()){
			outputDir.mkdir();
		}
		// The copy goes into the app's external Downloads files directory, named like
		// saveAndGetDocsUri names its copies.
		tempFile = new File(outputDir, getFileName(srcUri, context)+"."+getfileExtension(srcUri, context));
		InputStream inputStream = null;
		OutputStream outputStream = null;

		try {
			inputStream = context.getContentResolver().openInputStream(srcUri);
			outputStream = new FileOutputStream(tempFile);
			byte[] buffer = new byte[1024];
			int length;
			// Reads in chunks of up to 1024 bytes and writes only the count actually read. Unlike
			// copy, an IOException here reaches the caller.
			while ((length = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, length);
			}
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
			if (outputStream != null) {
				outputStream.close();
			}
		}
		return tempFile.getAbsolutePath();
	}

	/**
	 * Returns the name without its last extension. For example, a display name "report.v2.pdf"
	 * gives "report.v2", and a name with no dot is returned whole.
	 */
	public static String getFileName(Uri uri, Context context) {
		String result = null;
		if (uri.getScheme().equals("content")) {
			Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
			try {
				if (cursor != null && cursor.moveToFirst()) {
					result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		if (result == null) {
			result = uri.getPath();
			int cut = result.lastIndexOf('/');
			if (cut != -1) {
				result = result.substring(cut + 1);
			}
		}
		// Trims again on the platform separator, in case a display name itself contains a path.
		int cut = result.lastIndexOf(System.getProperty("file.separator"));
		if (cut != -1) {
			result = result.substring(cut + 1);
		}
		int cut1 = result.lastIndexOf(".");
		if (cut1 == -1) {
			return result;
		}
		return result.substring(0, cut1);
	}

	/**
	 * Maps the resolver's MIME type to an extension. If that fails, it reads the extension from
	 * the Uri string, and the result can still be null.
	 */
	private static String getfileExtension(Uri uri, Context context){
		ContentResolver cR = context.getContentResolver();
		MimeTypeMap mime = MimeTypeMap.getSingleton();
		String extension = mime.getExtensionFromMimeType(cR.getType(uri));
		if (extension == null) {
			extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
		}
		return extension;
	}

	public static String fromInt(int val) {
		return String.valueOf(val);
	}

}
