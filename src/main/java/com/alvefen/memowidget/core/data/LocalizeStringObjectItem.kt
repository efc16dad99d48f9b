/*
 * Holds one text in several languages, read by Gson from keys named by locale code, and picks the
 * version that matches the device locale.
 */
package com.alvefen.memowidget.core.data

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import unnamed.LocaleUtils

data class LocalizeStringObjectItem(
    @SerializedName("en")
    var en: String,
    @SerializedName("ko")
    var ko: String? =null,
    @SerializedName("ja")
    var ja: String? =null,
    @SerializedName("vi")
    var vi: String? =null,
    @SerializedName("es")
    var es: String? =null,
    @SerializedName("zh-Hans")
    var zhHans: String? =null,
    @SerializedName("zh-Hant")
    var zhHant: String? =null
){
   /**
    * Starts from English and runs each language check in turn, so a later match overrides an
    * earlier one; a null or empty translation keeps the earlier choice.
    */
   fun getString():String{
       var str: String = en

       if (LocaleUtils.isSpanish() && !TextUtils.isEmpty(this.es)) {
           str = this.es.toString();
       }

       if (LocaleUtils.isJapanese() && !TextUtils.isEmpty(this.ja)) {
           str = this.ja.toString();
       }

       if (LocaleUtils.isKoreanLocale() && !TextUtils.isEmpty(this.ko)) {
           str = this.ko.toString();
       }

       // When isChinese holds but isSimplifiedChinese does not, the traditional check below can
       // still replace this zhHans value with zhHant.
       if (LocaleUtils.isChinese() && !TextUtils.isEmpty(this.zhHans)) {
           str = this.zhHans.toString();
       }

       if (LocaleUtils.isTraditionalChinese() && !TextUtils.isEmpty(this.zhHant)) {
           str = this.zhHant.toString();
       }

       if (LocaleUtils.isSimplifiedChinese() && !TextUtils.isEmpty(this.zhHans)) {
           str = this.zhHans.toString();
       }

       if (LocaleUtils.isVietnamese() && !TextUtils.isEmpty(this.vi)) {
           str = this.vi.toString();
       }
       return str
    }
}
