/*
 * Reads one content uri's display name, byte size and duration in milliseconds. The first two come
 * from a content resolver query of the openable columns, and the duration comes from
 * MediaMetadataRetriever. Any value that cannot be read keeps a fallback, so the call returns a
 * result instead of failing.
 */
package app.media.scan

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import com.elrolor.base.utils.LogUtils

/** Reads one picked video's name, size and duration. */
object VideoInfoReader {
    /** (file name, size in bytes, the uri, duration in ms), as VideoScanner lists a folder's videos. */
    fun readVideoInfo(context: Context, uri: Uri): VideoScanner.Quadruple<String, Long, Uri, Long> {
        // Fallbacks are the uri's last path segment (or "") and size 0. They stay when the query
        // returns null, finds no row, or a column is missing or null.
        var name = uri.lastPathSegment ?: ""
        var size = 0L
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)
            ?.use { c ->
                if (c.moveToFirst()) {
                    c.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 && !c.isNull(it) }?.let { name = c.getString(it) }
                    c.getColumnIndex(OpenableColumns.SIZE).takeIf { it >= 0 && !c.isNull(it) }?.let { size = c.getLong(it) }
                }
            }
        // The duration is 0 when setDataSource or extraction throws, or when the key is missing or
        // not a number. Releasing in finally frees the retriever on both paths.
        val retriever = MediaMetadataRetriever()
        val duration = try {
            retriever.setDataSource(context, uri)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            LogUtils.warn("VideoInfoReader", "no duration for $uri: ${e.message}")
            0L
        } finally {
            retriever.release()
        }
        return VideoScanner.Quadruple(name, size, uri, duration)
    }
}
