package com.cymelin.game.social.facebook;

/**
 * Constants are lowercase codes; the Chinese ones use an underscore, so name() gives "zh_cn", not
 * "zh-CN".
 */
public enum LanguageType {
    de,//Deutsch/德语;

    en,//English/英语;

    es,//Spanish/西班牙语;

    fr,//French/法语;

    ja,//Japanese/日语;

    ko,//Korean/韩语;

    it,//Italian/意大利语;

    no,//Norwegian/挪威语;

    pt,//Portuguese/葡萄牙语;

    ru,//Russian/俄语;

    th,//Thai/泰国语;

    tr,//Turkish/土耳其语;

    vi,//Vietnamese/越南语;

    zh_cn,//中文(简体);

    zh_tw;//中文(繁體);
}
