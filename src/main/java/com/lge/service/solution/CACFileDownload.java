/*
 * Downloads one document for a category named in the bundle into an app-private directory for that
 * category, and records it in the database. newURL picks a base URL from string resources by
 * category and appends fileId. readData derives and checks a filename from Content-Disposition,
 * copies the body to disk while sending progress messages tagged with the command id, and returns
 * "ok" or null. onResponse sends a final message, which is the negated mErrorcode when the body is
 * null. readData and setStop both write mErrorcode, and setStop may run on another thread to end
 * the copy loop.
 */
package com.lge.service.solution;

import android.os.Bundle;
import android.util.Log;

import com.lge.service.solution.util.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

import org.albeza.http.Remote5HttpClient;
import org.albeza.remote5.Remote5AppCompatActivity;

class CACFileDownload extends Remote5HttpClient {
    private static final String  TAG = "RT5CACFileDownload";

    /**
     * Codes are sent negated by onResponse, so they stay distinct from the 0 sent on success; a
     * write failure arrives as -12.
     */
    public static final int ERRORCODE_STOPPED_BY_COMMAND = 1;
    public static final int ERRORCODE_NOT_SUPPORTED_FORMAT = 11;
    public static final int ERRORCODE_CAN_NOT_WRITE_FILE = 12;

    private int mIdCommand;
    /**
     * Volatile so a write from setStop on another thread is seen by the copy loop, which checks it
     * before each read.
     */
    private volatile boolean mStop;
    /**
     * Starts as the stopped code; readData overwrites it on format or write failures, and setStop
     * resets it to 1 so a cancelled download reports -1.
     */
    private int mErrorcode = ERRORCODE_STOPPED_BY_COMMAND;

    public CACFileDownload(Remote5AppCompatActivity activity, Bundle bundle) {
        super(activity, bundle);
        mIdCommand = bundle.getInt("id");
        mStop = false;
    }

    public void setStop() {
        mErrorcode = ERRORCODE_STOPPED_BY_COMMAND;
        mStop = true;
    }

    /**
     * An unknown category returns null instead of throwing; the four known ones differ only in
     * which base URL resource is used, and fileId is appended as is.
     */
    protected URL newURL() throws MalformedURLException {
        String category = rt5_bundle.getString("category");
        String fileId;
        String baseurl;
        if ("bulletin".compareTo(category)==0) {
            fileId = rt5_bundle.getString("fileId");
            baseurl = getContext().getString(R.string.bulletin_download_url);
        } else if ("manual".compareTo(category)==0) {
            fileId = rt5_bundle.getString("fileId");
            baseurl = getContext().getString(R.string.manual_download_url);
        } else if ("errorcode".compareTo(category)==0) {
            fileId = rt5_bundle.getString("fileId");
            baseurl = getContext().getString(R.string.errorcode_download_url);
        } else if ("knowledgebank".compareTo(category)==0) {
            fileId = rt5_bundle.getString("fileId");
            baseurl = getContext().getString(R.string.knowledgebank_download_url);
        } else {
            Log.e(TAG, "unknown category:"+category);
            return null;
        }

        return new URL(baseurl + fileId);
    }

