package unnamed;

import java.util.Locale;

public final class LocaleUtils {
    
    public static final LocaleUtils INSTANCE = new LocaleUtils();
    
    
    private LocaleUtils() {
    }
    
    public final boolean isSupportedLanguage() {
        // Korean matches only exact ko_KR, the others by prefix; Chinese passes only when the
        // script or region marks it simplified or traditional.
        return isKoreanLocale() || isJapanese() || isEnglish() || isVietnamese() || isSpanish() ||
                isVietnamese() || isTraditionalChinese() || isSimplifiedChinese();
    }
    
    public static final String getLanguageCode() {
        String language = Locale.getDefault().getLanguage();
        // Chinese maps to the simplified code first and is overridden when the locale reads as
        // traditional, so traditional wins; zh_TW gives zh-Hant.
        if (isChinese()) {
            language = "zh-Hans";
        }
        
        if (isTraditionalChinese()) {
            language = "zh-Hant";
        }
        
        // A bare zh locale with no script or region fails this check and yields en.
        if (INSTANCE.isSupportedLanguage()) {
            return language;
        } else {
            return "en";
        }
    }
    
    public static final String getLocaleTag() {
        // Country comes first: zh_TW gives TW_zh-Hant, and an empty country gives a leading
        // underscore.
        return Locale.getDefault().getCountry() + "_" + getLanguageCode();
    }
    
    public static final boolean isChinese() {
        String localeString = Locale.getDefault().toString();
        return StringExtensions.startsWith(localeString, "zh", false, 2, null);
    }
    
    public static final boolean isEnglish() {
        String localeString = Locale.getDefault().toString();
        return StringExtensions.startsWith(localeString, "en", false, 2, null);
    }
    
    public static final boolean isUsEnglish() {
        String localeString = Locale.getDefault().toString();
        // Exact match only, so en_GB or en_US with a script suffix returns false.
        return localeString.contentEquals("en_US");
    }
    
    public static final boolean isSimplifiedChinese() {
        if (isChinese()) {
            String localeString = Locale.getDefault().toString();
            // Either a Hans script or CN anywhere in the locale string counts as simplified.
            if (!StringExtensions.contains(localeString, "Hans", false, 2, null)) {
                String regionString = Locale.getDefault().toString();
                if (!StringExtensions.contains(regionString, "CN", false, 2, null)) {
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
            // A Hant script, or TW or HK anywhere in the locale string, counts as traditional.
            if (!StringExtensions.contains(localeString, "Hant", false, 2, null)) {
                String regionString = Locale.getDefault().toString();
                if (!StringExtensions.contains(regionString, "TW", false, 2, null)) {
                    String hkString = Locale.getDefault().toString();
                    if (!StringExtensions.contains(hkString, "HK", false, 2, null)) {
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
        return StringExtensions.startsWith(localeString, "ja", false, 2, null);
    }
    
    public static final boolean isKoreanLocale() {
        String localeString = Locale.getDefault().toString();
        return localeString.contentEquals("ko_KR");
    }
    
    public static final boolean isSingapore() {
        String country = Locale.getDefault().getCountry();
        // Substring test on the country code rather than an equality check.
        return StringExtensions.contains(country, "SG", false, 2, null);
    }
    
    public static final boolean isSpanish() {
        String localeString = Locale.getDefault().toString();
        return StringExtensions.startsWith(localeString, "es", false, 2, null);
    }
    
    public static final boolean isVietnamese() {
        String localeString = Locale.getDefault().toString();
        return StringExtensions.startsWith(localeString, "vi", false, 2, null);
    }
}
