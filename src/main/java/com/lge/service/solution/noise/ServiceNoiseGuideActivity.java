/*
 * Shows noise diagnoses as an expandable list: each diagnosis of each cause is a group, and its
 * samples are the children. onCreate picks one of two modes. Given JSON in the launching intent,
 * it builds the list at once; without it, list-all mode asks Noise for every guide and builds the
 * list when mCACHttpListener gets the reply. Adapter clicks return through onCustomClick, which
 * starts a video or opens a guide PDF or sample file, first downloading it with CACDownloadTask
 * when no local copy exists. onFileDownloadListener finishes those downloads using the
 * noiseGuideData and guideActionTitle fields.
 */
package com.lge.service.solution.noise;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.UserPattern;
import com.lge.service.solution.cacserver.common.CACDownloadTask;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.cacserver.datatype.DocCategory;
import com.lge.service.solution.cacserver.datatype.WorkType;
import com.lge.service.solution.data.CustomClickListener;
import com.lge.service.solution.data.ServiceAppData;
import com.lge.service.solution.noise.data.FieldNoiseData;
import com.lge.service.solution.noise.data.NoiseCauseData;
import com.lge.service.solution.noise.data.NoiseDiagnosisData;
import com.lge.service.solution.noise.data.NoiseGuideData;
import com.lge.service.solution.noise.data.SampleData;
import com.lge.service.solution.noise.expendable.NoiseExpandableListAdapter;
import com.lge.service.solution.noise.expendable.NoiseExpandableTitleData;
import com.lge.service.solution.util.ApplicationLinkage;
import com.lge.service.solution.util.FileUtil;
import com.lge.service.solution.util.Util;
import com.lge.service.solution.viewer.ServicePDFViewActivity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;

public class ServiceNoiseGuideActivity extends ServiceBaseActivity implements CustomClickListener {
	/* filter for log */
	private static final String TAG = "ServiceNoiseGuideActivity";
	/**
	 * The selections that led here, read from the NOISE_BUNDLE extra and shown only outside
	 * list-all mode.
	 */
	private FieldNoiseData mFieldNoiseData;
	private ArrayList<NoiseCauseData> mNoiseCauseDataList = new ArrayList<NoiseCauseData>();
	private ArrayList<NoiseExpandableTitleData> mExpandableListTitle = new ArrayList<NoiseExpandableTitleData>();
	/**
	 * Insertion-ordered map from each group title to its sample list, so child order follows group
	 * order.
	 */
	private LinkedHashMap<NoiseExpandableTitleData, ArrayList<?>> mExpandableListDetail = new LinkedHashMap<NoiseExpandableTitleData, ArrayList<?>>(); 

	private ExpandableListView mExpandableListView;
	private ExpandableListAdapter mExpandableListAdapter;

	private TextView mSelectedItems;
	private NoiseGuideData noiseGuideData;
	private String guideActionTitle;

	/**
	 * True when the intent carries no JSON; it picks the title, the header layout and the data
	 * source.
	 */
	private boolean allNoiseGuideListMode = false;


	/* replaces literal \\uXXXX sequences with the characters they stand for */
	static final String decode(String str) {
		int index = str.indexOf("\\u");
		while (index > -1) {
			if (index > str.length() - 6)
				break;
			int numStart = index + 2;
			int numFinish = numStart + 4;
			String substring = str.substring(numStart, numFinish);
			int number = Integer.parseInt(substring, 16);
			String stringStart = str.substring(0, index);
			String stringEnd = str.substring(numFinish);
			str = stringStart + ((char) number) + stringEnd;
			index = str.indexOf("\\u");
		}
		return str;
	}

	public String getGuideActionTitle() {
		return guideActionTitle;
	}

	public void setGuideActionTitle(String guideActionTitle) {
		this.guideActionTitle = guideActionTitle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_noise_guide);
		/* get define from intent */
		mFieldNoiseData = (FieldNoiseData) getIntent().getSerializableExtra("NOISE_BUNDLE");

