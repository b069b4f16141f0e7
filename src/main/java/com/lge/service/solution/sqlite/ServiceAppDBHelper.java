/*
 * Stores app reference data in a local SQLite database: an environment table of key/value version
 * strings, plus region, contact information, product, error code, bulletin category and external
 * file tables. Each table has a clear method that drops and recreates it, insert methods that add
 * one row per call, and select methods that either return collections or pass rows one at a time
 * to the Notify callback. createTable builds every table on a database handle supplied by the
 * caller. The data methods instead open the database through the helper, run their statements and
 * close it before returning. Most data methods are synchronized on the helper instance, so their
 * open, use and close sequences do not interleave within one helper.
 */
package com.lge.service.solution.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lge.service.solution.data.ModelData;
import com.lge.service.solution.retrofit.data.errorcode.Error;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;

public class ServiceAppDBHelper extends SQLiteOpenHelper {
    private static final String TAG = "ServiceAppDBHelper";

    /**
     * Callback for streamed query results. code echoes the caller's value (or 0), item holds one
     * row keyed by the column-name constants, index is the zero-based row number and count is the
     * cursor's total row count. Returning false ends the loop: with 3 rows and false returned at
     * index 1, the third row is never delivered.
     */
    public interface Notify {
        public boolean item(int code, Bundle item, int index, int count);  // false : notify stop
    }

    static SQLiteDatabase database;

    // 초기화 -> 업그레이드 DB_VERSION++ 해준다.
    private static final int DATABASE_VERSION = 1;

    private Context mContext;
    public ServiceAppDBHelper(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
        this.mContext = context;
    }

    /**
     * Only logs and creates no tables, so the schema comes from createTable or the clear methods.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.d("ServiceAppDBHelper onCreate");
    }

    /**
     * Runs on every open, so write-ahead logging is turned off for each handle the helper returns.
     * That includes handles reopened after a data method has closed the database.
     */
    @Override
    public void onOpen(SQLiteDatabase db){
        super.onOpen(db);
        db.disableWriteAheadLogging();
    }

    /**
     * Any version change only calls onCreate, which just logs, so existing tables and rows stay as
     * they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.d("ServiceAppDBHelper onUpgrade"+oldVersion);
        if (oldVersion != newVersion) {
            onCreate(db);
        }
    }

    /**
     * Checks a fixed absolute path, so the result does not depend on the databaseName given to the
     * constructor. It reports only whether the file exists, not whether any table does.
     */
    public boolean checkDataBase() {
        Logger.d("checkDataBase()");
        String filePath = "/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite";
        File dbFile = new File(filePath);
        return dbFile.exists();
    }

    /**
     * Closes the static handle first when one is set, then lets SQLiteOpenHelper close the
     * database it opened itself.
     */
    @Override
    public synchronized void close() {
        Logger.d("close() override");
        if(database != null)
            database.close();
        super.close();
    }

    /**
     * Rebuilds the whole schema on the given handle and leaves it open, so all existing rows are
     * lost. The environment table uses name as its primary key; setEnvironment's INSERT OR REPLACE
     * needs that key to overwrite an existing entry instead of adding a second row.
     */
    public void createTable(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS " + ENVIRONMENT_TABLE);
        db.execSQL("CREATE TABLE " + ENVIRONMENT_TABLE + " (" +
                ENVIRONMENT_NAME + " TEXT PRIMARY KEY, " +
                ENVIRONMENT_VALUE + " TEXT)");

        // The overloads that take db work on the caller's handle and do not close it.
        clearRegionTable(db);

        clearContactInformationTable(db);

        clearProductTable(db);

        clearErrorcodeTable(db);

        clearBulletinTable(db);

        clearExtFileTable(db);

    }

    /**
     * Drops only the environment table. setEnvironment and getEnvironment then fail with an SQLite
     * error for the missing table until createTable recreates it.
     */
    public void updateTable(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS " + ENVIRONMENT_TABLE);
    }

    //
    // ENVIRONMENT_TABLE
    //
    public static final String ENVIRONMENT_TABLE = "environment";
    public static final String ENVIRONMENT_NAME = "name";
    public static final String ENVIRONMENT_VALUE = "value";

    /**
     * Upserts one key: because name is the primary key, writing "product_version" twice keeps only
     * the latest value. Both arguments go through String.valueOf, so a null value is stored as the
     * text "null", and getEnvironment later returns that text rather than null.
     */
    synchronized public boolean setEnvironment(String name, String value){
        SQLiteDatabase db = getWritableDatabase();

        db.execSQL("INSERT OR REPLACE INTO " +
                ENVIRONMENT_TABLE + " (" +
                ENVIRONMENT_NAME + ", " +
                ENVIRONMENT_VALUE + ") " +
                "VALUES (?, ?)", new Object[]{String.valueOf(name), String.valueOf(value)});

        db.close();

        // The key check runs after the write and only logs names it does not recognise. The row is
        // stored and true is returned in every case.
        if(name.compareTo("region_version") == 0){
        }else if(name.compareTo("contact_version") == 0){
        }else if(name.compareTo("product_version") == 0){
        }else if(name.compareTo("errorcode_version") == 0){
        }else if(name.compareTo("bulletin_version") == 0){
        }else if(name.compareTo("errorcode_languages") == 0){
        }else if(name.compareTo("keyword_version") == 0){
        }else{
            Log.e("RT5:DB", "unknown environment key:" + name);
        }

        return true;
    }

