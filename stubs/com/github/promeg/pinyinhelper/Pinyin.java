// Stands in for TinyPinyin (com.github.promeg.pinyinhelper), which no registry here serves.
// toPinyin gives the upper-case, toneless pinyin of a Chinese character (through the platform's
// ICU Han-Latin transliterator, with the reading used for names) and any other character as it is.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.lang.Character.UnicodeScript;

public final class Pinyin {
    private static Transliterator hanToLatin;

    private Pinyin() {
    }

    public static String toPinyin(char c) {
        if (UnicodeScript.of(c) != UnicodeScript.HAN) return String.valueOf(c);
        return transliterator().transliterate(String.valueOf(c)).trim();
    }

    private static synchronized Transliterator transliterator() {
        if (hanToLatin == null) hanToLatin = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Any-Upper");
        return hanToLatin;
    }
}
