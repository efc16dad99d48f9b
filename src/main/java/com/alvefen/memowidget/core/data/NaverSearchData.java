/*
 * Holds one page of image search results: paging counts, a build date and a list of
 * NaverImageSearchItem. toBackgroundList converts that list into BackgroundApiItem objects. Each
 * item carries a link, a thumbnail, a title and its size as strings.
 */
package com.alvefen.memowidget.core.data;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AppLogger;

public final class NaverSearchData {
    public static final int $stable = 8;
    private int adult;
    private int display;
    /**
     * Must stay non-null, because toBackgroundList calls isEmpty on it without a null check.
     */
    public ArrayList<NaverImageSearchItem> items = new ArrayList<>();
    private String lastBuildDate;
    /**
     * Like display and total, start is stored as received and nothing in this class reads it.
     */
    private int start;
    private int total;

    /**
     * Inner class, so each item is bound to an enclosing NaverSearchData; sizeheight and sizewidth
     * are strings, not parsed numbers.
     */
    public final class NaverImageSearchItem {
        private String link;
        private String sizeheight;
        private String sizewidth;
        private String thumbnail;
        private String title;

        public NaverImageSearchItem() {
        }

        public final String getLink() {
            return this.link;
        }

        public final String getSizeheight() {
            return this.sizeheight;
        }

        public final String getSizewidth() {
            return this.sizewidth;
        }

        public final String getThumbnail() {
            return this.thumbnail;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setLink(String link) {
            this.link = link;
        }

        public final void setSizeheight(String sizeheight) {
            this.sizeheight = sizeheight;
        }

        public final void setSizewidth(String sizewidth) {
            this.sizewidth = sizewidth;
        }

        public final void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }

    public final int getAdult() {
        return this.adult;
    }

    public final int getDisplay() {
        return this.display;
    }

    public final String getLastBuildDate() {
        return this.lastBuildDate;
    }

    public final int getStart() {
        return this.start;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setAdult(int adult) {
        this.adult = adult;
    }

    public final void setDisplay(int display) {
        this.display = display;
    }

    public final void setLastBuildDate(String lastBuildDate) {
        this.lastBuildDate = lastBuildDate;
    }

    public final void setStart(int start) {
        this.start = start;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    /**
     * Builds a fresh list with one entry per item, in the same order as items; an empty items list
     * gives an empty result. Example: two items with links L1 and L2 give two BackgroundApiItem
     * objects whose thumbnail and download URLs are L1, L1 and L2, L2, with empty file names and
     * attribution.
     */
    public final ArrayList<BackgroundApiItem> toBackgroundList() {
        ArrayList<BackgroundApiItem> arrayList = new ArrayList<>();
        if (!this.items.isEmpty()) {
            Iterator<NaverImageSearchItem> it = this.items.iterator();
            while (it.hasNext()) {
                NaverImageSearchItem naverImageSearchItem = it.next();
                String link = naverImageSearchItem.getLink();
                // The link is passed as both constructor arguments, so the thumbnail and the
                // download URL are the same address; the item's own thumbnail field is not used.
                BackgroundApiItem backgroundApiItem = new BackgroundApiItem(link, naverImageSearchItem.getLink());
                AppLogger.log(naverImageSearchItem.getLink());
                arrayList.add(backgroundApiItem);
            }
        }
        return arrayList;
    }

    public NaverSearchData() {
    }
}
