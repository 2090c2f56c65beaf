/*
 * Stores notes in SQLite as one table keyed by a unique noteID string, next to an autoincrement
 * id. add updates by noteID or inserts. Both searches go through one private query helper that
 * maps rows to NoteBean in id order, and delByID removes by noteID. The helper is a lazily made
 * singleton tied to the current application context.
 */
package com.velmetia.kyscreen.Bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velmetia.kyscreen.AD.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes, in SQLite. Every value goes in as a parameter.
 */
public class NoteBeanSqlUtil extends SQLiteOpenHelper {
    private static final String TABLE = "note";
    private static NoteBeanSqlUtil ourInstance;
    private final Context mContext;

    /**
     * Bound to the running application: a new application (process) opens its own helper.
     */
    public static synchronized NoteBeanSqlUtil getInstance() {
        // The contexts are compared by identity: when MyApp reports a different context object, a
        // new helper replaces the held one.
        if (ourInstance == null || ourInstance.mContext != MyApp.getContext()) {
            ourInstance = new NoteBeanSqlUtil(MyApp.getContext());
        }
        return ourInstance;
    }

    private NoteBeanSqlUtil(Context context) {
        // The database is the file note.db at schema version 1. onCreate runs only when that file
        // is first made.
        super(context, "note.db", null, 1);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here is the order query reads rows by index, so adding or moving a
        // column must keep the two in step.
        db.execSQL("CREATE TABLE note (id INTEGER PRIMARY KEY AUTOINCREMENT, noteID TEXT UNIQUE, noteText TEXT, type TEXT, imgPath TEXT, time TEXT)");
    }

    /**
     * Nothing to migrate while the version stays 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Inserts the note, or replaces the stored one with the same noteID in its place.
     */
    public void add(NoteBean noteBean) {
        ContentValues values = new ContentValues();
        values.put("noteID", noteBean.getNoteID());
        values.put("noteText", noteBean.getNoteText());
        values.put("type", noteBean.getType());
        values.put("imgPath", noteBean.getImgPath());
        values.put("time", noteBean.getTime());
        SQLiteDatabase db = getWritableDatabase();
        // add tries the update first and inserts only if no row matched, so an existing note keeps
        // its id and its place in id order. Example: saving an edited note changes 1 row and skips
        // the insert.
        if (db.update(TABLE, values, "noteID = ?", new String[]{noteBean.getNoteID()}) == 0) {
            db.insert(TABLE, null, values);
        }
    }

    /**
     * The notes of the type, in stored order.
     */
    public List<NoteBean> searchAllByType(String type) {
        return query("type = ?", type);
    }

    public NoteBean searchByID(String noteID) {
        List<NoteBean> list = query("noteID = ?", noteID);
        // noteID is UNIQUE, so at most one row matches.
        return list.isEmpty() ? null : list.get(0);
    }

    public void delByID(String noteID) {
        // An unknown id deletes nothing and does not fail.
        getWritableDatabase().delete(TABLE, "noteID = ?", new String[]{noteID});
    }

    private List<NoteBean> query(String selection, String value) {
        List<NoteBean> list = new ArrayList<>();
        // Rows come back in id order, which is insertion order. try-with-resources closes the
        // cursor even if mapping a row throws.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, selection, new String[]{value}, null, null, "id")) {
            while (cursor.moveToNext()) {
                // Indices 0 to 5 follow the CREATE TABLE order, because the null projection asks
                // for every column.
                list.add(new NoteBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)));
            }
        }
        return list;
    }
}
