/*
 * Static helpers for files on the device: they build storage paths under the app's private
 * lg_files folder by request type, delete single files or whole folder trees, collect file names
 * under a folder, choose unused file names, format byte counts for display, map extensions to
 * icons or a FileType, and wrap a File in a Uri for other apps. The methods keep no shared state.
 * getFileSize builds its text through getRoundedValue and decimalTokenize, getUniqueFileName
 * relies on getFileExtension and getFileName, and the drawable lookups rely on getExtension.
 */
package com.lge.service.solution.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.lge.service.solution.R;
import com.orhanobut.logger.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

public class FileUtil {
	static final private String TAG = "FileUtil";
	
	/** Closes c if it is open, ignoring a failure to close. */
	public static void closeQuietly(Closeable c) {
		// A null argument returns at once; a failure to close is printed and not rethrown, so
		// callers never see it.
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null name is ignored, and deleteFile is reached only for a path that currently exists.
	 */
	public static void deleteFileExists(String fileName) {
		if (fileName != null) {
			File file = new File(fileName);

			if (file.exists()) {
				Logger.d("file exists >>> filePath: " + fileName);

				deleteFile(fileName);
			}else
				Logger.d("file not exists :"
						+ fileName);

		}
	}

	public static void deleteFile(String fileName) {
		if (fileName != null) {
			File file = new File(fileName);

			// File.delete returns false for a missing file or a non-empty directory; the result is
			// only logged and the caller gets nothing back.
			if (file.delete()) {
				Logger.d("File delete successful");
			} else {
				Logger.d("File delete fail");
			}
		}
	}

	public static String getExtension(String fileName)
	{
		String fileType;
		
		// With no dot, lastIndexOf gives -1, so the start becomes 0 and the whole name is
		// returned; "a.tar.gz" gives "gz". A null name throws NullPointerException.
		fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
		
		return fileType;
	}
	
	/**
	 * Keeps only the last segment of strFileName and places it in a subfolder picked by
	 * request_code; for example "REQUEST_MANUAL_TYPE" with "x/y/a.pdf" gives
	 * ".../lg_files/manual/a.pdf". A null or empty name, or an unmatched request code, yields an
	 * empty string, and request_code must be non-null whenever a name is given.
	 */
	public static String makeFilePath(String request_code, String strFileName){
		Logger.d("makeFilePath filename : " + strFileName);
		
		String strAppPath = "/data/data/com.lge.service.solution/lg_files";
		String strFilePath = "";

		if ((strFileName!=null)&&(!strFileName.equals(""))) {
			int nLastSlash = strFileName.lastIndexOf("/");
			String strName = "";

			// The substring starts at the slash, so strName always begins with "/" in both
			// branches.
			if(nLastSlash != -1)
				strName = strFileName.substring(nLastSlash);
			else 
				strName = "/" + strFileName;
			
			Logger.d("makeFilePath >> reqType " + request_code + " FileName: "+ strName);

			if ( request_code.equals("tech_info_type")||(request_code.equals("REQUEST_GCAC_TECH_TYPE"))) {
				strFilePath = strAppPath + "/bulletin" + strName;
			} else if (request_code.equals("REQUEST_SPECSHEET_FILE_TYPE")) {
				// Spec sheets and PDB files share the same "/pdb" subfolder.
				strFilePath = strAppPath + "/pdb" + strName;
			} else if (request_code.equals("REQUEST_PDB_FILE_TYPE")) {
				strFilePath = strAppPath + "/pdb" + strName;
			} else if (request_code.equals("REQUEST_MANUAL_TYPE")) {
				strFilePath = strAppPath + "/manual" + strName;
			} else if (request_code.equals("REQUEST_KNOW_TYPE")) {
				strFilePath = strAppPath + "/knowledgebank" + strName;
			} else if (request_code.equals("REQUEST_DIAGNOSIS_TYPE")) {
				strFilePath = strAppPath + "/diagnosis" + strName;
			} else if (request_code.equals("REQUEST_QNA_TYPE")) {
				strFilePath = strAppPath + "/community" + strName;
			} else if (request_code.equals("REQUEST_NOISE_TYPE")) {
				strFilePath = strAppPath + "/noise" + strName;
			}
			Logger.d("makeFilePath ******************>> " + strFilePath);
		}

		return strFilePath;
	}

	public static boolean checkFile( String strFileName){
		boolean bRet = false;

		if( strFileName!=null ){
			File file = new File(strFileName);
			// Returns true for any existing path, directory or file; a null name returns false.
			if(file.exists() ){
				bRet = true;
				Logger.e(">>> 파일 있음"+strFileName);
			}else {
				if( file.isFile() ){
					Logger.e(">>> 파일 있음"+strFileName);
				}
				Logger.e(">>> 파일없음"+strFileName);
			}
		}
		return bRet;
	}

	/**
	 * The unit is chosen by the count of decimal digits in size, not by powers of 1024: up to 4
	 * digits is bytes, 5–6 is KB, 7–9 is MB, more is GB. For example 123456 has 6 digits, so
	 * 123456 / 1024 = 120.5625 and the result is "120.56 KB"; 1024 has 4 digits and stays "1024.0
	 * Byte(s)".
	 */
	public static String getFileSize(long size) {
		String sizeString = "";
		double fileSize = 0;
		String sizeUnit = "";

		int sizeLen = String.valueOf(size).length();
		if (size > 0) {
			if (sizeLen < 5) {
				// Byte 단위

				fileSize = Math.abs(size);
				sizeUnit = "Byte(s)";
			} else if (sizeLen >= 5 && sizeLen <= 6) {
				// KB 단위

				fileSize = Math.abs(size / 1024d);
				sizeUnit = "KB";
			} else if (sizeLen >= 7 && sizeLen <= 9) {
				// MB 단위

				fileSize = Math.abs(size / (1024d * 1024d));
				sizeUnit = "MB";
			} else if (sizeLen > 9) {
				// GB 단위

				fileSize = Math.abs(size / (1024d * 1024d * 1024d));
				sizeUnit = "GB";
			}
		} else {
			// Zero or negative sizes give "0.0 " with an empty unit after the space.
			sizeUnit = "";
			fileSize = 0;
		}

		sizeString = getRoundedValue(fileSize);

		return sizeString + " " + sizeUnit;
	}

	/**
	 * Cuts the fractional part to at most two digits, without rounding, keeping its leading zeros.
	 */
	private static String getRoundedValue(double fileSize) {
		String returnValue = "";
		long integer;

		// decimalTokenize gives 0 for a non-positive value, so only the fraction text carries
		// anything then.
		integer = decimalTokenize(fileSize, 1);
		// The fraction is read from the decimal text, so 1.005 becomes "1.00" and 120.5625 becomes
		// "120.56"; a whole number like 123.0 gives "123.0".
		String decimal = String.valueOf(Math.max(fileSize, 0));
		decimal = decimal.substring(decimal.indexOf('.') + 1);

		returnValue = String.valueOf(integer) + "." + decimal.substring(0, Math.min(2, decimal.length()));
		return returnValue;
	}

	/**
	 * 값을 "." 기준으로 분리하여 parameter 가 1 이면 정수부, 2 이면 소수부를 숫자로 반환한다.
	 */
	private static long decimalTokenize(double fileSize, int parameter) {
		StringTokenizer decimal;
		long result;
		String sizeString = "";

		// A value of zero or below returns 0 without parsing.
		if (fileSize > 0) {
			sizeString = String.valueOf(fileSize);
		} else {
			sizeString = "";
		}

		if (sizeString.length() == 0)

			return 0;

		// Splitting on "." gives the integer part first and the fraction second; the fraction is
		// parsed as a long, so leading zeros drop, e.g. 1.05 gives 5 for parameter 2.
		decimal = new StringTokenizer(sizeString, ".");

		if (parameter == 1) {
			// integer

			result = Long.parseLong(decimal.nextToken());

		} else if (parameter == 2) {
			// decimal

			decimal.nextToken();
			result = Long.parseLong(decimal.nextToken());

		} else {
			return 0;
		}

		return result;
	}

	public static int getFileManagerDrawable(String extension)
	{
		int resId = 0;

		// Takes a whole file name or path and uses the text after its last dot.
		String extString = getExtension(extension);
		resId = getFileDrawable(extString);
		return  resId;
	}

	public static int getFileManagerDrawable(File file)
	{
		int resId = 0;

		String extention = getExtension(file.getAbsolutePath());
		resId = getFileDrawable(extention);
		return  resId;
	}

	public static int getFileDrawable(String ext)
	{
		// Any extension not matched below, including a name with no dot, falls back to the folder
		// icon.
		int resId = R.drawable.icn_folder;

		if (ext.equalsIgnoreCase("xls")
				|| ext.equalsIgnoreCase("xlsx")) {
			resId = R.drawable.icn_excel;
		} else if (ext.equalsIgnoreCase("ppt")
				|| ext.equalsIgnoreCase("pptx")) {
			resId = R.drawable.icn_ppt;
		} else if (ext.equalsIgnoreCase("pdf")) {
			resId = R.drawable.icn_pdf;
		}else if ((ext.equalsIgnoreCase("jpg"))
				|| (ext.equalsIgnoreCase("jpeg"))
				|| (ext.equalsIgnoreCase("png"))
				|| (ext.equalsIgnoreCase("bmp"))
				|| (ext.equalsIgnoreCase("gif"))
				|| (ext.equalsIgnoreCase("mp4"))
				|| (ext.equalsIgnoreCase("mov"))
				|| (ext.equalsIgnoreCase("mp3"))) {
			// Images, video and audio all share the generic file icon.
			resId = R.drawable.icn_file;
		}

		return resId;
	}

	public static void makeFolder(String folderName) {
		File folder = new File(folderName);
		if (folder.exists()) {
			Logger.d("makeFolder >> exists: " + folder.getPath());
		} else {
			Logger.d("makeFolder >> exists: " + folder.getPath());
			try {
				// When folderName does not exist as given, it is resolved again under the app's
				// lg_files folder; mkdir creates only the last level and its result is ignored.
				folder = new File("/data/data/com.lge.service.solution/lg_files", folderName);
			} catch (Exception e) {
				e.printStackTrace();
			}
			folder.mkdir();
		}
	}

	/**
	 * Walks the tree depth-first and maps each file's name to its canonical path, skipping
	 * directories as entries. Files with the same name in different folders overwrite one another,
	 * and the one visited later wins. A missing or non-directory source gives an empty map, and an
	 * IOException ends the walk with what was collected so far.
	 */
	public static HashMap<String, String> getSubDirList(String source) {
		HashMap<String, String> map = new HashMap<>();

		File dir = new File(source);
		File[] fileList = dir.listFiles();
		if(fileList == null) {
			return map;
		}

		try {
			for (int i = 0; i < fileList.length; i++) {
				File file = fileList[i];

				if (file.isFile()) {

					map.put(file.getName(), file.getCanonicalPath());

				} else if (file.isDirectory()) {
					HashMap<String, String> recursiveMap = getSubDirList(file.getCanonicalPath().toString());
					for (String key : recursiveMap.keySet()) {
						map.put(key, recursiveMap.get(key));
					}
				}
			}
		} catch(IOException ioe) {

			Logger.e("getSubDirList Exception"+ ioe);
		}
		return map;
	}

	public static void deleteAllFiles(String path) {
		File file = new File(path);
		File[] childFileList = file.listFiles();
		if (childFileList == null || childFileList.length <= 0) {
			return;
		}
		for (int i = 0; i < childFileList.length; i++) {
			if (childFileList[i].isFile()) {
				childFileList[i].delete();
			} else {
				// Subfolders are emptied recursively before being deleted themselves.
				deleteAllFiles(childFileList[i].getPath());
			}

			// Needed for empty subfolders, which the recursive call returns from without deleting;
			// for plain files this repeats a delete already done.
			childFileList[i].delete();
		}
		file.delete();
	}


	/**
	 * Creates the folder if needed, then appends "(n)" before the extension until the name is
	 * free: with "a.pdf" and "a(1).pdf" present it returns "a(2).pdf". Only the name is returned,
	 * and fileName must contain a dot or getFileName throws.
	 */
	public static String getUniqueFileName(String path, String fileName) {
		File uniqueFile = new File(path);
		if (!uniqueFile.exists()) {
			uniqueFile.mkdirs();
		}

		String extension = getFileExtension(fileName);
		String baseName = getFileName(fileName);
		uniqueFile = new File(uniqueFile, fileName);

		int count = 0;
		while (uniqueFile.exists()) {
			count++;
			uniqueFile = new File(path, baseName + "("+count+")" + extension);
		}

		return uniqueFile.getName();
	}

	public static String getFileExtension(String name) {
		String result = null;
		if (name != null && name.lastIndexOf('.') != -1) {
			// Unlike getExtension, the result keeps the dot, e.g. ".pdf"; a null name or one
			// without a dot gives null.
			result = name.substring(name.lastIndexOf('.'));
		}

		return result;
	}

	public static String getFileName(String name) {
		// Everything before the last dot; a name without a dot throws
		// StringIndexOutOfBoundsException.
		return name.substring(0, name.lastIndexOf('.'));
	}

	public static FileType getFileType(String fileName) {
		FileType type = FileType.ETC_FILE;
		String extension = FileUtil.getFileExtension(fileName);

		// Compared with the dotted extension; a name without a dot makes extension null and throws
		// NullPointerException here.
		if (extension.equalsIgnoreCase(".jpg") ||
				extension.equalsIgnoreCase(".jpeg") ||
				extension.equalsIgnoreCase(".png") ||
				extension.equalsIgnoreCase(".bmp") ||
				extension.equalsIgnoreCase(".gif") ) {
			type = FileType.IMAGE_FILE;
		} else if (extension.equalsIgnoreCase(".csv")) {
			type = FileType.CSV_FILE;
		}

		return type;
	}

	public static Uri getUri(Context context, Intent intent, File file) {
		Uri fileUri;

		// From Android N a content Uri via FileProvider is returned, and read and write access is
		// granted to each activity that resolves the intent, so the intent must be fully set up
		// before the call; older versions get a plain file Uri.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

			// authority 는 manifests 의 authority 랑 맞춰준다.
			fileUri = FileProvider.getUriForFile(context,
					context.getApplicationContext().getPackageName() + ".provider",
					file);
			List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			for (ResolveInfo resolveInfo : resInfoList) {
				context.grantUriPermission(resolveInfo.activityInfo.packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
						| Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
		} else {
			fileUri = Uri.fromFile(file);
		}

		return fileUri;
	}

	public enum FileType {
		CSV_FILE, IMAGE_FILE, ETC_FILE
	}

}
