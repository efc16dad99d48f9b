/*
 * Models a URL-shortening reply as a code, a message and a nested Result holding the hash, the
 * original URL and the short URL. result starts as an empty Result, so getResult is non-null until
 * setResult passes null.
 */
package com.alvefen.memowidget.core.data;

public final class NaverShortUrlData {
    public static final int $stable = 8;
    private int code;
    private String message;
    private Result result = new Result();

    /**
     * Inner class, so each Result belongs to an enclosing NaverShortUrlData; its three strings
     * stay null until set.
     */
    public final class Result {
        private String hash;
        private String orgUrl;
        private String url;

        public Result() {
        }

        public final String getHash() {
            return this.hash;
        }

        public final String getOrgUrl() {
            return this.orgUrl;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setHash(String hash) {
            this.hash = hash;
        }

        public final void setOrgUrl(String orgUrl) {
            this.orgUrl = orgUrl;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Result getResult() {
        return this.result;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setResult(Result result) {
        this.result = result;
    }
}