    protected String readData(HttpURLConnection conn) {
        int contentLength = conn.getContentLength();
        InputStream input = null;

        try {
            input = conn.getInputStream();
        }
        catch (IOException ie) {
            ie.printStackTrace();
            return null;
        }

        // Stays empty when the header is missing or has no '=', and an empty name then fails the
        // extension check below.
        String filename = "";
        String raw = conn.getHeaderField("Content-Disposition");
        if (raw != null && raw.indexOf("=") > 0) {
            // Takes the text between the first and second '=', so attachment;
            // filename="a%20b.pdf"; yields "a%20b.pdf"; which decoding and trimming turn into a
            // b.pdf.
            String rfilename = raw.split("=")[1]; //getting value after '='
            try {
                rfilename = URLDecoder.decode(rfilename, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Trailing semicolons go first, then trailing quotes, then leading quotes; for "a
            // b.pdf"; removing quotes first would leave the quote before the semicolon in place.
            filename = rfilename.replaceAll("\\;+$", "").replaceAll("\\\"+$", "").replaceAll("^\\\"+","");
        }
        int fileFormatDot = filename.lastIndexOf('.');
        // Rejects names with no dot (-1) and names whose only dot is first (0), such as .pdf, so
        // both a base and an extension are required.
        if (fileFormatDot <= 0) {
            Log.e(TAG, "not supported format:"+filename);
            mErrorcode = ERRORCODE_NOT_SUPPORTED_FORMAT;
            return null;
        }
        // Lower-casing makes the check case-insensitive: Report.PDF gives pdf and passes.
        String format = filename.substring(fileFormatDot+1).toLowerCase();
        if ("pdf".compareTo(format)==0 ||
                "xls".compareTo(format)==0 || "xlsx".compareTo(format)==0 ||
                "doc".compareTo(format)==0 || "docx".compareTo(format)==0 ||
                "ppt".compareTo(format)==0 || "pptx".compareTo(format)==0) {
            // OK
        } else {
            Log.e(TAG, "not supported format:"+filename);
            mErrorcode = ERRORCODE_NOT_SUPPORTED_FORMAT;
            return null;
        }

        String fileId;
        String category = rt5_bundle.getString("category");
        if ("bulletin".compareTo(category)==0) {
            fileId = rt5_bundle.getString("fileId");
        } else if ("manual".compareTo(category)==0) {
            fileId = rt5_bundle.getString("fileId");
        } else if ("errorcode".compareTo(category)==0) {
            fileId = rt5_bundle.getString("fileId");
        } else if ("knowledgebank".compareTo(category)==0) {
            fileId = rt5_bundle.getString("fileId");
        } else {
            Log.e(TAG, "unknown category:"+category);
            mErrorcode = ERRORCODE_NOT_SUPPORTED_FORMAT;
            return null;
        }

        // One directory per category, so the same filename under two categories does not collide;
        // mode 0 keeps it private to the app.
        File ext_dir = getContext().getDir(category, 0);
        File ofn = new File(ext_dir, filename);
        // Canonical paths resolve '..', so a header name such as ../x.pdf that lands outside the
        // category directory is refused before any file is opened.
        if (!isInsideDir(ext_dir, ofn)) {
            Log.e(TAG, "not supported format:"+filename);
            mErrorcode = ERRORCODE_NOT_SUPPORTED_FORMAT;
            return null;
        }
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(ofn);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "can't write a file");
            mErrorcode = ERRORCODE_CAN_NOT_WRITE_FILE;
            return null;
        }

        getActivity().sendMessage(0xD1, mIdCommand, contentLength, null);

        try {
            int reported_len;
            long lastReport = 0;
            byte data[] = new byte[1024];
            int count;
            int total = 0;
            while (!mStop && (count = input.read(data, 0, 1024)) != -1) {
                total += count;
                output.write(data, 0, count);
                // report progress at most every 20 ms
                long now = System.currentTimeMillis();
                // lastReport starts at 0, so the first chunk always reports; later chunks within
                // 20 ms of the last report are counted but not sent.
                if (now - lastReport >= 20) {
                    reported_len = total;
                    getActivity().sendMessage(0xD2, mIdCommand, reported_len, null);
                    Log.i(TAG, "read " + total + " / " + contentLength);
                    lastReport = now;
                }
            }
            input.close();
            output.close();
        }
        catch (IOException ie) {
            ie.printStackTrace();
            FileUtil.closeQuietly(input);
            FileUtil.closeQuietly(output);
            ofn.delete();
            Log.e(TAG, "can't write a file");
            mErrorcode = ERRORCODE_CAN_NOT_WRITE_FILE;
            return null;
        }

        // A stop ends the loop normally, so both streams are already closed and only the partial
        // file needs deleting.
        if (mStop) {
            ofn.delete();
            return null;
        }

        // Reached only after a complete, unstopped copy.
        MainActivity.getDatabase().insertExtFileTableItem(category, fileId, filename, System.currentTimeMillis());

        return "ok";
    }

    /**
     * Appending the separator keeps a sibling such as app_manualx from matching app_manual; a path
     * that cannot be resolved counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A null body sends the negated error code, such as -11 for a rejected format; any other body
     * sends 0 on the same 0xD2 message used for progress.
     */
    protected void onResponse(int responseCode, String body_text) {
        Log.i(TAG, "download-response:"+responseCode);
        if (body_text==null) {
            getActivity().sendMessage(0xD2, mIdCommand, -mErrorcode, null);
        } else {
            getActivity().sendMessage(0xD2, mIdCommand, 0, null);
        }
    }

}