		String jsondata = getIntent().getStringExtra(CACHttpClient.JSON_STRING);
		String noiseMessage = getIntent().getStringExtra(CACHttpClient.JSON_MESSAGE);
		// Null or empty JSON selects list-all mode; this must be set before setActionBar and
		// initView, which both read it.
		allNoiseGuideListMode = TextUtils.isEmpty(jsondata);
		/* set action bar */
		setActionBar();
		/* set UI */
		initView();
		/* set DATA */
		/* if getAllNoiseGuideList mode, needs the getAllNoiseGuideList Api call . */
		if (allNoiseGuideListMode) {
			Bundle bundle = new Bundle();
			Noise noise = new Noise(mContext, mCACHttpListener);
			// The list is built later, when mCACHttpListener receives the reply.
			noise.getAllNoiseGuideList(bundle);
		} else {

			Logger.json(jsondata);
			// The decoded message is only logged.
			Logger.d("ServiceNoiseGuideActivity noise analyze result : "+ decode(noiseMessage) );
			setData(jsondata);
		}

	}
	
	/**
	 * set action bar
	 */
	protected void setActionBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		/* set title */
		TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
		// List-all mode uses the guide title, otherwise the noise tool title.
		titleView.setText(
				allNoiseGuideListMode?
						getString(R.string.noise_guide_title):getString(R.string.tools_title_noise)
		);

		getSupportActionBar().setDisplayShowTitleEnabled(false);
		/* set back button */
		View btnBack = (View) toolbar.findViewById(R.id.toolbar_home);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(view -> onBackPressed());
	}

	private void setData(String jsondata) { 
		try {
			// jsondata must parse as a JSON array of causes; null or malformed input throws and
			// ends in the catch, which shows the error message.
			JSONArray jsonArray = new JSONArray(jsondata);

			mNoiseCauseDataList.clear();
			mExpandableListTitle.clear();

			Logger.d("jsonArray.length(): " + jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				
				Gson gson = new Gson();
				NoiseCauseData data = gson.fromJson(jsonArray.get(i).toString(), NoiseCauseData.class);

				mNoiseCauseDataList.add(data);

				// Each diagnosis of a cause becomes one group numbered j+1, so numbering restarts
				// at 1 for every cause: a cause with three diagnoses gives groups 1, 2 and 3.
				for(int j = 0; j < data.getDiagnosis().size(); j++){
					/* each guide keeps the title of its diagnosis */
					((NoiseDiagnosisData) data.getDiagnosis().get(j)).getGuide().setDiagnosisTitle(((NoiseDiagnosisData) data.getDiagnosis().get(j)).getName());
					NoiseExpandableTitleData tempNoiseExpandableTitleData =
							new NoiseExpandableTitleData(
									((NoiseDiagnosisData) data.getDiagnosis().get(j)).getName(),
									((NoiseDiagnosisData) data.getDiagnosis().get(j)).getGuide(),
									((NoiseDiagnosisData) data.getDiagnosis().get(j)).getSamples(),
									j+1,
									((NoiseDiagnosisData) data.getDiagnosis().get(j)).getDescription());

					mExpandableListTitle.add(tempNoiseExpandableTitleData); 	//group
					mExpandableListDetail.put(tempNoiseExpandableTitleData, ((NoiseDiagnosisData) data.getDiagnosis().get(j)).getSamples());	//child
				}
			}
			// Adapter and view work goes through runOnUiThread so it lands on the UI thread
			// whichever caller runs setData, onCreate or the HTTP listener callback.
			runOnUiThread(() -> {
                mExpandableListAdapter = new NoiseExpandableListAdapter(ServiceNoiseGuideActivity.this, mExpandableListTitle, mExpandableListDetail, allNoiseGuideListMode);
				((NoiseExpandableListAdapter)mExpandableListAdapter).addListener(ServiceNoiseGuideActivity.this);
                mExpandableListView.setAdapter(mExpandableListAdapter);
                // Every group starts collapsed.
                for (int i = 0; i < mExpandableListAdapter.getGroupCount(); i++) {
                    mExpandableListView.collapseGroup(i);
                }
            });
		} catch(Exception e) {
			e.printStackTrace();
			runOnUiThread(() -> Util.showErrorMessage(mContext));
		}
	}


	private void initView() {
		mExpandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
		mExpandableListView.setGroupIndicator(null);
		View selectedItemsLayout = (View) findViewById(R.id.selected_items_layout);
		// List-all mode has no selection path to show, so that header is hidden and the cause
		// heading text is swapped.
		if (allNoiseGuideListMode) {
			selectedItemsLayout.setVisibility(View.GONE);
			((TextView)findViewById(R.id.tv_noise_cause)).setText(R.string.noise_cause_type_title);
		} else {
			mSelectedItems = (TextView) findViewById(R.id.selected_items);
			/* set text selected items */
			mSelectedItems.setText(mFieldNoiseData.getCategory() + " > " 
								+ mFieldNoiseData.getType() + " > "
								+ mFieldNoiseData.getMode() + " > "
								+ mFieldNoiseData.getSubType()
			);
		}
	}
	
	/**
	 * Created as a field initializer, so it exists when onCreate passes it to Noise. It parses
	 * whatever JSON_STRING holds; a failure bundle has none, so setData's catch shows the error
	 * message.
	 */
	private CACHttpClient.CACHttpListener mCACHttpListener = new CACHttpClient.CACHttpListener() {
		@Override
		public void onCACResponse(Bundle bundle) {
        	Logger.d("Success ? : " + bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false));
			final String jsondata = bundle.getString(CACHttpClient.JSON_STRING); 
			Logger.json(jsondata);
			setData(jsondata);
		}
	};

	/**
	 * Finishes downloads from both click paths. A PDF, matched on its extension
	 * case-insensitively, opens in the viewer under guideActionTitle and is logged as a document
	 * use. Any other file goes to ApplicationLinkage, and a failed download shows the error
	 * message on the UI thread.
	 */
	private CACHttpClient.CACHttpListener onFileDownloadListener = new CACHttpClient.CACHttpListener() {
		@Override
		public void onCACResponse(Bundle bundle) {
			boolean success = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);

			Logger.d("ServiceNoiseGuideActivity download success ? : " + success);

			if (success) {
				String filePath = bundle.getString(CACHttpClient.FILE_PATH);

				String extension = FileUtil.getExtension(filePath);
				if (extension.equalsIgnoreCase("pdf")) {
					Intent intent = new Intent(mContext, ServicePDFViewActivity.class);
					intent.putExtra("INTENT_KNOW_TITLE", guideActionTitle);
					intent.putExtra("INTENT_FROM_DATA_STORAGE", true);
					intent.putExtra("INTENT_FROM_FILE_PATH", filePath);
					mContext.startActivity(intent);

					// Uses the guide and title restored for the PDF click that started this
					// download.
					ContentValues pattern = buildPatternInfo(DocCategory.NOISE, String.valueOf(noiseGuideData.getDocument().getId()), noiseGuideData.getDocument().getFileName());
					UserPattern.document(pattern, mContext);
				} else {
					// external 실행
					new ApplicationLinkage(mContext).startActivity(filePath);
				}
			} else {
				runOnUiThread(() -> Util.showErrorMessage(mContext));

			}

		}
	};

	@Override
	public void onCustomClick(ServiceAppData item, int viewId) {
		// The view id picks the action: the video image, the PDF image, or anything else, which is
		// treated as a sample row.
		if(viewId == R.id.img_guide_video) {
			NoiseGuideData data = (NoiseGuideData) item;
			// The video opens only when it is present with a valid URL; otherwise a no-contents
			// toast is shown.
			if (data.getVideo() != null && URLUtil.isValidUrl(data.getVideo().getYoutubeUrl())) {
				YouTubePlayerActivity(data.getVideo().getYoutubeUrl());
			} else {
                Toast.makeText(mContext, R.string.noise_no_contents, Toast.LENGTH_SHORT).show();
			}
		} else if(viewId == R.id.img_guide_pdf) {
			// Assigned before the checks so the cached path and the download path read the same
			// guide.
			this.noiseGuideData = (NoiseGuideData) item;
			if (noiseGuideData != null && noiseGuideData.getDocument() != null) {
				String fileName = noiseGuideData.getDocument().getFileName();
				// The file is looked up by name under the REQUEST_NOISE_TYPE key; an existing file
				// opens at once and is logged, and a missing one is downloaded.
				String filePath = FileUtil.makeFilePath("REQUEST_NOISE_TYPE", fileName);

				Logger.d("filePath : " + filePath);
				if (FileUtil.checkFile(filePath)) {
					Intent i = new Intent(mContext, ServicePDFViewActivity.class);
					i.putExtra("INTENT_KNOW_TITLE", noiseGuideData.getDiagnosisTitle());
					i.putExtra("INTENT_FROM_DATA_STORAGE", true);
					i.putExtra("INTENT_FROM_FILE_PATH", filePath);
					mContext.startActivity(i);

					ContentValues pattern = buildPatternInfo(DocCategory.NOISE, String.valueOf(noiseGuideData.getDocument().getId()), fileName);
					UserPattern.document(pattern, mContext);
				} else {
					// Download request: id 0, category noise, the document's file name and id, and
					// its S3 URL as host.
					Bundle b = new Bundle();
					b.putInt("id", 0);
					b.putString("category", "noise");
					b.putString("fileName", fileName);
					b.putString("fileId", String.valueOf(noiseGuideData.getDocument().getId()));
					b.putString("host", noiseGuideData.getDocument().getS3Url());

					// Kept in fields because the download finishes later, and
					// onFileDownloadListener reads this title and noiseGuideData; each download
					// restores its own values on the UI thread before delegating.
					setGuideActionTitle(noiseGuideData.getDiagnosisTitle());
					final NoiseGuideData guide = noiseGuideData;
					final String title = noiseGuideData.getDiagnosisTitle();

					CACDownloadTask cacDownloadTask = new CACDownloadTask(mContext, new CACHttpClient.CACHttpListener() {
						@Override
						public void onCACResponse(Bundle bundle) {
							runOnUiThread(() -> {
								noiseGuideData = guide;
								setGuideActionTitle(title);
								onFileDownloadListener.onCACResponse(bundle);
							});
						}
					});
					cacDownloadTask.execute(b);
				}
			} else {
                Toast.makeText(mContext, R.string.noise_no_contents, Toast.LENGTH_SHORT).show();
			}
		} else {
			// Any other view id is taken to come from a sample row, so item must be a SampleData.
			SampleData data = (SampleData) item;
        	String fileName = data.getFileName();
			String filePath = FileUtil.makeFilePath("REQUEST_NOISE_TYPE", fileName);

			Logger.d("filePath : " + filePath);
			if (FileUtil.checkFile(filePath)) {
				new ApplicationLinkage(mContext).startActivity(filePath);
			} else {
				Bundle b = new Bundle();
				b.putInt("id", 0);
				b.putString("category", "noise");
				b.putString("fileName", fileName);
				// The file id joins type and id with no separator, for example type wav and id 7
				// give wav7.
				b.putString("fileId", data.getFileType() + data.getId().toString());
				b.putString("host", data.getS3Url());
				// Sample downloads use onFileDownloadListener directly, without restoring a guide
				// or title.
				CACDownloadTask cacDownloadTask = new CACDownloadTask(mContext, onFileDownloadListener);
				cacDownloadTask.execute(b);

			}
        }
	}

	/**
	 * Builds a usage record for UserPattern.document. Type and category are stored as enum
	 * ordinals, so reordering WorkType or DocCategory changes the stored numbers.
	 */
	private ContentValues buildPatternInfo(DocCategory category, String key, String target) {
		ContentValues pattern = new ContentValues();
		pattern.put("type", WorkType.DOCUMENT.ordinal());
		pattern.put("category", category.ordinal());
		pattern.put("key", key);
		pattern.put("target", target);
		return pattern;
	}

}
