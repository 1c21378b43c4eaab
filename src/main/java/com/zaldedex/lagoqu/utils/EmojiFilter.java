package com.zaldedex.lagoqu.utils;

/**
 * Strips emoji, which the server cannot store: characters outside the Basic Multilingual Plane,
 * the BMP symbol/dingbat blocks, variation selectors and the zero-width joiner.
 */
public class EmojiFilter {

    public static String filterEmoji(String source) {
        StringBuilder out = new StringBuilder(source.length());
        for (int i = 0; i < source.length(); ) {
            int cp = source.codePointAt(i);
            i += Character.charCount(cp);
            if (!isEmoji(cp)) {
                out.appendCodePoint(cp);
            }
        }
        return out.toString();
    }

    private static boolean isEmoji(int cp) {
        return cp > 0xFFFF
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0xFE00 && cp <= 0xFE0F)
                || cp == 0x200D;
    }
}
