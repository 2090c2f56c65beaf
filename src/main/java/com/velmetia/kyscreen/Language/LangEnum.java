/*
 * Fixed list of nine translation languages, each pairing a Chinese display name with the short
 * code passed to the translation call.
 */
package com.velmetia.kyscreen.Language;

public enum LangEnum {
    zh("简体中文","zh"),en("英文","en"),kor("韩语","kor"),jp("日语","jp"),fra("法语","fra"),ru("俄语","ru"),
    de("德语","de"),th("泰语","th"),cht("繁体中文","cht");

     LangEnum(String name,String value) {
        this.name = name;
        this.value = value;
    }

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    /**
     * Setters change the shared enum constant, so a change is seen everywhere that constant is
     * used.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
