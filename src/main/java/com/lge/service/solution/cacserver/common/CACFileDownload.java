/*
 * Downloads one file for a category-tagged request into an app-private folder per category, then
 * records it in the external-file table of the app database. newURL picks the address from the
 * request Bundle's category, and readData streams the body to disk, choosing the name from the
 * Content-Disposition header or the Bundle. readData accepts only a fixed list of document and
 * video extensions. Progress, completion and every failure go to a CACDownloadListener, and each
 * failure path ends in onCancel. setStop may be called while readData runs; it raises a flag the
 * read loop checks and removes whatever was written so far.
 */
package com.lge.service.solution.cacserver.common;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lge.service.solution.sqlite.ServiceAppDBHelper;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.util.FileUtil;
import com.lge.service.solution.util.KeyString;
import com.orhanobut.logger.Logger;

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

public class CACFileDownload  extends Remote5HttpClient {

	private static final String TAG = "CACFileDownload";

	public static final int ERRORCODE_STOPPED_BY_COMMAND = 1;
	public static final int ERRORCODE_NOT_SUPPORTED_FORMAT = 11;
	public static final int ERRORCODE_CAN_NOT_WRITE_FILE = 12;
	/**
	 * Holds the last failure reason as one of the ERRORCODE_ values; setStop resets it to
	 * ERRORCODE_STOPPED_BY_COMMAND.
	 */
	private int mErrorMessage = ERRORCODE_STOPPED_BY_COMMAND;

	private ServiceAppDBHelper mDBHelper;
	private ServiceAppDBManager mDBManager;

	/**
	 * Checked before every buffer read and again after the loop, so a stop takes effect within one
	 * 1024-byte chunk.
	 */
	private boolean mStop;
	private CACDownloadListener mCACDownloadListener;
	/**
	 * The file being written. setStop and the failure paths delete it, and setStop also removes
	 * its database row by file name.
	 */
	private File mFile;
	private int mIdCommand;

	public CACFileDownload(Context context, Bundle request, CACDownloadListener listener) {
		super(context, request);
		mDBHelper = new ServiceAppDBHelper(context, "/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite");
		mCACDownloadListener = listener;
		// Bundle.getInt yields 0 when "id" is absent.
		mIdCommand = request.getInt("id");
		mStop = false;
	}

	public interface CACDownloadListener {
        void onFinished(String FullFilePath);

		void onProgress(int updatedSize, int totalSize);

		void onCancel();
    }
	public void setStop() {
		mErrorMessage = ERRORCODE_STOPPED_BY_COMMAND;
		mStop = true;
		// Nothing is deleted before readData has chosen the target file. The database row is
		// dropped only if the file is really gone after delete().
		if (mFile != null && mFile.exists()) {
			String fileName = mFile.getName();
			mFile.delete();
			if (!mFile.exists()) {
				mDBHelper.deleteExtFileTableItem(fileName);
			}
		}
	}

	@Override
	protected URL newURL() throws MalformedURLException {
		// bulletin, manual, errorcode and knowledgebank append "fileId" to a base address.
		// diagnosis, noise and letter take the whole address from the Bundle's "host".
		String category = rt5_bundle.getString("category");

		String url_address = null;
		if ("bulletin".compareTo(category) == 0) {
			String fileId = rt5_bundle.getString("fileId");
			url_address = "http://partner.example/" + fileId;
		} else if ("manual".compareTo(category) == 0) {
			String fileId = rt5_bundle.getString("fileId");
			url_address = "http://gscs-b2c.example/downloadFile?fileId=" + fileId;
		} else if ("errorcode".compareTo(category) == 0) {
			String fileId = rt5_bundle.getString("fileId");
			url_address = KeyString.getUrlRestApiErrorCode(mContext) + fileId;
		} else if ("knowledgebank".compareTo(category) == 0) {
			String fileId = rt5_bundle.getString("fileId");
			url_address = KeyString.getUrlRestApiKnowledgeBank(mContext) + fileId;
		} else if ("diagnosis".compareTo(category) == 0) {
			url_address = rt5_bundle.getString("host");
		} else if ("noise".compareTo(category) == 0) {
			url_address = rt5_bundle.getString("host");
		} else if ("letter".compareTo(category) == 0) {
			url_address = rt5_bundle.getString("host");
		} else {
			Logger.e("unknown category:" + category);
			// A null URL is returned for any other category, leaving the caller to handle it.
			return null;
		}
		return new URL(url_address);
	}

