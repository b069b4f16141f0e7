/*
 * Shows the diagnosis guide list and downloads its documents. onCreate reads the document type,
 * region and member settings, builds the adapter and toolbar, and requests the list through
 * DiagnosisGuide2. mCACHttpListener parses the reply into DiagnosisDetailGuideData items, chooses
 * the Korean or English name, URL and c value for each, and refills the adapter on the UI thread.
 * Tapping a row opens its local file, or fetches it with CACDownloadTask and then opens it. The
 * check menu enters multi-select mode, where checked rows are queued on the shared DownloadManager
 * and a percent dialog counts finished downloads against mMaxSize; setCancel leaves the mode and
 * reloads the rows from mReceivedDataList.
 */
package com.lge.service.solution.home.document;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.DiagnosisGuide;
import com.lge.service.solution.cacserver.DiagnosisGuide2;
import com.lge.service.solution.cacserver.UserPattern;
import com.lge.service.solution.cacserver.common.CACDownloadTask;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.cacserver.datatype.DocCategory;
import com.lge.service.solution.cacserver.datatype.WorkType;
import com.lge.service.solution.data.CustomClickListener;
import com.lge.service.solution.data.DiagnosisDetailGuideData;
import com.lge.service.solution.data.ServiceAppData;
import com.lge.service.solution.network.WifiSetting;
import com.lge.service.solution.retrofit.downloader.DownloadListener;
import com.lge.service.solution.retrofit.downloader.DownloadManager;
import com.lge.service.solution.retrofit.downloader.HttpUtil;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.util.ApplicationLinkage;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.FileUtil;
import com.lge.service.solution.util.Util;
import com.lge.service.solution.widget.ServiceAppListAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 진단 가이드 문서 목록을 보여주는 액티비티
 */
