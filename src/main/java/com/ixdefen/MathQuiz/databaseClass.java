package com.ixdefen.MathQuiz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The question database that windows_asila copies from assets; its table comes with that file, so
 * onCreate and onUpgrade have nothing to build.
 */
public class databaseClass extends SQLiteOpenHelper {
    public databaseClass(Context context) {
        // Version 1 with an empty onUpgrade: raising the version would run no migration at all.
        super(context, "databaseList.db", null, 1);
        // No write-ahead log: the copy replaces the file under the connection opened before it,
        // and a log left by that empty database would be replayed over the copied tables.
        setWriteAheadLoggingEnabled(false);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every question in ID order.
     */
    public List<item> getListProduct() {
        List<item> list=new ArrayList<>();
        // A connection opened before windows_asila copied the file still holds the empty
        // database's schema, so the questions are read through a new one.
        close();
        // Columns are read by position, so this SELECT must keep the item constructor's order: ID,
        // Question, ID_answer.
        Cursor cursor=getReadableDatabase().rawQuery("SELECT ID, Question, ID_answer FROM item ORDER BY ID",null);
        while (cursor.moveToNext()) {
            list.add(new item(cursor.getInt(0),cursor.getString(1),cursor.getInt(2)));
        }
        // Only the cursor is released; the database stays open for later calls.
        cursor.close();
        return list;
    }
}
