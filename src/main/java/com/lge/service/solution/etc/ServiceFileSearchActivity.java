/*
 * Lets the user browse a folder tree under an app-private root folder, opening subfolders or files
 * on tap and deleting or sharing entries in a multi-select mode. getDir rebuilds the shown rows
 * for one folder in mListViewItems, which the adapter reads directly; every position-based action
 * resolves paths through those rows with getItemPath. The search filter swaps mListViewItems for a
 * list of matches and keeps the full folder in the adapter's snapshot until clearFilter or the
 * next getDir. onCreate must fix mRoot before the first getDir, and the search menu only exists
 * after onCreateOptionsMenu runs setSearchView.
 */
package com.lge.service.solution.etc;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.util.ApplicationLinkage;
import com.lge.service.solution.util.FileUtil;
import com.lge.service.solution.util.Util;
import com.lge.service.solution.viewer.ServicePDFViewActivity;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ServiceFileSearchActivity extends ServiceBaseActivity implements View.OnClickListener {

	private static final String TAG = "FileSearchActivity";
	private TextView          mTitle;
	private TextView          mPath;
	private TextView          mCheckTitle;
	private Button            mCancelBtn;
	private Button            mDeleteBtn;
	private Button            mShareBtn;
	private LinearLayout      mCheckAllLayout;
	private LinearLayout      mCommandLayout;
	private CheckBox          mCheckAll;
	private TextView          mSelectedMsgCount;
	private ListViewAdapter   mAdapter;
	private ListView          mFileListControl;
	private ServiceAppDBManager mDBManager;
	private String            mCurrentPath;
	/**
	 * Folder entry names, with a trailing "/" for folders, refilled by getDir alongside mPaths.
	 */
	private List<String>      mItems = new ArrayList<>();
	/**
	 * Absolute paths of every entry in the current folder, in listing order; search does not
	 * narrow this list.
	 */
	private List<String>      mPaths = new ArrayList<>();
	private View              mBackView;
	/**
	 * Top of the browsable tree: back navigation stops here and delete returns here. It can be
	 * narrowed by checkExcelReport and by a valid "file_path" extra.
	 */
	private String            mRoot = "/data/data/com.lge.service.solution/lg_files";
	private String            mDlgMessage = null;
	private MenuItem          mHomeMenu;
	private MenuItem          mCheckMenu;
	private boolean           mCallByLogin;
	/**
	 * Set per folder by setEnableShareBtn; checkConditionChanged enables the share button only
	 * when this is true.
	 */
	private boolean           mEnabledSelectBtn;
	/**
	 * Rows currently shown. The search filter replaces this reference with a new list of matches,
	 * so no other object should keep a copy of it.
	 */
	private ArrayList<ListViewItem> mListViewItems = new ArrayList<>();
	private boolean mMultiSelectMode = false;
	private boolean mIsExcelReport = false;
	/**
	 * Tracks whether the search action view is expanded; it is set by the expand and collapse
	 * listener and read by onBackPressed.
	 */
	private boolean mSearchViewOpen = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_file_search);

		// The database is opened here because deleteFileFromDB removes a row for each deleted
		// file.
		mDBManager = new ServiceAppDBManager(mContext);
		mDBManager.openDB();

		// This is captured before checkExcelReport appends the report subfolder, so a "file_path"
		// extra may point anywhere under the base folder, not only inside the report folder.
		File appFolder = new File(mRoot);
		setActionBar();
		checkExcelReport();
		//
		// Root path passed in by the caller, if it is an existing directory inside the app folder
		//
		String filePath;
		Intent intent   = getIntent();
		mCallByLogin    = intent.getBooleanExtra("INTENT_ACTIVITY_FROM_ENTRY", false);
		filePath        = intent.getStringExtra("file_path");
		// Example: an existing folder ".../lg_files/manual" becomes the root. A path whose
		// canonical form leaves the base folder, or one that is not a directory, is ignored and
		// the root stays as is.
		if(filePath != null && !filePath.isEmpty()) {
			File fileway = new File(filePath);
			if(fileway.isDirectory() == true && isInsideFolder(appFolder, fileway)) {
				mRoot = filePath;
			}
		}

		mAdapter          = new ListViewAdapter();
		mPath             = findViewById(R.id.tvPath);
		mFileListControl  = findViewById(R.id.lvFileControl);

		mCancelBtn = findViewById(R.id.command_cancel);
		mCancelBtn.setVisibility(View.VISIBLE);

		mDeleteBtn = findViewById(R.id.command_delete);
		mDeleteBtn.setVisibility(View.VISIBLE);

		mShareBtn = findViewById(R.id.command_share);
		mShareBtn.setVisibility(View.VISIBLE);

		mCancelBtn.setOnClickListener(this);
		mDeleteBtn.setOnClickListener(this);
		mShareBtn.setOnClickListener(this);

		mCommandLayout = findViewById(R.id.command_layout);

		LayoutInflater   vi  = LayoutInflater.from(this);
		// This layout is held here and later shown as the action bar's custom view when
		// multi-select mode starts.
		mCheckAllLayout      = (LinearLayout) vi.inflate(R.layout.multi_select_actionbar, null);

		mCheckAll            = mCheckAllLayout.findViewById(R.id.check_all);
		mCheckAll.setOnClickListener(this);

		mCheckTitle = mCheckAllLayout.findViewById(R.id.title);
		mCheckTitle.setText(R.string.menu_select_all);
		mCheckTitle.setOnClickListener(this);

		mSelectedMsgCount       = mCheckAllLayout.findViewById(R.id.selected_count);

		// mkdir creates one level only; if its parent is missing, nothing is created, listFiles
		// gives null in getDir, and the list stays empty.
		File file = new File(mRoot);
		if(!file.exists())
			file.mkdir();

		// The adapter, path label and toolbar title must already exist here, because getDir writes
		// to all three.
		getDir(mRoot);

		mFileListControl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
				if(mMultiSelectMode == false) {
					fileSearchFromDir(position);
				} else {
					// In multiple-choice mode the ListView has already toggled the row before this
					// listener runs, so this keeps that state; the rows and counters are then
					// refreshed.
					mFileListControl.setItemChecked(position, mFileListControl.isItemChecked(position));
					mAdapter.notifyDataSetChanged();
					checkConditionChanged();
				}
			}
		});
		mFileListControl.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				//Long click event disabled
				if(mIsExcelReport || mMultiSelectMode)
					return false;

				//Long click on a file asks to delete it
				File file = new File(getItemPath(position));
				if(file.isDirectory() == false) {
					showAlertDlg(position);
				}
				return true;
			}
		});
	}

	/**
	 * Compares canonical paths, so ".." segments and links are resolved first. The separator check
	 * keeps a sibling such as "lg_files2" from matching base "lg_files". Any IOException counts as
	 * outside.
	 */
	private static boolean isInsideFolder(File base, File file) {
		try {
			String basePath = base.getCanonicalPath();
			String path = file.getCanonicalPath();
			return path.equals(basePath) || path.startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Switches the root to the refrigerant report folder when the intent asks for it
	 */
	private void checkExcelReport()
	{
		// Report mode appends the report subfolder to the root and also turns off long-press
		// delete.
		mIsExcelReport = getIntent().getBooleanExtra("ExcelReport", false);
		if(mIsExcelReport) {
			mRoot += "/RefrigerantExcelReport";
		}
	}

	protected void setActionBar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		mTitle = toolbar.findViewById(R.id.toolbar_title);
		mTitle.setText(getString(R.string.drawer_file));

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);

		mBackView = toolbar.findViewById(R.id.toolbar_home);
		mBackView.setVisibility(View.VISIBLE);
		// The toolbar's home view runs the same logic as the back key: close the search, go up a
		// folder, or leave.
		mBackView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.action_menu, menu);

		MenuItem drawerItem = menu.findItem(R.id.drawer_menu);
		drawerItem.setVisible(false);

		mCheckMenu = menu.findItem(R.id.menu_check);
		// Hidden while selecting; invalidateOptionsMenu runs this method again whenever the mode
		// changes.
		mCheckMenu.setVisible(!mMultiSelectMode);

		setSearchView(menu);

		return super.onCreateOptionsMenu(menu);
	}

	/* Handles item selections */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case R.id.menu_check:
				Logger.d("menu_check ");
				mTitle.setVisibility(View.GONE);
				mBackView.setVisibility(View.GONE);

				final ActionBar actionBar = getSupportActionBar();

				// The menu rebuild is posted and runs later, after mMultiSelectMode is set below,
				// so it then hides the check item.
				invalidateOptionsMenu();
				mFileListControl.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

				// The select-all layout replaces the title area while the command bar with cancel,
				// delete and share is shown below.
				actionBar.setCustomView(mCheckAllLayout, new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT,
					Gravity.END | Gravity.CENTER_VERTICAL));
				actionBar.setDisplayShowCustomEnabled(true);
				actionBar.setDisplayShowTitleEnabled(false);
				actionBar.setDisplayHomeAsUpEnabled(false);

				mCommandLayout.setVisibility(View.VISIBLE);

				mMultiSelectMode = true;
				mAdapter.notifyDataSetChanged();
				checkConditionChanged();

				mFileListControl.setNextFocusUpId(R.id.check_all);

				return true;

			default:
		}
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.check_all:
				setCheckAll();
			case R.id.title:
				setCheckAll();
				break;
			case R.id.command_cancel:
				setCancel();
				break;
			case R.id.command_delete:
				showDeleteConfirmDlg();
				break;
			case R.id.command_share:
				Intent intent = new Intent();
				ArrayList<Uri> shareUris = new ArrayList<>();

				// Checked states are kept by row position, so each checked row's path comes from
				// its row. A checked folder contributes every path in FileUtil.getSubDirList's map
				// values.
				SparseBooleanArray checkedItems = mFileListControl.getCheckedItemPositions();
				int sharedCount = 0;
				// List positions index the adapter's rows, which after a search are only the
				// matches, so each row's own path is used.
				for (int index = 0; index < mFileListControl.getCount(); index++) {
					if (checkedItems.get(index)) {
						File file = new File(getItemPath(index));
						if(file.isDirectory() == true) {
							HashMap<String, String> subFileMap = FileUtil.getSubDirList(getItemPath(index));
							for (String filepath : subFileMap.keySet()) {
								//Collect UriList
								String path = subFileMap.get(filepath);
								Uri uri = getUri(intent, new File(path));
								shareUris.add(uri);
								sharedCount++;
							}
						}else {
							//Collect UriList
							Uri uri = getUri(intent, file);
							shareUris.add(uri);
							sharedCount++;
						}
					}
				}

				// Exactly one URI uses ACTION_SEND with a single stream. Zero or several use
				// ACTION_SEND_MULTIPLE with the list; zero can happen when only empty folders are
				// checked.
				if(sharedCount == 1) {
					intent.setAction(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_STREAM, shareUris.get(0));
				} else {
					intent.setAction(Intent.ACTION_SEND_MULTIPLE);
					intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareUris);
				}

				// Every share declares the spreadsheet MIME type, whatever the files are.
				intent.setType("application/vnd.ms-excel");
				// Choose for application
				startActivity(Intent.createChooser(intent, mContext.getString(R.string.sp_file_share)));
				setCancel();
				break;
			default:
				break;
		}
	}

	/**
	 * Leaves multi-select mode: it clears all checks, hides the command bar, restores the title
	 * and back view, and rebuilds the menu so the check item shows again.
	 */
	private void setCancel() {
		mMultiSelectMode = false;

		mCheckAll.setChecked(false);
		mFileListControl.setChoiceMode(ListView.CHOICE_MODE_NONE);

		mCommandLayout.setVisibility(View.GONE);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowCustomEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);

		mTitle.setVisibility(View.VISIBLE);
		mBackView.setVisibility(View.VISIBLE);

		mFileListControl.clearChoices();
		invalidateOptionsMenu();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * When the box is currently ticked, all choices are cleared; otherwise every row is checked.
	 * checkConditionChanged then sets the box to match the real count.
	 */
	private void setCheckAll() {
		if(mCheckAll.isChecked()) {
			mFileListControl.clearChoices();
		} else {
			for(int i = 0; i < mFileListControl.getCount(); i++) {
				mFileListControl.setItemChecked(i, true);
			}
		}
		checkConditionChanged();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Only acts in multi-select mode. The select-all box is ticked only when every row is checked:
	 * for example, 3 of 5 rows leaves it clear, while 5 of 5 ticks it. Delete needs at least one
	 * check; share also needs the folder flag.
	 */
	private void checkConditionChanged() {
		if(mMultiSelectMode) {
			int checkCount = mFileListControl.getCheckedItemCount();
			mSelectedMsgCount.setText(String.format(getString(R.string.sp_selected_NORMAL), checkCount));
			if(checkCount == 0) {
				mCheckAll.setChecked(false);
			} else {
				mCheckAll.setChecked(!(checkCount < mFileListControl.getCount()));
			}
			mDeleteBtn.setEnabled((checkCount != 0));

			if(mEnabledSelectBtn) {
				mShareBtn.setEnabled(checkCount != 0);
			} else {
				mShareBtn.setEnabled(false);
			}
		}
	}

	/**
	 * The path of the file shown at this list position. After a search the rows are only the
	 * matches, while mPaths still lists the whole folder.
	 */
	private String getItemPath(int position) {
		return mListViewItems.get(position).getPath();
	}

	/**
	 * A folder is opened in place with getDir. A file is routed by extension to the in-app PDF
	 * viewer, to openDownloadFile for media, or to an external editor package, or to that
	 * package's store page when it has no launch intent.
	 */
	private void fileSearchFromDir(int position) {
		File file = new File(getItemPath(position));
		if (file.isDirectory()) {
			if (file.canRead()) {
				getDir(getItemPath(position));
			} else {
				Toast.makeText(mContext, "No files in this folder.", Toast.LENGTH_SHORT).show();
			}
		} else {
			String extension = FileUtil.getExtension(file.getPath());
			try
			{
				Intent docs = null;
				// 0: sheets, 1: slides, 2: docs
				int type = 0;
				if(extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx"))
				{
					docs = mContext.getPackageManager().getLaunchIntentForPackage("com.google.android.apps.docs.editors.sheets");
					type = 0;
				}
				else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx"))
				{
					docs = mContext.getPackageManager().getLaunchIntentForPackage("com.google.android.apps.docs.editors.slides");
					type = 1;
				}
				else if (extension.equalsIgnoreCase("pdf"))
				{
					Intent it = new Intent(mContext, ServicePDFViewActivity.class);
					it.putExtra("INTENT_ERROR_CH", file.getName());
					it.putExtra("INTENT_FROM_DATA_STORAGE", true);
					it.putExtra("INTENT_FROM_FILE_PATH", file.getPath());
					startActivity(it);
					return;
				}
				else if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("png") ||
					extension.equalsIgnoreCase("bmp") || extension.equalsIgnoreCase("gif") || extension.equalsIgnoreCase("mp4") ||
					extension.equalsIgnoreCase("mov") || extension.equalsIgnoreCase("mp3"))
				{
					openDownloadFile(file.getPath(), null);
					return;
				}
				else
				{
					docs = mContext.getPackageManager().getLaunchIntentForPackage("com.google.android.apps.docs");
					type = 2;
				}

				// getLaunchIntentForPackage returns null when the package is not installed or has
				// no launcher activity, and the store listing is opened instead.
				if (docs == null){
					Uri uri = null;
					switch(type){
						case 0:
							uri =  Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.docs.editors.sheets");
							break;
						case 1:
							uri =  Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.docs.editors.slides");
							break;
						case 2:
							uri =  Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.docs");
							break;
						default:
							return;
					}
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					mContext.startActivity(goToMarket);
				}
				else
				{
					ComponentName componentName = null;
					switch(type){
						case 0:
							componentName = new ComponentName("com.google.android.apps.docs.editors.sheets", "com.google.android.apps.docs.editors.trix.quicksheet.QuickSheetDocumentOpenerActivityAlias");
							break;
						case 1:
							componentName = new ComponentName("com.google.android.apps.docs.editors.slides", "com.google.android.apps.docs.editors.kix.quickword.QuickWordDocumentOpenerActivityAlias");
							break;
						case 2:
							componentName = new ComponentName("com.google.android.apps.docs", "com.google.android.apps.viewer.PdfViewerActivity");
							break;
						default:
							return;
					}
					// The launch intent is reused with an explicit component, ACTION_VIEW and the
					// file's URI, in a new task that may run alongside others.
					docs.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					docs.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					docs.setAction(Intent.ACTION_VIEW);
					docs.setComponent(componentName);
					// setDataAndType leaves the data null for extensions it does not map. For
					// example, "docx" reaches type 2, only a toast shows, and nothing is started.
					setDataAndType(docs, file);
					if (docs.getData() == null)
						return;

					mContext.startActivity(docs);
				}
			} catch(ActivityNotFoundException e) {
				Logger.e("ActivityNotFoundException = " +e.toString());
			}
		}
	}

	/**
	 * On API 24 and above, this builds a content URI through FileProvider with authority
	 * "<package>.provider" and grants read and write to each activity that resolves the intent as
	 * it stands at call time. Below that, it returns a file URI. getUriForFile throws
	 * IllegalArgumentException for files outside the provider's configured paths.
	 */
	private Uri getUri(Intent intent, File file) {
		Uri uri = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", file);//provider authorities
			List<ResolveInfo> resInfoList =
				mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			for (ResolveInfo resolveInfo : resInfoList) {
				String packageName = resolveInfo.activityInfo.packageName;
				mContext.grantUriPermission(packageName, uri,
					Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
		} else {
			uri = Uri.fromFile(file);
		}
		return uri;
	}

	/**
	 * getUri runs before the data is set, so the grants go to whatever the intent resolves to at
	 * that point; in fileSearchFromDir, that is the explicit component. Audio and unknown
	 * extensions get no data.
	 */
	private void setDataAndType(Intent intent, File file) {
		String extension = FileUtil.getExtension(file.getAbsolutePath());
		Uri    uri       = getUri(intent, file);

		if(extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx"))
		{
			intent.setDataAndType(uri, "application/vnd.ms-excel");
		}
		else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx"))
		{
			intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
		}
		else if (extension.equalsIgnoreCase("pdf"))
		{
			intent.setDataAndType(uri, "application/pdf");
		}
		else if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("png") ||
			extension.equalsIgnoreCase("bmp") || extension.equalsIgnoreCase("gif"))
		{
			intent.setDataAndType(uri, "application/image");
		}
		else if (extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("mov"))
		{
			intent.setDataAndType(uri, "application/video");
		}
		else
		{
			Toast.makeText(mContext, getString(R.string.inspection_nodata), Toast.LENGTH_SHORT).show();
		}
	}

	private void showAlertDlg(final int position) {
		// The parent folder is computed now from the row's path: "/a/b/c.pdf" gives "/a/b". It is
		// reloaded after the delete.
		final String refreshFilePath = getItemPath(position).substring(0, getItemPath(position).lastIndexOf('/'));
		Logger.d("refreshFilePath :" + refreshFilePath);
		AlertDialog.Builder dlg_builder = new AlertDialog.Builder(this);
		mDlgMessage = getResources().getString(R.string.sp_delete_this_file_NORMAL);
		dlg_builder.setMessage(mDlgMessage).setTitle(R.string.sp_dlg_delete);
		dlg_builder.setPositiveButton(R.string.sp_dlg_delete, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which)
			{
				if (mPaths != null) {
					// The DB row is removed by file name before the file itself is deleted.
					deleteFileFromDB(getItemPath(position));
					FileUtil.deleteFileExists(getItemPath(position));
					getDir(refreshFilePath);
				}else
				{
					Toast.makeText(mContext, "No files in this folder.", Toast.LENGTH_SHORT).show();
				}
			}
		});
		dlg_builder.setNegativeButton(R.string.popup_btn_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) { }
		});
		dlg_builder.create().show();
	}

	private void deleteFileFromDB(String deletefile) {
		// Only the text after the last "/" is used as the key. For example, ".../manual/a.pdf"
		// gives "a.pdf", so same-named files in any folder map to the same row.
		String filename = deletefile.substring(deletefile.lastIndexOf('/')+ 1);
		Logger.d("filename :" + filename);
		mDBManager.getDBHelper().deleteExtFileTableItem(filename);
	}

	/**
	 * Depth-first: each subfolder is emptied by recursion before the delete at the end of the loop
	 * removes it. A folder that cannot be listed is left untouched. The folder passed in is
	 * deleted at the end, even when it is empty.
	 */
	private void deleteAllFiles(String filePath) {
		File        f       = new File(filePath);
		File[]      files   = f.listFiles();
		// listFiles is null when the path is not a directory or cannot be listed.
		if(files == null)
			return;

		if (files.length > 0) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile() == true) {
					deleteFileFromDB(files[i].getPath());
					files[i].delete();
				} else {
					deleteAllFiles(files[i].getPath());
				}
				// For a subfolder, this removes it once the recursion has emptied it. For a file
				// already deleted above, this call just returns false.
				files[i].delete();
			}
		}
		f.delete();
	}

	/**
	 * On confirm, each checked row is deleted: folders recursively with their DB rows, and files
	 * one by one. The list then reloads the root rather than the folder being shown, and
	 * multi-select mode ends.
	 */
	private void showDeleteConfirmDlg() {
		AlertDialog.Builder dlg_builder = new AlertDialog.Builder(this);
		mDlgMessage = getResources().getString(R.string.sp_delete_this_file_NORMAL);
		dlg_builder.setMessage(mDlgMessage).setTitle(R.string.sp_dlg_delete);
		dlg_builder.setPositiveButton(R.string.sp_dlg_delete, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which)
			{
				File file;
				SparseBooleanArray checkedItems = mFileListControl.getCheckedItemPositions();
				Logger.d("count: " + mFileListControl.getCount());
				for (int index = 0; index < mFileListControl.getCount(); index++) {
					if (checkedItems.get(index)) {
						file = new File(getItemPath(index));
						if(file.isDirectory() == true) {
							deleteAllFiles(getItemPath(index));
						}else {
							deleteFileFromDB(file.getAbsolutePath());
							FileUtil.deleteFileExists(file.getAbsolutePath());
						}
					}
				}
				getDir(mRoot);
				checkConditionChanged();
				setCancel();
			}
		});
		dlg_builder.setNegativeButton(R.string.sp_dlg_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) { }
		});
		dlg_builder.create().show();
	}

	/**
	 * Known absolute folder paths map to localized titles, tested in order; any other path gives
	 * the file's own name. Because the report path is tested before mRoot, a report-mode root
	 * still shows the report title.
	 */
	private String getTitleString(String title, File file) {
		if ("/data/data/com.lge.service.solution/lg_files/bulletin".equals(title)) {
			title = getString(R.string.tech_bulletin);
		} else if ("/data/data/com.lge.service.solution/lg_files/RefrigerantExcelReport".equals(title)) {
			title = getString(R.string.sp_refrigerant_report);
		} else if (mRoot.equals(title)) {
			title = getString(R.string.etc_title_file);
		} else if("/data/data/com.lge.service.solution/lg_files/errorcode".equals(title)) {
			title = getString(R.string.sp_error_code);
		} else if("/data/data/com.lge.service.solution/lg_files/knowledgebank".equals(title)) {
			title = getString(R.string.sp_knowledge_bank);
		} else if("/data/data/com.lge.service.solution/lg_files/manual".equals(title)) {
			title = getString(R.string.sp_app_manual);
		} else if("/data/data/com.lge.service.solution/lg_files/diagnosis".equals(title)) {
			title = getString(R.string.docs_title_diagnosis);
		}  else if("/data/data/com.lge.service.solution/lg_files/community".equals(title)) {
			title = getString(R.string.docs_title_qna_service);
		}  else if("/data/data/com.lge.service.solution/lg_files/noise".equals(title)) {
			title = getString(R.string.tools_title_noise);
		}  else if("/data/data/com.lge.service.solution/lg_files/letter".equals(title)) {
			title = getString(R.string.letter_title);
		} else {
			title = file.getName();
		}
		return title;
	}

	/**
	 * Sharing is off at the root, unless the root is the refrigerant report folder, and in the
	 * errorcode, bulletin and knowledgebank folders, and on
	 * everywhere else. checkConditionChanged reads this flag to enable the share button.
	 */
	public void setEnableShareBtn(String title) {
		// Example: with the default root, the root itself gives false. With the report folder as
		// root, the first test fails and the report branch gives true.
		if (mRoot.equals(title) && !"/data/data/com.lge.service.solution/lg_files/RefrigerantExcelReport".equals(title)) {
			mEnabledSelectBtn = false;
		} else if ("/data/data/com.lge.service.solution/lg_files/errorcode".equals(title)) {
			mEnabledSelectBtn = false;
		} else if ("/data/data/com.lge.service.solution/lg_files/bulletin".equals(title)) {
			mEnabledSelectBtn = false;
		} else if ("/data/data/com.lge.service.solution/lg_files/knowledgebank".equals(title)) {
			mEnabledSelectBtn = false;
		} else if ("/data/data/com.lge.service.solution/lg_files/RefrigerantExcelReport".equals(title)) {
			mEnabledSelectBtn = true;
		} else if ("/data/data/com.lge.service.solution/lg_files/manual".equals(title)) {
			mEnabledSelectBtn = true;
		} else {
			mEnabledSelectBtn = true;
		}
	}

	/**
	 * The search item is shown only in the six listed folders. Before onCreateOptionsMenu creates
	 * it, this does nothing, which is why setSearchView repeats the call.
	 */
	public void setEnableSearchBtn(String title) {
		if( mSearchMenu == null) {
			return;
		}

		boolean enable = false;
		switch (title) {
			case "/data/data/com.lge.service.solution/lg_files/diagnosis":
			case "/data/data/com.lge.service.solution/lg_files/bulletin":
			case "/data/data/com.lge.service.solution/lg_files/knowledgebank":
			case "/data/data/com.lge.service.solution/lg_files/manual":
			case "/data/data/com.lge.service.solution/lg_files/community":
			case "/data/data/com.lge.service.solution/lg_files/errorcode":
				enable = true;
				break;

			default:
				break;
		}

		mSearchMenu.setVisible(enable);
	}

	/**
	 * Resets all row lists and the search snapshot, then updates the path label, title, share flag
	 * and search item for the folder. It then adds one row per entry in listFiles order, which is
	 * not guaranteed to be sorted.
	 */
	private void getDir(String dirPath) {
		mPath.setText("Location: " + dirPath);
		mCurrentPath = dirPath;
		Logger.e("Location : " + dirPath);

		mItems.clear();
		mPaths.clear();
		mListViewItems.clear();
		// A search's snapshot of the folder shown before is dropped, so closing or repeating the
		// search works on this folder as it is now.
		mAdapter.mOriginalData = null;

		File f = new File(dirPath);

		Drawable icon;
		String itemLabel = "";

		File[] files = f.listFiles();

		mTitle.setText(getTitleString(dirPath, f));
		setEnableShareBtn(dirPath);
		setEnableSearchBtn(dirPath);

		if (files != null) {
			for (File file : files) {
				mPaths.add(file.getAbsolutePath());
				itemLabel = file.getName();

				// Dates are shown as "yyyy-MM-dd" in the device's default time zone.
				Date lastDate = new Date(file.lastModified());
				SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd");
				String str_date = transFormat.format(lastDate);
				String str_size = "";

				// Folders get a localized label from getTitleString and an empty size; files show
				// their own name and a formatted size.
				if (file.isDirectory()) {
					mItems.add(file.getName() + "/");
					itemLabel = getTitleString(file.getAbsolutePath(), file);
					icon = ContextCompat.getDrawable(this, R.drawable.icn_folder);

				} else {
					mItems.add(file.getName());
					int resId = FileUtil.getFileManagerDrawable(file);
					icon = ContextCompat.getDrawable(this, resId);
					str_size = getStringSizeLengthFile(file.length());

				}
				mAdapter.addItem(icon, itemLabel, str_date, str_size, file.getAbsolutePath());
			}
			// The adapter is set only when the folder could be listed.
			mFileListControl.setAdapter(mAdapter);
		}
	}

	/**
	 * Formats a file size as KB, MB or GB; sizes of 1 TB and more give an empty string.
	 */
	public static String getStringSizeLengthFile(long size) {
		DecimalFormat df = new DecimalFormat("0.00");

		float sizeKb = 1024.0f;
		float sizeMb = sizeKb * sizeKb;
		float sizeGb = sizeMb * sizeKb;
		float sizeTerra = sizeGb * sizeKb;

		float length = size;
		// Sizes under 1 MB show as KB, even tiny ones: 500 bytes gives 500/1024 = "0.49 KB", and
		// 1536 bytes gives "1.50 KB". 3,145,728 bytes gives "3.00 MB". The decimal separator
		// follows the default locale.
		if (length < sizeMb) {
			return df.format(length / sizeKb) + " KB";
		} else if (length < sizeGb) {
			return df.format(length / sizeMb) + " MB";
		} else if (length < sizeTerra) {
			return df.format(length / sizeGb) + " GB";
		}

		return "";
	}

	/**
	 * Keeps no list of its own; it reads the activity's mListViewItems. mFilterString drives
	 * highlighting, and mOriginalData holds the full folder while a search is active.
	 */
	public class ListViewAdapter extends BaseAdapter implements Filterable {

		private String mFilterString = "";
		private ArrayList<?> mOriginalData;

		@Override
		public int getCount() {
			return mListViewItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mListViewItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;

			final Context context = parent.getContext();
			if (view == null) {
				LayoutInflater vi =
					(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.file_list_item, parent, false);
				ViewHolder viewHolder = new ViewHolder(view, position);
				view.setTag(viewHolder);
			}

			ViewHolder holder = (ViewHolder) view.getTag();
			// Check marks come from the ListView's checked positions, so they follow the shown
			// row, not the file.
			if(mMultiSelectMode) {
				SparseBooleanArray checkedItems = mFileListControl.getCheckedItemPositions();
				if(checkedItems != null) {
					holder.checkedList.setChecked(checkedItems.get(position));
				}
			} else {
				holder.checkedList.setChecked(false);
			}

			holder.checkedList.setVisibility(mMultiSelectMode == true ? View.VISIBLE : View.GONE);

			ListViewItem listViewItem = mListViewItems.get(position);
			holder.iconImageView.setImageDrawable(listViewItem.getIcon());
			holder.titleTextView.setText(markingFilterString(listViewItem.getTitle(), this.mFilterString));
			holder.dateTextView.setText(listViewItem.getDesc());
			holder.fileLengthView.setText(listViewItem.getFileLength());
			view.setTag(holder);

			return view;
		}

		public void addItem(Drawable icon, String title, String desc, String size, String path) {
			ListViewItem item = new ListViewItem();
			item.setIcon(icon);
			item.setTitle(title);
			item.setDesc(desc);
			item.setFileLength(size);
			item.setPath(path);
			// Rows are appended to the activity's mListViewItems, which getDir clears first. Each
			// row keeps its own path, so it stays right when a search shows only some rows.
			mListViewItems.add(item);
		}

		/**
		 * Copies the snapshot back into the shown list and drops it, so the next search takes a
		 * fresh snapshot. If no search ran, only the highlight is cleared.
		 */
		public void clearFilter()
		{
			this.mFilterString = "";
			if (this.mOriginalData == null) {
				return;
			}

			mListViewItems.clear();
			for(int i = 0; i < mOriginalData.size(); i++)
			{
				mListViewItems.add((ListViewItem)mOriginalData.get(i));
			}
			this.mOriginalData = null;
			this.notifyDataSetChanged();
		}

		//For Search filter
		@Override
		public Filter getFilter() {
			return new Filter() {
				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence constraint, FilterResults results) {
					Logger.d("**** PUBLISHING RESULTS for: " + constraint);
					// publishResults runs on the UI thread and replaces the shown list with the
					// result list built in performFiltering.
					mListViewItems = (ArrayList<ListViewItem>) results.values;

					if (constraint.equals("")) {
						mFilterString = "";
					}

					notifyDataSetChanged();
				}

				@Override
				protected FilterResults performFiltering(CharSequence constraint) {
					Logger.d("**** PERFORM FILTERING for: " + constraint);
					// The snapshot is taken once per folder, on the first query, and later queries
					// filter it rather than the already narrowed list. performFiltering runs on
					// the Filter's worker thread.
					if (mOriginalData == null) {
						mOriginalData = new ArrayList<ListViewItem>(mListViewItems);
					}

					FilterResults results = new FilterResults();
					// An empty query shows a copy of the full snapshot rather than filtering, so that
					// clearFilter, which empties the shown list, keeps the snapshot to copy back.
					if (constraint.length() == 0) {
						results.values = new ArrayList<Object>(mOriginalData);
						results.count = mOriginalData.size();
					} else {
						ArrayList<ListViewItem> filteredPostList = new ArrayList<ListViewItem>();
						// Matching is a case-insensitive substring test on the shown title, which
						// is the localized label for known folders. Example: rows "Manual A" and
						// "Report" with query "man" leave only "Manual A".
						mFilterString = constraint.toString().toLowerCase();

						for (int i = 0; i < mOriginalData.size(); i++) {
							if (((ListViewItem) mOriginalData.get(i)).getTitle().toLowerCase().contains(mFilterString)) {
								filteredPostList.add((ListViewItem) mOriginalData.get(i));
							}
						}
						results.values = filteredPostList;
						results.count = filteredPostList.size();
					}

					return results;
				}
			};
		}

		/**
		 * Marks each non-overlapping match in red bold, searching case-insensitively. Example:
		 * value "banana" with filter "an" finds 1, moves the offset to 3, finds 3, moves it to 5,
		 * then stops, giving spans 1–3 and 3–5.
		 */
		private CharSequence markingFilterString(String value, String filter) {
			if (filter.isEmpty()) {
				return value;
			}

			SpannableString spannableString = new SpannableString(value);

			String valueLowerCase = value.toLowerCase();
			String filterLowerCase = filter.toLowerCase();

			int offset = 0;
			int filterFound = valueLowerCase.indexOf(filterLowerCase, offset);
			while (filterFound >= 0) {
				spannableString.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.lg_red_color)), filterFound,
					filterFound + filterLowerCase.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new StyleSpan(Typeface.BOLD), filterFound,
					filterFound + filterLowerCase.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				offset = filterFound + filterLowerCase.length();
				filterFound = valueLowerCase.indexOf(filterLowerCase, offset);
			}

			return spannableString;
		}
	}

	/**
	 * One list row: its label, the modified date kept as the description, a size string that is
	 * empty for folders, and the absolute path used by every position-based action.
	 */
	class ListViewItem {
		private Drawable iconDrawable;
		private String titleStr;
		private String dateStr;
		private String fileStr;
		private String pathStr;

		public String getPath() { return pathStr; }

		public void setPath(String path) { pathStr = path; }

		public String getDesc() {
			return dateStr;
		}

		public String getFileLength() { return fileStr; }

		public Drawable getIcon() {
			return iconDrawable;
		}

		public String getTitle() {
			return titleStr;
		}

		public void setDesc(String desc) {
			dateStr = desc;
		}

		public void setFileLength(String desc) {
			fileStr = desc;
		}

		public void setIcon(Drawable icon) {
			iconDrawable = icon;
		}

		public void setTitle(String title) {
			titleStr = title;
		}
	}

	/**
	 * Caches the child views of a recycled row so getView can skip repeated lookups.
	 */
	public class ViewHolder {
		int position;
		TextView titleTextView;
		TextView dateTextView;
		TextView fileLengthView;
		ImageView iconImageView;
		CheckedTextView checkedList;

		ViewHolder(View base, int pos) {
			titleTextView = base.findViewById(R.id.list_title);
			dateTextView  = base.findViewById(R.id.list_date);
			fileLengthView = base.findViewById(R.id.list_mb);
			iconImageView  = base.findViewById(R.id.list_image);
			checkedList  = base.findViewById(R.id.checklist);
			position = pos;
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open search by clearing the query and collapsing it. Otherwise it
		// moves up one folder, for example from root/manual/sub to root/manual, until the root is
		// reached, and only then leaves the activity.
		if (mSearchMenu.isVisible() && mSearchViewOpen) {
			hideSoftKeyboard();
			if(mSearchViewOpen) {
				mSearchView.setQuery("", false);
			}
			if (!mSearchView.isIconified()) {
				mSearchView.setIconified(true);
			} else {
				onBackPressed();
			}
		} else if (!mCurrentPath.equals(mRoot)) {
			getDir(new File(mCurrentPath).getParent());
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Opens the downloaded file and removes its download url from the pending stack
	 * @param filePath    path of the downloaded file
	 * @param downUrl     download url, may be null
	 */
	@Override
	protected void openDownloadFile(String filePath, String downUrl) {
		Logger.e(" filename: " + filePath);

		// ApplicationLinkage opens the file. The URL, when given, is dropped from downUrlStack;
		// fileSearchFromDir passes null, so the stack is left unchanged.
		new ApplicationLinkage(mContext).startActivity(filePath);
		if(downUrl != null) {
			if(downUrlStack != null && downUrlStack.contains(downUrl)) {
				downUrlStack.remove(downUrl);
			}
		}
	}

	private void setSearchView(Menu menu) {
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		// The search view and its item are kept in fields, which setEnableSearchBtn and
		// onBackPressed read.
		mSearchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
		mSearchMenu = menu.findItem(R.id.menu_search);

		mSearchView.setQueryHint(getString(R.string.input_hint_text));
		mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		mSearchView.setIconifiedByDefault(true);
		mSearchView.setMaxWidth(Integer.MAX_VALUE);
		mSearchView.setPadding(-10, 0, 0, 0); // -10 to align searchview

		Util.setSearchViewTheme(mSearchView);

		mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Returning false leaves submission to the SearchView's default handling; the list
				// is already filtered on every keystroke.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				mAdapter.getFilter().filter(newText);
				return false;
			}
		});

		mSearchMenu.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				Logger.d("SearchView Collapse");
				mSearchViewOpen = false;
				// The snapshot is restored and the adapter is set again, so the whole folder shows
				// again.
				mAdapter.clearFilter();
				mFileListControl.setAdapter(mAdapter);

				return true;  // Return true to collapse action view
			}

			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				Logger.d("SearchView Expand");
				mSearchViewOpen = true;

				return true;  // Return true to expand action view
			}
		});

		// Visibility here is decided from mRoot, since this runs each time the menu is rebuilt.
		setEnableSearchBtn(mRoot);
	}

	private void hideSoftKeyboard() {
		View view = getCurrentFocus();
		// Nothing happens when no view has focus, since the keyboard call needs a window token.
		if (view != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
