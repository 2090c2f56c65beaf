/*
 * Value object for one stored note row: a database id, the string noteID used as the lookup key,
 * the text, a type string, an image path and a time string. Only the text can change after
 * construction. NoteBeanSqlUtil builds instances from query rows in column order.
 */
package com.velmetia.kyscreen.Bean;

/**
 * A note: type "text" or "img", with an optional picture path and the day it was made.
 */
public class NoteBean {
    /**
     * Row id from the autoincrement column. add does not write it; rows are matched by noteID
     * instead.
     */
    private Long id;
    private String noteID;
    private String noteText;
    private String type;
    private String imgPath;
    private String time;

    public NoteBean(Long id, String noteID, String noteText, String type, String imgPath, String time) {
        this.id = id;
        this.noteID = noteID;
        this.noteText = noteText;
        this.type = type;
        this.imgPath = imgPath;
        this.time = time;
    }

    public String getNoteID() {
        return noteID;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public String getType() {
        return type;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getTime() {
        return time;
    }
}
