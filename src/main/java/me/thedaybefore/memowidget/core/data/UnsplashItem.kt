/*
 * Holds one photo record from the Unsplash API as mutable, nullable fields, with nested user, URL,
 * profile-image and link objects. Because those nested types are inner classes, each one can only
 * be created through an UnsplashItem instance. toBackgroundImageItem maps the record to a
 * BackgroundApiItem using the regular image URL, the download location, and the author's name and
 * profile page.
 */
package me.thedaybefore.memowidget.core.data

class UnsplashItem {
    var id: String? = null
    var created_at: String? = null
    var updated_at: String? = null
    var width: Int = 0
    var height: Int = 0
    var color: String? = null
    var likes: String? = null
    var liked_by_user: String? = null
    var description: String? = null
    var user: User? = null
    var current_user_collections: Array<String>? = null
    var urls: Urls? = null
    var links: Links? = null
    var categories: Array<String>? = null
    var sponsored: String? = null
    var slug: String? = null

    /////////////////////////////////////////////////////////////////////////
    // Supportive Function
    /////////////////////////////////////////////////////////////////////////
    fun toBackgroundImageItem(): BackgroundApiItem {
        // Only the regular-size URL and the photo's download_location are used here. If urls or
        // links is null, the !! throws NullPointerException before any item is built.
        val item = BackgroundApiItem(urls!!.regular, links!!.download_location )
        // The !! applies to the whole safe-call chain. A null user, name, user links or html URL
        // therefore all end in the same NullPointerException.
        item.setProfile(user?.name!!, user?.links?.html!!)
        return item
    }

    /////////////////////////////////////////////////////////////////////////
    // Nested Class
    /////////////////////////////////////////////////////////////////////////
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
        var total_likes: String? = null
        var total_photos: String? = null
        var total_collections: String? = null
        var instagram_username: String? = null
        var profile_image: Profile_image? = null
        var links: Links? = null
    }

    inner class Urls {
        var raw: String? = null
        var full: String? = null
        var regular: String? = null
        var small: String? = null
        var thumb: String? = null
    }

    inner class Profile_image {
        var small: String? = null
        var medium: String? = null
        var large: String? = null
    }

    /**
     * One Links type serves both the photo and the user: the conversion reads download_location
     * from the photo's links and html from the user's links.
     */
    inner class Links {
        var self: String? = null
        var html: String? = null
        var download: String? = null
        var download_location: String? = null
    }
}
