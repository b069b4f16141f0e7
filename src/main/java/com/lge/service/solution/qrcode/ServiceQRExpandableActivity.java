/*
 * Shows the documents for a scanned product model as an expandable list and downloads the one the
 * user taps. The region code from Config decides whether the intent extra is read as the Korean or
 * the global model response, and QRModelData turns that response into ordered groups for
 * QRExpandableListAdapter. The adapter reports taps back through onCustomClick, which starts an
 * inherited download and logs the view through UserPattern. The shared inherited downUrlStack
 * blocks a second download of the same URL until openDownloadFile removes it.
 */
package com.lge.service.solution.qrcode;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.UserPattern;
import com.lge.service.solution.cacserver.datatype.DocCategory;
import com.lge.service.solution.cacserver.datatype.WorkType;
import com.lge.service.solution.data.ServiceAppData;
import com.lge.service.solution.qrcode.expandable.QRClickListener;
import com.lge.service.solution.qrcode.expandable.QRExpandableListAdapter;
import com.lge.service.solution.qrcode.expandable.QRModelData;
import com.lge.service.solution.retrofit.data.manual.ManualSpcsKR;
import com.lge.service.solution.retrofit.data.manual.QRModelResponseKR;
import com.lge.service.solution.retrofit.data.qr.ManualSpcs;
import com.lge.service.solution.retrofit.data.qr.PDB;
import com.lge.service.solution.retrofit.data.qr.QRModelResponse;
import com.lge.service.solution.util.ApplicationLinkage;
import com.lge.service.solution.util.Config;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements QRClickListener so the adapter, which gets this activity through addListener, can
 * send button taps to onCustomClick.
 */
public class ServiceQRExpandableActivity extends ServiceBaseActivity implements QRClickListener {
	private static final String TAG = "ServiceModelSearch";
	/**
	 * For non-Korean manuals, onCustomClick appends the file id to this prefix to build the
	 * download URL.
	 */
	public static final String QR_DOWNLOAD_BASE_URL = "https://downloads.vendor.example/downloadFile?fileId=";
	private TextView mLGELink;
	private TextView mModelNameTv;
	private ProgressDialog mProgressDialog;
	
	private QRModelData mExpandableModelData;

    /**
     * The value "kr" selects the Korean data types in onCreate and onCustomClick; any other value,
     * including null, selects the global types.
     */
    private String mRegionCode;
	private QRModelResponse mQRModelResponse;
	/**
	 * Only one of the two responses is set, depending on mRegionCode, so the other stays null.
	 */
	private QRModelResponseKR mQRModelResponseKR;
    private String mModelName;
	
