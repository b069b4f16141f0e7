/*
 * Manages one SQLite database file that ships in the app's assets and is copied to the app's
 * databases directory on first use. openDB or updateCheckDB starts a background copy with a
 * progress dialog when the file is missing, then opens a writable database through
 * ServiceAppDBHelper and notifies the listener set by addListener. Every row, cursor and
 * transaction method works on the single shared mDatabase field and returns false or null while it
 * is unopened or closed. Query helpers build SQL for the refrigerant, model, country/region,
 * product data book and bulletin tables and map cursor rows into data objects.
 */
package com.lge.service.solution.sqlite;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.data.CountryData;
import com.lge.service.solution.data.ModelSearchData;
import com.lge.service.solution.data.RefrigerantIndoorData;
import com.lge.service.solution.data.TechnicalBulletinFilterData;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Util;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ServiceAppDBManager {
    private static final String TAG = "ServiceAppDBManager";

    private Context mContext = null;
    private String mLanguageCode = null;
    /**
     * Created in DBRunTask.onPreExecute and dismissed in the onPostExecute overrides of openDB and
     * updateCheckDB.
     */
    private ProgressDialog mProgressDialog = null;

    private ServiceAppDBHelper mDBHelper = null;
    /**
     * Stays null until CreateDBHelper succeeds; every query and write method checks it before use.
     */
    private SQLiteDatabase mDatabase = null;

    /**
     * Set through addListener; it must be registered before openDB, because when the file already
     * exists the callback fires synchronously inside that call.
     */
    private ServiceBaseActivity.CreateDBListener mCreateDBListener = null;

    public ServiceAppDBManager(Context context) {
        mContext = context;
        mLanguageCode = Config.get("LANGUAGE_CODE_", mContext);
    }

    /**
     * Does nothing until CreateDBHelper has opened the database, so it is only called after the
     * helper is built.
     */
    public void createCACTable() {
        if (mDatabase != null) {
            mDBHelper.createTable(mDatabase);
        }
    }

    /**
     * Acts only while mDBHelper is null, so after one successful open, later calls neither reopen
     * nor notify the listener again.
     */
    public void openDB() {
        Logger.d(" openDB");
        if (mDBHelper == null) {
            File fileCheck = new File("/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite");
            if (!fileCheck.exists()) {

                Logger.e("ServiceAppDBManagerNot Exist DB..!!");
                 // File missing: copy the asset off the UI thread. onPostExecute then runs on the
                 // UI thread, so the helper, table creation, dialog dismissal and listener
                 // callback happen in that order once the copy has ended.
                 new DBRunTask(){
                     @Override
                     protected void onPostExecute(Integer integer) {
                         super.onPostExecute(integer);
                         Logger.d("result : " + integer);
                         CreateDBHelper();
                         createCACTable();
                         mProgressDialog.dismiss();
                         if(mCreateDBListener != null){
                             mCreateDBListener.onPostExecuteDB();
                         }
                     }
                 }.execute();

            }else{
                // File present: open synchronously and notify at once, with no dialog.
                CreateDBHelper();
                if(mCreateDBListener != null){
                    mCreateDBListener.onPostExecuteDB();
                }
            }
        }
    }

    /**
     * Same flow as openDB, except that when the file already exists it only notifies the listener
     * and leaves mDBHelper and mDatabase unset.
     */
    public void updateCheckDB(){
        Logger.d(" updateCheckDB");
        if (mDBHelper == null) {
            File fileCheck = new File("/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite");
            if (!fileCheck.exists()) {

                Logger.e("ServiceAppDBManagerNot Exist DB..!!");
                 new DBRunTask(){
                     @Override
                     protected void onPostExecute(Integer integer) {
                         super.onPostExecute(integer);
                         Logger.d("result : " + integer);
                         CreateDBHelper();
                         createCACTable();
                         mProgressDialog.dismiss();
                         if(mCreateDBListener != null){
                             mCreateDBListener.onPostExecuteDB();
                         }
                     }
                 }.execute();

            }else{
                if(mCreateDBListener != null){
                    mCreateDBListener.onPostExecuteDB();
                }
            }
        }
    }

    /**
     * Returns false until CreateDBHelper has run, even if the file is on disk.
     */
    public boolean isExistDB(){
        if(mDBHelper != null){
            return mDBHelper.checkDataBase();
        }
        return false;
    }
    
    /**
     * Builds the helper on the fixed database path and opens it writable only if no database is
     * held yet. On SQLiteException mDatabase stays null, so later selects return null and writes
     * return false.
     */
    private void CreateDBHelper() {
        Logger.d("ServiceAppDBManager CreateDBHelper");
        mDBHelper = new ServiceAppDBHelper(mContext,
                "/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite");
        try {
            if (mDatabase == null)
                mDatabase = mDBHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            Logger.e("ServiceAppDBManager catch SQLiteException e = " + e);
        }

    }

    /**
     * Only closes the connection and keeps the references. Later calls see isOpen() false and
     * return null or false, and openDB will not reopen because mDBHelper is still set.
     */
    public void closeDB() {
        Logger.e("ServiceAppDBManager closeDB");
        if (mDatabase != null) {
            if (mDatabase.isOpen())
                mDatabase.close();
        }
    }

    /**
     * transaction DB
     */
    public void beginTransactionDB() {
        // The inTransaction check keeps repeated begin calls from nesting. Use begin, do the work,
        // call successfulTransaction, then endTransactionDB; ending without the success mark rolls
        // the changes back.
        if (mDatabase != null && !mDatabase.inTransaction()) {
            mDatabase.beginTransaction();
        }
    }

    public void endTransactionDB() {
        if (mDatabase != null && mDatabase.inTransaction()) {
            mDatabase.endTransaction();
        }
    }

    /**
     * Must come before endTransactionDB for the changes to be committed.
     */
    public void successfulTransaction() {
        if (mDatabase != null) {
            mDatabase.setTransactionSuccessful();
        }
    }

    /**
     * insert
     */
    public boolean insertRow(String tableName, ContentValues data) {
        // insert returns the new row id, or -1 on failure, so only a positive id counts as
        // success.
        return (mDatabase != null && mDatabase.isOpen()) ? mDatabase.insert(
                tableName, null, data) > 0 : false;
    }

    /**
     * delete
     */
    public boolean deleteRow(String tableName, String where) {
        // The where clause is used as given, with no bind arguments, and returns true only if at
        // least one row was deleted.
        return (mDatabase != null && mDatabase.isOpen()) ? mDatabase.delete(
                tableName, where, null) > 0 : false;
    }

    /**
     * Passing a null where clause deletes every row, and the result is false when the table was
     * already empty.
     */
    public boolean deleteAll(String tableName) {
        return (mDatabase != null && mDatabase.isOpen()) ? mDatabase.delete(
                tableName, null, null) > 0 : false;
    }

    /**
     * update
     */
    public boolean updateRow(String tableName, String where,
            ContentValues values) {
        // True only when at least one row changed; the where text has no bind arguments.
        return (mDatabase != null && mDatabase.isOpen()) ? mDatabase.update(
                tableName, values, where, null) > 0 : false;
    }

    public boolean updateRow(String tableName, String where,
            String[] whereValue, ContentValues values) {
        // whereValue fills the '?' placeholders in where, in order.
        return (mDatabase != null && mDatabase.isOpen()) ? mDatabase.update(
                tableName, values, where, whereValue) > 0 : false;
    }

    /**
     * select
     */
    public Cursor selectRow(String tableName, String[] cols, String where,
            String orderBy) {

        // Returns null when the database is not open; a non-null cursor belongs to the caller, who
        // must close it.
        if (mDatabase != null && mDatabase.isOpen()) {
            return mDatabase.query(tableName, cols, where, null, null, null,
                    orderBy);
        } else {
            return null;
        }
    }

    public Cursor selectRowlimit(String tableName, String[] cols, String where,
            String orderBy, String limit) {

        // limit is the SQL LIMIT text, for example "10", passed through as given.
        if (mDatabase != null && mDatabase.isOpen()) {
            return mDatabase.query(tableName, cols, where, null, null, null,
                    orderBy, limit);
        } else {
            return null;
        }
    }

    public Cursor selectRawQuery(String sql) {

        if (mDatabase != null && mDatabase.isOpen()) {
            return mDatabase.rawQuery(sql, null);
        } else {
            return null;
        }

    }

    /**
     * Builds a two-column SELECT DISTINCT from the first two entries of distinct, so that array
     * needs at least two elements, and returns rows in rowid order.
     */
    public Cursor distinct(String tabeName, String[] cols, String where,
            String[] distinct, String orderBy, String limit) {
        if (mDatabase != null && mDatabase.isOpen()) {

            return mDatabase.rawQuery("select DISTINCT " + distinct[0] + ","
                    + distinct[1] + " from " + tabeName + " ORDER BY rowid",
                    null);
        } else {
            return null;
        }
    }
    
    public ArrayList<RefrigerantIndoorData> getRefrigerantIndoorDataList(String type){
        String query = null;
        // Refrigerant type 1 selects only iduType '4'. Otherwise "MULTI V" selects types 3 and 1
        // and any other type selects 3 and 2; for example, type 0 with "MULTI V" yields the filter
        // iduType = '3' OR iduType = '1'.
        int refrigerantTye = Config.getInt("KEY_REFRIGERANT_TYPE", mContext);
        if(1 == refrigerantTye){
            query = "SELECT * FROM RefrigerantIndoorData where iduType = '4'";
        }else{
            query = "SELECT * FROM RefrigerantIndoorData";
     
            if("MULTI V".equals(type)){
                query += " where iduType = '3' OR iduType = '1'";
            }else{
                query += " where iduType = '3' OR iduType = '2'";
            }
        }
        Logger.d("query : " + query);

        Cursor cursor = selectRawQuery(query);

        ArrayList<RefrigerantIndoorData> list = new ArrayList<RefrigerantIndoorData>();
        // getCount() is checked before the do/while, so an empty result gives an empty list and
        // not a read from an invalid row.
        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();

            do{
                RefrigerantIndoorData data = new RefrigerantIndoorData();
                data.setData(cursor);
                list.add(data);
            }while(cursor.moveToNext());
        }
        if(cursor != null){
            cursor.close();
        }
        
        return list;
    }
    /**
     * Reads the whole Model table, one ModelSearchData per row, and returns an empty list when the
     * query fails or finds nothing.
     */
    public ArrayList<ModelSearchData> getModelSearchList(){
        String query = "SELECT * FROM Model";

        Cursor cursor = selectRawQuery(query);

        ArrayList<ModelSearchData> list = new ArrayList<ModelSearchData>();
        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();

            do{
                ModelSearchData data = new ModelSearchData();
                data.setData(cursor);
                list.add(data);
            }while(cursor.moveToNext());
        }
        if(cursor != null){
            cursor.close();
        }
        return list;
    }
    
    public ArrayList<CountryData> getRegionList(){
        String query;
        Cursor cursor;
        
        query = "SELECT * FROM region";
        Logger.d("regionQuery : " + query);
        cursor = selectRawQuery(query);
        // The first column of each region row is collected so that country rows can be matched
        // against it by regionCode.
        ArrayList<String> regionList = new ArrayList<String>();
        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();
            do{
                Logger.d("item : "  + cursor.getString(0));
                regionList.add(cursor.getString(0));
            }while(cursor.moveToNext());
        }
        if(cursor != null){
            cursor.close();
        }
        
        // Only Country rows whose seventh COLS_COUNTRY_LIST column equals '1' are read.
        String filterQuery = " where " + ServiceAppDBHelper.COLS_COUNTRY_LIST[6] + "='1'";
        query = "SELECT * FROM Country" + filterQuery;
        
        Logger.d("query : " + query);
        cursor = selectRawQuery(query);
        ArrayList<CountryData> list = new ArrayList<CountryData>();
        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();
            do{
                CountryData data = getCountryDataFromCursor(cursor);
                // A regionCode of "-" gives type 0, while an empty code or one found in regionList
                // gives type 1, and other rows are dropped. With regions ["A"], codes "-", "", "A"
                // and "B" give 0, 1, 1 and no entry.
                if(!TextUtils.isEmpty(data.regionCode) && data.regionCode.equals("-")){
                    data.setType(0);
                    list.add(data);
                }else if(TextUtils.isEmpty(data.regionCode) || regionList.contains(data.regionCode)){
                    data.setType(1);
                    list.add(data);
                }
            }while(cursor.moveToNext());
        }
        if(cursor != null){
            cursor.close();
        }
        return list;
    }
    
    public ArrayList<CountryData> getRegionNextLevelList(String code){
        String orderBy = "";
        String filterQuery = "";
        
        // A null, empty or literal "null" code leaves out the WHERE clause, so the whole Country
        // table is returned.
        if(code != null && code.length() > 0 && !code.equals("null")){
            filterQuery = " where " + ServiceAppDBHelper.COLS_COUNTRY_LIST[4] + "!='-' and "
                    + ServiceAppDBHelper.COLS_COUNTRY_LIST[0] + "=" + DatabaseUtils.sqlEscapeString(code);
            
             // Only "en_HQ" adds ordering, ascending by the fourth column; other codes keep table
             // order.
             if("en_HQ".equals(code)) {
                 orderBy = " ORDER BY " + ServiceAppDBHelper.COLS_COUNTRY_LIST[3] + " ASC";
             }
            filterQuery += orderBy; 
        }
        
        String query = "SELECT * FROM Country" + filterQuery;
        Logger.d("query : " + query);

        Cursor cursor = selectRawQuery(query);

        ArrayList<CountryData> list = new ArrayList<CountryData>();
        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();

            do{
                CountryData data = getCountryDataFromCursor(cursor);
                data.setType(1);
                list.add(data);
            }while(cursor.moveToNext());
            cursor.close();
        }
        return list;
    }
    
    public CountryData getCountryDataByIndex(String countryIndex){
        // countryIndex goes into the SQL as given, without quoting.
        String filterQuery = " where " + ServiceAppDBHelper.COLS_COUNTRY_LIST[2] + "=" + countryIndex;
        String query = "SELECT * FROM Country" + filterQuery;
        Logger.d("query : " + query);
        
        Cursor cursor = selectRawQuery(query);
        CountryData data = null;
        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();
            // Every matching row overwrites data, so the last row wins, and null is returned when
            // nothing matches.
            do{
                data =  getCountryDataFromCursor(cursor);
            }while(cursor.moveToNext());
            cursor.close();
        }
        return data;
    } 
    /**
     * Maps columns 0 to 9 by position, so it assumes SELECT * returns Country columns in this
     * fixed order.
     */
    private CountryData getCountryDataFromCursor(Cursor c){
        CountryData data = new CountryData();
        data.languageCode = c.getString( 0 );
        data.locale = c.getString( 1 );
        data.countryCode = c.getString( 2 );
        data.countryName = c.getString( 3 );
        data.languageSet = c.getString( 4 );
        data.suffix = c.getString( 5 );
        data.level = c.getString( 6 );
        data.flag = c.getString( 7 );
        data.corporationCode = c.getString( 8 );
        data.regionCode = c.getString( 9 );
        
        return data;
    }
    public boolean checkSEQData(String tableName, String seq) {

        // The selected column list does not change the result; only whether any row exists
        // matters.
        String query = "SELECT "
                + ServiceAppDBHelper.COLS_PRODUCT_DATA_BOOK_CONTENT_LIST[5]
                + ","+ ServiceAppDBHelper.COLS_PRODUCT_DATA_BOOK_CONTENT_LIST[2]
                + ","+ ServiceAppDBHelper.COLS_PRODUCT_DATA_BOOK_CONTENT_LIST[10]
                + ","+ ServiceAppDBHelper.COLS_PRODUCT_DATA_BOOK_CONTENT_LIST[4]
                + ","+ ServiceAppDBHelper.COLS_PRODUCT_DATA_BOOK_CONTENT_LIST[6]
                + ","+ ServiceAppDBHelper.COLS_PRODUCT_DATA_BOOK_CONTENT_LIST[8]
                + ","+ ServiceAppDBHelper.COLS_PRODUCT_DATA_BOOK_CONTENT_LIST[7]
                + ","+ ServiceAppDBHelper.COLS_PRODUCT_DATA_BOOK_CONTENT_LIST[9]
                + ",TABLE_NAME,REGION_NAME FROM "
                + tableName;

        // Seq가 있을 경우에만 조회한다
        if(!TextUtils.isEmpty(seq)){
            // Single quotes are doubled for SQL, and the surrounding '%' makes this a substring
            // match, so seq "12" matches a SEQ of "A123".
            query += " where SEQ like '%" + seq.replace("'", "''") + "%'";
        }
        
        Logger.d("query : " + query);

        Cursor cursor = selectRawQuery(query);
        Logger.d("cursor count : " + (cursor != null ? cursor.getCount() : 0));
        // Returns true if at least one row matches, closing the cursor on both paths.
        if (cursor != null && cursor.getCount() > 0) {

            cursor.close();
            return true;
        } else {
            if (cursor != null) cursor.close();
            
            return false;
        }
    }

    public ArrayList<String> getBulletinCategoryList(String code){
        // String.valueOf turns a null code into the text "null", which sqlEscapeString then
        // quotes.
        String query = "SELECT DISTINCT l2 FROM bulletin WHERE lc="
                + DatabaseUtils.sqlEscapeString(String.valueOf(code));
                
        Logger.d("query : " + query);

        Cursor cursor = selectRawQuery(query);

        ArrayList<String> categoryList = new ArrayList<String>();

        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();
            do{
              TechnicalBulletinFilterData data = new TechnicalBulletinFilterData();
              data.setData(cursor);
              // Rows whose mapped Category is null or empty are skipped.
              if (data.Category != null && !data.Category.equals("")) {
                  categoryList.add(data.Category);
              }
            }while(cursor.moveToNext());

            cursor.close();
        }
        return categoryList;
    }

    public ArrayList<String> getBulletinProductList(String code, String category){
        // Selects distinct l3 values for one lc and l2 pair and reads each through the same
        // TechnicalBulletinFilterData.setData, taking whatever it places in Category.
        String query = "SELECT DISTINCT l3 FROM bulletin WHERE lc="
                + DatabaseUtils.sqlEscapeString(String.valueOf(code))
                + " and l2=" + DatabaseUtils.sqlEscapeString(String.valueOf(category));
                
        Logger.d("query : " + query);

        Cursor cursor = selectRawQuery(query);

        ArrayList<String> categoryList = new ArrayList<String>();

        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();
            do{
              TechnicalBulletinFilterData data = new TechnicalBulletinFilterData();
              data.setData(cursor);
              if (data.Category != null && !data.Category.equals("")) {
                  categoryList.add(data.Category);
              }
            }while(cursor.moveToNext());

            cursor.close();
        }
        return categoryList;
    }
    
    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void addListener(ServiceBaseActivity.CreateDBListener createDBListener){
        mCreateDBListener = createDBListener;
    }

    /**
     * Copies the bundled database from the assets into the app's database directory.
     */
    private class DBRunTask extends AsyncTask<String, Void, Integer>{

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onCancelled(Integer integer) {
            super.onCancelled(integer);
        }

        @Override
        protected void onPreExecute() {
            Log.v(TAG, "onPreExecute >>>>>>>>>>>>>");

            // The dialog is stored in the outer field so the onPostExecute overrides can dismiss
            // it after the copy.
            mProgressDialog = Util.showProgress(mContext, mContext.getResources().getString(R.string.login_db_create_msg));
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... params) {
            File fileDir = new File( "/data/data/com.lge.service.solution/databases/" );
            // The databases directory may not exist on first run, and FileOutputStream cannot
            // create missing parent directories.
            if( !fileDir.exists() )
            {
                fileDir.mkdirs();
            }

            File fileCheck = new File("/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite");
            // A missing file reports length 0, so in effect the copy runs only when the file does
            // not exist.
            if(!fileCheck.exists() && fileCheck.length() <= 0){

                AssetManager assetManager = mContext.getResources().getAssets();

                InputStream ims;
                try {
                    ims = assetManager.open("ServiceAppDb.sqlite",AssetManager.ACCESS_BUFFER);

                    Logger.e("Database copy Run..." + ims.available());
                    // Copies in chunks of 1048576 bytes (1 MiB) until read reports no more data.
                    byte[] buffer = new byte[1048576];
                    int size = 0;

                    FileOutputStream fout = new FileOutputStream(fileCheck);
                    while( (size = ims.read( buffer )) > 0 )
                    {
                        fout.write(buffer,0,size);
                    }
                    Logger.e("Database copy Finish...");
                    ims.close();
                    fout.close();

                } catch (IOException e) {
                    Logger.e("Database copy error");
                    // Removes a partly written file so that the next open finds no file and
                    // retries the copy.
                    fileCheck.delete();
                    e.printStackTrace();
                }
            }
            // No result is computed; the onPostExecute overrides ignore the value apart from
            // logging it.
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

    }

    /**
     * Null until openDB or updateCheckDB has created the helper.
     */
    public ServiceAppDBHelper getDBHelper() {
        return mDBHelper;
    }

    /**
     * Exposes the shared connection, which is null before opening and may already be closed after
     * closeDB.
     */
    public SQLiteDatabase getDatabase() {
        return mDatabase;
    }
}
