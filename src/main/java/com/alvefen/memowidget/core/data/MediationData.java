/*
 * Holds one settings record for ads and menus: exit-ad text and order, an interval, a target, a
 * list of ad entries and three menu slots. The list and the menus start as empty objects, so their
 * getters return non-null values until a setter replaces them with null.
 */
package com.alvefen.memowidget.core.data;

import java.util.ArrayList;

public final class MediationData {
    public static final int $stable = 8;
    private String exit_ad;
    private String exit_msg;
    private String exitad_order;
    /**
     * Stays 0 when never set; the class itself never reads or checks it.
     */
    private int interval;
    private String target;
    /**
     * Starts empty; getAdlist hands out this same list, so callers that add to it change this
     * record directly.
     */
    private ArrayList<AdListData> adlist = new ArrayList<>();
    /**
     * Creating these MenuData objects here works because MenuData is an inner class, and each
     * instance is tied to this MediationData.
     */
    private MenuData menu_mj = new MenuData();
    private MenuData menu_bz = new MenuData();
    private MenuData menu_bt = new MenuData();

    /**
     * A non-static inner class, so new AdListData needs an enclosing MediationData instance;
     * ad_list and ad_rate are kept as raw strings and are never parsed into numbers.
     */
    public final class AdListData {
        private String ad_list;
        private String ad_rate;

        public AdListData() {
        }

        public final String getAd_list() {
            return this.ad_list;
        }

        public final String getAd_rate() {
            return this.ad_rate;
        }

        public final void setAd_list(String ad_list) {
            this.ad_list = ad_list;
        }

        public final void setAd_rate(String ad_rate) {
            this.ad_rate = ad_rate;
        }
    }

    /**
     * Describes one menu entry by icon, title, type and URI strings, also as an inner class bound
     * to its outer record; all four stay null until set.
     */
    public final class MenuData {
        private String icon;
        private String title;
        private String type;
        private String uri;

        public MenuData() {
        }

        public final String getIcon() {
            return this.icon;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getType() {
            return this.type;
        }

        public final String getUri() {
            return this.uri;
        }

        public final void setIcon(String icon) {
            this.icon = icon;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setUri(String uri) {
            this.uri = uri;
        }
    }

    public final ArrayList<AdListData> getAdlist() {
        return this.adlist;
    }

    public final String getExit_ad() {
        return this.exit_ad;
    }

    public final String getExit_msg() {
        return this.exit_msg;
    }

    public final String getExitad_order() {
        return this.exitad_order;
    }

    public final int getInterval() {
        return this.interval;
    }

    public final MenuData getMenu_bt() {
        return this.menu_bt;
    }

    public final MenuData getMenu_bz() {
        return this.menu_bz;
    }

    public final MenuData getMenu_mj() {
        return this.menu_mj;
    }

    public final String getTarget() {
        return this.target;
    }

    /**
     * Replaces the list reference; passing null makes getAdlist return null afterwards.
     */
    public final void setAdlist(ArrayList<AdListData> adlist) {
        this.adlist = adlist;
    }

    public final void setExit_ad(String exit_ad) {
        this.exit_ad = exit_ad;
    }

    public final void setExit_msg(String exit_msg) {
        this.exit_msg = exit_msg;
    }

    public final void setExitad_order(String exitad_order) {
        this.exitad_order = exitad_order;
    }

    public final void setInterval(int interval) {
        this.interval = interval;
    }

    public final void setMenu_bt(MenuData menu_bt) {
        this.menu_bt = menu_bt;
    }

    public final void setMenu_bz(MenuData menu_bz) {
        this.menu_bz = menu_bz;
    }

    public final void setMenu_mj(MenuData menu_mj) {
        this.menu_mj = menu_mj;
    }

    public final void setTarget(String target) {
        this.target = target;
    }
}
