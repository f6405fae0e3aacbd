// Stand-in for the host app's local reading records: a small SQLite store in the app's files.
package com.selmero.reader.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selmero.reader.dao.bean.ReadConfig;
import com.selmero.reader.dao.bean.ReadRecord_Book;
import com.selmero.reader.global.rely.PluginRely;

/** Where the reader stopped in each book (by id, type and version), kept on this device. */
public final class ReaderDataManager {
    private static final ReaderDataManager instance = new ReaderDataManager();

    private ReaderDataManager() {
    }

    public static ReaderDataManager getInstance() {
        return instance;
    }

    /** The record of the book, or null when there is none. */
    public ReadRecord_Book queryReaderRecord(String bookId, String bookType, String bookVersion) {
        try (SQLiteDatabase db = open(); Cursor c = db.rawQuery("SELECT bookName, chapterId, paraIndex, elemIndex, time FROM read_record"
                + " WHERE bookId = ? AND bookType = ? AND bookVersion = ?", new String[]{bookId, bookType, bookVersion})) {
            if (!c.moveToFirst()) return null;
            ReadRecord_Book record = new ReadRecord_Book();
            record.setBookId(bookId);
            record.setBookType(bookType);
            record.setBookVersion(bookVersion);
            record.setBookName(c.getString(0));
            record.setChapterId(c.getString(1));
            record.setParaIndex(c.getInt(2));
            record.setElemIndex(c.getInt(3));
            record.setTime(c.getLong(4));
            return record;
        }
    }

    public void insertReadRecord_book(ReadRecord_Book record) {
        try (SQLiteDatabase db = open()) {
            db.insertWithOnConflict("read_record", null, values(record), SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public void updateReadRecord_book(ReadRecord_Book record) {
        try (SQLiteDatabase db = open()) {
            db.update("read_record", values(record), "bookId = ? AND bookType = ? AND bookVersion = ?",
                    new String[]{record.getBookId(), record.getBookType(), record.getBookVersion()});
        }
    }

    /** The reader's setting {@code name} of the group {@code group} on this device, or null when it was never set. */
    public ReadConfig queryReadConfig(String group, String name) {
        try (SQLiteDatabase db = open(); Cursor c = db.rawQuery("SELECT value FROM read_config WHERE groupName = ? AND name = ?", new String[]{group, name})) {
            return c.moveToFirst() ? new ReadConfig(c.getString(0)) : null;
        }
    }

    private static ContentValues values(ReadRecord_Book record) {
        ContentValues values = new ContentValues();
        values.put("bookId", record.getBookId());
        values.put("bookType", record.getBookType());
        values.put("bookVersion", record.getBookVersion());
        values.put("bookName", record.getBookName());
        values.put("chapterId", record.getChapterId());
        values.put("paraIndex", record.getParaIndex());
        values.put("elemIndex", record.getElemIndex());
        values.put("time", record.getTime());
        return values;
    }

    private static SQLiteDatabase open() {
        SQLiteDatabase db = PluginRely.getAppContext().openOrCreateDatabase("reader_data.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS read_record (bookId TEXT, bookType TEXT, bookVersion TEXT, bookName TEXT,"
                + " chapterId TEXT, paraIndex INTEGER, elemIndex INTEGER, time INTEGER, PRIMARY KEY (bookId, bookType, bookVersion))");
        db.execSQL("CREATE TABLE IF NOT EXISTS read_config (groupName TEXT, name TEXT, value TEXT, PRIMARY KEY (groupName, name))");
        return db;
    }
}
