/*
 * A Moshi factory that reads and writes android.net.Uri values as JSON strings and hands every
 * other type back to Moshi.
 */
package com.elrolor.parent.upload

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/** Moshi adapters for android.net.Uri, as its string form. */
object UriAdapterFactory : JsonAdapter.Factory {
    /**
     * It matches Uri and its subclasses only when no qualifier annotation is present, and
     * returning null lets Moshi try its next factory. nullSafe maps JSON null to a null Uri and
     * back, so toJson never receives null.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (annotations.isEmpty() && type is Class<*> && Uri::class.java.isAssignableFrom(type)) UriAdapter.nullSafe() else null

    private object UriAdapter : JsonAdapter<Uri>() {
        override fun fromJson(reader: JsonReader): Uri = Uri.parse(reader.nextString())

        override fun toJson(writer: JsonWriter, value: Uri?) {
            writer.value(value.toString())
        }
    }
}
