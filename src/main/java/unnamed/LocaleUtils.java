/*
 * Answers language questions about the JVM default locale, read afresh on every call, by matching
 * prefixes or substrings of Locale.toString() such as "zh_CN" or "ja_JP". getLanguageCode turns
 * the locale into a code, mapping Chinese variants to script tags and anything outside the
 * supported set to "en", and getLocaleTag puts the country in front of it.
 */
package unnamed;

import java.util.Locale;

import kotlin.text.StringsKt;

public final class LocaleUtils {
    
    public static final LocaleUtils INSTANCE = new LocaleUtils();
    
    
    private LocaleUtils() {
    }
    
    /**
     * Korean counts only for the exact string ko_KR, while the other languages match by prefix, so
     * es_MX or en_IN are supported.
     */
    public final boolean isSupportedLanguage() {
        return isKoreanLocale() || isJapanese() || isEnglish() || isVietnamese() || isSpanish() ||
                isVietnamese() || isTraditionalChinese() || isSimplifiedChinese();
    }
    
    public static final String getLanguageCode() {
        String language = Locale.getDefault().getLanguage();
        // Any Chinese locale first becomes zh-Hans; the Traditional check runs next and overrides
        // it, so zh_TW yields zh-Hant.
        if (isChinese()) {
            language = "zh-Hans";
        }
        
        if (isTraditionalChinese()) {
            language = "zh-Hant";
        }
        
        // A Chinese locale with neither Hans/CN nor Hant/TW/HK fails this check, so zh_SG returns
        // "en" even after the zh-Hans assignment.
        if (INSTANCE.isSupportedLanguage()) {
            return language;
        } else {
            return "en";
        }
    }
    
    public static final String getLocaleTag() {
        // A default locale of en_US yields "US_en"; a language-only locale has an empty country
        // and gives "_en".
        return Locale.getDefault().getCountry() + "_" + getLanguageCode();
    }
    
    public static final boolean isChinese() {
        String localeString = Locale.getDefault().toString();
        // Matching is case-sensitive because ignoreCase is false; Locale.toString() lower-cases
        // the language, so "zh" still matches.
        return StringsKt.startsWith(localeString, "zh", false);
    }
    
    public static final boolean isEnglish() {
        String localeString = Locale.getDefault().toString();
        return StringsKt.startsWith(localeString, "en", false);
    }
    
    public static final boolean isUsEnglish() {
        String localeString = Locale.getDefault().toString();
        // Only the exact string matches, so en_US_POSIX does not.
        return localeString.contentEquals("en_US");
    }
    
    public static final boolean isSimplifiedChinese() {
        if (isChinese()) {
            String localeString = Locale.getDefault().toString();
            // Simplified means a Hans script or a CN region anywhere in the string, as in zh_CN.
            if (!StringsKt.contains(localeString, "Hans", false)) {
                String regionString = Locale.getDefault().toString();
                if (!StringsKt.contains(regionString, "CN", false)) {
                    return false;
                }
            }
            
            return true;
        } else {
            return false;
        }
    }
    
    public static final boolean isTraditionalChinese() {
        if (isChinese()) {
            String localeString = Locale.getDefault().toString();
            // Traditional means a Hant script or a TW or HK region, so zh_HK counts.
            if (!StringsKt.contains(localeString, "Hant", false)) {
                String regionString = Locale.getDefault().toString();
                if (!StringsKt.contains(regionString, "TW", false)) {
                    String hkString = Locale.getDefault().toString();
                    if (!StringsKt.contains(hkString, "HK", false)) {
                        return false;
                    }
                }
            }
            
            return true;
        } else {
            return false;
        }
    }
    
    public static final boolean isJapanLocale() {
        String localeString = Locale.getDefault().toString();
        return localeString.contentEquals("ja_JP");
    }
    
    public static final boolean isJapanese() {
        String localeString = Locale.getDefault().toString();
        return StringsKt.startsWith(localeString, "ja", false);
    }
    
    public static final boolean isKoreanLocale() {
        String localeString = Locale.getDefault().toString();
        return localeString.contentEquals("ko_KR");
    }
    
    public static final boolean isSingapore() {
        String country = Locale.getDefault().getCountry();
        // Only the country is checked, so any language with region SG matches.
        return StringsKt.contains(country, "SG", false);
    }
    
    public static final boolean isSpanish() {
        String localeString = Locale.getDefault().toString();
        return StringsKt.startsWith(localeString, "es", false);
    }
    
    public static final boolean isVietnamese() {
        String localeString = Locale.getDefault().toString();
        return StringsKt.startsWith(localeString, "vi", false);
    }
}
