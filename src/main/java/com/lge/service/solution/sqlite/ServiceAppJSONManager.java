/*
 * Applies remote content updates to the local database. readJSONFile gets the list of published
 * versions from ServiceXMLParser. For each released version newer than the code stored in Config
 * under DB_VERSION, it downloads that version's content, reads a JSON array from the XML root's
 * text and passes any TECHNICAL BULLETIN entry to setDBTechnicalBulletin. That method adds,
 * modifies or deletes Technical_Bulletin rows through ServiceAppDBManager and reformats dates with
 * getChangeDate. The stored code advances only after a version's content has been applied, so each
 * later version in the list is compared against the code saved by the one before it.
 */
package com.lge.service.solution.sqlite;

import android.content.ContentValues;
import android.content.Context;

import com.lge.service.solution.util.Config;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceAppJSONManager {

    private static final String TAG = "SalesAppJSONManager";
    private Context mContext;

    /**
     * Change kinds read from each table's JSON object, handled in this order: every ADD item
     * first, then MOD, then DEL.
     */
    String[] DBType = {"ADD", "MOD", "DEL"};
    /**
     * Supplies both the version list and the XML parser used for the downloaded content.
     */
    private ServiceXMLParser mServiceXMLParser;

    private static final boolean SERVER_TEST = false;

    public ServiceAppJSONManager(Context mainActivity) {
        mContext = mainActivity;
        mServiceXMLParser = new ServiceXMLParser();
    }

    /**
     * Any failure while fetching the version list ends the run with nothing changed. A failed
     * download skips only that version. A failure while applying content is logged and leaves
     * DB_VERSION unchanged, so that version is offered again on the next run.
     */
    public void readJSONFile(ServiceAppDBManager mDBManager) {
        ArrayList<UpdateVersion> mVersions = null;
        String[] tableArray;
        try {
            mVersions = mServiceXMLParser.start();
        } catch (Exception e) {
            Logger.d("mServiceXMLParser Exception");
            e.printStackTrace();
            return;
        }

        for (int version = 0; version < mVersions.size(); version++) {
            // Read inside the loop so that, once one version is saved, the next version is
            // compared against it rather than against the value from before the run.
            String preVersionCode = getPreferences();
            String newVersionCode = mVersions.get(version).getVersionCode();
            boolean isRelease = mVersions.get(version).isRelease();

            Logger.d("versionCode : " + newVersionCode);
            Logger.d("isRelease : " + isRelease);

            if (isRelease) {
                if (shouldUpdate(newVersionCode, preVersionCode)) {

                    InputStream inStream;
                    try {
                        URL url = new URL(mVersions.get(version).getUrl());

                        inStream = url.openConnection().getInputStream();
                    } catch (IOException e) {
                        e.printStackTrace();
                        continue;
                    }

                    try {
                        Document doc = mServiceXMLParser.parseXML(inStream);
                        Element element = doc.getDocumentElement();
                        // The JSON array is the root element's text content, not its child
                        // elements; each array element is an object keyed by table name.
                        JSONArray jArray = new JSONArray(element.getTextContent());

                        for (int i = 0; i < jArray.length(); i++) {
                            // Only TECHNICAL BULLETIN has a handler in the switch below; the other
                            // five names are looked up but their values go unused. The bound 6 in
                            // the loop matches this array's length.
                            tableArray = new String[]{"PDB", "CFD", "CATALOGUE", "PROPOSAL", "TECHNICAL BULLETIN", "TROUBLE SHOOTING"};
                            JSONObject object = new JSONObject(jArray.get(i).toString());

                            for (int z = 0; z < 6; z++) {
                                // optString returns the default when the key is missing, so the
                                // sentinel "No value" marks an absent table; a value that is
                                // literally that text is skipped the same way.
                                String value = object.optString(tableArray[z], "No value");
                                if (value.equals("No value")) {
                                    continue;
                                }

                                switch (tableArray[z]) {
                                    case "TECHNICAL BULLETIN":
                                        setDBTechnicalBulletin(value, mDBManager);
                                        break;
                                }
                            }
                        }
                        Logger.d("versionCode : " + newVersionCode + " Json Update Success !!");
                        // Reached only when every array item was applied without an exception.
                        savePreferences(mVersions.get(version).getVersionCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.d("Exception Json update : " + e.toString());
                    } finally {
                        // inStream is always assigned here, because a failed open continues the
                        // loop before this try is entered.
                        try {
                            inStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Logger.d("No Update");
                }
            }
        }

    }

    /**
     * Any exception from the manager propagates to the caller.
     */
    private void deleteAllTable(ServiceAppDBManager mDBManager, String tablename) throws Exception {
        // Delete all rows of the given table.
        mDBManager.deleteAll(tablename);
    }

    private void savePreferences(String name) {
        Config.set("DB_VERSION", name, mContext);
    }

    private String getPreferences() {
        return Config.get("DB_VERSION", mContext);
    }

    /**
     * Compares version strings part by part after padding each dot-separated part to width 3, so
     * numeric parts order correctly as text. For example, "1.2.10" becomes "  1  2 10" and "1.2.9"
     * becomes "  1  2  9"; at the eighth character '1' sorts after a space, so the result is true.
     * Equal versions give false.
     */
    public boolean shouldUpdate(String newVersion, String mPrefVersion) {
        return normalisedVersion(newVersion, ".", 3).compareTo(normalisedVersion(mPrefVersion, ".", 3)) > 0;
    }


    private String normalisedVersion(String version, String sep, int maxWidth) {
        // Pattern.LITERAL makes the separator match as plain text; as a regex, "." would match
        // every character.
        String[] split = Pattern.compile(sep, Pattern.LITERAL).split(version);
        StringBuilder sb = new StringBuilder();
        for (String s : split) {
            // %3s right-aligns each part with leading spaces; a part longer than three characters
            // is kept whole.
            sb.append(String.format("%" + maxWidth + 's', s));
        }
        return sb.toString();
    }

    /**
     * value must be a JSON object whose optional ADD, MOD and DEL keys hold arrays of item
     * objects. Columns are chosen by index into COLS_TECHNICAL_BULLETIN_CONTENT_LIST, and index 1
     * holds the item key used to find rows. JSON errors are logged and rethrown, so readJSONFile
     * does not save the version.
     */
    private void setDBTechnicalBulletin(String value, ServiceAppDBManager mDBManager) throws JSONException {
        try {
            JSONObject object = new JSONObject(value);
            for (int z = 0; z < DBType.length; z++) {
                value = object.optString(DBType[z], "No value");
                if (value.equals("No value")) {
                    continue;
                }

                JSONArray array = new JSONArray(value);
                ContentValues insertValues;

                String[] tablename = ServiceAppDBHelper.COLS_TECHNICAL_BULLETIN_CONTENT_LIST;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = new JSONObject(array.get(i).toString());

                    if (DBType[z].equals("DEL")) {
                        // Single quotes are doubled so the key cannot break out of the SQL literal.
                        mDBManager.deleteRow("Technical_Bulletin",
                                tablename[1] + " = '" + item.getString("key").replace("'", "''") + "'");
                    } else if (DBType[z].equals("MOD")) {
                        // A MOD item updates its row when the key already exists and is otherwise
                        // inserted, so a modification for an unknown key still creates the row.
                        boolean isExist = mDBManager.checkSEQData("Technical_Bulletin", item.getString("key"));

                        if(isExist){
                            // Only fields present in the item are put, so absent fields keep their
                            // stored values; languageCode and key are never changed by this
                            // update.
                            insertValues = new ContentValues();
                            value = item.optString("Title", "No value");
                            if (!value.equals("No value")) {
                                insertValues.put(tablename[3], value);
                            }

                            value = item.optString("Category", "No value");
                            if (!value.equals("No value")) {
                                insertValues.put(tablename[12], value);
                            }

                            value = item.optString("Product", "No value");
                            if (!value.equals("No value")) {
                                insertValues.put(tablename[9], value);
                            }

                            value = item.optString("Name1", "No value");
                            if (!value.equals("No value")) {
                                insertValues.put(tablename[4], value);
                            }

                            value = item.optString("URL1", "No value");
                            if (!value.equals("No value")) {
                                insertValues.put(tablename[5], value);
                            }

                            value = item.optString("Date", "No value");
                            if (!value.equals("No value")) {
                                value = getChangeDate(value);
                                insertValues.put(tablename[6], value);
                            }

                            value = item.optString("subType", "No value");
                            if (!value.equals("No value")) {
                                insertValues.put(tablename[2], value);
                            }

                            // An IllegalArgumentException is printed and the loop moves on to the
                            // next item.
                            try {
                                mDBManager.updateRow("Technical_Bulletin",
                                        tablename[1] + "='" + item.getString("key").replace("'", "''") + "'",
                                        null,
                                        insertValues);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }

                            insertValues.clear();
                        }
                        else{
                            // Unlike the update path, every column is written: missing fields get
                            // an empty string, and the extra columns get fixed values.
                            insertValues = new ContentValues(tablename.length);

                            value = item.optString("languageCode", "No value");
                            if (!value.equals("No value")) {
                                insertValues.put(tablename[0], value);
                            } else {
                                insertValues.put(tablename[0], "");
                            }

                            value = item.optString("key", "No value");
                            if (!value.equals("No value")) {
                                insertValues.put(tablename[1], value);
                            } else {
                                insertValues.put(tablename[1], "");
                            }

                            value = item.optString("subType", "No value");
                            if (!value.equals("No value")) {
                                insertValues.put(tablename[2], value);
                            } else {
                                insertValues.put(tablename[2], "");
                            }

                            value = item.optString("Title", "No value");
                            if (!value.equals("No value")) {
                                insertValues.put(tablename[3], value);
                            } else {
                                insertValues.put(tablename[3], "");
                            }

                            value = item.optString("Category", "No value");
                            if (!value.equals("No value")) {
                                insertValues.put(tablename[12], value);
                            } else {
                                insertValues.put(tablename[12], "");
                            }

                            value = item.optString("Product", "No value");
                            if (!value.equals("No value")) {
                                insertValues.put(tablename[9], value);
                            } else {
                                insertValues.put(tablename[9], "");
                            }

                            value = item.optString("Name1", "No value");
                            if (!value.equals("No value")) {
                                insertValues.put(tablename[4], value);
                            } else {
                                insertValues.put(tablename[4], "");
                            }

                            value = item.optString("URL1", "No value");
                            if (!value.equals("No value")) {
                                insertValues.put(tablename[5], value);
                            } else {
                                insertValues.put(tablename[5], "");
                            }

                            value = item.optString("Date", "No value");
                            if (!value.equals("No value")) {
                                value = getChangeDate(value);
                                insertValues.put(tablename[6], value);
                            } else {
                                insertValues.put(tablename[6], "");
                            }

                            insertValues.put("SPEC_FILE_NAME", "");
                            insertValues.put("SPEC_FILE_URL", "");
                            insertValues.put("CATEGORY_LV3", "");
                            insertValues.put("TABLE_NAME", "Technical_Bulletin");
                            insertValues.put("REGION_NAME", "");

                            mDBManager.insertRow("Technical_Bulletin", insertValues);
                            insertValues.clear();
                        }
                    } else {
                        // ADD items use getString, so any missing field throws JSONException,
                        // which stops the whole table and is rethrown to readJSONFile.
                        insertValues = new ContentValues(tablename.length);

                        insertValues.put(tablename[0], item.getString("languageCode"));
                        insertValues.put(tablename[1], item.getString("key"));
                        insertValues.put(tablename[2], item.getString("subType"));
                        insertValues.put(tablename[3], item.getString("Title"));
                        insertValues.put(tablename[4], item.getString("Name1"));
                        insertValues.put(tablename[5], item.getString("URL1"));
                        insertValues.put(tablename[6], getChangeDate(item.getString("Date")));
                        insertValues.put("SPEC_FILE_NAME", "");
                        insertValues.put("SPEC_FILE_URL", "");
                        insertValues.put(tablename[12], item.getString("Category"));
                        insertValues.put(tablename[9], item.getString("Product"));
                        insertValues.put("TABLE_NAME", "Technical_Bulletin");
                        insertValues.put("REGION_NAME", "");

                        mDBManager.insertRow("Technical_Bulletin", insertValues);
                        insertValues.clear();
                    }
                }
            }
        } catch (JSONException e) {
            Logger.d("Exception setDBTechnicalBulletin update : " + e.toString());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Reorders day-first dates to year-first and keeps the original separator. When the third
     * character is '/' or '-', a 10-character DD/MM/YYYY becomes YYYY/MM/DD and a 7-character
     * MM/YYYY becomes YYYY/MM. Any other input, including strings shorter than three characters,
     * is returned unchanged.
     */
    private String getChangeDate(String receiveDate) {
        // The length check keeps substring from throwing on short input.
        String sprit = receiveDate.length() >= 3 ? receiveDate.substring(2, 3) : "";

        if (sprit.equals("/") || sprit.equals("-")) {
            if (receiveDate.length() == 10) {
                receiveDate = receiveDate.substring(6) + sprit + receiveDate.substring(3, 5) + sprit + receiveDate.substring(0, 2);
            } else if (receiveDate.length() == 7) {
                receiveDate = receiveDate.substring(3) + sprit + receiveDate.substring(0, 2);
            }
        }

        return receiveDate;
    }
}
