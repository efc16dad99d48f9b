package com.alvefen.memowidget.clean.data.model

import com.google.gson.annotations.SerializedName

// The server sends its document reference internals as plain JSON objects.
import com.google.gson.JsonObject

/**
 * The JSON keys keep their leading underscores, so the SerializedName strings must match exactly.
 */
data class Ref (
    @SerializedName("_firestore" ) val _firestore : JsonObject?      = null,
    @SerializedName("_path"      ) val _path      : JsonObject?      = null,
    @SerializedName("_converter" ) val _converter : JsonObject?      = null)
{
    /**
     * Prints all three fields in the usual data-class form.
     */
    override fun toString(): String { return "Ref(_firestore=$_firestore, _path=$_path, _converter=$_converter)"}
}
