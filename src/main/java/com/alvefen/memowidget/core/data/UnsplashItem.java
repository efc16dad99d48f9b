/*
 * Describes one photo record: ids, timestamps, colour, size, counts kept as strings, and nested
 * Links, Urls and User objects, where the user has its own Links and Profile_image. Its only
 * logic, toBackgroundImageItem, turns the record into a BackgroundApiItem. The regular image URL
 * becomes the thumbnail, download_location becomes the download URL, and the user's name and html
 * link become the attribution. That method reads urls, links, user.name and user.links.html, and
 * throws NullPointerException if any of them is absent.
 */
package com.alvefen.memowidget.core.data;

import java.util.Objects;

public final class UnsplashItem {
    public static final int $stable = 8;
    /**
     * categories and current_user_collections are arrays that stay null when never set.
     */
    private String[] categories;
    private String color;
    private String created_at;
    private String[] current_user_collections;
    private String description;
    /**
     * height and width are ints, so a missing value reads as 0 rather than null.
     */
    private int height;
    private String id;
    /**
     * liked_by_user, likes and sponsored are strings, not booleans or numbers, and nothing here
     * parses them.
     */
    private String liked_by_user;
    private String likes;
    /**
     * Top-level links; toBackgroundImageItem dereferences it without a null check, so it must be
     * set before that call.
     */
    private Links links;
    private String slug;
    private String sponsored;
    private String updated_at;
    /**
     * Must be non-null before toBackgroundImageItem, which calls urls.getRegular directly.
     */
    private Urls urls;
    /**
     * May be null; toBackgroundImageItem checks for that, but still throws when it is missing
     * because the name is required.
     */
    private User user;
    private int width;

    /**
     * Holds four link strings, and the same class serves both the photo and its user.
     * toBackgroundImageItem reads only download_location for the photo and html for the user.
     */
    public final class Links {
        private String download;
        private String download_location;
        private String html;
        private String self;

        public Links() {
        }

        public final String getDownload() {
            return this.download;
        }

        public final String getDownload_location() {
            return this.download_location;
        }

        public final String getHtml() {
            return this.html;
        }

        public final String getSelf() {
            return this.self;
        }

        public final void setDownload(String download) {
            this.download = download;
        }

        public final void setDownload_location(String download_location) {
            this.download_location = download_location;
        }

        public final void setHtml(String html) {
            this.html = html;
        }

        public final void setSelf(String self) {
            this.self = self;
        }
    }

    /**
     * Three avatar URLs by size; toBackgroundImageItem does not read them.
     */
    public final class Profile_image {
        private String large;
        private String medium;
        private String small;

        public Profile_image() {
        }

        public final String getLarge() {
            return this.large;
        }

        public final String getMedium() {
            return this.medium;
        }

        public final String getSmall() {
            return this.small;
        }

        public final void setLarge(String large) {
            this.large = large;
        }

        public final void setMedium(String medium) {
            this.medium = medium;
        }

        public final void setSmall(String small) {
            this.small = small;
        }
    }

    /**
     * Five size variants of the image URL; toBackgroundImageItem uses only regular, as the
     * thumbnail.
     */
    public final class Urls {
        private String full;
        private String raw;
        private String regular;
        private String small;
        private String thumb;

        public Urls() {
        }

        public final String getFull() {
            return this.full;
        }

        public final String getRaw() {
            return this.raw;
        }

        public final String getRegular() {
            return this.regular;
        }

        public final String getSmall() {
            return this.small;
        }

        public final String getThumb() {
            return this.thumb;
        }

        public final void setFull(String full) {
            this.full = full;
        }

        public final void setRaw(String raw) {
            this.raw = raw;
        }

        public final void setRegular(String regular) {
            this.regular = regular;
        }

        public final void setSmall(String small) {
            this.small = small;
        }

        public final void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }

    /**
     * Author record; like the other nested types it is a non-static inner class, so each instance
     * needs an enclosing UnsplashItem. toBackgroundImageItem puts its name and links.html into the
     * attribution; the other fields are carried as strings for callers.
     */
    public final class User {
        private String bio;
        private String first_name;
        private String id;
        private String instagram_username;
        private String last_name;
        /**
         * The user's own Links, whose html value becomes the attribution link; if it is null,
         * toBackgroundImageItem throws.
         */
        private Links links;
        private String location;
        private String name;
        private String portfolio_url;
        private Profile_image profile_image;
        private String total_collections;
        private String total_likes;
        private String total_photos;
        private String twitter_username;
        private String updated_at;
        private String username;

        public User() {
        }

        public final String getFirst_name() {
            return this.first_name;
        }

        public final String getId() {
            return this.id;
        }

        public final String getInstagram_username() {
            return this.instagram_username;
        }

