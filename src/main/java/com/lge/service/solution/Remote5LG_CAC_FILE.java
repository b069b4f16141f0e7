/*
 * Handles file commands that arrive as strings prefixed "LG_CAC_FILE:", parses the rest as JSON
 * carrying "__ID__" and "cmd", and routes to handlers for open, download, find, delete, share and
 * save_xls. The handlers resolve file names through the ext file table of MainActivity's database
 * and act on files kept in per-category private directories from getDir. Results go back under the
 * request id through notifyOfCommand as JSON-like strings with state "continue" or "closed" and
 * result "ok" or "error". Some branches instead post a Bundle to the activity with sendMessage and
 * send no closing notice from here.
 */
package com.lge.service.solution;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.lge.service.solution.util.ExcelWriter;
import com.lge.service.solution.viewer.ApplicationLinkage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.albeza.remote5.Remote5AppCompatActivity;
import org.albeza.remote5.Remote5Library;

/**
 * Plugs into the Remote5 command hook; every handler below returns true once the message is
 * recognised as ours, so a consumed command is never passed on, even when it fails.
 */
public class Remote5LG_CAC_FILE extends Remote5Library
{
    private final static String TAG = "RT5LG_CAC_FILE";

    /**
     * These values serve both as categories in the database's ext file table and as names passed
     * to getDir, so a category's files live in that category's private directory.
     */
    public final static String CATEGORY_REFRIGERANT = "refrigerant";
    public final static String CATEGORY_BULLETIN = "bulletin";
    public final static String CATEGORY_MANUAL = "manual";
    public final static String CATEGORY_ERRORCODE = "errorcode";
    public final static String CATEGORY_KNOWLEDGEBANK = "knowledgebank";

    public Remote5LG_CAC_FILE(Remote5AppCompatActivity activity) { super(activity); }

