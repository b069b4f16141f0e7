/*
 * Extracts zip archives from the path given at construction into a target directory, which each
 * constructor creates at once if it is not already a directory. unZip reads entries with Commons
 * Compress using EUC-KR names and records the archive path of the last file written; unZipCSV
 * reads them with java.util.zip and logs failures instead of throwing them. Both send every entry
 * name through entryFile, which rejects names that resolve outside the target directory. The
 * static fileDelete and the instance deleteDir remove a single path or a whole directory tree.
 */
package com.lge.service.solution.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

public class Decompress {
   private static final int BUFFER_SIZE = 2048;
   private String mLocation;
   private String mZipFile;
   private Context mContext;
   
   private String mUnZipFileName;

   public Decompress(String zipFile, String location) {
      mZipFile = zipFile;
      mLocation = location;
      dirChecker("");
   }
   
   public Decompress(String zipFile, String location, Context context) {
      mZipFile = zipFile;
      mLocation = location;
      mContext = context;
      dirChecker("");
   }

   public void unZip() throws IOException {
      unzipFile(new File(mZipFile), new File(mLocation));
   }

   private void unzipFile(File zipFile, File targetDirectory) throws IOException {
      ZipArchiveInputStream fin = null;
      FileInputStream input = null;
      FileOutputStream output = null;
      try {
         byte[] buf = new byte[8192];
         input = new FileInputStream(zipFile);
         // The true flag makes names from a Unicode extra field win over the EUC-KR decoding when
         // an entry carries one.
         fin = new ZipArchiveInputStream(input, "EUC-KR", true);
         ArchiveEntry ze = null;
         int size;
         while ((ze = fin.getNextEntry()) != null) {
            // An escaping name throws here and ends extraction, but files already written stay on
            // disk.
            File file = entryFile(targetDirectory, ze.getName());
            Log.d("Decompress", "file  : " + file.getName());
            if (ze.isDirectory()) {
               file.mkdirs();
               continue;
            }
            // Parent folders are made here because an archive can list a file without a separate
            // entry for its folder.
            file.getParentFile().mkdirs();
            output = new FileOutputStream(file);
            // This is overwritten for every file, so after the loop it names the last file
            // written, by its path inside the archive (so also inside a subfolder of it).
            mUnZipFileName = ze.getName();
            // Here read returns -1 at the end of the current entry, not of the archive, so each
            // file gets only its own bytes.
            while ((size = fin.read(buf, 0, buf.length)) != -1) {
               output.write(buf, 0, size);
            }
            output.close();
         }
      } finally {
         try {
            if (fin != null) {
               fin.close();
            }
            if (input != null) {
               input.close();
            }
            if (output != null) {
               output.close();
            }
         } catch (Exception e) {
            Log.e("Decompress", "Exception", e);
         }
      }
   }

   public static void fileDelete(String strFolderPath) {
      File file = new File(strFolderPath);
      file.delete();
   }

   public void unZipCSV() throws IOException {
      ZipInputStream zin = null;
      FileInputStream in = null;
      try {
         in = new FileInputStream(mZipFile);
         zin = new ZipInputStream(in);
         ZipEntry ze = null;
         while ((ze = zin.getNextEntry()) != null) {
            Log.v("Decompress", "Unzipping " + ze.getName());
            if (ze.isDirectory()) {
               // The returned File is not used; the call is made only so that a directory name
               // escaping mLocation throws.
               entryFile(new File(mLocation), ze.getName());
               dirChecker(ze.getName());
            } else {
               File outFile = entryFile(new File(mLocation), ze.getName());
               outFile.getParentFile().mkdirs();
               unzipCSVEntry(zin, outFile);
               zin.closeEntry();
            }
         }
      } catch (Exception e) {
         Log.e("Decompress", "Exception", e);
      } finally {
         if (zin != null) {
            zin.close();
         }
         if (in != null) {
            zin.close();
         }
      }
   }

   /**
    * Copies only the current entry, since ZipInputStream reads hit end at the entry's end; it
    * leaves zin open so the loop can go on to the next entry.
    */
   protected File unzipCSVEntry(ZipInputStream zin, File outputFile) throws Exception {
      FileOutputStream out = null;

      try {
         out = new FileOutputStream(outputFile);
         byte[] b = new byte[BUFFER_SIZE];
         int count;
         while ((count = zin.read(b)) != -1) {
            out.write(b, 0, count);
         }
      } finally {
         if (out != null) {
            out.close();
         }
      }
      return outputFile;
   }

   /**
    * Example: base /x/out with entry "../a.txt" resolves to /x/a.txt and throws; adding the
    * separator also stops /x/outside from passing as a prefix of /x/out, while "." resolves to the
    * base itself and is accepted.
    */
   private static File entryFile(File baseDir, String entryName) throws IOException {
      File file = new File(baseDir, entryName);
      String basePath = baseDir.getCanonicalPath();
      String filePath = file.getCanonicalPath();
      if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
         throw new IOException("Entry is outside of the target dir: " + entryName);
      }
      return file;
   }

   private void dirChecker(String dir) {
      // The name is joined to mLocation as plain text; the constructors pass "" so that mLocation
      // itself is created.
      File f = new File(mLocation + dir);
      if (!f.isDirectory()) {
         f.mkdirs();
      }
   }

   public void deleteDir(String path) {
      File f = new File(path);
      // The tree is renamed to path plus "_" and deleted from there; if the rename fails,
      // listFiles on the missing path gives null, len is 0, and nothing is removed.
      File to = new File(f.getAbsolutePath() + "_");
      f.renameTo(to);
      File[] files = to.listFiles();
      int len = files == null ? 0 : files.length;
      for (int i = 0; i < len; i++) {
         if (files[i].isDirectory()) {
            deleteDir(files[i].getAbsolutePath()); // 재귀호출
         } else {
            files[i].delete(); // 파일은 삭제한다.
         }
      }
      to.delete(); // 최종적으로는 입력한 디렉토리가 삭제됨.
   }

   /**
    * Unzip an archive entry
    */
   protected File unzipEntry(InputStream zin, File outputFile) throws Exception {
      // Copies until zin reports end of stream and closes only the output, so the caller keeps
      // ownership of zin.
      FileOutputStream out = null;
      try {
         out = new FileOutputStream(outputFile);
         byte[] b = new byte[BUFFER_SIZE];
         int count;
         while ((count = zin.read(b)) != -1) {
            out.write(b, 0, count);

         }
      } finally {
         if (out != null) {
            out.close();
         }
      }
      return outputFile;
   }

/**
 * Null until unZip has written at least one file entry.
 */
public String getUnZipFileName() {
	return mUnZipFileName;
}
}
