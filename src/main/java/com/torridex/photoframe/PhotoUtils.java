package com.torridex.photoframe;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class PhotoUtils
{
	/**
	 * The file path of a picked image: a file Uri's path, or the _data column of a media
	 * document or of a content Uri; null when there is none.
	 */
	public static String getPhotoPath(Context context, Uri uri)
	{
		if (uri == null)
			return null;
		if ("file".equalsIgnoreCase(uri.getScheme()))
			return uri.getPath();
		// Document Uris exist from KitKat on. Only media-provider documents are resolved here;
		// other content Uris fall through to the check below.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)
				&& "com.android.providers.media.documents".equals(uri.getAuthority()))
		{
			// A media document's id reads "image:<row id>".
			String rowId = DocumentsContract.getDocumentId(uri).split(":")[1];
			// The row id is passed as a bound argument, not pasted into the selection.
			return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					MediaStore.Images.Media._ID + "=?", new String[] {rowId});
		}
		if ("content".equalsIgnoreCase(uri.getScheme()))
			return getDataColumn(context, uri, null, null);
		return null;
	}

	private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs)
	{
		Cursor cursor = null;
		try
		{
			// A query that throws or returns no cursor gives null.
			cursor = context.getContentResolver().query(uri,
					new String[] {MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
			// Only the first row is read; an empty result gives null.
			if (cursor != null && cursor.moveToFirst())
				return cursor.getString(0);
		}
		catch (Exception ex)
		{
			
		}
		finally
		{
			// The cursor is closed on every path, including the early return.
			if (cursor != null)
				cursor.close();
		}
		return null;
	}
}
