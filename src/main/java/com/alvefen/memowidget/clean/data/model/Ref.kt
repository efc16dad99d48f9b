package com.alvefen.memowidget.clean.data.model

import com.google.gson.annotations.SerializedName

// The server sends its document reference internals as plain JSON objects.
import com.google.gson.JsonObject as bg0
import com.google.gson.JsonObject as l81
import com.google.gson.JsonObject as st3

/**
 * The JSON keys keep their leading underscores, so the SerializedName strings must match exactly.
 */
data class Ref (
    @SerializedName("_firestore" ) val _firestore : l81?      = null,
    @SerializedName("_path"      ) val _path      : st3?      = null,
    @SerializedName("_converter" ) val _converter : bg0?      = null)
{
    /**
     * Prints all three fields in the usual data-class form.
     */
    override fun toString(): String { return "Ref(_firestore=$_firestore, _path=$_path, _converter=$_converter)"}
}
