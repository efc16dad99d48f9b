package com.alvefen.memowidget.clean.data.model

import com.google.gson.annotations.SerializedName


/**
 * The JSON keys keep their leading underscores, so the SerializedName strings must match exactly.
 */
data class Ref (
    @SerializedName("_firestore" ) val _firestore : Any?      = null,
    @SerializedName("_path"      ) val _path      : Any?      = null,
    @SerializedName("_converter" ) val _converter : Any?      = null)
{
    /**
     * Prints all three fields in the usual data-class form.
     */
    override fun toString(): String { return "Ref(_firestore=$_firestore, _path=$_path, _converter=$_converter)"}
}
