/*
 * Shows one stored diagnosis record as a full report screen, then renders that screen into a JPEG
 * and offers to share it. onCreate sets up the toolbar and then calls Initialize. Initialize
 * inflates the report body into a container, binds its views and reads the record index and header
 * text from the launching Intent. It then fills the views through setData and captures the filled
 * container through makeReport. makeReport draws the container into a bitmap, and saveBitmap
 * writes it under DCIM and stores the path in saveImageFile, which the OK button later shares
 * through a chooser.
 */
package com.lge.service.solution.buzzer.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.buzzer.utility.ErrorCodeData;
import com.lge.service.solution.buzzer.utility.ErrorCodeDialog;
import com.lge.service.solution.buzzer.utility.LLog;
import com.lge.service.solution.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

public class FullPopupReport extends ServiceBaseActivity {

	/**
	 * Timestamp text from getCurrentDateNonFormat, set in saveBitmap and used as the image file's
	 * base name.
	 */
	private String currentDate;
	/**
	 * Full path of the report JPEG; saveBitmap assigns it before it tries to write, and the OK
	 * button's share intent reads it.
	 */
	String saveImageFile;
	private static final String TAG = "reportResult";
	/**
	 * Subfolder placed under DCIM, or under the relative prefix used when storage is not mounted.
	 */
	private static final String SAVE_IMAGE_ROOT_PATH = "/LGSmartDiagnosis/";
	private TextView tvServiceManName, tvLocation, tvModelName,	tvErrCode;
	private TextView tvIndoortemp, tvOutdoorTemp,tvInputVol,tvInputCur,
			tvIDUmidPipeTemp, tvODUmidPipeTemp,	tvFan1, tvCompFreq, tvCompTemp,	tvCompTime,
			tvDefrost, tvIndoortempUnit, tvOutdoorTempUnit, tvIDUmidPipeTempUnit,
			tvODUmidPipeTempUnit, tvCompTempUnit,tvCompTimeUnit;
	private RelativeLayout powerDefrostLayout,modeFanspeedLayout,
		dcHeatPeakLayout,dcVolLayout;
	private TextView tvIndoortempTitle,tvOutdoorTempTitle,tvInputVolTitle,
	tvIDUmidPipeTempTitle,tvODUmidPipeTempTitle, tvPowerConsumTitle,
	tvFan1Title, tvCompFreqTitle, tvCompTempTitle,
	tvCompTimeTitle,tvDefrostTitle,tvOPstatTitle,tvInputCurTitle;

	private TextView tvErrExplain;
	private Context mContext;
	private TextView tvRemark;
	private TextView tvUpdateTime;

	/**
	 * Position of the shown record in BuzzerMain.serviceDataList, from the "index" extra with 0 as
	 * default; the error dialog also receives it.
	 */
	private int curIndex;
	/**
	 * Header values come from Intent extras; a missing extra is null and, by string concatenation,
	 * appends as the text "null".
	 */
	private String inputModel;
	private String inputLocation;
	private String inputName;
	private String inputRemark;
	private String lang;
	private TextView tvDcVol;
	private TextView tvEEV;
	private TextView tvEEVTitle;
	private TextView tvDcVolTitle;
	private View lineOfDCHeat1;
	private View lineOfDCHeat2;
	private TextView tvDClinkPeak;
	private TextView tvHeatsinkPeak;
	private TextView tvDClinkPeakTitle;
	private TextView tvHeatsinkPeakTitle;
	private TextView marqueeTitle;
	private TextView tvPowerConsum;
	private TextView tvOPstat;
	private TextView tvFanSpeedTitle;
	private TextView tvFanSpeed;
	
	// 신규제품 layout
	private View lineOfDCVol1;
	private View lineOfDCVol2;
  
	/**
	 * Root of the inflated report body; it is attached to subActivity so the activity-level
	 * findViewById calls can reach its children.
	 */
	private View basicView;
	/**
	 * The same container that makeReport captures, so only what is inside it ends up in the image.
	 */
	private RelativeLayout subActivity;

	private Button reportOkBtn;

	private ImageView imgMoreErrArrow;
	private RelativeLayout rlMoreErrTouch;
	/**
	 * Created in Initialize before setData, because the click listener built there calls show on
	 * it.
	 */
	private ErrorCodeDialog errorCodeDialog;