	private ExpandableListAdapter mExpandableListAdapter;
    private ExpandableListView mExpandableListView;
    private List<String> mExpandableListTitle;
    /**
     * Maps each group title to its children, whose type depends on the group (PDB items or manual
     * entries); LinkedHashMap keeps the order in which getData inserted the groups, and group
     * positions follow that order.
     */
    private LinkedHashMap<String, ArrayList<?>> mExpandableListDetail;
    /**
     * Holds the manual from the most recent non-Korean tap.
     */
    private ManualSpcs mClickedManual;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_service_search);
		
		// This must be read before the intent extras, because it decides which class the response
		// extra is cast to.
		mRegionCode = Config.get("REGION_CODE", mContext);
		
		mModelNameTv = findViewById(R.id.qr_model_name);
		
		mLGELink = findViewById(R.id.qr_model_info);
		
		mExpandableModelData = new QRModelData(this);

        // Both regions use the same extra key, so the cast must match the sender's type or it
        // throws ClassCastException.
        if("kr".equals(mRegionCode)){
            mQRModelResponseKR = (QRModelResponseKR) getIntent().getSerializableExtra("QR_MODEL_RESPONSE");
        }else{
            mQRModelResponse = (QRModelResponse) getIntent().getSerializableExtra("QR_MODEL_RESPONSE");
        }
        mModelName = getIntent().getStringExtra("QR_MODEL_NAME");

        SpannableString spanString = new SpannableString(mModelName);
        // The underline spans the whole name, so the text reads as tappable.
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        mModelNameTv.setText(spanString);
        // Tapping the model name copies it to the clipboard
        mModelNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService("clipboard");
                TextView targetView = (TextView)v;
                ClipData clip = ClipData.newPlainText("text", targetView.getText());
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(mContext,getString(R.string.sp_qr_copy_cb) + " " + targetView.getText(),Toast.LENGTH_SHORT).show();
            }
        });
		
		Linkify.TransformFilter transformFilter = new Linkify.TransformFilter() {
			// Whatever text matched is ignored, and every match links to the same fixed URL.
			public final String transformUrl(final Matcher match, String url) {
				url = "https://www.brand.example/common/index.jsp";
				return url;
			}
		};

		// Initialize a new regular expression object
		Pattern pattern = Pattern.compile("go to vendor.example");

		// Match your string with pattern
		Linkify.addLinks(mLGELink, pattern, "", null, transformFilter);
		
		// The overload of getData is chosen by the static type of the response passed in.
		if("kr".equals(mRegionCode)){
            mExpandableListDetail = mExpandableModelData.getData(mQRModelResponseKR);
        }else{
            mExpandableListDetail = mExpandableModelData.getData(mQRModelResponse);
        }
        // This needs mExpandableListDetail to be filled first, because the titles and the adapter
        // are built from it.
        expandableInit();
		
		setActionBar();
	} // End of onCreate
	
	/**
	 * Uses the layout's toolbar with a custom title view, hides the default title, and makes the
	 * home view act as back.
	 */
	protected void setActionBar(){
		Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        
        TextView tv = toolbar.findViewById(R.id.toolbar_title);
        tv.setText(R.string.docs_title_qr_manual);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        
        View home = toolbar.findViewById(R.id.toolbar_home);
        home.setVisibility(View.VISIBLE);
        home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

    @Override
    public void onCustomClick(ServiceAppData data, int id, int group) {
        // Index 4 is taken to be the group holding PDB items; for example, tapping download_btn2
        // fetches URL2/Name2 as a spec sheet, and any other id fetches URL1/Name1.
        if( group == 4 ){
            PDB pdbItem = (PDB)data;
            String url, fileName, serverAction;
            if( id == R.id.download_btn2 ){
                url     = pdbItem.getURL2();
                fileName= pdbItem.getName2();
                serverAction = "REQUEST_SPECSHEET_FILE_TYPE";
            }else{
                url     = pdbItem.getURL1();
                fileName= pdbItem.getName1();
                serverAction = "REQUEST_PDB_FILE_TYPE";
            }

            // If the URL is already in downUrlStack, the tap is ignored until openDownloadFile
            // removes it; if the stack is null, nothing is downloaded.
            if( downUrlStack != null ){
                if (!downUrlStack.contains(url)){
                    downUrlStack.add(url);
                    startDownload(serverAction, url , fileName);
                }
            }
        }
        else if("kr".equals(mRegionCode)){
            // This branch starts the download without consulting downUrlStack, and it uses the
            // file path as the pattern key.
            ManualSpcsKR clickItem = (ManualSpcsKR) data;
            String url  = clickItem.getFilePath();
            String name = clickItem.getFileName();
            startDownload("REQUEST_MANUAL_TYPE", url, name);
            if(clickItem != null ){
                UserPattern.document( buildPatternInfo(DocCategory.MANUAL, clickItem.getFilePath(), clickItem.getFileName()), this);
            }
        }else{
            mClickedManual = (ManualSpcs) data;
            String url      = QR_DOWNLOAD_BASE_URL + mClickedManual.getFileId();
            // The content sequence keeps the local names of same-named files apart; for example,
            // contSeq 12 and "guide.pdf" give "12_guide.pdf".
            String fileName = mClickedManual.getContSeq()+"_"+mClickedManual.getFileName();

            if( downUrlStack != null ){
                if (!downUrlStack.contains(url)){
                    downUrlStack.add(url);
                    startDownload("REQUEST_MANUAL_TYPE", url, fileName);
                }
            }
            if(mClickedManual != null ){
                // For global manuals, the pattern key is the file id and not the built URL.
                UserPattern.document( buildPatternInfo(DocCategory.MANUAL, mClickedManual.getFileId(), mClickedManual.getFileName()), this);
            }
        }
    }

    private void expandableInit(){
        mExpandableListView = findViewById(R.id.expandableListView);
        mExpandableListView.setGroupIndicator(null);
        // The titles are copied in map order so that the adapter's group indexes match the keys of
        // mExpandableListDetail.
        mExpandableListTitle = new ArrayList<String>(mExpandableListDetail.keySet());
        mExpandableListAdapter = new QRExpandableListAdapter(this, mExpandableListTitle, mExpandableListDetail);

        ((QRExpandableListAdapter)mExpandableListAdapter).addListener(this);

        mExpandableListView.setAdapter(mExpandableListAdapter);
        mExpandableListView.setDivider(null);
        mExpandableListView.setAdapter(mExpandableListAdapter);


        // Every group starts expanded, so all documents are visible without any taps.
        for(int i=0;i < mExpandableListAdapter.getGroupCount(); i++){
            mExpandableListView.expandGroup(i);
        }

        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        mExpandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });

        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Returning false leaves the click to default handling; the downloads are driven
                // by the adapter's buttons through onCustomClick.
                return false;
            }
        });
    }

    @Override
    protected void openDownloadFile(String aFilePath, String URL) {
        Logger.e(" filename: "+aFilePath);
        ApplicationLinkage applicationLinkage = new ApplicationLinkage(mContext);
        applicationLinkage.startActivity(aFilePath);

        if( URL != null  && downUrlStack != null ){
            if ( downUrlStack.contains(URL)){
                downUrlStack.remove(URL);
            }
        }
    }

    /**
     * Stores the enum ordinals, so reordering WorkType or DocCategory changes the values that are
     * recorded.
     */
    private ContentValues buildPatternInfo(DocCategory aCategory, String aFileId, String aFileName){
        ContentValues itemCv = new ContentValues();

        itemCv.put("type", WorkType.DOCUMENT.ordinal());

        itemCv.put("category", aCategory.ordinal());
        itemCv.put("key", aFileId);
        itemCv.put("target", aFileName);

        return itemCv;
    }

    @Override
    protected void updateForFileName(final Bundle data) {
        ((QRExpandableListAdapter) mExpandableListAdapter).notifyDataSetChanged();
    }
} // End of class