        public final String getLast_name() {
            return this.last_name;
        }

        public final Links getLinks() {
            return this.links;
        }

        public final String getLocation() {
            return this.location;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPortfolio_url() {
            return this.portfolio_url;
        }

        public final Profile_image getProfile_image() {
            return this.profile_image;
        }

        public final String getTotal_collections() {
            return this.total_collections;
        }

        public final String getTotal_likes() {
            return this.total_likes;
        }

        public final String getTotal_photos() {
            return this.total_photos;
        }

        public final String getTwitter_username() {
            return this.twitter_username;
        }

        public final String getUpdated_at() {
            return this.updated_at;
        }

        public final String getUsername() {
            return this.username;
        }

        public final void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setInstagram_username(String instagram_username) {
            this.instagram_username = instagram_username;
        }

        public final void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public final void setLinks(Links links) {
            this.links = links;
        }

        public final void setLocation(String location) {
            this.location = location;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPortfolio_url(String portfolio_url) {
            this.portfolio_url = portfolio_url;
        }

        public final void setProfile_image(Profile_image profile_image) {
            this.profile_image = profile_image;
        }

        public final void setTotal_collections(String total_collections) {
            this.total_collections = total_collections;
        }

        public final void setTotal_likes(String total_likes) {
            this.total_likes = total_likes;
        }

        public final void setTotal_photos(String total_photos) {
            this.total_photos = total_photos;
        }

        public final void setTwitter_username(String twitter_username) {
            this.twitter_username = twitter_username;
        }

        public final void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public final void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements show in this
     * item.
     */
    public final String[] getCategories() {
        return this.categories;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getCreated_at() {
        return this.created_at;
    }

    /**
     * Also returns the stored array, not a copy.
     */
    public final String[] getCurrent_user_collections() {
        return this.current_user_collections;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLiked_by_user() {
        return this.liked_by_user;
    }

    public final String getLikes() {
        return this.likes;
    }

    public final Links getLinks() {
        return this.links;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final String getSponsored() {
        return this.sponsored;
    }

    public final String getUpdated_at() {
        return this.updated_at;
    }

    public final Urls getUrls() {
        return this.urls;
    }

    public final User getUser() {
        return this.user;
    }

    public final int getWidth() {
        return this.width;
    }

    /**
     * Stores the given array reference as is, without copying.
     */
    public final void setCategories(String[] categories) {
        this.categories = categories;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public final void setCurrent_user_collections(String[] current_user_collections) {
        this.current_user_collections = current_user_collections;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLiked_by_user(String liked_by_user) {
        this.liked_by_user = liked_by_user;
    }

    public final void setLikes(String likes) {
        this.likes = likes;
    }

    public final void setLinks(Links links) {
        this.links = links;
    }

    public final void setSlug(String slug) {
        this.slug = slug;
    }

    public final void setSponsored(String sponsored) {
        this.sponsored = sponsored;
    }

    public final void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public final void setUrls(Urls urls) {
        this.urls = urls;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    /**
     * Builds the background item in three steps: the URLs from urls and links, then the user's
     * name, then the user's profile link. Example: regular R, download_location D, user name N and
     * user html H give thumbnailurl R, downloadUrl D, profileName N, profileLink H and an empty
     * fileName. The method either returns a fully filled item or throws, because both null checks
     * run before setProfile.
     */
    public final BackgroundApiItem toBackgroundImageItem() {
        String name;
        Urls urls = this.urls;
        // A null urls throws NullPointerException here, before any item is made.
        String regular = urls.getRegular();
        Links links = this.links;
        // Likewise a null links throws here; download_location itself may be null and is passed on
        // unchecked.
        String download_location = links.getDownload_location();
        // The order follows the BackgroundApiItem constructor: regular is the thumbnail and
        // download_location the download URL.
        BackgroundApiItem backgroundApiItem = new BackgroundApiItem(regular, download_location);
        User user = this.user;
        String profileLink = null;
        // A missing user gives a null name, so the check below throws before the profile-link
        // lookup is reached.
        if (user != null) {
            name = user.getName();
        } else {
            name = null;
        }
        // The user's name and profile link are required.
        Objects.requireNonNull(name);
        // The profile link stays null unless both the user and the user's links exist, so a user
        // with a name but no links passes the name check and fails the next one.
        User profileUser = this.user;
        if (profileUser != null) {
            Links userLinks = profileUser.getLinks();
            if (userLinks != null) {
                profileLink = userLinks.getHtml();
            }
        }
        Objects.requireNonNull(profileLink);
        // Runs only after both checks pass, so this method never sets the attribution fields to
        // null.
        backgroundApiItem.setProfile(name, profileLink);
        return backgroundApiItem;
    }
}
