/*
 * Models a server reply with a message and a result string, which Gson binds to the JSON keys MSG
 * and RESULT, and derives success from the result text alone.
 */
package com.alvefen.memowidget.core.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import unnamed.StringUtils2;

public class BaseResult {
    public static final int $stable = 8;
    @SerializedName("MSG")
    private String message;
    @SerializedName("RESULT")
    private String result;

    public final String getMessage() {
        return this.message;
    }

    public final String getResult() {
        return this.result;
    }

    /**
     * A null or empty RESULT counts as failure; otherwise success depends on the
     * StringUtils2.endsWith checks against "S" and then "SUCCESS", and either one passing is
     * enough.
     */
    public final boolean isSuccess() {
        if (TextUtils.isEmpty(this.result)) {
            return false;
        }
        String result = this.result;
        if (!StringUtils2.endsWith(result, "S", false, 2, (Object) null)) {
            String resultText = this.result;
            if (!StringUtils2.endsWith(resultText, "SUCCESS", false, 2, (Object) null)) {
                return false;
            }
        }
        return true;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setResult(String result) {
        this.result = result;
    }
}
