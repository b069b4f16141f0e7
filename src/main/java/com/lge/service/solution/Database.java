/*
 * Stores downloaded reference data in SQLite: a name/value environment table for data-set
 * versions, plus region, contact information, product, error code, bulletin and external-file
 * tables. Most public methods open their own connection with getWritableDatabase or
 * getReadableDatabase, run one statement or query, and close it again, so callers never hold a
 * database handle. The select methods turn each row into a Bundle and pass it to a Notify
 * callback, which can stop the walk early. Every table is rebuilt by drop-and-create, and both
 * onCreate and onUpgrade do this. All public methods are synchronized on the helper instance, so
 * callers sharing one instance run one at a time.
 */
package com.lge.service.solution;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Log;

class Database extends SQLiteOpenHelper {
	private static final String TAG = "RT5Database";

	// database name/version
	private static final String DB_NAME = "database";
	/**
	 * Raising this number makes the helper call onUpgrade on the next open. onUpgrade rebuilds
	 * every table, so all stored rows are lost, including the saved versions.
	 */
	private static final int DATABASE_VERSION = 9;

	// environment
	public static final String ENVIRONMENT_TABLE = "environment";
	public static final String ENVIRONMENT_NAME = "name";
	public static final String ENVIRONMENT_VALUE = "value";

	// region
	public static final String REGION_TABLE = "region";
	public static final String REGION_CACREGION = "c";

	// contact information
	public static final String CONTACTINFORMATION_TABLE = "contact_information";
	public static final String CONTACTINFORMATION_COUNTRY = "country";
	public static final String CONTACTINFORMATION_TYPE = "type";
	public static final String CONTACTINFORMATION_TITLE = "title";
	public static final String CONTACTINFORMATION_FIELD1 = "field1";
	public static final String CONTACTINFORMATION_FIELD2 = "field2";
	public static final String CONTACTINFORMATION_FIELD3 = "field3";
	public static final String CONTACTINFORMATION_FIELD4 = "field4";

	// product
	public static final String PRODUCT_TABLE = "product";
	public static final String PRODUCT_ID = "id";
	public static final String PRODUCT_NAME = "name";

	// errorcode
	public static final String ERRORCODE_TABLE = "error_code";
	public static final String ERRORCODE_PRODUCTID = "pid";
	public static final String ERRORCODE_CODE = "code";
	public static final String ERRORCODE_CAUSE = "c";
	public static final String ERRORCODE_ITEM = "i";
	public static final String ERRORCODE_FILEID = "f";

	// bulletin
	public static final String BULLETIN_TABLE = "bulletin";
	public static final String BULLETIN_LANGUAGECODE = "lc";
	public static final String BULLETIN_REGION = "r";
	public static final String BULLETIN_L2 = "l2";
	public static final String BULLETIN_L3 = "l3";

	// ext_file
	public static final String EXTFILE_TABLE = "ext_file";
	public static final String EXTFILE_CATE = "efc";
	public static final String EXTFILE_FILEID = "efk";
	public static final String EXTFILE_NAME = "efn";		//filename
	public static final String EXTFILE_DATE = "efd";        //date

	/**
	 * The helper opens the file lazily, on the first getReadableDatabase or getWritableDatabase
	 * call.
	 */
	public Database(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Removes the whole database file by name and returns whether the Context deleted it. The next
	 * helper access then runs onCreate again.
	 */
	static boolean deleteDatabase(Context ctx) {
		return ctx.deleteDatabase(DB_NAME);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// name is the primary key, so setEnvironment's INSERT OR REPLACE keeps at most one row per
		// key.
		db.execSQL("CREATE TABLE environment (name TEXT PRIMARY KEY, value TEXT)");

		clearRegionTable(db);
		clearContactInformationTable(db);
		clearProductTable(db);
		clearErrorcodeTable(db);
		clearBulletinTable(db);
		clearExtFileTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// oldVersion and newVersion are ignored. Each upgrade drops and recreates all tables, so
		// getVersions returns an empty set until new versions are stored.
		db.execSQL("DROP TABLE IF EXISTS environment");
		db.execSQL("CREATE TABLE environment (name TEXT PRIMARY KEY, value TEXT)");

		clearRegionTable(db);
		clearContactInformationTable(db);
		clearProductTable(db);
		clearErrorcodeTable(db);
		clearBulletinTable(db);
		clearExtFileTable(db);
	}

	// environment
	public synchronized boolean setEnvironment(String name, String value) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("INSERT OR REPLACE INTO environment (name, value) VALUES (?, ?)",
				new Object[]{String.valueOf(name), String.valueOf(value)});
		db.close();

		if (0 != "region_version".compareTo(name)
				&& 0 != "contact_version".compareTo(name)
				&& 0 != "product_version".compareTo(name)
				&& 0 != "errorcode_version".compareTo(name)
				&& 0 != "bulletin_version".compareTo(name)
				&& 0 != "errorcode_languages".compareTo(name)) {
			Log.e("RT5:DB", "unknown environment key:" + name);
		}

		return true;
	}