    @Override
    public boolean onRemote5Command(String message)
    {
        // The prefix must sit at index 0; any other message returns false and is left unhandled
        // here.
        final String LG_CAC_FILE = "LG_CAC_FILE:";

        if (message.indexOf(LG_CAC_FILE, 0) != 0)
            return false; // Is not our message.

        // Example: "LG_CAC_FILE:{\"__ID__\":5,\"cmd\":\"find\",\"path\":\".\"}" leaves data as the
        // JSON text after the colon.
        String data = message.substring(LG_CAC_FILE.length());
        JSONObject jObject;
        int id;
        String cmd;

        try {
            jObject = new JSONObject(data);

            // Both keys are required; if either is missing, or data is not a JSON object, control
            // drops into the numeric-id branch below.
            id = jObject.getInt("__ID__");
            cmd = jObject.getString("cmd");
        } catch (Exception e) {
            // Not JSON: the message is a plain numeric id
            try {
                // Example: "LG_CAC_FILE:42" gives id 42 and posts message 208 with it;
                // "LG_CAC_FILE:abc" gives 0, and zero or negative ids are only logged. Either way
                // the message counts as handled.
                id = Integer.parseInt(data);
            } catch (NumberFormatException ne) {
                id = 0;
            }
            if (id > 0)
                getActivity().sendMessage(208, id, 0, null);
            else
                Log.w(TAG, "exception:" + data);
            return true;
        }

        // Command names are matched exactly and case-sensitively; compareTo returns 0 only for
        // equal strings.
        if (cmd.compareTo("open") == 0)
        {
            return open(jObject, id, cmd);
        }
        else if (cmd.compareTo("download") == 0)
        {
            return download(jObject, id, cmd);
        }
        else if (cmd.compareTo("find") == 0)
        {
            return find(jObject, id, cmd);
        }
        else if (cmd.compareTo("delete") == 0)
        {
            return delete(jObject, id, cmd);
        }
        else if (cmd.compareTo("share") == 0)
        {
            return share(jObject, id, cmd);
        }
        else if (cmd.compareTo("save_xls") == 0)
        {
            return saveXls(jObject, id, cmd);
        }
        else
        {
            // An unrecognised command still gets a closed/error reply so the caller waiting on
            // this id is told.
            notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"Unknown command\"}");
            Log.e(TAG, "unknown:" + data);
            return true;
        }
    }

    /**
     * Requires "type" and "category"; a missing key, or any exception raised inside a branch, is
     * caught at the end and reported as closed/error "exception". Which fields are read next, and
     * whether this method or the receiver of message 206 finishes the request, depends on the
     * category.
     */
    private boolean open(JSONObject jObject, int id, String cmd)
    {
        try {
            String type = jObject.getString("type");
            String category = jObject.getString("category");

            Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            bundle.putString("type", type);
            bundle.putString("category", category);

            // The dip_switch category takes the file name straight from the request with no
            // database lookup and hands the bundle to the activity as message 206.
            if ("dip_switch".compareTo(category) == 0)
            {
                String file = jObject.getString("file");
                bundle.putString("file", file);
                getActivity().sendMessage(206, 0, 0, bundle);
            }
            else if ((CATEGORY_REFRIGERANT.compareTo(category) == 0) ||
                     (CATEGORY_BULLETIN.compareTo(category) == 0) ||
                     (CATEGORY_MANUAL.compareTo(category) == 0))
            {
                String fileId = jObject.getString("fileId");
                // The path mirrors the layout getDir creates, a directory named "app_" plus the
                // category inside the package data directory. Example: category "manual" and a
                // stored name "a.pdf" give /data/data/com.lge.service.solution/app_manual/a.pdf.
                String file = "/data/data/com.lge.service.solution/app_" + category + "/" + MainActivity.getDatabase().filenameFromFileIdByExtFileTable(category, fileId);
                ApplicationLinkage mApplicationLinkage = new ApplicationLinkage(getActivity());
                mApplicationLinkage.startActivity(file);
                // Success is reported right after the opening activity is started, without waiting
                // for it.
                notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");
            }
            else if (CATEGORY_KNOWLEDGEBANK.compareTo(category) == 0)
            {
                String fileId = jObject.getString("fileId");
                String file = MainActivity.getDatabase().filenameFromFileIdByExtFileTable(category, fileId);
                // A null or empty stored name is answered with closed/error "no file" and nothing
                // is posted to the activity.
                if ((file == null) || ("".compareTo(file) == 0))
                {
                    Log.e(TAG, "open no file:" + cmd);
                    notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"no file\"}");
                    return true;
                }
                else
                {
                    bundle.putString("file", file);
                    // The bundle still carries id, type and category, so the receiver of message
                    // 206 can tell which request it serves.
                    getActivity().sendMessage(206, 0, 0, bundle);
                }
            }
            else if (CATEGORY_ERRORCODE.compareTo(category) == 0)
            {
                String fileId = jObject.getString("fileId");
                String file = MainActivity.getDatabase().filenameFromFileIdByExtFileTable(category, fileId);
                if ((file == null) || ("".compareTo(file) == 0))
                {
                    Log.e(TAG, "open no file:" + cmd);
                    notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"no file\"}");
                    return true;
                }
                else
                {
                    String title;

                    bundle.putString("file", file);
                    // The title is optional; a missing title becomes an empty string so the bundle
                    // always has the key.
                    try {
                        title = jObject.getString("title");
                    } catch (Exception e) {
                        title = "";
                    }
                    bundle.putString("title", title);
                    getActivity().sendMessage(206, 0, 0, bundle);
                }
            }
            else
            {
                // Any other category, including an empty one, is rejected with closed/error.
                Log.e(TAG, "open unknown category:" + cmd);
                notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"unknown category\"}");
                return true;

            }

            Log.i(TAG, "open:" + cmd);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "open exception:" + cmd + "");
            notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"exception\"}");
            return true;
        }
    }

    /**
     * Only the bulletin, manual, errorcode and knowledgebank categories are forwarded. Each needs
     * a fileId and posts id, category and fileId to the activity as message 207; nothing is
     * notified here on success.
     */
    private boolean download(JSONObject jObject, int id, String cmd)
    {
        String category;

        try {
            category = jObject.getString("category");
        } catch (Exception e1) {
            Log.e(TAG, "download exception:" + cmd);
            notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"exception\"}");
            return true;
        }

        if ("bulletin".compareTo(category) == 0)
        {
            try {
                String fileId = jObject.getString("fileId");

                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                // The stored category is the constant, identical in value to the request string
                // since it matched exactly.
                bundle.putString("category", CATEGORY_BULLETIN);
                bundle.putString("fileId", fileId);

                getActivity().sendMessage(207, 0, 0, bundle);

                Log.i(TAG, "download:" + cmd);
                return true;
            } catch (Exception e1) {
                Log.e(TAG, "download fileId exception:" + cmd);
                notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"fileId exception\"}");
                return true;
            }
        }
        else if ("manual".compareTo(category) == 0)
        {
            try {
                String fileId = jObject.getString("fileId");

                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putString("category", CATEGORY_MANUAL);
                bundle.putString("fileId", fileId);

                getActivity().sendMessage(207, 0, 0, bundle);

                Log.i(TAG, "download:" + cmd);
                return true;
            } catch (Exception e1) {
                Log.e(TAG, "download fileId exception:" + cmd);
                notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"fileId exception\"}");
                return true;
            }
        }
        else if ("errorcode".compareTo(category) == 0)
        {
            try {
                String fileId = jObject.getString("fileId");

                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putString("category", CATEGORY_ERRORCODE);
                bundle.putString("fileId", fileId);

                getActivity().sendMessage(207, 0, 0, bundle);

                Log.i(TAG, "download:" + cmd);
                return true;
            } catch (Exception e1) {
                Log.e(TAG, "download fileId exception:" + cmd);
                notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"fileId exception\"}");
                return true;
            }
        }
        else if ("knowledgebank".compareTo(category) == 0)
        {
            try {
                String fileId = jObject.getString("fileId");

                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putString("category", CATEGORY_KNOWLEDGEBANK);
                bundle.putString("fileId", fileId);

                getActivity().sendMessage(207, 0, 0, bundle);

                Log.i(TAG, "download:" + cmd);
                return true;
            } catch (Exception e1) {
                Log.e(TAG, "download fileId exception:" + cmd);
                notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"fileId exception\"}");
                return true;
            }
        }

        // Every category not matched above, refrigerant and dip_switch included, ends here with
        // closed/error.
        Log.w(TAG, "open exception:" + cmd);
        notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"exception\"}");
        return true;
    }

    /**
     * With path "." this lists categories; with any other path it lists the entries of the
     * category named by path. Either way exactly one closing closed/ok follows the "continue"
     * messages, unless "path" is missing.
     */
    private boolean find(JSONObject jobject, int id, String cmd)
    {
        final String path;

        try {
            path = jobject.getString("path");
        } catch (Exception e) {
            Log.e(TAG, "find exception:" + cmd);
            notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"exception\"}");
            return true;
        }

        // Each category's time comes from timeExtFileTableItem, and only a value above 0 produces
        // a "continue" entry, so a category with a time of 0 or less is left out of the list.
        if (".".compareTo(path) == 0)
        {
            long dtRefrigerant = MainActivity.getDatabase().timeExtFileTableItem(CATEGORY_REFRIGERANT);
            if (dtRefrigerant > 0)
                notifyOfCommand(id, "{state:\"continue\",result:\"ok\",data:{n:\"refrigerant\", dt:" + dtRefrigerant + " } }");
            long dtBulletin = MainActivity.getDatabase().timeExtFileTableItem(CATEGORY_BULLETIN);
            if (dtBulletin > 0)
                notifyOfCommand(id, "{state:\"continue\",result:\"ok\",data:{n:\"bulletin\", dt:" + dtBulletin + " } }");
            long dtManual = MainActivity.getDatabase().timeExtFileTableItem(CATEGORY_MANUAL);
            if (dtManual > 0)
                notifyOfCommand(id, "{state:\"continue\",result:\"ok\",data:{n:\"manual\", dt:" + dtManual + " } }");
            long dtErrorcode = MainActivity.getDatabase().timeExtFileTableItem(CATEGORY_ERRORCODE);
            if (dtErrorcode > 0)
                notifyOfCommand(id, "{state:\"continue\",result:\"ok\",data:{n:\"errorcode\", dt:" + dtErrorcode + " } }");
            long dtKnowledgebank = MainActivity.getDatabase().timeExtFileTableItem(CATEGORY_KNOWLEDGEBANK);
            if (dtKnowledgebank > 0)
                notifyOfCommand(id, "{state:\"continue\",result:\"ok\",data:{n:\"knowledgebank\", dt:" + dtKnowledgebank + " } }");
            Log.d(TAG, dtBulletin + " " + dtManual + " " + dtErrorcode + " " + dtKnowledgebank);
        }
        else
        {
            // Called by selectExtFileTableItem for matching rows; the bundle supplies "efk" as the
            // file id, "efn" as the file name and "efd" as the time.
            Database.Notify find = new Database.Notify() {
                @Override
                public boolean item(int id, Bundle bundle, int index, int len)
                {
                    JSONObject k = new JSONObject();
                    try {
                        k.put("state", "continue");
                        k.put("result", "ok");

                        JSONObject j = new JSONObject();
                        j.put("fileId", bundle.getString("efk"));
                        String n = bundle.getString("efn");
                        j.put("n", n);

                        // The size comes from the file on disk in the category directory;
                        // File.length returns 0 for a missing file, so such an entry is reported
                        // with fs 0. The int cast wraps sizes above Integer.MAX_VALUE.
                        File directory = getContext().getDir(path, Context.MODE_PRIVATE);
                        File file = new File(directory, n);
                        boolean fe = file.exists();
                        long l = file.length();
                        j.put("fs", (int)l);

                        j.put("dt", bundle.getLong("efd"));
                        k.put("data", j);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    notifyOfCommand(id, k.toString());
                    return true;
                }
            };

            // A null file id is passed here, in place of a single id.
            MainActivity.getDatabase().selectExtFileTableItem(id, path, null, find);
        }
        notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");
        return true;
    }

    /**
     * Requires "category" and a "fileId" array. With category "." the array lists category names
     * and every row of each is deleted using the "*" id; otherwise the array lists file ids within
     * the given category.
     */
    private boolean delete(JSONObject jObject, int id, String cmd)
    {
        String category;

        try {
            category = jObject.getString("category");
        } catch (Exception e) {
            Log.e(TAG, "delete exception:" + cmd);
            notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"exception\"}");
            return true;
        }

        final Database database = MainActivity.getDatabase();
        if (".".compareTo(category) == 0)
        {
        try {
                // The "fileId" key is reused for category names here. Example:
                // {"category":".","fileId":["manual","bulletin"]} clears both categories.
                JSONArray allCategory = jObject.getJSONArray("fileId");
                for (int i = 0, len = allCategory.length(); i < len; i += 1)
                {
                    final String fileId = allCategory.getString(i);
                    Log.d(TAG, "delete category " + fileId);
                    Database.Notify delete = new  Database.Notify() {
                        @Override
                        public boolean item(int id, Bundle bundle, int index, int len)
                        {
                            String n = bundle.getString("efn");
                            // The captured fileId is a category name in this branch, so it picks
                            // the directory for getDir.
                            File directory = getContext().getDir(fileId, Context.MODE_PRIVATE);
                            File file = new File(directory, n);
                            boolean fe = file.exists();
                            int l = (int) file.length();
                            // The result of File.delete is not checked; a file that is already
                            // gone just logs its size as 0.
                            file.delete();
                            Log.d(TAG, "delete filename " + n + " size:" + l);
                            return true;
                        }
                    };
                    database.deleteExtFileTableItem(id, fileId, "*", delete);
                }
                Log.i(TAG, "delete:" + cmd);
                // Success is reported after the loop, for every entry of the array together; any
                // JSON error inside the loop reports closed/error "fileId exception" instead.
                notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");
                return true;
            } catch (Exception e) {
                Log.e(TAG, "delete category exception:" + cmd);
                notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"fileId exception\"}");
                return true;
            }
        }
        else
        {
            try {
                JSONArray allFileId = jObject.getJSONArray("fileId");
                // The anonymous class below can capture only final or effectively final locals,
                // and category is assigned inside a try, so this final copy is needed.
                final String fcategory = category;
                for (int i = 0, len = allFileId.length(); i < len; i += 1)
                {
                    final String fileId = allFileId.getString(i);
                    Log.d(TAG, "delete category:" + category + " fileId:" + fileId);
                    Database.Notify delete = new Database.Notify() {
                        @Override
                        public boolean item(int id, Bundle bundle, int index, int len)
                        {
                            String n = bundle.getString("efn");
                            File directory = getContext().getDir(fcategory, Context.MODE_PRIVATE);
                            File file = new File(directory, n);
                            boolean fe = file.exists();
                            int l = (int) file.length();
                            file.delete();
                            Log.d(TAG, "delete filename " + n + " size:" + l);
                            return true;
                        }
                    };
                    database.deleteExtFileTableItem(id, category, fileId, delete);
                }
                Log.i(TAG, "delete:" + cmd);
                notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");
                return true;
            } catch (Exception e) {
                Log.e(TAG, "delete fileId exception:" + cmd);
                notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"fileId exception\"}");
                return true;
            }
        }
    }

    /**
     * Requires "category" and a "fileId" array. The file of each listed id is looked up, and those
     * present on disk are gathered into one share intent offered through the system chooser.
     */
    private boolean share(JSONObject jObject, int id, String cmd)
    {
        String category;

        try {
            category = jObject.getString("category");
        } catch (Exception e) {
            Log.e(TAG, "share exception:" + cmd);
            notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"exception\"}");
            return true;
        }

        final Database database = MainActivity.getDatabase();
            try {
                JSONArray allFileId = jObject.getJSONArray("fileId");
                final String fcategory = category;
                // One-element arrays let the anonymous callback change the count, since captured
                // locals cannot be reassigned.
                final int[] iCount = new int[]{0};
                final Intent shareIntent = new Intent();
                final  ArrayList<Uri> uri = new ArrayList<Uri>();
                for (int i = 0, len = allFileId.length(); i < len; i += 1)
                {
                    final String fileId = allFileId.getString(i);
                    Log.d(TAG, "share category:" + category + " fileId:" + fileId);
                    Database.Notify share = new Database.Notify() {
                        @Override
                        public boolean item(int id, Bundle bundle, int index, int len)
                        {
                            String n = bundle.getString("efn");
                            File directory = getContext().getDir(fcategory, Context.MODE_PRIVATE);
                            File file = new File(directory, n);
                            if (file.exists())
                            {
                               // Only files that exist are added, so iCount counts what will
                               // really be attached.
                               uri.add( getUri(shareIntent, file) );
                               iCount[0]++;
                            }
                            int l = (int) file.length();
                            Log.d(TAG, "share filename " + n + " size:" + l);
                            return true;
                        }
                    };
                    database.selectExtFileTableItem(id, category, fileId, share);
                }
                // Send Intent
                if (iCount[0] == 1)
                {
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri.get(0));
                }
                else
                {
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uri);
                 }
                // The MIME type is fixed to the Excel type whatever the category.
                shareIntent.setType("application/vnd.ms-excel");
                getActivity().startActivity(Intent.createChooser(shareIntent, getActivity().getString(R.string.sp_file_share)));
                Log.i(TAG, "share:" + cmd);
                // ok is reported once the chooser is started, not when a target app finishes.
                notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");
                return true;
            } catch (Exception e) {
                Log.e(TAG, "share fileId exception:" + cmd);
                notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"fileId exception\"}");
                return true;
            }
    }

    /**
     * Requires data.type and data.tag with location, model, name and date. The sheet is written
     * into the refrigerant directory under a unique name from the database, and the file is opened
     * after writing. A write failure returns false, unlike every other path.
     */
    private boolean saveXls(JSONObject jObject, int id, String cmd)
    {
        JSONObject data;
        String filename;
        long date;

        // Create file
        try {
            data = jObject.getJSONObject("data");
            String type = data.getString("type");
            JSONObject tag = data.getJSONObject("tag");
            String name = tag.getString("name");
            // Example: type "t", location "L", model "M", name "N" give the base name "t_L_M_N".
            name = type + "_" + tag.getString("location") +
                                 "_" + tag.getString("model") +
                                 "_" + tag.getString("name");
            filename = name;
            date = tag.getLong("date");
        } catch (Exception e) {
            Log.e(TAG, "saveXls exception:" + cmd);
            notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"exception\"}");
            return true;
        }
        Database database = MainActivity.getDatabase();
        // The database picks the unique name and records it with ".xls" and the date; the file is
        // written under that returned name so the row and the file match.
        String uniqueName = database.insertExtFileTableUniqueRefrigerantItem(filename, ".xls", date);

        File directory = getContext().getDir("refrigerant", Context.MODE_PRIVATE);
        File xFile = new File(directory, uniqueName);
        // try-with-resources closes the stream before the catch block runs, so the cleanup below
        // acts on a closed file.
        try (FileOutputStream out = new FileOutputStream(xFile)) {
            new ExcelWriter(getActivity()).xlsWriter(data, out);
        } catch (Exception e) {
            e.printStackTrace();
            // Both the partial file and its database row are removed so no entry points at a
            // broken file; the rollback passes id 0 and no callback.
            xFile.delete();
            database.deleteExtFileTableItem(0, "refrigerant", uniqueName, null);
            // Failed to create a file.
            Log.e(TAG, "saveXls - can't write a file");
            notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"saveXls can't write a file\"}");
            return false;
        }

        ApplicationLinkage mApplicationLinkage = new ApplicationLinkage(getActivity());
        // getName returns the directory name that getDir created, so this rebuilds the same
        // absolute path as xFile inside the package data directory.
        mApplicationLinkage.startActivity("/data/data/com.lge.service.solution/" +
                                          directory.getName() + "/" + xFile.getName());
        Log.i(TAG, "saveXls:" + cmd);
        notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");
        return true;
    }

    private Uri getUri(Intent shareIntent, File file)
    {
        Uri contentUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentUri = FileProvider.getUriForFile(this.getActivity(), getActivity().getApplicationContext().getPackageName()+".provider", file);
            List<ResolveInfo> resInfoList =
                    getActivity().getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);

            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                getActivity().grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else {
            contentUri = Uri.fromFile(file);
        }

        return contentUri;
    }
}
