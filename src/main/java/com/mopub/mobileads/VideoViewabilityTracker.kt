/*
 * Defines a VAST tracker that also carries a viewable playtime in milliseconds and a
 * percent-viewable value, which Gson reads and writes under the names playtime_ms and
 * percent_viewable. The nested Builder takes the content and both numbers up front, lets
 * repeatability and message type be changed in chained calls, and build hands everything to the
 * constructor.
 */
package com.mopub.mobileads

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VideoViewabilityTracker @JvmOverloads constructor(
        @field:Expose
        @field:SerializedName("playtime_ms")
        val viewablePlaytimeMS: Int,
        @field:Expose
        @field:SerializedName("percent_viewable")
        val percentViewable: Int,
        content: String,
        messageType: VastTracker.MessageType,
        isRepeatable: Boolean) : VastTracker(content, messageType, isRepeatable) {

    companion object {
        private val serialVersionUID = 1L
    }


    /**
     * As a data class, its equals and hashCode compare only the three constructor properties, so
     * builders that differ only in isRepeatable or messageType are equal.
     */
    data class Builder(private val content: String, val viewablePlaytimeMS: Int, val percentViewable: Int) {
        private var isRepeatable = false
        /**
         * Unless changed before build, the tracker is non-repeatable and uses TRACKING_URL.
         */
        private var messageType = VastTracker.MessageType.TRACKING_URL

        fun isRepeatable(isRepeatable: Boolean): Builder {
            this.isRepeatable = isRepeatable
            return this
        }

        fun messageType(messageType: VastTracker.MessageType): Builder {
            this.messageType = messageType
            return this
        }

        fun build(): VideoViewabilityTracker {
            return VideoViewabilityTracker(viewablePlaytimeMS, percentViewable, content,
                    messageType, isRepeatable)
        }
    }


}