public class ServiceDiagnosisGuideListActivity extends ServiceBaseActivity
		implements CustomClickListener, View.OnClickListener {
	private static final String TAG = "ServiceDocumentList";
	private final int OFFSET = 2000;

	private SwipeRefreshLayout mSwipeRefreshLayout;
	private ListView mListView;
	private ProgressBar mProgressBar;
	private LinearLayout mCheckAllLayout;
	private Button mCancelBtn;
	private Button mDownloadBtn;
	private LinearLayout mCommandLayout;
	private TextView mCheckTitle;
	private CheckBox mCheckAll;
	private ServiceAppDBManager mDBManager;

	private ProgressDialog mProgressDialog;

	/**
	 * Number of checked rows when the download command ran; onFinished compares it with mIncr to
	 * decide when the batch is complete.
	 */
	private int mMaxSize;
	/**
	 * Count of finished downloads in the current batch, reset to 0 by each download command and
	 * shown as the dialog's progress.
	 */
	private int mIncr;

	private int mPage = 0;
	private boolean mMultiSelectMode;
	private boolean mGuestMode;
	/**
	 * Set true while getItem refills the adapter and cleared when its delayed redraw runs one
	 * second later.
	 */
	private boolean mLockListView = false;
	private boolean mLastItemVisibleFlag = false;
	private String mActionBarTitle;
	/**
	 * Comes from the intent extra and defaults to 12; every switch in this class acts only on 12.
	 */
	private int mDocumentType;

	/**
	 * Items parsed from the latest list reply; mCACHttpListener points this field at a fresh list
	 * for each reply, while setListAdapter hands the adapter the list held at that time.
	 */
	private ArrayList<DiagnosisDetailGuideData> mDiagnosisDetailGuideDataList =
			new ArrayList<>();
	/**
	 * Copy of the latest reply that getItem refills the adapter from and that multi-select passes
	 * to setAllDownloadList.
	 */
	private ArrayList<DiagnosisDetailGuideData> mReceivedDataList =
			new ArrayList<>();
	/**
	 * Items queued by the current download command; the progress dialog's Cancel button builds the
	 * URLs to cancel from it.
	 */
	private ArrayList<DiagnosisDetailGuideData> mDownloadDataList =
			new ArrayList<>();
	/**
	 * Rows scanned by checkDownloadFile; each reply is appended to it without clearing it first.
	 */
	private ArrayList<DiagnosisDetailGuideData> mFilteredList =
			new ArrayList<>();

	// Menu components
	private boolean mSearchViewOpen = false;
	private MenuItem mSearchMenu;
	private MenuItem mFilterMenu;
	private MenuItem mCheckMenu;

	private ServiceAppListAdapter mServiceAppListAdapter;
	private DownloadManager mDownloadManager;

	private TextView mSelectedMsgCount;
	private TextView mSelectedItems;

	/**
	 * When both flags are false, the English fields and the GLOBAL document id are used; otherwise
	 * the Korean fields and GCAC.
	 */
	private boolean misKrIdLogin, misKrEmployee;

	private TextView mTitle;
	private View mBackView;

	/**
	 * Filter values from the intent; a missing extra becomes an empty string, which means "all".
	 */
	private String mCategoryCompare;
	private String mProductCompare;
	private String mProductName;

	private FirebaseAnalytics mFirebaseAnalytics;
	private FirebaseRemoteConfig mFirebaseRemoteConfig;
	/**
	 * Last tapped row; openDocument and buildPatternInfo read it, so it must be set before a
	 * download result opens a file.
	 */
	private DiagnosisDetailGuideData mClickedData;


	private DiagnosisGuide2 mDiagnosisGuide2;
	private DiagnosisGuide mDiagnosisGuide;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_sub_list_format);

		mDBManager = new ServiceAppDBManager(mContext);
		mDBManager.openDB();

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		// Falls back to 12 when the caller passes no type.
		mDocumentType =
				this.getIntent().getIntExtra("REQUEST_DOCUMENT_TYPE", 12);

		Config.get("LANGUAGE_CODE_", mContext);
		String mRegionCode = Config.get("REGION_CODE", mContext);
		// True only for region "kr" with member_type "super_guest".
		misKrEmployee =
				"kr".equals(mRegionCode) && Config
						.get("member_type", mContext).equals("super_guest");
		// mGuestMode is private and never assigned in this class, so it is still false here and
		// this flag depends only on the region and member type.
		misKrIdLogin =
				"kr".equals(mRegionCode) && !Config.get("member_type"
						, mContext).equals("super_guest") && !mGuestMode;


		Intent i = getIntent();
		mCategoryCompare = i.getStringExtra("Modeltype");
		mCategoryCompare = (mCategoryCompare == null) ? "" : mCategoryCompare;
		mProductCompare = i.getStringExtra("Modelname");
		mProductCompare = (mProductCompare == null) ? "" : mProductCompare;

		mSwipeRefreshLayout = findViewById(R.id.swipe_layout);
		mListView = findViewById(R.id.list_view);
		mListView.setDivider(null);
		mSwipeRefreshLayout.setRefreshing(false);
		mSwipeRefreshLayout.setEnabled(false);
		// The request goes out with an empty Bundle, and its reply arrives in mCACHttpListener.
		mDiagnosisGuide2 = new DiagnosisGuide2(mContext, mCACHttpListener);
		Bundle b = new Bundle();

		mDiagnosisGuide2.queryGuideList2(b);

		mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
		mProgressBar.setSystemUiVisibility(View.GONE);

		mCommandLayout = (LinearLayout) findViewById(R.id.command_layout);
		mCancelBtn = (Button) findViewById(R.id.command_cancel);
		mCancelBtn.setVisibility(View.VISIBLE);
		mDownloadBtn = (Button) findViewById(R.id.command_download);
		mDownloadBtn.setVisibility(View.VISIBLE);
		mDownloadBtn.setText(R.string.sp_download);
		// Stays disabled until checkConditionChanged sees at least one checked row.
		mDownloadBtn.setEnabled(false);

		mCancelBtn.setOnClickListener(this);
		mDownloadBtn.setOnClickListener(this);

		LayoutInflater inflater = LayoutInflater.from(this);

		// Inflated without a parent because it is only attached later, as the action bar custom
		// view in multi-select mode.
		mCheckAllLayout =
				(LinearLayout) inflater.inflate(R.layout.multi_select_actionbar, null);
		mCheckAll = (CheckBox) mCheckAllLayout.findViewById(R.id.check_all);
		mCheckAll.setOnClickListener(this);
		mCheckTitle = (TextView) mCheckAllLayout.findViewById(R.id.title);
		mCheckTitle.setText(R.string.menu_select_all);
		mCheckTitle.setTextColor(Color.BLACK);
		mCheckTitle.setOnClickListener(this);

		mSelectedItems = (TextView) findViewById(R.id.selected_items);
		// For example, an empty category and a product "X" show the "all" string, then "   >   ",
		// then X; the enclosing layout is hidden at the end of onCreate.
		String filtereditems = (mCategoryCompare.isEmpty() ?
				                        getString(R.string.sp_all) :
				                        mCategoryCompare) + "   >   " + (mProductCompare.isEmpty() ?
		                                                                 getString(R.string.sp_all) :
		                                                                 mProductCompare);
		mSelectedItems.setText(filtereditems);

		mSelectedMsgCount = (TextView) mCheckAllLayout.findViewById(R.id.selected_count);

		mDownloadManager = DownloadManager.getInstance();

		mLockListView = true;

		mProductName = Config.get("KEY_PRODUCT_NAME", this);

		// setActionBar reads mActionBarTitle, which setDocumentType sets, so setDocumentType must
		// run before it.
		setListAdapter();
		setDocumentType();
		setActionBar();

		// Pull-to-refresh is disabled above; this listener only stops the spinner.
		mSwipeRefreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						mSwipeRefreshLayout.setRefreshing(false);
					}
				});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> av, View v, int idx, long id) {
				// In multi-select mode the ListView has already toggled the row, so setting the
				// same state again and notifying the adapter only redraws the rows and refreshes
				// the count. Outside that mode, opening a row goes through onCustomClick, which is
				// registered with the adapter.
				if (mMultiSelectMode) {
					mListView.setItemChecked(idx, mListView.isItemChecked(idx));
					mServiceAppListAdapter.notifyDataSetChanged();
					checkConditionChanged();
				}
			}
		});

		findViewById(R.id.selected_items_layout).setVisibility(View.GONE);


	}

	/**
	 * Expects a JSON object with a "data" array, whereas mCACHttpListener expects a bare array;
	 * items are appended to mDiagnosisDetailGuideDataList without clearing it first.
	 */
	private void handleGuideListResponse(Bundle B) {
		boolean status = B.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
		Logger.d("Diagnosis guide list success ? : " + status);
		if (status) {

			String jsonString = B.getString(CACHttpClient.JSON_STRING);
			Logger.json(jsonString);

			try {
				JSONObject jObjOuter = new JSONObject(jsonString);
				JSONArray jArr = jObjOuter.getJSONArray("data");

				for (int i = 0; i < jArr.length(); i++) {
					Gson gson = new Gson();
					DiagnosisDetailGuideData diagnosisDetailGuideData =
							gson.fromJson(jArr.get(i).toString(),
									DiagnosisDetailGuideData.class);
					// e_c , Korean ID Login 에 의존함
					diagnosisDetailGuideData.setCurC(
							(!misKrIdLogin && !misKrEmployee) ?
									diagnosisDetailGuideData.getE_c() :
									diagnosisDetailGuideData.getK_c());
					diagnosisDetailGuideData.setCurName(
							(!misKrIdLogin && !misKrEmployee) ?
									diagnosisDetailGuideData.getEn_name() :
									diagnosisDetailGuideData.getKo_name());
					diagnosisDetailGuideData.setCurUrl(
							(!misKrIdLogin && !misKrEmployee) ?
									diagnosisDetailGuideData.getEn_url() :
									diagnosisDetailGuideData.getKo_url());
					mDiagnosisDetailGuideDataList.add(diagnosisDetailGuideData);
				}
				mReceivedDataList.clear();
				mReceivedDataList.addAll(mDiagnosisDetailGuideDataList);
				mFilteredList.addAll(mReceivedDataList);

				runOnUiThread(() -> {
					getItem();
					showRefresh(false);

				});
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			runOnUiThread(() -> Util.showErrorMessage(mContext));
		}

	}

	/**
	 * The action depends on the check box state before the click. For a title tap with the box
	 * unchecked, every row gets checked; with the box checked, all choices are cleared.
	 * checkConditionChanged then brings the box in line with the real count.
	 */
	private void setCheckAll() {

		if (mCheckAll.isChecked()) {
			mListView.clearChoices();
		} else {
			for (int itemIndex = 0; itemIndex < mListView
					.getCount(); itemIndex++) {
				mListView.setItemChecked(itemIndex, true);
			}
		}
		checkConditionChanged();
		mServiceAppListAdapter.notifyDataSetChanged();
	}

	/**
	 * For example, 3 of 5 rows checked gives a count of 3, the check-all box off and download
	 * enabled; 5 of 5 also turns the check-all box on.
	 */
	private void checkConditionChanged() {
		if (mMultiSelectMode) {
			int checkedCount = mListView.getCheckedItemCount();

			mSelectedMsgCount.setText(String.format(getString(R.string.sp_selected_NORMAL),
					checkedCount));

			if (checkedCount == 0) { // none
				mCheckAll.setChecked(false);
			} else { // some

				mCheckAll.setChecked(checkedCount >= mListView.getCount());
			}

			mDownloadBtn.setEnabled(checkedCount != 0);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.action_menu, menu);

		menu.findItem(R.id.drawer_menu).setVisible(false);

		mCheckMenu = menu.findItem(R.id.menu_check);

		// Hidden during multi-select; both entering and leaving the mode call
		// invalidateOptionsMenu so this runs again.
		mCheckMenu.setVisible(false == mMultiSelectMode);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_check:
				Logger.d("menu_check ");
				mTitle.setVisibility(View.GONE);
				mBackView.setVisibility(View.GONE);
				ActionBar actionBar = getSupportActionBar();
				// invalidateOptionsMenu only schedules the rebuild, so mMultiSelectMode is already
				// true when onCreateOptionsMenu runs.
				invalidateOptionsMenu();

				mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				actionBar.setCustomView(mCheckAllLayout, new ActionBar.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
				actionBar.setDisplayShowCustomEnabled(true);
				actionBar.setDisplayShowTitleEnabled(false);
				actionBar.setDisplayHomeAsUpEnabled(false);

				mCommandLayout.setVisibility(View.VISIBLE);
				mMultiSelectMode = true;
				mServiceAppListAdapter.setMultiSelectMode(mMultiSelectMode);
				// The adapter receives the whole received list, which is the set the check-all box
				// acts on.
				mServiceAppListAdapter.setAllDownloadList(mDocumentType, mReceivedDataList);
				checkConditionChanged();
				mListView.setNextFocusUpId(R.id.check_all);

				return true;
			default:
				return super.onOptionsItemSelected(item);

		}
	}

	/**
	 * Shows the check menu only when at least one row has no local file. For example, with 3 rows
	 * of which 2 are downloaded, the menu stays visible. Nothing happens before
	 * onCreateOptionsMenu has set mCheckMenu.
	 */
	private void checkDownloadFile() {


		if (mCheckMenu != null) {
			mCheckMenu.setVisible(false);
			for (int i = 0; i< mFilteredList.size(); i++) {
				String filePath = FileUtil.makeFilePath("REQUEST_DIAGNOSIS_TYPE", mFilteredList.get(i).getCurName());

				if (!FileUtil.checkFile(filePath)) {
					mCheckMenu.setVisible(true);
				}
			}
		}
	}

	/**
	 * Hides the list while refreshing and shows it again afterwards.
	 */
	private void showRefresh(boolean bool) {
		mSwipeRefreshLayout.setRefreshing(bool);
		mListView.setVisibility(bool ? View.GONE : View.VISIBLE);
	}

	/**
	 * For type 12, sets the title and logs a screen event to Firebase Analytics. Any other type
	 * returns early, which leaves the title unset and the menus untouched.
	 */
	private void setDocumentType() {
		switch (mDocumentType) {
			case 12: // 진단 가이드
				mActionBarTitle = getString(R.string.docs_title_diagnosis);
				Bundle bundle = new Bundle();
				bundle.putString("ACTIVITY_LOG", getString(R.string.title_doc) + " > " + getString(R.string.docs_title_diagnosis));
				mFirebaseAnalytics.logEvent("CAC_Service_Logging", bundle);
				break;
			default:
				Logger.d("setDocumentType default");
				return;
		}

		// When this runs from onCreate the menu items are usually not created yet, so
		// setActionBarMenuEnabled checks each one for null.
		setActionBarMenuEnabled(true);

	}

	/**
	 * While multi-select is active, the toolbar's back view ends that mode instead of leaving the
	 * screen.
	 */
	protected void setActionBar() {
		Toolbar tbar = (Toolbar) findViewById(R.id.toolbar);

		setSupportActionBar(tbar);
		mTitle = tbar.findViewById(R.id.toolbar_title);
		mTitle.setText(mActionBarTitle);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		mBackView = tbar.findViewById(R.id.toolbar_home);
		mBackView.setVisibility(View.VISIBLE);

		mBackView.setOnClickListener((View view) -> {
			if (mMultiSelectMode) {
				setCancel();
			} else {
				onBackPressed();
			}
		});
	}

	/**
	 * Builds the adapter over the current mDiagnosisDetailGuideDataList and registers this
	 * activity as its CustomClickListener, which routes row taps to onCustomClick.
	 */
	protected void setListAdapter() {
		switch (mDocumentType) {
			case 12: // 진단 가이드
				mServiceAppListAdapter =
						new ServiceAppListAdapter(this, this.mDiagnosisDetailGuideDataList, mDocumentType);
				mServiceAppListAdapter.setListView(mListView);
				break;
			default:
				Logger.d("setListAdapter default");
				break;
		}
		mServiceAppListAdapter.makeDefaultCheckList(false);
		mServiceAppListAdapter.addListener(this);
		mListView.setAdapter(mServiceAppListAdapter);
	}

	/**
	 * An empty category or product is passed to the bottom sheet as null.
	 */
	private void openFilterSettings() {
		DialogFragment temp = new BottomSheetFragment();
		Bundle args = new Bundle();
		args.putString("category", TextUtils.isEmpty(mCategoryCompare) ? null : mCategoryCompare);
		args.putString("product", TextUtils.isEmpty(mProductCompare) ? null : mProductCompare);
		temp.setArguments(args);
		temp.show(getSupportFragmentManager(), BottomSheetFragment.class.getName());
	}

	private void setActionBarMenuEnabled(boolean enable) {

		if (mFilterMenu != null) {
			mFilterMenu.setEnabled(enable);
		}
		if (mCheckMenu != null) {
			mCheckMenu.setEnabled(enable);
		}
	}

	/**
	 * Hands the file to ApplicationLinkage and records a usage pattern with the name after the
	 * last slash, for example "Guide.pdf" from ".../diagnosis/Guide.pdf"; this reads mClickedData.
	 */
	private void openDocument(String filePath) {
		ApplicationLinkage linkage = new ApplicationLinkage(mContext);
		linkage.startActivity(filePath);

		String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

		UserPattern.documentNew(buildPatternInfo(DocCategory.DIAGNOSIS), mContext, DocCategory.DIAGNOSIS,
				0, mClickedData.getUid(), fileName);

	}

	/**
	 * Stores enum ordinals, so reordering WorkType or DocCategory changes the values that get
	 * recorded.
	 */
	private ContentValues buildPatternInfo(DocCategory dc) {
		ContentValues patternInfo = new ContentValues();
		patternInfo.put("type", WorkType.DOCUMENT.ordinal());
		patternInfo.put("category", dc.ordinal());
		patternInfo.put("key", mClickedData.getKeyword());
		patternInfo.put("target", mClickedData.getCurName());
		return patternInfo;
	}

	@Override
	public void onCustomClick(ServiceAppData data, int position) {

		switch (mDocumentType) {
			case 12:
				mClickedData = (DiagnosisDetailGuideData) data;
				String title = mClickedData.getCurName();

				String filePath = FileUtil.makeFilePath("REQUEST_DIAGNOSIS_TYPE", title);

				Logger.e("filePath : " + filePath);

				if (FileUtil.checkFile(filePath)) {
					openDocument(filePath);
				} else {
					String docId = mClickedData.getKeyword() + "#" + ((!misKrIdLogin
							&& !misKrEmployee) ? "GLOBAL" : "GCAC");

					String host = mClickedData.getCurUrl();


					Bundle bundle = new Bundle();
					bundle.putInt("id", 0);
					bundle.putString("category", "diagnosis");
					bundle.putString("fileName", title);
					bundle.putString("fileId", docId);
					bundle.putString("host", host);

					CACDownloadTask task = new CACDownloadTask(mContext, onFileDownloadListener);
					task.execute(bundle);
				}
				break;
			default:
				return;
		}
	}

	@Override
	protected void updateForFileName(Bundle data) {
		if (mServiceAppListAdapter != null) {
			mServiceAppListAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Rebuilds the adapter rows from mReceivedDataList. The redraw and hiding of the progress bar
	 * are delayed by one second, and the list lock is released only at that point.
	 */
	private void getItem() {
		mLockListView = true;
		mServiceAppListAdapter.clearData(mDocumentType);
		for (int i = 0; i < mReceivedDataList.size(); i++) {
			mServiceAppListAdapter.addData(mReceivedDataList.get(i), mDocumentType);
		}

		new Handler().postDelayed(() -> {
			mServiceAppListAdapter.notifyDataSetChanged();
			mProgressBar.setVisibility(View.GONE);
			mLockListView = false;
		}, 1000);

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

			case R.id.check_all:
				// the check box has already toggled itself, so it is evaluated twice
				setCheckAll();
			case R.id.title:
				setCheckAll();
				break;
			case R.id.command_cancel:
				setCancel();
				break;
			case R.id.command_download:

				// The checked positions and count are read before setCancel clears the choices, so
				// this order must be kept.
				mDownloadDataList.clear();
				mIncr = 0;
				final SparseBooleanArray checked = mListView.getCheckedItemPositions();

				for (int itemIndex = 0; itemIndex < mListView.getCount(); itemIndex++) {
					// Positions that were never touched read as false.
					if (checked.get(itemIndex)) {
						setDownloadManager(itemIndex);
					}
				}

				mMaxSize = mListView.getCheckedItemCount();
				showDownloadProgress();

				setCancel();
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		if (mMultiSelectMode) {
			setCancel();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Takes the adapter item at the position, registers its URL, target folder and title with the
	 * shared DownloadManager, and starts that single URL.
	 */
	private void setDownloadManager(int pos) {
		switch (mDocumentType) {
			case 12:
				DiagnosisDetailGuideData item =
						(DiagnosisDetailGuideData) mListView
								.getAdapter().getItem(pos);

				mDownloadDataList.add(item);

				String title = item.getCurName();
				String url = item.getCurUrl();

				Logger.d("title :  " + title);
				Logger.d("url: " + url);
				mDownloadManager.add(url, "/data/data/com.lge.service.solution/lg_files/diagnosis",
						title, mDownloadListener);
				mDownloadManager.download(new String[]{url});
				break;
			default:
				return;
		}
	}


	/**
	 * Leaves multi-select mode, restores the normal toolbar and reloads the rows; it is also used
	 * after every download command.
	 */
	private void setCancel() {
		mMultiSelectMode = false;
		mServiceAppListAdapter.setMultiSelectMode(mMultiSelectMode);
		mCheckAll.setChecked(false);
		mListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
		mCommandLayout.setVisibility(View.GONE);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowCustomEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);

		mTitle.setVisibility(View.VISIBLE);
		mBackView.setVisibility(View.VISIBLE);

		mListView.clearChoices();
		invalidateOptionsMenu();

		mPage = 0;
		mServiceAppListAdapter.clearData(mDocumentType);
		getItem();
	}

	/**
	 * Without a network only a toast is shown. Otherwise a dialog with max mMaxSize is shown, and
	 * its Cancel button passes each queued item's URL, after HttpUtil.addParamsToUrl, to
	 * DownloadManager.cancel.
	 */
	private void showDownloadProgress() {
		boolean isNetwork = WifiSetting.checkNetworkState(mContext);
		if (!isNetwork) {
			Toast.makeText(mContext,
					getString(R.string.popup_msg_network_error), Toast.LENGTH_SHORT).show();
		} else {
			mProgressDialog = Util.showPercentProgress(mContext,
					mContext.getString(
							R.string.sp_file_download)
			);
			mProgressDialog.setMax(mMaxSize);
			mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (mDownloadDataList != null) {
								String tmp_url[] = new String[mDownloadDataList.size()];
								for (int j = 0; j < mDownloadDataList.size(); j++) {
									tmp_url[j] = HttpUtil.addParamsToUrl(
											((DiagnosisDetailGuideData) mDownloadDataList.get(j))
													.getCurUrl());
								}
								mDownloadManager.cancel(tmp_url);
							}
							mProgressDialog.dismiss();
						}
					});
			mProgressDialog.show();
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Does nothing when no view has focus.
	 */
	private void hideSoftKeyboard() {
		View view = this.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm =
					(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Handles the list reply: it parses a bare JSON array into a fresh list with the chosen
	 * language fields, then on the UI thread replaces mReceivedDataList, appends to mFilteredList,
	 * updates the check menu and refills the adapter. A parse error hides the progress bar and
	 * shows the error message.
	 */
	private CACHttpClient.CACHttpListener mCACHttpListener = new CACHttpClient.CACHttpListener() {
		@Override
		public void onCACResponse(Bundle B) {

			boolean status = B.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
			Logger.d("Diagnosis guide list success ? : " + status);
			if (status) {

				String jsonString = B.getString(CACHttpClient.JSON_STRING);

				try {

					JSONArray jArr = new JSONArray(jsonString);

					Gson gson = new Gson();
					mDiagnosisDetailGuideDataList = new ArrayList<>();
					for (int i = 0; i < jArr.length(); i++) {
						DiagnosisDetailGuideData diagnosisDetailGuideData =
								gson.fromJson(jArr.getJSONObject(i).toString(),
										DiagnosisDetailGuideData.class);
						// e_c , Korean ID Login 에 의존함
						diagnosisDetailGuideData.setCurC(
								(!misKrIdLogin && !misKrEmployee) ?
										diagnosisDetailGuideData.getE_c() :
										diagnosisDetailGuideData.getK_c());
						diagnosisDetailGuideData.setCurName(
								(!misKrIdLogin && !misKrEmployee) ?
										diagnosisDetailGuideData.getEn_name() :
										diagnosisDetailGuideData.getKo_name());
						diagnosisDetailGuideData.setCurUrl(
								(!misKrIdLogin && !misKrEmployee) ?
										diagnosisDetailGuideData.getEn_url() :
										diagnosisDetailGuideData.getKo_url());
						mDiagnosisDetailGuideDataList.add(diagnosisDetailGuideData);
					}
					// Kept in a final local so the UI runnable uses this reply's list even if the
					// field is reassigned.
					final ArrayList<DiagnosisDetailGuideData> received = mDiagnosisDetailGuideDataList;
					runOnUiThread(() -> {
						mReceivedDataList.clear();
						mReceivedDataList.addAll(received);
						mFilteredList.addAll(mReceivedDataList);

						checkDownloadFile();
						getItem();
						showRefresh(false);
					});
				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(() -> {
						mProgressBar.setVisibility(View.GONE);
						Util.showErrorMessage(mContext);
					});
				}

			} else {
				runOnUiThread(() -> Util.showErrorMessage(mContext));
			}


		}
	};

	/**
	 * On success it opens the file, then on the UI thread redraws the rows and checks again
	 * whether the check menu is still needed now that the file exists.
	 */
	private CACHttpClient.CACHttpListener onFileDownloadListener = new CACHttpClient.CACHttpListener() {
		@Override
		public void onCACResponse(Bundle b) {
			boolean status = b.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
			Logger.d("download success ? : " + status);
			if (status) {
				String path = b.getString(CACHttpClient.FILE_PATH);
				Logger.d("filePath : " + path);

				openDocument(path);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mServiceAppListAdapter != null) {
							mServiceAppListAdapter.notifyDataSetChanged();
						}
						checkDownloadFile();
					}
				});


			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						Util.showErrorMessage(mContext);
					}
				});
			}
		}
	};

	/**
	 * Counts finished files in the batch and records each one in the ext file table.
	 */
	private DownloadListener mDownloadListener = new DownloadListener() {

		@Override
		public void onPause() {
		}

		@Override
		public void onProgress(float progress) {
		}

		@Override
		public void onFinished(Bundle fInfo) {

			mIncr++;
			if (null != mProgressDialog) {
				mProgressDialog.setProgress(mIncr);
			}

			// For example, with 3 rows selected the third finish shows the completion toast and
			// closes the dialog.
			if (mMaxSize <= mIncr) {

				Toast.makeText(mContext,
						getString(
								R.string.sp_file_download_complete),
						Toast.LENGTH_SHORT).show();
				if (null != mProgressDialog) {
					mProgressDialog.dismiss();
				}
			}
			String fileName = fInfo.getString("fileName");
			// The stored key is the fileId with a fixed host prefix removed.
			String key = fInfo.getString("fileId")
					.replace("http://partner.example/", "");

			Logger.d("-- fileName -- : " + fileName);
			Logger.d("-- fileId -- : " + key);

			mDBManager.getDBHelper().insertExtFileTableItem("diagnosis", key, fileName, System.currentTimeMillis());
			mServiceAppListAdapter.notifyDataSetChanged();
		}

		// Deletes the partial file and closes the progress dialog.
		@Override
		public void onCancel(String _file) {
			Logger.d("-- onCancel --");
			Logger.d("-- filePath -- : " + _file);
			FileUtil.deleteFileExists(_file);
			if (null != mProgressDialog) {
				mProgressDialog.dismiss();
			}
		}
	};

}