    /**
     * Returns the value stored for name, or null when the key has never been set. getVersions
     * relies on that null to leave a key out.
     */
    synchronized public String getEnvironment(String name){
        // name 에 해당하는 value 리턴.

        String value = null;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT " +
                        ENVIRONMENT_VALUE +
                        " FROM " +
                        ENVIRONMENT_TABLE +
                        " WHERE " +
                        ENVIRONMENT_NAME + "=?"
                , new String[]{String.valueOf(name)});

        if (cursor.moveToFirst()) {
            value = cursor.getString(0);
        }
        cursor.close();

        // db close
        db.close();

        return value;
    }

    /**
     * Reads six version keys through getEnvironment, which opens and closes the database once per
     * key. Because the lock is held across all six reads, no other synchronized call on this
     * helper runs in between. Keys with no stored row are absent from the result rather than
     * mapped to null, and errorcode_languages is not read.
     */
    synchronized public ContentValues getVersions(){
        //
        // version 조회
        //

        ContentValues values = new ContentValues();

        String version;
        version =getEnvironment("region_version");
        if(version != null)
            values.put("region_version", version);
        version = getEnvironment("contact_version");
        if(version != null)
            values.put("contact_version", version);
        version = getEnvironment("product_version");
        if(version != null)
            values.put("product_version", version);
        version = getEnvironment("errorcode_version");
        if(version != null)
            values.put("errorcode_version", version);
        version = getEnvironment("bulletin_version");
        if(version != null)
            values.put("bulletin_version", version);
        version = getEnvironment("keyword_version");
        if(version != null)
            values.put("keyword_version", version);

        return values;
    }

    //
    // REIGON_TABLE
    //

    public static final String TABLE_COUNTRY_LIST = "Country";
    public static final String TABLE_CONTACT_INFORMATION_CONTENT_LIST = "ContactInformation";

    // Columns name //
    public static final String REGION_TABLE = "region";
    /**
     * The region table's only column; it is also the Bundle key used in selectRegionTableItem.
     */
    public static final String REGION_CACREGION = "c";

    /**
     * Opens the database, recreates the region table through the db overload, then closes it. Each
     * table's no-argument clear method follows the same pattern.
     */
    synchronized public void clearRegionTable(){
        SQLiteDatabase db = getWritableDatabase();
        clearRegionTable(db);
        db.close();
    }

    /**
     * Drop then create empties the table and resets its schema; no rows are carried over.
     */
    synchronized public void clearRegionTable(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS " + REGION_TABLE);
        db.execSQL("CREATE TABLE " + REGION_TABLE + " (" +
                REGION_CACREGION + " TEXT)");
    }

    /**
     * Adds one row per call with no duplicate check, so inserting the same region twice leaves two
     * rows.
     */
    synchronized public void inserRegionTableItem(String region){
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(REGION_CACREGION, region);
        db.insert(REGION_TABLE, null, values);
        db.close();
    }

    /**
     * Passes every region row to notify, with what as the code. m is read from getCount before the
     * loop so each callback knows the total: 4 rows give indexes 0 to 3, each with count 4.
     */
    synchronized public void selectRegionTableItem(int what, Notify notify){

        // db open
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM " + REGION_TABLE, null);

        int m = cursor.getCount();
        int n = 0;

        String cacRegion;
        while(cursor.moveToNext()){

            cacRegion = cursor.getString(cursor.getColumnIndex(REGION_CACREGION));

            Bundle item = new Bundle();
            item.putString(REGION_CACREGION, cacRegion);
            if(notify.item(what, item, n, m) == false){
                // 녀석이 정지시킬때까지 반복.
                break;
            }

            n++;
        }

        cursor.close();
        // db close
        db.close();
    }

    //
    // CONTACT_INFORMATION_TABLE
    //

    public static final String CONTACTINFORMATION_TABLE = "contact_information";

    public static final String CONTACTINFORMATION_COUNTRY = "country";
    public static final String CONTACTINFORMATION_TYPE = "type";
    public static final String CONTACTINFORMATION_TITLE = "title";
    public static final String CONTACTINFORMATION_FIELD1 = "field1";
    public static final String CONTACTINFORMATION_FIELD2 = "field2";
    public static final String CONTACTINFORMATION_FIELD3 = "field3";
    public static final String CONTACTINFORMATION_FIELD4 = "field4";

    synchronized public void clearContactInformationTable(){
        SQLiteDatabase db = getWritableDatabase();
        clearContactInformationTable(db);
        db.close();
    }

    /**
     * The table has no key or uniqueness constraint; rows are looked up later by country and type
     * together.
     */
    synchronized public void clearContactInformationTable(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS " + CONTACTINFORMATION_TABLE);
        db.execSQL("CREATE TABLE " + CONTACTINFORMATION_TABLE + " (" +
                CONTACTINFORMATION_COUNTRY + " TEXT, " +
                CONTACTINFORMATION_TYPE + " TEXT, " +
                CONTACTINFORMATION_TITLE + " TEXT, " +
                CONTACTINFORMATION_FIELD1 + " TEXT, " +
                CONTACTINFORMATION_FIELD2 + " TEXT, " +
                CONTACTINFORMATION_FIELD3 + " TEXT, " +
                CONTACTINFORMATION_FIELD4 + " TEXT)");
    }

    synchronized public void inserContactInformationTableItem(String country, String type, String title, String field1, String field2, String fiedl3, String field4){
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(CONTACTINFORMATION_COUNTRY, country);
        values.put(CONTACTINFORMATION_TYPE, type);
        values.put(CONTACTINFORMATION_TITLE, title);
        values.put(CONTACTINFORMATION_FIELD1, field1);
        values.put(CONTACTINFORMATION_FIELD2, field2);
        values.put(CONTACTINFORMATION_FIELD3, fiedl3);
        values.put(CONTACTINFORMATION_FIELD4, field4);
        db.insert(CONTACTINFORMATION_TABLE, null, values);
        db.close();
    }

    /**
     * Matches rows whose country and type both equal the arguments. String.valueOf turns a null
     * argument into "null", so it only matches rows stored with that text. The code passed to
     * notify is always 0.
     */
    synchronized public void selectContactInformationTableItem(String country, String type, Notify notify){
        // db open
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM " + CONTACTINFORMATION_TABLE +
                                    " WHERE " + CONTACTINFORMATION_COUNTRY + "=?" +
                                    " AND "   + CONTACTINFORMATION_TYPE +    "=?",
                                    new String[]{String.valueOf(country), String.valueOf(type)});

        int m = cursor.getCount();
        int n = 0;
        String field;
        while(cursor.moveToNext()){
            Bundle item = new Bundle();

            // Country and type come from the arguments rather than the cursor; the WHERE clause
            // guarantees they equal the stored values.
            item.putString(CONTACTINFORMATION_COUNTRY, country);
            item.putString(CONTACTINFORMATION_TYPE, type);
            item.putString(CONTACTINFORMATION_TITLE, cursor.getString(cursor.getColumnIndex(CONTACTINFORMATION_TITLE)));

            // Fields stored as NULL are left out of the Bundle rather than put as null, so a
            // receiver sees them as missing keys.
            field = cursor.getString(cursor.getColumnIndex(CONTACTINFORMATION_FIELD1));
            if(field != null) item.putString(CONTACTINFORMATION_FIELD1, field);
            field = cursor.getString(cursor.getColumnIndex(CONTACTINFORMATION_FIELD2));
            if(field != null) item.putString(CONTACTINFORMATION_FIELD2, field);
            field = cursor.getString(cursor.getColumnIndex(CONTACTINFORMATION_FIELD3));
            if(field != null) item.putString(CONTACTINFORMATION_FIELD3, field);
            field = cursor.getString(cursor.getColumnIndex(CONTACTINFORMATION_FIELD4));
            if(field != null) item.putString(CONTACTINFORMATION_FIELD4, field);

            if(notify.item(0, item, n, m) == false)
                break;

            n++;
        }

        cursor.close();
        db.close();
    }

    //
    // PRODUCT_TABLE
    //
    public static final String[] COLS_CONTACT_INFORMATION_CONTENT_LIST = {"LANGUAGE_CODE", "SUB_TYPE_NAME", "CONT_TITLE", "FIELD_TITLE", "FIELD1", "FIELD2", "FIELD3", "FIELD4"};
    /**
     * The IDX_ constants below are positions within these arrays, so reordering an array changes
     * what each index selects.
     */
    public static final String[] COLS_MODEL_LIST = {"ModelName", "Product"};
    public static final String[] COLS_MODEL_FROM_JSON_LIST = {"ModelName", "ProductCode"};
    public static final String[] COLS_COUNTRY_LIST = {"LANGUAGE_CODE", "LOCALE", "COUNTRY_INDEX", "COUNTRY_NAME", "LANGUAGE_SET", "SUFFIX", "LEVEL", "FLAG", "CORPORATION_CODE"};
    public static final String[] COLS_TECHNICAL_BULLETIN_CONTENT_LIST = {"LANGUAGE_CODE", "SEQ", "TYPE_NAME", "TITLE", "FILE_NAME", "FILE_URL", "DATE", "SPEC_FILE_NAME", "SPEC_FILE_URL", "CATEGORY_LV3", "TABLE_NAME", "REGION_NAME", "CATEGORY_LV2"};
    public static final String[] COLS_PRODUCT_DATA_BOOK_CONTENT_LIST = {"LANGUAGE_CODE", "SEQ", "TYPE_NAME", "CATEGORY_LV2", "CATEGORY_LV3", "TITLE", "FILE_NAME", "SPEC_FILE_NAME", "FILE_URL", "SPEC_FILE_URL", "DATE", "TABLE_NAME", "REGION_NAME"};
    /**
     * Positions 0 and 1 select "LANGUAGE_CODE" and "SUB_TYPE_NAME" in
     * COLS_CONTACT_INFORMATION_CONTENT_LIST.
     */
    public static final int IDX_CONTACT_INFORMATION_LANGUAGE_CODE       = 0;
    public static final int IDX_CONTACT_INFORMATION_SUB_TYPE_NAME       = 1;

    /**
     * Positions in COLS_TECHNICAL_BULLETIN_CONTENT_LIST: 1 is "SEQ", 4 is "FILE_NAME", 6 is
     * "DATE", 9 is "CATEGORY_LV3", and 12, the last of its 13 entries, is "CATEGORY_LV2".
     */
    public static final int IDX_TECHNICAL_BULLETIN_LANGUAGE_CODE = 0;
    public static final int IDX_TECHNICAL_BULLETIN_CONT_SEQ      = 1;
    public static final int IDX_TECHNICAL_BULLETIN_SUB_TYPE_NAME = 2;
    public static final int IDX_TECHNICAL_BULLETIN_CONT_TITLE    = 3;
    public static final int IDX_TECHNICAL_BULLETIN_ATTACH_FILE_NAME   = 4;
    public static final int IDX_TECHNICAL_BULLETIN_FILE_URL      = 5;
    public static final int IDX_TECHNICAL_BULLETIN_LAST_UPDATE_DATE    = 6;
    public static final int IDX_TECHNICAL_BULLETIN_LAST_CATEGORY_LV3 = 9;
    public static final int IDX_TECHNICAL_BULLETIN_LAST_CATEGORY_LV2 = 12;


    /**
     * These positions in COLS_PRODUCT_DATA_BOOK_CONTENT_LIST are not declared in index order. For
     * example, 8 selects "FILE_URL", 7 "SPEC_FILE_NAME", 10 "DATE" and 6 "FILE_NAME".
     */
    public static final int IDX_PRODUCT_DATA_BOOK_LANGUAGE_CODE       = 0;
    public static final int IDX_PRODUCT_DATA_BOOK_REGION_NAME     = 2;
    public static final int IDX_PRODUCT_DATA_BOOK_CATEGORY_LV2    = 3;
    public static final int IDX_PRODUCT_DATA_BOOK_CATEGORY_LV3    = 4;
    public static final int IDX_PRODUCT_DATA_BOOK_PDF_FILE_URL    = 8;
    public static final int IDX_PRODUCT_DATA_BOOK_SPEC_FILE_NAME  = 7;
    public static final int IDX_PRODUCT_DATA_BOOK_SPEC_FILE_URL   = 9;
    public static final int IDX_PRODUCT_DATA_BOOK_LAST_UPDATE_DATE= 10;
    public static final int IDX_PRODUCT_DATA_BOOK_PDB_TITLE = 5;
    public static final int IDX_PRODUCT_DATA_BOOK_PDB_SEQ = 1;
    public static final int IDX_PRODUCT_DATA_BOOK_PDF_FILE_NAME = 6;



    /**
     * Positions in COLS_COUNTRY_LIST, declared mostly from the end: 8 is "CORPORATION_CODE", 7
     * "FLAG", and so on down to 1 "LOCALE".
     */
    public static final int IDX_COUNTRY_LANGUAGE_CODE = 0;
    public static final int IDX_CORPORATION_CODE    = 8;
    public static final int IDX_COUNTRY_FLAG    = 7;
    public static final int IDX_COUNTRY_LEVEL    = 6;
    public static final int IDX_COUNTRY_SUFFIX    = 5;
    public static final int IDX_COUNTRY_LANGUAGE_SET    = 4;
    public static final int IDX_COUNTRY_COUNTRY_NAME    = 3;
    public static final int IDX_COUNTRY_COUNTRY_INDEX    = 2;
    public static final int IDX_COUNTRY_LOCALE    = 1;
    public static final String TABLE_MODEL_LIST = "Model";
    public static final String TABLE_MODEL_FROM_JSON_LIST = "ModelFromJSON";
    public static final String PRODUCT_TABLE = "product";
    public static final String TABLE_PRODUCT_DATA_BOOK_CONTENT_LIST = "Product_Data_Book";
    public static final String TABLE_REFRIGERANT_INDOOR_LIST = "RefrigerantIndoorData";
    public static final String TABLE_TECHNICAL_BULLETIN_CONTENT_LIST = "Technical_Bulletin";

    public static final String PRODUCT_ID = "id";             // INTEGER
    public static final String PRODUCT_NAME = "name";           // TEXT
    public static final String PRODUCT_CODE = "code";        // TEXT

    /**
     * The EXTFILE_CATE value that insertExtFileTableUniqueRefrigerantItem writes and searches on.
     */
    public static final String CATEGORY_REFRIGERANT = "refrigerant";

    synchronized public void clearProductTable(){
        SQLiteDatabase db = getWritableDatabase();
        clearProductTable(db);
        db.close();
    }

    /**
     * id is a plain INTEGER, not a primary key, so several rows may share an id or a name.
     */
    synchronized public void clearProductTable(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS " + PRODUCT_TABLE);
        db.execSQL("CREATE TABLE " + PRODUCT_TABLE + " (" +
                PRODUCT_ID + " INTEGER, " +
                PRODUCT_NAME + " TEXT, " +
                PRODUCT_CODE+ " TEXT)");
    }

    /**
     * typeCode is stored in the code column, where getProductTypeCode and selectProductTableItem
     * read it back.
     */
    synchronized public void insertProductTableItem(int pid, String name, String typeCode){
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(PRODUCT_ID, pid);
        values.put(PRODUCT_NAME, name);
        values.put(PRODUCT_CODE, typeCode);
        db.insert(PRODUCT_TABLE, null, values);
        db.close();
    }

    /**
     * Loads every product row into a new list in cursor order; an empty table gives an empty list,
     * never null.
     */
    synchronized public ArrayList<ModelData> selectProductTableItem(){
        ArrayList<ModelData> productList = new ArrayList<ModelData>();
        SQLiteDatabase db = getReadableDatabase();

        int pid;
        String typeCode;

        ModelData item;
        String pname;

        Cursor cursor = db.rawQuery("SELECT * FROM " + PRODUCT_TABLE, null);
        while(cursor.moveToNext()){

            item = new ModelData();

            pid = cursor.getInt(cursor.getColumnIndex(PRODUCT_ID));
            pname = cursor.getString(cursor.getColumnIndex(PRODUCT_NAME));
            typeCode = cursor.getString(cursor.getColumnIndex(PRODUCT_CODE));

            // The id column goes into ProductCode and the code column into TypeCode. For example,
            // a row (3, "X", "T1") becomes ModelName "X", ProductCode 3, TypeCode "T1".
            item.ModelName = pname;
            item.ProductCode = pid;
            item.TypeCode = typeCode;
            productList.add(item);
        }

        cursor.close();
        db.close();

        return productList;
    }

    /**
     * Returns the code of the first row with that name, or null when none matches. The break means
     * the loop reads at most one row.
     */
    synchronized public String getProductTypeCode(String product){
        String code = null;
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM " + PRODUCT_TABLE + " WHERE " + PRODUCT_NAME + "=?", new String[]{String.valueOf(product)});
        while(cursor.moveToNext()){

            code = cursor.getString(cursor.getColumnIndex(PRODUCT_CODE));
            break;

        }

        cursor.close();
        db.close();

        return code;
    }

    /**
     * Starts at 5 and replaces it with the id of the first matching row, so a name with no row
     * returns 5.
     */
    synchronized public int getPidByProductName(String productName){
        int pid = 5;
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT id FROM " + PRODUCT_TABLE + " WHERE " + PRODUCT_NAME + "=?", new String[]{String.valueOf(productName)});
        while (cursor.moveToNext()){

            pid = cursor.getInt(cursor.getColumnIndex(PRODUCT_ID));
            break;
        }
        cursor.close();
        db.close();

        return pid;
    }


    //
    // ERRORCODE_TABLE
    //
    public static final String ERRORCODE_TABLE = "error_code";

    public static final String ERRORCODE_PRODUCTID = "pid"; // integer
    public static final String ERRORCODE_CODE = "code";     // text
    public static final String ERRORCODE_CAUSE = "c";        // text
    public static final String ERRORCODE_ITEM = "i";        // text
    public static final String ERRORCODE_FILEID = "f";      // integer
    public static final String ERRORCODE_LINK = "link";     // text
    public static final String ERRORCODE_PREFIX = "prefix";   // text

    synchronized public void clearErrorcodeTable(){
        SQLiteDatabase db = getWritableDatabase();
        clearErrorcodeTable(db);
        db.close();
    }

    /**
     * The table has no constraints. Rows are found by pid and code, and f is matched against
     * ext_file's efk in selectErrorcodeTableItem.
     */
    synchronized public void clearErrorcodeTable(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS " + ERRORCODE_TABLE);
        db.execSQL("CREATE TABLE " + ERRORCODE_TABLE + " (" +
                ERRORCODE_PRODUCTID + " INTEGER, " +
                ERRORCODE_CODE + " TEXT, " +
                ERRORCODE_CAUSE + " TEXT, " +
                ERRORCODE_ITEM + " TEXT, " +
                ERRORCODE_FILEID + " INTEGER, " +
                ERRORCODE_LINK + " TEXT, " +
                ERRORCODE_PREFIX + " TEXT)");
    }

    /**
     * fileid is stored in f, which selectErrorcodeTableItem's join compares with ext_file's efk.
     */
    synchronized public void insertErrorcodeTableItem(int productid, String code, String cause, String item, int fileid, String link, String prefix){
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ERRORCODE_PRODUCTID, productid);
        values.put(ERRORCODE_CODE, code);
        values.put(ERRORCODE_CAUSE, cause);
        values.put(ERRORCODE_ITEM, item);
        values.put(ERRORCODE_FILEID, fileid);
        values.put(ERRORCODE_LINK, link);
        values.put(ERRORCODE_PREFIX, prefix);
        db.insert(ERRORCODE_TABLE, null, values);
        db.close();
    }

    /**
     * DISTINCT returns each pid once. With no ORDER BY, the list keeps whatever order SQLite
     * returns.
     */
    synchronized public ArrayList<Integer> getProductIdList() {
        SQLiteDatabase db = getReadableDatabase();
        String sql = "SELECT distinct pid FROM " + ERRORCODE_TABLE;
        Cursor cursor =  db.rawQuery(sql,null);
        Log.d(TAG, "ErrorCode sql : " + sql);
        ArrayList<Integer> resultList = new ArrayList<>();
        while (cursor.moveToNext()){
            resultList.add(cursor.getInt(cursor.getColumnIndex(ERRORCODE_PRODUCTID)));
        }
        cursor.close();
        db.close();
        return resultList;
    }

    synchronized public ArrayList<Error> getErrorListByProduct(int pid) {
        SQLiteDatabase db = getReadableDatabase();
        String sql = "SELECT * FROM " + ERRORCODE_TABLE + " WHERE " + ERRORCODE_PRODUCTID + "='" + pid + "'";

        // code 순으로 나열
        sql += " ORDER BY CAST (" + ERRORCODE_CODE + " AS INT) ASC";
        // The CAST sorts codes as numbers, so "9" comes before "10", where a text sort would put
        // "10" first. Codes without leading digits cast to 0 and sort ahead of the numeric ones.
        Cursor cursor = db.rawQuery(sql, null);
        ArrayList<Error> resultList = new ArrayList<>();
        while (cursor.moveToNext()) {
            int productId = cursor.getInt(cursor.getColumnIndex(ERRORCODE_PRODUCTID));
            String errorCode = cursor.getString(cursor.getColumnIndex(ERRORCODE_CODE));
            String errorCause = cursor.getString(cursor.getColumnIndex(ERRORCODE_ITEM));
            String errorItem = cursor.getString(cursor.getColumnIndex(ERRORCODE_CAUSE));
            int fileId = cursor.getInt(cursor.getColumnIndex(ERRORCODE_FILEID));
            String prefix;
            // A NULL prefix becomes "", so every Error built here has a non-null prefix.
            if(cursor.isNull(cursor.getColumnIndex(ERRORCODE_PREFIX))) prefix = "";
            else prefix = cursor.getString(cursor.getColumnIndex(ERRORCODE_PREFIX));
            Error item = new Error();
            item.setErrorCode(errorCode);
            item.setErrorItem(errorItem);
            item.setErrorCause(errorCause);
            item.setFileId(fileId);
            item.setPrefix(prefix);

            resultList.add(item);
        }
        cursor.close();
        db.close();
        return resultList;

    }

    /**
     * The left join keeps error rows that have no matching file; their efk reads as NULL. If
     * several ext_file rows share one efk, the error row is delivered once per match, and count
     * includes each copy.
     */
    synchronized public void selectErrorcodeTableItem(int productid, String code, Notify notify){
        SQLiteDatabase db = getReadableDatabase();

        // The two tables share no column names, so the unqualified names in ON, WHERE and
        // getColumnIndex each resolve to exactly one table.
        String sql = "SELECT * FROM " + ERRORCODE_TABLE + " LEFT JOIN " + EXTFILE_TABLE + " ON " + EXTFILE_FILEID + "=" + ERRORCODE_FILEID + " WHERE " + ERRORCODE_PRODUCTID + "=" + productid + " AND " + ERRORCODE_CODE + "=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(code)});

        int count = cursor.getCount();
        int index = 0;
        while(cursor.moveToNext()){

            int pid = cursor.getInt(cursor.getColumnIndex(ERRORCODE_PRODUCTID));
            String errorCode = cursor.getString(cursor.getColumnIndex(ERRORCODE_CODE));
            String errorCause = cursor.getString(cursor.getColumnIndex(ERRORCODE_CAUSE));
            String errorItem = cursor.getString(cursor.getColumnIndex(ERRORCODE_ITEM));
            int fileId = cursor.getInt(cursor.getColumnIndex(ERRORCODE_FILEID));
            String link = cursor.getString(cursor.getColumnIndex(ERRORCODE_LINK));
            String prefix = cursor.getString(cursor.getColumnIndex(ERRORCODE_PREFIX));

            Bundle item = new Bundle();
            item.putInt(ERRORCODE_PRODUCTID, pid);
            item.putString(ERRORCODE_CODE, errorCode);
            item.putString(ERRORCODE_CAUSE, errorCause);
            item.putString(ERRORCODE_ITEM, errorItem);
            item.putInt(ERRORCODE_FILEID, fileId);
            item.putString(ERRORCODE_LINK, link);
            item.putString(ERRORCODE_PREFIX, prefix);

            // "file" is set to true only when a joined file row has a non-empty id. Otherwise the
            // key is absent and getBoolean("file") yields false.
            String extFileId = cursor.getString(cursor.getColumnIndex(EXTFILE_FILEID));

            if(extFileId != null && "".compareTo(extFileId) != 0){
                item.putBoolean("file", true);
            }

            if(notify.item(0, item, index, count) == false)
                break;

            index++;
        }

        cursor.close();
        db.close();

    }

    /**
     * LIMIT 1 means the loop reads at most one row. The method returns "" when no row matches, but
     * null when the matching row's prefix is NULL, because getString returns null for NULL.
     */
    synchronized public String getPrefixByPid(int pid, String sCode) {
        SQLiteDatabase db = getReadableDatabase();
        String sql = "SELECT " + ERRORCODE_PREFIX + " FROM " + ERRORCODE_TABLE + " WHERE " + ERRORCODE_PRODUCTID + "=" + pid + " AND " + ERRORCODE_CODE + "=? LIMIT 1";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(sCode)});
        Log.d(TAG, "ErrorCode sql : "+ sql);
        ArrayList<Error> resultList = new ArrayList<>();
        String prefix = "";
        while (cursor.moveToNext()){
            prefix = cursor.getString(cursor.getColumnIndex(ERRORCODE_PREFIX));
        }
        cursor.close();
        db.close();
        return prefix;
    }

    //
    // BULLETIN_TABLE
    //
    public static final String BULLETIN_TABLE = "bulletin";

    public static final String BULLETIN_LANGUAGECODE = "lc";    // for text
    public static final String BULLETIN_REGION = "r";           // for text
    public static final String BULLETIN_L2 = "l2";              // for text
    public static final String BULLETIN_L3 = "l3";              // for text

    synchronized public void clearBulletinTable(){
        SQLiteDatabase db = getWritableDatabase();
        clearBulletinTable(db);
        db.close();
    }

    synchronized public void clearBulletinTable(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS " + BULLETIN_TABLE);
        db.execSQL("CREATE TABLE " + BULLETIN_TABLE + " (" +
                BULLETIN_LANGUAGECODE + " TEXT, " +
                BULLETIN_REGION + " TEXT, " +
                BULLETIN_L2 + " TEXT, " +
                BULLETIN_L3 + " TEXT)");
    }

    /**
     * languageCode, l2 and l3 must not be null, since length, substring and trim are called on
     * them. The region is everything from index 3, uppercased, when languageCode is longer than 4
     * characters, and "" otherwise: "ab_cd" gives "CD", while "abcd" gives "".
     */
    synchronized public void insertBulletinTableCategoryItem(String languageCode, String l2, String l3){
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(BULLETIN_LANGUAGECODE, languageCode);
        values.put(BULLETIN_REGION,       languageCode.length() > 4 ? languageCode.substring(3).toUpperCase() : "");
        // Trimming here makes the DISTINCT in selectBulletinTableCategory treat " X" and "X" as
        // the same category.
        values.put(BULLETIN_L2,           l2.trim());
        values.put(BULLETIN_L3,           l3.trim());
        db.insert(BULLETIN_TABLE, null, values);
        db.close();
    }

    synchronized public void selectBulletinTableCategory(String languageCode, Notify notify) {
        // db open
        SQLiteDatabase db = getReadableDatabase();

        // Region is derived from languageCode at insert, so for rows written by
        // insertBulletinTableCategoryItem it is constant within one languageCode. DISTINCT
        // therefore removes duplicate (l2, l3) pairs. The region value is read but not put into
        // the Bundle.
        Cursor cursor = db.rawQuery("SELECT DISTINCT " + BULLETIN_L2 + ", " + BULLETIN_L3 + ", " + BULLETIN_REGION +
                " FROM " + BULLETIN_TABLE +
                " WHERE " + BULLETIN_LANGUAGECODE + "=?", new String[]{String.valueOf(languageCode)});

        int m = cursor.getCount(); // 개수
        int n = 0;      // 순번

        String l2;
        String l3;

        while (cursor.moveToNext()) {

            l2 = cursor.getString(cursor.getColumnIndex(BULLETIN_L2));
            l3 = cursor.getString(cursor.getColumnIndex(BULLETIN_L3));

            Bundle item = new Bundle();
            item.putString(BULLETIN_L2, l2);
            item.putString(BULLETIN_L3, l3);
            if (notify.item(0, item, n, m) == false) {
                // 녀석이 정지시킬때까지 반복.
                break;
            }

            n++;
        }

        cursor.close();
        // db close
        db.close();
    }

    //
    // EXTFILE_TABLE
    //
    public static final String EXTFILE_TABLE = "ext_file";

    public static final String EXTFILE_FILEID = "efk";
    public static final String EXTFILE_CATE = "efc";
    public static final String EXTFILE_NAME = "efn";
    public static final String EXTFILE_DATE = "efd";

    synchronized public void clearExtFileTable(){
        SQLiteDatabase db = getWritableDatabase();
        clearExtFileTable(db);
        db.close();
    }
    /**
     * The table has no uniqueness constraint, so several rows may share a category and an id.
     */
    synchronized public void clearExtFileTable(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS " + EXTFILE_TABLE);
        db.execSQL("CREATE TABLE " + EXTFILE_TABLE + " (" +
                EXTFILE_CATE + " TEXT, " +
                EXTFILE_FILEID + " TEXT, " +
                EXTFILE_NAME + " TEXT, " +
                EXTFILE_DATE + " INTEGER)");
    }

    /**
     * date is stored as a long in efd; timeExtFileTableItem reads back the smallest one for a
     * category.
     */
    synchronized public void insertExtFileTableItem(String cate, String fileid, String filename, long date){
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(EXTFILE_CATE, cate);
        values.put(EXTFILE_FILEID, fileid);
        values.put(EXTFILE_NAME, filename);
        values.put(EXTFILE_DATE, date);
        db.insert(EXTFILE_TABLE, null, values);
        db.close();
    }

    /**
     * Finds the first free name by inserting "(n)" before ext, checking only refrigerant rows.
     * With "spec.pdf" and "spec(1).pdf" already stored, filename "spec" and ext ".pdf" give
     * "spec(2).pdf". The chosen name is stored as both id and name and returned. ext is appended
     * as given, so it must include any separator.
     */
    synchronized public String insertExtFileTableUniqueRefrigerantItem(String filename, String ext, long date) {
        SQLiteDatabase db = getWritableDatabase();

        Cursor cursor;

        int count = 0;
        String uniqueFileName = "";

        while (true) {
            uniqueFileName = filename + (count > 0 ? "(" + count + ")" : "") + ext;
            cursor = db.rawQuery("SELECT * FROM " + EXTFILE_TABLE + " WHERE " + EXTFILE_CATE + "='" + CATEGORY_REFRIGERANT + "' AND " + EXTFILE_NAME + "=?", new String[]{uniqueFileName});
            int found = cursor.getCount();
            // Each probe's cursor is closed before the next query, so the loop does not hold one
            // cursor open per attempt.
            cursor.close();
            if (found <= 0) break;
            count++;
        }

        ContentValues values = new ContentValues();
        values.put(EXTFILE_CATE, CATEGORY_REFRIGERANT);
        values.put(EXTFILE_FILEID, uniqueFileName);
        values.put(EXTFILE_NAME, uniqueFileName);
        values.put(EXTFILE_DATE, date);
        db.insert(EXTFILE_TABLE, null, values);
        db.close();
        return uniqueFileName;
    }

    /**
     * Returns the name of the first row that matches both category and id, or null when none does.
     */
    synchronized public String filenameFromFileIdByExtFileTable(String cate, String fileid) {
        String filename = null;
        //
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT " + EXTFILE_NAME +
                " FROM " + EXTFILE_TABLE +
                " WHERE " + EXTFILE_CATE + "=?" +
                " AND " + EXTFILE_FILEID + "=?", new String[]{String.valueOf(cate), String.valueOf(fileid)});

        if (cursor.moveToNext()) {

            filename = cursor.getString(cursor.getColumnIndex(EXTFILE_NAME));
        }

        cursor.close();
        // db close
        db.close();

        return filename;
    }

    /**
     * The ascending ORDER BY makes the first row the earliest date in the category; an empty
     * category returns 0.
     */
    synchronized public long timeExtFileTableItem(String cate) {
        long time = 0;

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT " + EXTFILE_DATE +
                " FROM " + EXTFILE_TABLE +
                " WHERE " + EXTFILE_CATE + "=?" +
                " ORDER BY " + EXTFILE_DATE, new String[]{String.valueOf(cate)});

        if (cursor.moveToNext()) {

            time = cursor.getLong(cursor.getColumnIndex(EXTFILE_DATE));
        }

        cursor.close();
        // db close
        db.close();

        return time;
    }

    /**
     * A null fileid lists every row in the category; otherwise only rows with that id are listed.
     * what is passed through to notify as the code.
     */
    synchronized public void selectExtFileTableItem(int what, String cate, String fileid, Notify notify){
        // db open
        SQLiteDatabase db = getReadableDatabase();

        String sql = "SELECT * FROM " + EXTFILE_TABLE + " WHERE " + EXTFILE_CATE + "=?";
        String[] args = new String[]{String.valueOf(cate)};
        if(fileid != null) {
            sql += " AND " + EXTFILE_FILEID + "=?";
            args = new String[]{String.valueOf(cate), fileid};
        }

        Cursor cursor = db.rawQuery(sql, args);

        int m = cursor.getCount();
        int n = 0;

        String id;
        String name;
        long date;

        while(cursor.moveToNext()){

            id = cursor.getString(cursor.getColumnIndex(EXTFILE_FILEID));
            name = cursor.getString(cursor.getColumnIndex(EXTFILE_NAME));
            date = cursor.getLong(cursor.getColumnIndex(EXTFILE_DATE));

            Bundle item = new Bundle();
            item.putString(EXTFILE_FILEID, id);
            item.putString(EXTFILE_NAME, name);
            item.putLong(EXTFILE_DATE, date);
            if(notify.item(what, item, n, m) == false){
                // 녀석이 정지시킬때까지 반복.
                break;
            }

            n++;
        }

        cursor.close();
        // db close
        db.close();
    }

    /**
     * fileid "*" selects the whole category, and any other value selects one id. fileid must not
     * be null, since compareTo is called on it. Matching rows are reported to notify before they
     * are deleted, and notify may be null.
     */
    synchronized public void deleteExtFileTableItem(int what, String cate, String fileid, Notify notify){
        SQLiteDatabase db = getWritableDatabase();
        if("*".compareTo(fileid) == 0){

            Cursor cursor = db.rawQuery("SELECT * FROM " + EXTFILE_TABLE +
                    " WHERE " + EXTFILE_CATE + "=?" , new String[]{String.valueOf(cate)});

            int m = cursor.getCount();
            int n = 0;

            String id;
            String name;

            while(cursor.moveToNext()){

                id = cursor.getString(cursor.getColumnIndex(EXTFILE_FILEID));
                name = cursor.getString(cursor.getColumnIndex(EXTFILE_NAME));

                Bundle item = new Bundle();
                item.putString(EXTFILE_FILEID, id);
                item.putString(EXTFILE_NAME, name);

                if(notify != null){
                    // Returning false only stops the callbacks; the DELETE that follows still
                    // removes every matching row.
                    if(notify.item(what, item, n, m) == false){
                        // 녀석이 정지시킬때까지 반복.
                        break;
                    }
                    // n advances only when notify is set, and it is read only inside that branch.
                    n++;
                }

            }

            cursor.close();
            // Runs after the cursor is closed and deletes every row in the category, however many
            // were reported.
            db.execSQL("DELETE FROM " + EXTFILE_TABLE +
                    " WHERE " + EXTFILE_CATE + "=?", new Object[]{String.valueOf(cate)});
        }else{
            Cursor cursor = db.rawQuery("SELECT * FROM " + EXTFILE_TABLE +
                    " WHERE " + EXTFILE_CATE + "=?" +
                    " AND " + EXTFILE_FILEID + "=?" , new String[]{String.valueOf(cate), fileid});

            int m = cursor.getCount();
            int n = 0;

            String id;
            String name;

            while(cursor.moveToNext()){

                id = cursor.getString(cursor.getColumnIndex(EXTFILE_FILEID));
                name = cursor.getString(cursor.getColumnIndex(EXTFILE_NAME));

                Bundle item = new Bundle();
                item.putString(EXTFILE_FILEID, id);
                item.putString(EXTFILE_NAME, name);
                if(notify != null){
                    if(notify.item(what, item, n, m) == false){
                        // 녀석이 정지시킬때까지 반복.
                        break;
                    }
                    n++;
                }


            }

            cursor.close();
            db.execSQL("DELETE FROM " + EXTFILE_TABLE +
                    " WHERE " + EXTFILE_CATE + "=?" +
                    " AND " + EXTFILE_FILEID + "=?", new Object[]{String.valueOf(cate), fileid});
        }

        db.close();
    }

    /**
     * Deletes by file name across all categories. A null or empty name returns without opening the
     * database.
     */
    synchronized public void deleteExtFileTableItem(String filename){
        if(TextUtils.isEmpty(filename)){
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM " + EXTFILE_TABLE +
                " WHERE " + EXTFILE_NAME + "=?", new Object[]{filename});
        db.close();
    }
}
