/*
 * Each constant carries a notification id, which NoticManager also uses as the PendingIntent
 * request code, and the title and text to show.
 */
package com.velmetia.kyscreen.Notic;

/**
 * The app's ongoing notifications: id, title and text.
 */
public enum NoticEnum {
    CutNotic(1001, "屏幕识别", "点击打开，快速识别屏幕文字");

    private final int id;
    private final String title;
    private final String text;

    NoticEnum(int id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