	/**
	 * Returns the stored text for name, or null when no row matches.
	 */
	public synchronized String getEnvironment(String name) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT value FROM environment WHERE name=?", new String[]{String.valueOf(name)});
		String ret = null;
		if (cur.moveToFirst()) {
			ret = cur.getString(0);
		}
		cur.close();
		db.close();

		return ret;
	}

	//获取版本信息
	public synchronized ContentValues getVersions() {
		ContentValues ret = new ContentValues();

		String version = getEnvironment("region_version");
		if (null != version) {
			ret.put("region_version", version);
		}

		version = getEnvironment("contact_version");
		if (null != version) {
			ret.put("contact_version", version);
		}

		version = getEnvironment("product_version");
		if (null != version) {
			ret.put("product_version", version);
		}

		version = getEnvironment("errorcode_version");
		if (null != version) {
			ret.put("errorcode_version", version);
		}

		version = getEnvironment("bulletin_version");
		if (null != version) {
			ret.put("bulletin_version", version);
		}

		return ret;
	}

	// region table
	public synchronized void clearRegionTable() {
		SQLiteDatabase db = getWritableDatabase();
		clearRegionTable(db);
		db.close();
	}

	//打开或新建region表
	public synchronized void clearRegionTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + REGION_TABLE);
		db.execSQL("CREATE TABLE " + REGION_TABLE + " (" + REGION_CACREGION + " TEXT)");
	}

	//插入region表数据
	public synchronized void inserRegionTableItem(String cac_region) {
		SQLiteDatabase db = getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(REGION_CACREGION, cac_region);

		db.insert(REGION_TABLE, null, values);

		db.close();
	}


	/**
	 * Row callback for the select and delete walks. wparam is passed through unchanged, n is the
	 * zero-based row index, and total is the cursor's row count. Returning false stops the walk:
	 * with 3 rows and false at n=1, the third row is never delivered.
	 */
	public interface Notify {
		boolean item(int wparam, Bundle item, int n, int total);
	}

	//遍历region表 CAC -> region
	public synchronized void selectRegionTableItem(int wparam, Notify notify) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT * FROM " + REGION_TABLE, null);

		int n, total;
		// total is read once before the loop, so it is the full match count even when the callback
		// stops early.
		for (n = 0, total = cur.getCount(); cur.moveToNext(); ++n) {
			String c = cur.getString(cur.getColumnIndex(REGION_CACREGION));

			Bundle bundle = new Bundle();
			bundle.putString(REGION_CACREGION, c);
			if (!notify.item(wparam, bundle, n, total)) {
				break;
			}
		}
		cur.close();
		db.close();
	}

	// contact information table
	//打开或新建contact_information数据表
	public synchronized void clearContactInformationTable() {
		SQLiteDatabase db = getWritableDatabase();
		clearContactInformationTable(db);
		db.close();
	}

	//1. country  2. type  3. title  4. field1
	//5. field2   6. field3 7. field4
	//重建contact_information数据表
	public synchronized void clearContactInformationTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + CONTACTINFORMATION_TABLE);
		db.execSQL("CREATE TABLE " + CONTACTINFORMATION_TABLE
				+ " ("
				+ CONTACTINFORMATION_COUNTRY + " TEXT, "
				+ CONTACTINFORMATION_TYPE + " TEXT, "
				+ CONTACTINFORMATION_TITLE + " TEXT, "
				+ CONTACTINFORMATION_FIELD1 + " TEXT, "
				+ CONTACTINFORMATION_FIELD2 + " TEXT, "
				+ CONTACTINFORMATION_FIELD3 + " TEXT, "
				+ CONTACTINFORMATION_FIELD4 + " TEXT"
				+ ")");
	}

	//向contact_information中新增数据
	public synchronized void inserContactInformationTableItem(String country, String type, String title,
	                                                          String field1, String field2, String field3, String field4) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CONTACTINFORMATION_COUNTRY, country);
		values.put(CONTACTINFORMATION_TYPE, type);
		values.put(CONTACTINFORMATION_TITLE, title);
		values.put(CONTACTINFORMATION_FIELD1, field1);
		values.put(CONTACTINFORMATION_FIELD2, field2);
		values.put(CONTACTINFORMATION_FIELD3, field3);
		values.put(CONTACTINFORMATION_FIELD4, field4);
		db.insert(CONTACTINFORMATION_TABLE, null, values);
		db.close();
	}

	//Contact information table country type -> title field1, field2, field3, field4
	//遍历contact_information表
	public synchronized void selectContactInformationTableItem(int wparam, String region, String type, Notify notify) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT * FROM " + CONTACTINFORMATION_TABLE
				+ " WHERE " + CONTACTINFORMATION_COUNTRY + "=?"
				+ " AND " + CONTACTINFORMATION_TYPE + "=?",
				new String[]{String.valueOf(region), String.valueOf(type)});

		int n, total;
		for (n = 0, total = cur.getCount(); cur.moveToNext(); ++n) {
			Bundle bundle = new Bundle();
			bundle.putString(CONTACTINFORMATION_COUNTRY, region);
			bundle.putString(CONTACTINFORMATION_TYPE, type);
			bundle.putString(CONTACTINFORMATION_TITLE, cur.getString(cur.getColumnIndex(CONTACTINFORMATION_TITLE)));
			String v;
			if (null != (v = cur.getString(cur.getColumnIndex(CONTACTINFORMATION_FIELD1)))) {
				bundle.putString(CONTACTINFORMATION_FIELD1, v);
			}
			if (null != (v = cur.getString(cur.getColumnIndex(CONTACTINFORMATION_FIELD2)))) {
				bundle.putString(CONTACTINFORMATION_FIELD2, v);
			}
			if (null != (v = cur.getString(cur.getColumnIndex(CONTACTINFORMATION_FIELD3)))) {
				bundle.putString(CONTACTINFORMATION_FIELD3, v);
			}
			if (null != (v = cur.getString(cur.getColumnIndex(CONTACTINFORMATION_FIELD4)))) {
				bundle.putString(CONTACTINFORMATION_FIELD4, v);
			}
			if (!notify.item(wparam, bundle, n, total)) {
				break;
			}
		}
		cur.close();
		db.close();
	}

	// product table
	public synchronized void clearProductTable() {
		SQLiteDatabase db = getWritableDatabase();
		clearProductTable(db);
		db.close();
	}

	//刷新product数据表
	public synchronized void clearProductTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + PRODUCT_TABLE);
		db.execSQL("CREATE TABLE " + PRODUCT_TABLE
				+ " ("
				+ PRODUCT_ID + " INTEGER, "
				+ PRODUCT_NAME + " TEXT"
				+ ")");
	}

	//新增product数据
	public synchronized void insertProductTableItem(int id, String name) {
		SQLiteDatabase db = getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(PRODUCT_ID, id);
		values.put(PRODUCT_NAME, name);

		db.insert(PRODUCT_TABLE, null, values);

		db.close();
	}

	//遍历产品信息表
	public synchronized void selectProductTableItem(int wparam, Notify notify) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT * FROM " + PRODUCT_TABLE, null);

		int n, total;
		for (n = 0, total = cur.getCount(); cur.moveToNext(); ++n) {
			int id = cur.getInt(cur.getColumnIndex(PRODUCT_ID));
			String name = cur.getString(cur.getColumnIndex(PRODUCT_NAME));

			Bundle bundle = new Bundle();
			bundle.putInt(PRODUCT_ID, id);
			bundle.putString(PRODUCT_NAME, name);
			if (!notify.item(wparam, bundle, n, total)) {
				break;
			}
		}
		cur.close();
		db.close();
	}

	// errorcode table
	public synchronized void clearErrorcodeTable() {
		SQLiteDatabase db = getWritableDatabase();
		clearErrorcodeTable(db);
		db.close();
	}

	//重建error_code表
	public synchronized void clearErrorcodeTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + ERRORCODE_TABLE);
		db.execSQL("CREATE TABLE " + ERRORCODE_TABLE
				+ " ("
				+ ERRORCODE_PRODUCTID + " INTEGER, "
				+ ERRORCODE_CODE + " TEXT, "
				+ ERRORCODE_CAUSE + " TEXT, "
				+ ERRORCODE_ITEM + " TEXT, "
				+ ERRORCODE_FILEID + " INTEGER"
				+ ")");
	}

	//向该表中新增数据
	public synchronized void insertErrorcodeTableItem(
			int pid,            //product id
			String code,
			String c,
			String i,
			int f) {
		SQLiteDatabase db = getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(ERRORCODE_PRODUCTID, pid);
		values.put(ERRORCODE_CODE, code);
		values.put(ERRORCODE_CAUSE, c);
		values.put(ERRORCODE_ITEM, i);
		values.put(ERRORCODE_FILEID, f);

		db.insert(ERRORCODE_TABLE, null, values);

		db.close();
	}

	//遍历ERRORCODE_TABLE表中的数据.
	public synchronized void selectErrorcodeTableItem(int wparam, int pid, String code, Notify notify) {
		SQLiteDatabase db = getReadableDatabase();
		// f is an INTEGER column and efk is TEXT. SQLite applies numeric affinity to the text side
		// when comparing them, so a stored "12" matches f=12.
		Cursor cur = db.rawQuery("SELECT * FROM " + ERRORCODE_TABLE + " LEFT JOIN " + EXTFILE_TABLE + " ON " + EXTFILE_FILEID + "=" + ERRORCODE_FILEID
				+ " WHERE " + ERRORCODE_PRODUCTID + "=" + pid
				+ " AND " + ERRORCODE_CODE + "=?", new String[]{String.valueOf(code)});

		int n, total;
		for (n = 0, total = cur.getCount(); cur.moveToNext(); ++n) {
			int _pid = cur.getInt(cur.getColumnIndex(ERRORCODE_PRODUCTID));
			String _code = cur.getString(cur.getColumnIndex(ERRORCODE_CODE));
			String c = cur.getString(cur.getColumnIndex(ERRORCODE_CAUSE));
			String i = cur.getString(cur.getColumnIndex(ERRORCODE_ITEM));
			int f = cur.getInt(cur.getColumnIndex(ERRORCODE_FILEID));

			Bundle bundle = new Bundle();
			bundle.putInt(ERRORCODE_PRODUCTID, _pid);
			bundle.putString(ERRORCODE_CODE, _code);
			bundle.putString(ERRORCODE_CAUSE, c);
			bundle.putString(ERRORCODE_ITEM, i);
			bundle.putInt(ERRORCODE_FILEID, f);

			// The joined efk is null when no ext_file row matched. The "file" flag is set only for
			// a real, non-empty match; otherwise the key is absent.
			String fileid = cur.getString(cur.getColumnIndex(EXTFILE_FILEID));
			if (null != fileid && 0 != "".compareTo(fileid)) {
				bundle.putBoolean("file", true);
			}

			if (!notify.item(wparam, bundle, n, total)) {
				break;
			}
		}
		cur.close();
		db.close();
	}

	// bulletin table
	public synchronized void clearBulletinTable() {
		SQLiteDatabase db = getWritableDatabase();
		clearBulletinTable(db);
		db.close();
	}

	//清空bulletin
	public synchronized void clearBulletinTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + BULLETIN_TABLE);
		db.execSQL("CREATE TABLE " + BULLETIN_TABLE
				+ " ("
				+ BULLETIN_LANGUAGECODE + " TEXT, "
				+ BULLETIN_REGION + " TEXT, "
				+ BULLETIN_L2 + " TEXT, "
				+ BULLETIN_L3 + " TEXT"
				+ ")");
	}

	//向公告栏中新增数据 region l2 l3
	public synchronized void insertBulletinTableCategoryItem(String languageCode, String l2, String l3) {
		SQLiteDatabase db = getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(BULLETIN_LANGUAGECODE, languageCode);
		values.put(BULLETIN_REGION, (languageCode.length() > 4) ? languageCode.substring(3).toUpperCase() : "");
		values.put(BULLETIN_L2, l2.trim());
		values.put(BULLETIN_L3, l3.trim());

		db.insert(BULLETIN_TABLE, null, values);

		db.close();
	}

	//获取公告栏内容
	public synchronized void selectBulletinTableCategory(int wparam, String region, Notify notify) {
		SQLiteDatabase db = getReadableDatabase();
		// DISTINCT returns each l2/l3 pair once per region, even if several language codes stored
		// it. total counts distinct pairs.
		Cursor cur = db.rawQuery("SELECT DISTINCT " + BULLETIN_L2 + ", " + BULLETIN_L3 + " FROM " + BULLETIN_TABLE
				+ " WHERE " + BULLETIN_REGION + "=?", new String[]{String.valueOf(region)});

		int n, total;
		for (n = 0, total = cur.getCount(); cur.moveToNext(); ++n) {
			String l2 = cur.getString(cur.getColumnIndex(BULLETIN_L2));
			String l3 = cur.getString(cur.getColumnIndex(BULLETIN_L3));

			Bundle bundle = new Bundle();
			bundle.putString(BULLETIN_L2, l2);
			bundle.putString(BULLETIN_L3, l3);
			if (!notify.item(wparam, bundle, n, total)) {
				break;
			}
		}
		cur.close();
		db.close();
	}

	// ext_file table
	public synchronized void clearExtFileTable() {
		SQLiteDatabase db = getWritableDatabase();
		clearExtFileTable(db);
		db.close();
	}

	//清空ext_file表数据
	//efc efk efn efd
	public synchronized void clearExtFileTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + EXTFILE_TABLE);
		db.execSQL("CREATE TABLE " + EXTFILE_TABLE
				+ " ("
				+ EXTFILE_CATE + " TEXT, "
				+ EXTFILE_FILEID + " TEXT, "
				+ EXTFILE_NAME + " TEXT, "
				+ EXTFILE_DATE + " INTEGER"
				+ ")");
	}

	//新增ext_file数据
	public synchronized void insertExtFileTableItem(
			String efc,
			String efk,
			String efn,
			long efd) {
		SQLiteDatabase db = getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(EXTFILE_CATE, efc);
		values.put(EXTFILE_FILEID, efk);
		values.put(EXTFILE_NAME, efn);
		values.put(EXTFILE_DATE, efd);

		db.insert(EXTFILE_TABLE, null, values);

		db.close();
	}

	//向Ext_file数据表中插入数据, 文件名重复时追加"(n)"
	public synchronized String insertExtFileTableUniqueRefrigerantItem(String name, String extname, long efd) {
		SQLiteDatabase db = getWritableDatabase();

		String where = "SELECT *" + " FROM " + EXTFILE_TABLE
				+ " WHERE " + EXTFILE_CATE + "='refrigerant'"
				+ " AND " + EXTFILE_NAME + "=?";
		String ret = null;
		for (int n = 0; ; ++n) {
			String filename = (n > 0) ? name + "(" + String.valueOf(n) + ")" : name;
			filename += extname;

			// The existence check and the insert use the same connection inside this synchronized
			// method, so two calls on one instance cannot pick the same name.
			Cursor cur = db.rawQuery(where, new String[]{filename});
			int count = cur.getCount();
			cur.close();
			if (count <= 0) {
				ContentValues values = new ContentValues();
				values.put(EXTFILE_CATE, "refrigerant");
				values.put(EXTFILE_FILEID, filename);
				values.put(EXTFILE_NAME, filename);
				values.put(EXTFILE_DATE, efd);

				db.insert(EXTFILE_TABLE, null, values);
				ret = filename;
				break;
			}
		}

		db.close();

		return ret;
	}

	//ext_file table
	//根据file id 找到文件名
	public synchronized String filenameFromFileIdByExtFileTable(String efc, String efk) {
		// Returns the name of the first row with both efc and efk, or null when none exists. Any
		// further duplicate rows are ignored.
		SQLiteDatabase db = getReadableDatabase();

		Cursor cur = db.rawQuery("SELECT " + EXTFILE_NAME + " FROM " + EXTFILE_TABLE
				+ " WHERE " + EXTFILE_CATE + "=?"
				+ " AND " + EXTFILE_FILEID + "=?",
				new String[]{String.valueOf(efc), String.valueOf(efk)});
		String ret = null;
		if (cur.moveToNext()) {
			ret = cur.getString(cur.getColumnIndex(EXTFILE_NAME));
		}
		cur.close();
		db.close();

		return ret;
	}

	//获取时间
	public synchronized long timeExtFileTableItem(String efc) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT " + EXTFILE_DATE + " FROM " + EXTFILE_TABLE
				+ " WHERE " + EXTFILE_CATE + "=?" + " ORDER BY " + EXTFILE_DATE,
				new String[]{String.valueOf(efc)});
		long ret = 0;
		if (cur.moveToNext()) {
			ret = cur.getLong(cur.getColumnIndex(EXTFILE_DATE));
		}
		cur.close();
		db.close();

		return ret;
	}

	/**
	 * With efk null, every row of the category is delivered. Otherwise only rows with that file id
	 * are delivered. Each bundle carries efk, efn and efd but not the category.
	 */
	public synchronized void selectExtFileTableItem(int wparam, String efc, String efk, Notify notify) {
		SQLiteDatabase db = getReadableDatabase();

		String where = "SELECT * FROM " + EXTFILE_TABLE
				+ " WHERE " + EXTFILE_CATE + "=?";
		String[] args = new String[]{String.valueOf(efc)};
		if (null != efk) {
			where += " AND " + EXTFILE_FILEID + "=?";
			args = new String[]{String.valueOf(efc), efk};
		}
		Cursor cur = db.rawQuery(where, args);

		int n, total;
		for (n = 0, total = cur.getCount(); cur.moveToNext(); ++n) {
			String _efk = cur.getString(cur.getColumnIndex(EXTFILE_FILEID));
			String _efn = cur.getString(cur.getColumnIndex(EXTFILE_NAME));
			long _efd = cur.getLong(cur.getColumnIndex(EXTFILE_DATE));

			Bundle bundle = new Bundle();
			bundle.putString(EXTFILE_FILEID, _efk);
			bundle.putString(EXTFILE_NAME, _efn);
			bundle.putLong(EXTFILE_DATE, _efd);
			if (!notify.item(wparam, bundle, n, total)) {
				break;
			}
		}
		cur.close();
		db.close();
	}

	//删除ext_file数据, efk为"*"时删除该分类下全部数据
	public synchronized void deleteExtFileTableItem(int wparam, String efc, String efk, Notify notify) {
		SQLiteDatabase db = getWritableDatabase();

		if (0 == "*".compareTo(efk)) {
			Cursor cur = db.rawQuery("SELECT * FROM " + EXTFILE_TABLE
					+ " WHERE " + EXTFILE_CATE + "=?", new String[]{String.valueOf(efc)});
			int n, total;
			for (n = 0, total = cur.getCount(); cur.moveToNext(); ++n) {
				String info = cur.getString(cur.getColumnIndex(EXTFILE_FILEID));
				String name = cur.getString(cur.getColumnIndex(EXTFILE_NAME));

				Bundle bundle = new Bundle();
				bundle.putString(EXTFILE_FILEID, info);
				bundle.putString(EXTFILE_NAME, name);
				if (null != notify && !notify.item(wparam, bundle, n, total)) {
					break;
				}
			}

			cur.close();
			// The DELETE runs after the cursor is closed, so the callback always sees the rows as
			// they were before removal.
			db.execSQL("DELETE FROM " + EXTFILE_TABLE
					+ " WHERE " + EXTFILE_CATE + "=?", new Object[]{String.valueOf(efc)});
		} else {
			Cursor cur = db.rawQuery("SELECT * FROM " + EXTFILE_TABLE
					+ " WHERE " + EXTFILE_CATE + "=?"
					+ " AND " + EXTFILE_FILEID + "=?", new String[]{String.valueOf(efc), efk});

			int n, total;
			for (n = 0, total = cur.getCount(); cur.moveToNext(); ++n) {
				String info = cur.getString(cur.getColumnIndex(EXTFILE_FILEID));
				String name = cur.getString(cur.getColumnIndex(EXTFILE_NAME));

				Bundle bundle = new Bundle();
				bundle.putString(EXTFILE_FILEID, info);
				bundle.putString(EXTFILE_NAME, name);
				if (null != notify && !notify.item(wparam, bundle, n, total)) {
					break;
				}
			}

			cur.close();
			// Same as the category case, but restricted to the given file id. A duplicate efk
			// within the category is removed along with the first.
			db.execSQL("DELETE FROM " + EXTFILE_TABLE
					+ " WHERE " + EXTFILE_CATE + "=?"
					+ " AND " + EXTFILE_FILEID + "=?", new Object[]{String.valueOf(efc), efk});
		}

		db.close();
	}
}
