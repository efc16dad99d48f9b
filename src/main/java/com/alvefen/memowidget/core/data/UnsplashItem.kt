/*
 * Holds one photo record as mutable, nullable fields and converts it into a BackgroundApiItem for
 * use as a background. Only the conversion method reads anything: the regular image URL and the
 * download location from the photo, and the author's name and profile page link from the nested
 * user.
 */
package com.alvefen.memowidget.core.data

class UnsplashItem {
    var id: String? = null
    var created_at: String? = null
    var updated_at: String? = null
    var width: Int = 0
    var height: Int = 0
    var color: String? = null
    var likes: String?  = null
    var liked_by_user: String? = null
    var description: String? = null
    var user: User? = null
    var current_user_collections: Array<String?>? = null
    var urls: Urls? = null
    var links: Links? = null
    var categories: Array<String?>? = null
    var sponsored: String? = null
    var slug: String? = null

    fun toBackgroundImageItem(): BackgroundApiItem {
        // urls and links must be set, or the !! assertions throw NullPointerException before any
        // item is built.
        val backgroundImageItem = BackgroundApiItem(urls!!.regular, links!!.download_location)
        // user?.name!! still throws when user is null, because the safe call yields null and the
        // assertion rejects it; user.links.html is required the same way.
        backgroundImageItem.setProfile(user?.name!!, user?.links?.html!!)
        return backgroundImageItem
    }

    /**
     * Being inner classes, Urls, Links, User and Profile_image each keep a reference to their
     * enclosing UnsplashItem and can only be created through one.
     */
    inner class Urls {
        var raw: String? = null
        var full: String? = null
        var regular: String? = null
        var small: String? = null
        var thumb: String? = null
    }

    inner class Links {
        var self: String? = null
        var html: String? = null
        var download: String? = null
        var download_location: String? = null
    }

    inner class User {
        var id: String? = null
        var updated_at: String? = null
        var username: String? = null
        var name: String? = null
        var first_name: String? = null
        var last_name: String? = null
        var twitter_username: String? = null
        var portfolio_url: String? = null
        private var bio: String? = null
        var location: String? = null
        var links: Links? = null
        var profile_image: Profile_image? = null
        var instagram_username: String? = null
        var total_collections: String? = null
        var total_likes: String? = null
        var total_photos: String? = null
    }

    inner class Profile_image {
        var small: String? = null
        var medium: String? = null
        var large: String? = null
    }
}
