// Stands in for TinyPinyin (com.github.promeg.pinyinhelper), which no registry here serves: a
// dictionary of custom readings, word -> pinyin of each of its characters.
package com.github.promeg.pinyinhelper;

import java.util.Map;

public abstract class PinyinMapDict {
    public abstract Map<String, String[]> mapping();
}