	@Override
	protected String readData(HttpURLConnection con) {
		final int BUFFER_SIZE = 1024;
		final int PROGRESS_INTERVAL = 20;	// 20ms;

		// -1 when the server gives no length; it is passed on unchanged to onProgress.
		int totalLen = con.getContentLength();
		InputStream is = null;
		try {
			is = con.getInputStream();
		} catch (IOException e) {
			e.printStackTrace();
			// Failing to open the stream is reported as a cancel, and mErrorMessage keeps its
			// previous value.
			mCACDownloadListener.onCancel();
			return null;
		}

		String fileName = "";
		String fileHeader = "Content-Disposition";

		String field = con.getHeaderField(fileHeader);
		// The name is the text after the first '='. For example, attachment; filename="a%20b.pdf";
		// is decoded to "a b.pdf"; and then the trailing semicolons, trailing quotes and leading
		// quotes are stripped, leaving a b.pdf.
		if (field != null && field.indexOf("=") > 0) {
			String[] array = field.split("=");
			fileName = array[1];
			try {
				fileName = URLDecoder.decode(fileName, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			fileName = fileName.replaceAll("\\;+$","");
			fileName = fileName.replaceAll("\\\"+$","");
			fileName = fileName.replaceAll("^\\\"+","");
			// keep only the last path segment of the server supplied name
			fileName = new File(fileName).getName();
		}

		// to check if Header opening error
		if (TextUtils.isEmpty(fileName)) {
			// Used when the header is missing or yields an empty name; the path is cut to its last
			// segment, and it may still be null.
			fileName = rt5_bundle.getString("fileName");
			if (fileName != null) {
				fileName = new File(fileName).getName();
			}
		}

		Logger.d("bundleFileName :" + fileName);
		int index = fileName == null ? -1 : fileName.lastIndexOf('.');
		// A name with no dot ("report" gives -1) or only a leading dot (".pdf" gives 0) has no
		// usable extension and is rejected.
		if (index <= 0) {
			FileUtil.closeQuietly(is);
			Logger.e("not supported format:" + fileName);
			mErrorMessage = ERRORCODE_NOT_SUPPORTED_FORMAT;
			mCACDownloadListener.onCancel();
			return null;
		}

		// Lowercased, so "Manual.PDF" is accepted as pdf.
		String extName = fileName.substring(index + 1).toLowerCase();
		boolean isSupportedType = "pdf".compareTo(extName) == 0
				|| "mp4".compareTo(extName) == 0
				|| "xls".compareTo(extName) == 0
				|| "xlsx".compareTo(extName) == 0
				|| "doc".compareTo(extName) == 0
				|| "docx".compareTo(extName) == 0
				|| "ppt".compareTo(extName) == 0
				|| "pptx".compareTo(extName) == 0;
		if (!isSupportedType) {
			FileUtil.closeQuietly(is);
			Logger.e("not supported format:" + fileName);
			mErrorMessage = ERRORCODE_NOT_SUPPORTED_FORMAT;
			mCACDownloadListener.onCancel();
			return null;
		}

		String targetLocation = null;
		String category = rt5_bundle.getString("category");
		String fileId = null;
		String bundleFileName = null;

		// Each category writes under lg_files/<category>/. manual and errorcode keep the name
		// taken earlier, while the other categories replace it with the Bundle's "fileName" if one
		// is given.
		if ("bulletin".compareTo(category) == 0) {
			fileId = rt5_bundle.getString("fileId");
			bundleFileName = rt5_bundle.getString("fileName");
			targetLocation = "/data/data/com.lge.service.solution/lg_files/" + category + "/";
		} else if ("manual".compareTo(category) == 0) {
			fileId = rt5_bundle.getString("fileId");
			targetLocation = "/data/data/com.lge.service.solution/lg_files/" + category + "/";
		} else if ("errorcode".compareTo(category) == 0) {
			fileId = rt5_bundle.getString("fileId");
			targetLocation = "/data/data/com.lge.service.solution/lg_files/" + category + "/";
		} else if ("knowledgebank".compareTo(category) == 0) {
			fileId = rt5_bundle.getString("fileId");
			bundleFileName = rt5_bundle.getString("fileName");
			targetLocation = "/data/data/com.lge.service.solution/lg_files/" + category + "/";
		} else if ("diagnosis".compareTo(category) == 0) {
			fileId = rt5_bundle.getString("fileId");
			bundleFileName = rt5_bundle.getString("fileName");
			targetLocation = "/data/data/com.lge.service.solution/lg_files/" + category + "/";
		} else if ("noise".compareTo(category) == 0) {
			fileId = rt5_bundle.getString("fileId");
			bundleFileName = rt5_bundle.getString("fileName");
			targetLocation = "/data/data/com.lge.service.solution/lg_files/" + category + "/";
		} else if ("letter".compareTo(category) == 0) {
			fileId = rt5_bundle.getString("fileId");
			bundleFileName = rt5_bundle.getString("fileName");
			targetLocation = "/data/data/com.lge.service.solution/lg_files/" + category + "/";
		} else {
			Logger.e("unknown category:" + category);
			FileUtil.closeQuietly(is);
			mErrorMessage = ERRORCODE_NOT_SUPPORTED_FORMAT;
			mCACDownloadListener.onCancel();
			return null;
		}

		File targetFile = new File(targetLocation);
		if (targetFile.exists() == false) {
			// target path does not exist
			targetFile.mkdirs();
		}

		if (!TextUtils.isEmpty(bundleFileName)) {
			// keep only the last path segment of the requested name
			fileName = new File(bundleFileName).getName();
		}

		mFile = new File(targetLocation + fileName);

        // Create File in Phone Storage
        FileOutputStream fos = null;
        try {
        	fos = new FileOutputStream(mFile);
        } catch (FileNotFoundException e) {
            FileUtil.closeQuietly(is);
        	e.printStackTrace();
            Logger.e("can't write a file");
            mErrorMessage = ERRORCODE_CAN_NOT_WRITE_FILE;
			mCACDownloadListener.onCancel();
        	return null;
        }
		
        // Read data from input stream and write to file        
        int downloadSize = 0;
        try {
        	byte[] buf = new byte[BUFFER_SIZE];
        	int n = 0;
        	// Starting at 0 makes the first chunk always report; after that, progress is reported
        	// at most once per 20 ms.
        	long lastMillis = 0;

        	while (!mStop && (n = is.read(buf, 0, BUFFER_SIZE)) != -1) {
        		downloadSize += n;        		
        		fos.write(buf, 0, n);
        		long curMillis = System.currentTimeMillis();
        		long diffMillis = curMillis - lastMillis;
        		if (diffMillis < PROGRESS_INTERVAL) continue;
        		Logger.d("read " + downloadSize + " / " + totalLen);
				mCACDownloadListener.onProgress(downloadSize, totalLen);
        		lastMillis = curMillis;
        	}
        	
        	is.close();	
			fos.close();
        	
        } catch (IOException e) {
            FileUtil.closeQuietly(fos);
            FileUtil.closeQuietly(is);
        	e.printStackTrace();            
            if (mFile.exists()) {
                mFile.delete();
            }
			mCACDownloadListener.onCancel();
			Logger.e("can't write a file");
			mErrorMessage = ERRORCODE_CAN_NOT_WRITE_FILE;
			return null;
        }

		if (mStop) {
			if (mFile.exists()) {
				mFile.delete();
			}
			mCACDownloadListener.onCancel();
			return null;
		}

		// A final report after the loop ensures the last bytes are shown even if the last chunk
		// fell inside the 20 ms interval.
		mCACDownloadListener.onProgress(downloadSize, totalLen);
		// Any earlier row for the same category and fileId is removed, together with its file,
		// before the new row is inserted, so each fileId keeps one entry.
		String oldFile = mDBHelper.filenameFromFileIdByExtFileTable(category, fileId);
		if (oldFile != null && !oldFile.isEmpty()) {
			if (FileUtil.checkFile(targetLocation + oldFile)) {
				FileUtil.deleteFile(targetLocation + oldFile);
			}
			mDBHelper.deleteExtFileTableItem(oldFile);
		}
		mDBHelper.insertExtFileTableItem(category, fileId, fileName, System.currentTimeMillis());

		mCACDownloadListener.onFinished(targetLocation + fileName);
		
		// A non-null body marks success; every failure path returns null after calling onCancel.
		return "ok";
	}

	@Override
	protected void onResponse(int code, String body) {
		Logger.d("download-response:" + code);

		// A 200 reply went through readData, which reports its own failures.
		if (body == null && code != HttpURLConnection.HTTP_OK) {
			mCACDownloadListener.onCancel();
		}
	}

	@Override
	protected ContentValues dataPost() {
		return null;
	}
}
