/*
 * Holds one in-app welcome message as Gson decodes it from JSON. Each property is bound to the key
 * named in its SerializedName annotation, so renaming a property leaves parsing intact, while
 * editing a key string changes what is read. Every field is nullable and defaults to null, so a
 * payload missing any key still decodes and readers must handle null for each part. Texts,
 * colours, timestamps, target and reference decode into their own model types.
 */
package com.alvefen.memowidget.clean.data.model

import com.google.gson.annotations.SerializedName

/**
 * displayFrequency is the only var, so it alone can be reassigned after decoding.
 */
data class AdminInAppWelcomeMessageInfo(
        @SerializedName("backgroundColor")      val backgroundColor         : ColorPairItem?        = null,
        @SerializedName("ctaTitle")             val ctaTitle                : StyledTextItem?       = null,
        @SerializedName("insertTimestamp")      val insertTimestamp         : TimestampItem?        = null,
        @SerializedName("link")                 val link                    : String?               = null,
        @SerializedName("overlineText")         val overlineText            : StyledTextItem?       = null,
        @SerializedName("photoRatio")           val photoRatio              : Float?                = null,
        @SerializedName("photoURL")             val photoURL                : String?               = null,
        @SerializedName("subtitle")             val subtitle                : StyledTextItem?       = null,
        @SerializedName("target")               val target                  : TargetAdminItem?      = null,
        @SerializedName("title")                val title                   : StyledTextItem?       = null,
        @SerializedName("trigger")              val trigger                 : String?               = null,
        @SerializedName("displayFrequency")     var displayFrequency        : String?               = null,
        @SerializedName("updateTimestamp")      val updateTimestamp         : TimestampItem?        = null,
        @SerializedName("id")                   val id                      : String?               = null,
        @SerializedName("_ref")                 val ref                     : Ref?                  = null
)
