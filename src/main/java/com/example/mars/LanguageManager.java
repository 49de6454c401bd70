package com.example.mars;

/**
 * Server-wide language for the plug-in's messages; Dutch until /marslang changes it.
 */
public class LanguageManager {

    public enum Language { NL, EN }

    private static Language currentLanguage = Language.NL;

    public static String text(String nl, String en) {
        return currentLanguage == Language.NL ? nl : en;
    }

    public static Language getCurrentLanguage() {
        return currentLanguage;
    }

    /**
     * Accepts "nl" or "en" in any case. Anything else returns false and keeps the current language.
     */
    public static boolean setLanguage(String code) {
        if ("nl".equalsIgnoreCase(code)) {
            currentLanguage = Language.NL;
            return true;
        }
        if ("en".equalsIgnoreCase(code)) {
            currentLanguage = Language.EN;
            return true;
        }
        return false;
    }
}
