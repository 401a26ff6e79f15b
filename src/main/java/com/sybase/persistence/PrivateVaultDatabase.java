/*
 * Keeps one process-wide SQLiteOpenHelper whose writable connection is opened once in the
 * constructor and handed out by getDb. getInstance creates it lazily with the first context passed
 * and ignores contexts passed later. release closes that connection and clears the instance, so
 * the next getInstance reopens the database.
 */
package com.sybase.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Manages the database storage for Data Vaults.
 */
class PrivateVaultDatabase extends SQLiteOpenHelper {

    static final String DATABASE_NAME = "DataVault";
    static final String TABLE_DATA_VAULT = "DATA_VAULT_2";
    static final String TABLE_DATA_VAULT_OLD = "DATA_VAULT";
    static final int DATABASE_VERSION_OLD = 1;
    static final int DATABASE_VERSION = 2;
    /**
     * The composite key allows one row per vault, hashed item key and is_config value, so a config
     * row and a data row may share an item key.
     */
    static final String SQL_CREATE_TABLE =
            "create table "+TABLE_DATA_VAULT+"( vault_id text, item_key text, is_config int, item_value blob, PRIMARY KEY ( vault_id,item_key,is_config ) )";

    private static PrivateVaultDatabase privateVaultDatabase;
    private Context context;
    private SQLiteDatabase db = null;

    private PrivateVaultDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // Opening here runs onCreate or onUpgrade at once, on the first getInstance.
        db = getWritableDatabase();

    }

    static synchronized PrivateVaultDatabase getInstance(Context context){
        if(privateVaultDatabase == null){
            privateVaultDatabase = new PrivateVaultDatabase(context);
        }
        return privateVaultDatabase;
    }

    /*
        Releases and Closes the database
     */
    synchronized static void release() {
            privateVaultDatabase.db.close();
            privateVaultDatabase = null;
    }


    /*
   Deletes the DataVault Database
    */
    void dropDB() {
        release();
        this.context.deleteDatabase(DATABASE_NAME);
    }

    SQLiteDatabase getDb() {
        return db;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(SQL_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w("Upgrade", "Upgrading database from version " + oldVersion + " to " + newVersion);
        // Only an upgrade from 1 to 2 adds the new table, and the old table stays in place.
        if (DATABASE_VERSION_OLD==oldVersion && DATABASE_VERSION==newVersion) {
            database.execSQL(SQL_CREATE_TABLE);
        }
    }
}