	/**
	 * Shared by every value title; it looks the clicked title up again by its id and passes it to
	 * playTextMarquee, leaving marqueeTitle pointing at the most recently clicked title.
	 */
	private View.OnClickListener titleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			LLog.e("LGAC_LOG", "마퀴눌림!");

			v.getId();
			marqueeTitle = (TextView) findViewById(v.getId());
			playTextMarquee(marqueeTitle);

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buzzer_full_report_popup);
		// mContext must be set before Initialize, since the error dialog is built from it and the
		// share button passes it to FileUtil.getUri.
		mContext = this;
		setActionBar();
		Initialize();
	}
	
	// 액션바 설정
	protected void setActionBar() {
		
		// The layout supplies its own Toolbar, which replaces the default action bar here.
		Toolbar actionbar = (Toolbar) this.findViewById(R.id.toolbar);
		setSupportActionBar(actionbar);
		
		TextView title = (TextView) actionbar.findViewById(R.id.toolbar_title);
		title.setText(getString(R.string.menu_title_rac_diagnosis));
		
		// The built-in title is hidden so only the custom toolbar_title text appears.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		
		View back = actionbar.findViewById(R.id.toolbar_home);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The toolbar_home view acts as Up, using the normal back behavior to close this
				// screen.
				onBackPressed();
				
			}
		});
	}
	
	/**
	 * <p/>
	 * Method description : 화면 기본 데이터 초기화 입력, 버튼 , 등록
	 * <p/>
	 */
	private void Initialize() {
		// Must come before setData, which attaches a listener that calls this dialog.
		errorCodeDialog = new ErrorCodeDialog(mContext);
		
		// 서브 액티비티 관련 추가
		subActivity = (RelativeLayout) findViewById(R.id.FullPopup_report_sub_activity);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the root's layout parameters, so addView below gives
		// it the container's defaults.
		this.basicView = inflater.inflate(R.layout.sub_buzzer_full_popup_info_service, null);

		// Attaching first matters: the lookups below search the activity's hierarchy and would
		// return null for views that are not yet attached.
		subActivity.addView(this.basicView);
		
		RelativeLayout rRelativeLayout = (RelativeLayout) this.basicView
				.findViewById(R.id.result_service_sublayout_basic);
		rRelativeLayout.setVisibility(View.VISIBLE);


		// Header labels; setData appends values to their existing text rather than replacing it.
		tvUpdateTime = (TextView) findViewById(R.id.sub_report_subtitle_diagnosis_time);
		tvModelName = (TextView) findViewById(R.id.sub_report_subtitle_modelname);
		tvLocation = (TextView) findViewById(R.id.sub_report_subtitle_location);
		tvServiceManName = (TextView) findViewById(R.id.sub_report_subtitle_engineername);
		tvRemark = (TextView) findViewById(R.id.sub_report_subtitle_remark);
		tvErrCode = (TextView) findViewById(R.id.result_service_error_txt);
		tvIndoortemp = (TextView) findViewById(R.id.result_service_intemp_txt);
		tvIDUmidPipeTemp = (TextView) findViewById(R.id.result_service_midpipetemp_txt);
		tvPowerConsum = (TextView) findViewById(R.id.result_service_power_txt);
		tvDefrost = (TextView) findViewById(R.id.result_service_defrost_txt);
		tvOutdoorTemp = (TextView) findViewById(R.id.result_service_outtemp_txt);
		tvODUmidPipeTemp = (TextView) findViewById(R.id.result_service_outmidpipetemp_txt);
		tvCompFreq = (TextView) findViewById(R.id.result_service_compfreq_txt);
		tvCompTemp = (TextView) findViewById(R.id.result_service_comptemp_txt);
		tvCompTime = (TextView) findViewById(R.id.result_service_comptime_txt);
		tvFan1 = (TextView) findViewById(R.id.result_service_fan1_txt);
		tvDClinkPeak = (TextView) findViewById(R.id.result_service_dclinkpeak_txt);
        tvHeatsinkPeak = (TextView) findViewById(R.id.result_service_heatsinkpeak_txt);
		tvInputVol = (TextView) findViewById(R.id.result_service_inputvol_txt);
		tvInputCur = (TextView) findViewById(R.id.result_service_inputcur_txt);
		tvIndoortempUnit = (TextView) findViewById(R.id.result_service_intemp_unit);
		tvIDUmidPipeTempUnit = (TextView) findViewById(R.id.result_service_midpipetemp_unit);
		tvOutdoorTempUnit = (TextView) findViewById(R.id.result_service_outtemp_unit);
		tvODUmidPipeTempUnit = (TextView) findViewById(R.id.result_service_outmidpipetemp_unit);
		tvCompTempUnit = (TextView) findViewById(R.id.result_service_comptemp_unit);
		tvOPstat = (TextView) findViewById(R.id.result_service_mode_txt);
		tvFanSpeed = (TextView) findViewById(R.id.result_service_fanspeed_txt);
		tvEEV = (TextView) findViewById(R.id.result_service_eev_txt);
		tvDcVol = (TextView) findViewById(R.id.result_service_dclinkvol_txt);
		
		// 서비스 화면 layout title 추가
		
		tvIndoortempTitle = (TextView) findViewById(R.id.result_service_intemp_title);
		tvIDUmidPipeTempTitle = (TextView) findViewById(R.id.result_service_midpipetemp_title);
		tvPowerConsumTitle = (TextView) findViewById(R.id.result_service_power_title);
		tvDefrostTitle = (TextView) findViewById(R.id.result_service_defrost_title);
		tvOutdoorTempTitle = (TextView) findViewById(R.id.result_service_outtemp_title);
		tvHeatsinkPeakTitle = (TextView) findViewById(R.id.result_service_heatsinkpeak_title);
		tvODUmidPipeTempTitle = (TextView) findViewById(R.id.result_service_outmidpipetemp_title);
		tvFan1Title = (TextView) findViewById(R.id.result_service_fan1_title);
		tvCompFreqTitle = (TextView) findViewById(R.id.result_service_compfreq_title);
		tvCompTempTitle = (TextView) findViewById(R.id.result_service_comptemp_title);
		tvCompTimeTitle = (TextView) findViewById(R.id.result_service_comptime_title);
		tvInputVolTitle = (TextView) findViewById(R.id.result_service_inputvol_title);
		tvInputCurTitle = (TextView) findViewById(R.id.result_service_inputcur_title);
		tvDClinkPeakTitle = (TextView) findViewById(R.id.result_service_dclinkpeak_title);
		tvOPstatTitle = (TextView) findViewById(R.id.result_service_mode_title);
		tvFanSpeedTitle = (TextView) findViewById(R.id.result_service_fanspeed_title);
		tvEEVTitle = (TextView) findViewById(R.id.result_service_eev_title);
		tvDcVolTitle = (TextView) findViewById(R.id.result_service_dclinkvol_title);
		
		// TITLE 마퀴 이벤트 추가
		
		
		tvIndoortempTitle.setOnClickListener(titleClickListener);
		tvIDUmidPipeTempTitle.setOnClickListener(titleClickListener);
		tvPowerConsumTitle.setOnClickListener(titleClickListener);
		tvDefrostTitle.setOnClickListener(titleClickListener);
		tvOutdoorTempTitle.setOnClickListener(titleClickListener);
		tvHeatsinkPeakTitle.setOnClickListener(titleClickListener);
		tvODUmidPipeTempTitle.setOnClickListener(titleClickListener);
		tvFan1Title.setOnClickListener(titleClickListener);
		tvCompFreqTitle.setOnClickListener(titleClickListener);
		tvCompTempTitle.setOnClickListener(titleClickListener);
		tvCompTimeTitle.setOnClickListener(titleClickListener);
		tvInputVolTitle.setOnClickListener(titleClickListener);
		tvInputCurTitle.setOnClickListener(titleClickListener);
		tvDClinkPeakTitle.setOnClickListener(titleClickListener);
		tvOPstatTitle.setOnClickListener(titleClickListener);
		tvFanSpeedTitle.setOnClickListener(titleClickListener);
		tvEEVTitle.setOnClickListener(titleClickListener);
		tvDcVolTitle.setOnClickListener(titleClickListener);
       
		// Without an "index" extra the first record is shown; any index outside serviceDataList
		// makes setData throw.
		curIndex = getIntent().getIntExtra("index", 0);

		inputModel = getIntent().getStringExtra("model");
		inputLocation = getIntent().getStringExtra("location");
		inputName = getIntent().getStringExtra("name");
		inputRemark = getIntent().getStringExtra("remark");
		// Filling must happen before makeReport, otherwise the saved image would hold empty
		// fields.
		setData(curIndex);
		
		makeReport();


		// The OK button does not close the screen; it shares the image written by makeReport.
		reportOkBtn = (Button) findViewById(R.id.btn_fullreport_ok);
		reportOkBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("image/jpeg");
				// FileUtil.getUri receives the context, the intent and the saved file, and its Uri
				// is attached as the shared stream.
				intent.putExtra(Intent.EXTRA_STREAM,
						FileUtil.getUri(mContext,
								intent, new File(saveImageFile)));
				// A null title leaves the chooser with the system's default heading.
				startActivity(Intent.createChooser(intent, null));

			}

		});

	}
	
	/**
	 * Copies every field of the record at index into the views and picks the row layout by product
	 * type. It also selects the temperature unit and wires the error-detail dialog. The record is
	 * re-read from the shared list at each step, so index must stay valid for the whole call.
	 */
	private void setData(int index) {   
	    	// 각각의 토탈 헤더 간단입력란 set
	    	
	    tvUpdateTime.append(" "+BuzzerMain.serviceDataList.get(index).sRecTime);
	    LLog.e("LGAC_LOG",BuzzerMain.serviceDataList.get(index).sRecTime);
	    LLog.e("LGAC_LOG", tvUpdateTime.getText().toString());
		tvModelName.append(" "+inputModel);
		tvLocation.append(" "+inputLocation);
		tvServiceManName.append(" "+inputName);
		tvRemark.append(" "+inputRemark);
		
        // 에러 및 서비스 정보

        tvErrCode.setText(BuzzerMain.serviceDataList.get(index).sErrInfo);
        tvCompFreq.setText(BuzzerMain.serviceDataList.get(index).sCompFreq); //압축기 주파수
        tvFan1.setText(BuzzerMain.serviceDataList.get(index).sFan1rpm);
        tvInputVol.setText(BuzzerMain.serviceDataList.get(index).sInputVol);
        tvInputCur.setText(BuzzerMain.serviceDataList.get(index).sInputCur);

        // These rows are looked up here because the product-type branch below switches their
        // visibility.
        powerDefrostLayout = (RelativeLayout)findViewById(R.id.result_service_inunit_layout2);
        modeFanspeedLayout = (RelativeLayout)findViewById(R.id.result_service_inunit_layout_new);
        tvCompTimeUnit = (TextView) findViewById(R.id.result_service_comptime_unit);
        lineOfDCHeat1 = (View)findViewById(R.id.line4);
        lineOfDCHeat2 = (View)findViewById(R.id.line44);
        dcHeatPeakLayout = (RelativeLayout)findViewById(R.id.result_service_outunit_layout4);
        lineOfDCVol1 = (View)findViewById(R.id.line6_new);
        lineOfDCVol2 = (View)findViewById(R.id.line66_new);
        dcVolLayout = (RelativeLayout)findViewById(R.id.result_service_outunit_layout6_new);
      
        // Exact, case-sensitive match on "NEW"; every other value takes the older-product branch,
        // and a null sProductType would throw.
        if (BuzzerMain.serviceDataList.get(index).sProductType.equals("NEW")) {
        	
           // INVISIBLE keeps a row's space in the layout while GONE collapses it, so the
           // power/defrost slot is reserved but the DC-link/heatsink rows shrink away.
           powerDefrostLayout.setVisibility(View.INVISIBLE);
           modeFanspeedLayout.setVisibility(View.VISIBLE);
           
           tvCompTimeTitle.setVisibility(View.INVISIBLE);
           tvCompTime.setVisibility(View.INVISIBLE);
           tvCompTimeUnit.setVisibility(View.INVISIBLE);
            
           lineOfDCHeat1.setVisibility(View.GONE);
           lineOfDCHeat2.setVisibility(View.GONE);
           dcHeatPeakLayout.setVisibility(View.GONE);
           
           tvEEVTitle.setVisibility(View.VISIBLE);
           tvEEV.setVisibility(View.VISIBLE);
           lineOfDCVol1.setVisibility(View.VISIBLE);
           lineOfDCVol2.setVisibility(View.VISIBLE);
           dcVolLayout.setVisibility(View.VISIBLE);      
        	
            tvOPstat.setText(BuzzerMain.serviceDataList.get(index).sOPstatus);
            
        	// Compares against the localized mode_off text, so the status must be stored in the
        	// same language as the current resources for the off case to match.
        	if(BuzzerMain.serviceDataList.get(index).sOPstatus.equals(getString(R.string.mode_off))) {
        	    //off
				tvFanSpeed.setText(getResources().getString(R.string.off_disp));
			} else {
				tvFanSpeed.setText(BuzzerMain.serviceDataList.get(index).sFanSpeed);
			}
      
			// EEV pulse and DC-link voltage are only filled for NEW products, matching the rows
			// made visible above.
			tvEEV.setText(BuzzerMain.serviceDataList.get(index).sEEVPulse);
			tvDcVol.setText(BuzzerMain.serviceDataList.get(index).sDclinkVol);
            
        }else {
 
     	   // Older products show the reverse set: power/defrost, compressor time and the peak
     	   // rows, with EEV and DC-link voltage hidden.
     	   modeFanspeedLayout.setVisibility(View.INVISIBLE);
     	    powerDefrostLayout.setVisibility(View.VISIBLE);
     	    tvEEVTitle.setVisibility(View.INVISIBLE);
            tvEEV.setVisibility(View.INVISIBLE);
            lineOfDCVol1.setVisibility(View.GONE);
            lineOfDCVol2.setVisibility(View.GONE);
            dcVolLayout.setVisibility(View.GONE);
            tvCompTimeTitle.setVisibility(View.VISIBLE);
            tvCompTime.setVisibility(View.VISIBLE);
            tvCompTimeUnit.setVisibility(View.VISIBLE);
            lineOfDCHeat1.setVisibility(View.VISIBLE);
            lineOfDCHeat2.setVisibility(View.VISIBLE);
            dcHeatPeakLayout.setVisibility(View.VISIBLE);	
           
            // These values are only written in this branch; for NEW products these views keep
            // whatever text the layout gave them.
            tvPowerConsum.setText(BuzzerMain.serviceDataList.get(index).sInstantPower);
            tvDefrost.setText(BuzzerMain.serviceDataList.get(index).sDefrostOP);
            tvCompTime.setText(BuzzerMain.serviceDataList.get(index).sCompOnTime);
            tvDClinkPeak.setText(BuzzerMain.serviceDataList.get(index).sDclinkPeak);
            tvHeatsinkPeak.setText(BuzzerMain.serviceDataList.get(index).sHeatsinkPeak);
          }
           // 공통 값 - 기기 구분 없이 적용

           tvIndoortemp.setText(BuzzerMain.serviceDataList.get(index).sInTemp);
           tvIDUmidPipeTemp.setText(BuzzerMain.serviceDataList.get(index).sIDUpipeMidTemp);
           tvOutdoorTemp.setText(BuzzerMain.serviceDataList.get(index).sOutTemp);
           tvODUmidPipeTemp.setText(BuzzerMain.serviceDataList.get(index).sODUpipeMidTemp);
           tvCompTemp.setText(BuzzerMain.serviceDataList.get(index).sCompDischargeTemp);

        	// 온도 단위 저장
        	if (BuzzerMain.serviceDataList.get(index).sTempType.equals("Fah")) {

            	tvIndoortempUnit.setText(R.string.temp_fah);
            	tvIDUmidPipeTempUnit.setText(R.string.temp_fah);
            	tvOutdoorTempUnit.setText(R.string.temp_fah);
            	tvODUmidPipeTempUnit.setText(R.string.temp_fah);
            	tvCompTempUnit.setText(R.string.temp_fah);
            
            }else {

            	tvIndoortempUnit.setText(R.string.temp_sign);
            	tvIDUmidPipeTempUnit.setText(R.string.temp_sign);
            	tvOutdoorTempUnit.setText(R.string.temp_sign);
            	tvODUmidPipeTempUnit.setText(R.string.temp_sign);
            	tvCompTempUnit.setText(R.string.temp_sign);
             }
        	
        	//모델별 에러값 체크
        	rlMoreErrTouch = (RelativeLayout) findViewById(R.id.btn_moreInfo);
            imgMoreErrArrow = (ImageView) findViewById(R.id.btn_moreInfo_arrow);
            tvErrExplain = (TextView) findViewById(R.id.result_service_error_explain_txt);
              
            lang = BuzzerMain.lang;
            // Used directly as an array index into ErrorCodeData.TRSMsgId, so it must lie within
            // that array; it is final so the click listener can capture it.
            final int errValue =BuzzerMain.serviceDataList.get(index).sErrValue;
            tvErrExplain.setVisibility(View.VISIBLE);
            tvErrExplain.setText(ErrorCodeData.TRSMsgId[errValue]);
            
            
			// The later call wins, so the more-info area ends up visible.
			rlMoreErrTouch.setVisibility(View.INVISIBLE);
			rlMoreErrTouch.setVisibility(View.VISIBLE);
			imgMoreErrArrow.setVisibility(View.VISIBLE);
            
            rlMoreErrTouch.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				// Passes the captured error value and reads curIndex when the click happens.
    				errorCodeDialog.show(errValue,curIndex);
    			}
    		});
    }

	//report 파일 만듦
	private void makeReport() {
		
		// Captures the report container, not the whole window, so the toolbar and OK button are
		// left out.
		RelativeLayout capLayout = (RelativeLayout) findViewById(R.id.FullPopup_report_sub_activity);
	    capLayout.setDrawingCacheEnabled(true);   // 캐쉬 이용
	    capLayout.buildDrawingCache(true);
		
	    // An UNSPECIFIED spec lets the container take its full wanted size, so content taller than
	    // the screen is still captured. For example, a wanted size of 1080 by 3000 pixels gives an
	    // ARGB_8888 bitmap of 1080 × 3000 × 4 = 12,960,000 bytes.
	    int specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	    int specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	    
	    capLayout.measure(specWidth, specHeight); // 뷰그룹 사이즈 정하기위해 측정 실시.

	    LLog.i(TAG, "capView.getMeasuredHeight()값은::::::" + capLayout.getMeasuredHeight());
	    LLog.i(TAG, "capView.getMeasuredWidth()값은::::::" + capLayout.getMeasuredWidth());

	    // Measured width and height must both be positive, because createBitmap rejects zero
	    // sizes.
	    Bitmap bmp = Bitmap.createBitmap(capLayout.getMeasuredWidth(), capLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(bmp);
	    // Laying out at the measured size places all children before drawing; without it, draw
	    // would use the positions left by the last screen layout.
	    capLayout.layout(0, 0, capLayout.getMeasuredWidth(), capLayout.getMeasuredHeight());

	    // Drawing into a canvas backed by bmp fills the bitmap with the rendered report.
	    capLayout.draw(canvas);
	    
	    try {

	    	// The toast reports the saveBitmap outcome; exceptions thrown inside it skip the toast
	    	// and are only printed.
	    	if (saveBitmap(bmp)) {
		           Toast.makeText(this, R.string.toast_generate_report, Toast.LENGTH_LONG).show();	
		        }else {
		           Toast.makeText(this, R.string.toast_generate_fail_report, Toast.LENGTH_LONG).show();	
		        }

		}catch(Resources.NotFoundException ne) {
			ne.printStackTrace();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the path <external root>/DCIM/LGSmartDiagnosis/<timestamp>.jpg, creates missing
	 * folders, writes the bitmap as a JPEG and requests a media scan. It returns true only after
	 * the stream has been written and closed. An IOException removes the partial file and returns
	 * false; other exceptions propagate to makeReport.
	 */
	private boolean saveBitmap(Bitmap bmp) throws Exception{
		boolean result = false;
		LLog.i(TAG, "saveBitmap 함수 들어옴***********");
		
		String path = "";
		currentDate = getCurrentDateNonFormat();

		String dirPath = Environment.getExternalStorageDirectory() + "/"
				+ Environment.DIRECTORY_DCIM;  //DIRECTORY_DCIM : "DCIM"

		String ext = Environment.getExternalStorageState();

		LLog.e(TAG, "############## " + "cameraFolder: " + dirPath);
		LLog.e(TAG, "############## " + "ext: " + ext);

		// Only a mounted external storage uses the DCIM folder; otherwise the path begins with the
		// relative segment "unmounted".
		if (ext.equals(Environment.MEDIA_MOUNTED)) {

			path = dirPath + SAVE_IMAGE_ROOT_PATH;

		} else {

			path = "unmounted" + SAVE_IMAGE_ROOT_PATH;

		}
		LLog.e(TAG, "############## " + "imageSaveFolder: " + path);

		// 설정한 경로에 파일 생성.
		saveImageFile = ""; // 글로벌 변수 초기화
		// The name has one-second resolution, so two reports in the same second share a file name
		// and the later one overwrites the earlier.
		saveImageFile = path + currentDate + ".jpg";

		File fileCacheItem = new File(path);

		// After creating a new folder, a scan of the DCIM folder is broadcast so media listings
		// can pick it up.
		if (!fileCacheItem.exists()) {

			fileCacheItem.mkdirs();
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
					.parse("file://" + dirPath)));

		} else {
			LLog.d(TAG, "##### Exist Folder= " + path);
		}

		File file = new File(saveImageFile);

		LLog.e(TAG, "############## " + "saveImageFile: " + saveImageFile);
		OutputStream out = null;

		try {
			// If the file already exists this returns false, and the FileOutputStream below
			// truncates it anyway.
			file.createNewFile();
			out = new FileOutputStream(file);
			// Quality 100 is the highest JPEG setting.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			// The stream is closed before scanFile so the scanner reads a complete file.
			out.close();
			scanFile(saveImageFile);
			result = true;
		} catch (IOException e) {
			// Removes a partly written file so no broken image stays on storage.
			if (file.exists()) {
				LLog.e(TAG, " file.exists  delete!!!! ");
				file.delete();
			}
			result = false;
			e.printStackTrace();
		}

		return result;

	}
	
	/**
	 * Asks the media scanner to index this one path; the null MIME type lets the scanner go by the
	 * file extension. On completion, the callback shows a short toast and logs the resulting Uri.
	 */
	private void scanFile(String path) {
		MediaScannerConnection.scanFile(FullPopupReport.this,
				new String[] { path }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					@Override
					public void onScanCompleted(String path, Uri uri) {
						Toast.makeText(FullPopupReport.this,
								"file " + path
										+ " was scanned seccessfully: " + uri,
								Toast.LENGTH_SHORT).show();
						LLog
								.i(TAG, "file " + path
										+ " was scanned seccessfully: " + uri);

						LLog.e(TAG, "############## " + "uri: " + uri);

					}
				});
	}

	//텍스트 마퀴 동작 구현
	private void playTextMarquee(TextView tv){
		// Making the title focusable, including in touch mode, is what this method relies on to
		// start the marquee.
		tv.setFocusable(true);
		tv.setFocusableInTouchMode(true);			
	}
	
	// 날짜 정보 생성.
	private String getCurrentDateNonFormat() {

		// Builds a yyyyMMddHHmmss stamp with two-digit padding. Calendar.MONTH counts from zero,
		// hence the +1; for example, month index 0 becomes "01", and minute 5 becomes "05".
		final Calendar c = Calendar.getInstance();
		String currentDate = Integer.toString(c.get(Calendar.YEAR));
		currentDate += String.format("%02d", c.get(Calendar.MONTH) + 1);
		currentDate += String.format("%02d", c.get(Calendar.DATE));
		currentDate += String.format("%02d", c.get(Calendar.HOUR_OF_DAY));
		currentDate += String.format("%02d", c.get(Calendar.MINUTE));
		currentDate += String.format("%02d", c.get(Calendar.SECOND));

		LLog.d(TAG, "##### view_myhomeview > getCurrentDateNonFormat() > currentDate= "
				+ currentDate);

		return currentDate;

	}
	/**
	 * These lifecycle overrides only delegate to the superclass; no state is saved or restored
	 * between them.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	/**
	 * Disables the given view and re-enables it after 700 ms. The no-argument Handler posts to the
	 * calling thread's looper, so this must be called on a looper thread such as the UI thread.
	 */
	private void buttonDisabler(final View clicking) {
		// Disable button clicking duplication
		clicking.setEnabled(false);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				clicking.setEnabled(true);
			}
		}, 700); // milliseconds
		
	}
	
}
