/*
 * Shows one diagnosis result screen by reading records from BuzzerMain's static userDataList or
 * serviceDataList, and picks the user or service layout from BuzzerMain.resultType. onCreate
 * builds the toolbar, then initSetScreen inflates the chosen sublayout into a container, binds its
 * views and shows record zero. Prev and next taps change the shared currentIndex and redraw the
 * page through setUserData or setServiceData. Each redraw also packs the shown values into a JSON
 * string and posts it with UserPattern.setDiagnosisHistory until the response listener sets
 * insertSuccess. In user mode, a "PAC" record can also get a cooling recommendation chosen from
 * indoor and outdoor temperature, the current month and how long the unit has run.
 */
package com.lge.service.solution.buzzer.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.buzzer.utility.ErrorCodeData;
import com.lge.service.solution.buzzer.utility.ErrorCodeDialog;
import com.lge.service.solution.buzzer.utility.LLog;
import com.lge.service.solution.buzzer.utility.ReportDialog;
import com.lge.service.solution.cacserver.UserPattern;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.cacserver.datatype.DiagnosisType;
import com.lge.service.solution.data.DiagnosisHistoryData;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.JsonUtils;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Activity that holds every view reference for both result layouts as fields; only the set
 * matching BuzzerMain.resultType is ever looked up, so fields of the other mode stay null for the
 * activity's life.
 */
public class BuzzerInfo extends ServiceBaseActivity {

    public static final String LOGTAG = "BuzzerInfo";
    private static final int OFF = 0;               //파워 OFF일 때
    private static final int DURING30MIN = 1;       //파워 켜져있고, 30분 미만일 때
    private static final int OVER30MIN = 2;         //파워 켜져있고, 30분 이상일 때
    /**
     * Compared by exact string equality with the operation-time text in setUserData; any other
     * text must parse as an integer there.
     */
    private static final String MAX_OPTIME = "255↑";  //PAC 동작 시간이 255 이상일 때
    /**
     * Starts as OVER30MIN but is recomputed from the operation time on every setUserData call,
     * before the recommendation tables read it.
     */
    private int powerStatus = OVER30MIN;
    /**
     * The activity itself, handed to Config, the dialogs and UserPattern wherever a Context is
     * needed.
     */
    Context mContext = this;
    /**
     * Created once in initSetScreen and reused for every page; each redraw overwrites its result
     * string before posting it again.
     */
    private DiagnosisHistoryData diagnosisHistoryData;
    /**
     * Set only by onDiagnosisDataListener on a true response; once true, later page redraws stop
     * posting the history record.
     */
    private boolean insertSuccess = false;

    /**
     * User Data에 필요한 것
     */
    private TextView uResultTime;
    private TextView uOPmode;
    private TextView uDesiredTemp;
    private TextView uDesiredTempUnit; //설정온도 단위
    private TextView uIndoorTemp;
    private TextView uIndoorTempUnit;  //실내 온도 단위
    private TextView uOutdoorTemp;
    private TextView uOutdoorTempUnit; //실외 온도 단위
    private TextView uFanSpeed;
    private TextView uInstanPower;
    private TextView uAccumPower;
    private TextView uOPtime;
    private TextView uOPtimeUnit;
    private TextView uErrCode;
    /**
     * Index into ErrorCodeData.TRSMsgId taken from the current user record; it must lie inside
     * that array or the lookup throws.
     */
    private int uErrIntValue;
    private TextView uErrExplain;
    private TextView uRecomTitle;
    private RelativeLayout uRecomLayout1;
    private RelativeLayout uRecomLayout2;
    private View uRecomLine1;
    private View uRecomLine2;
    private TextView uRecomDesiredTemp;
    private TextView uRecomFanSpeed;
    private TextView uRecomOPMode;
    /**
     * Copied from uProductType on every user page; the exact value "PAC" switches the low and high
     * indoor bounds and is the only type that can show the recommendation.
     */
    public String productType;


    /**
     * Service Data에 필요한 것
     * */
    private TextView sResultTime;
    private TextView sErrCode;
    private TextView sIndoortemp;
    private TextView sIndoortempUnit;
    private TextView sIDUmidPipeTemp;
    private TextView sIDUmidPipeTempUnit;
    private TextView sPowerConsum;
    private TextView sDefrost;
    private TextView sOutdoorTemp;
    private TextView sOutdoorTempUnit;
    private TextView sODUmidPipeTemp;
    private TextView sODUmidPipeTempUnit;
    private TextView sCompFreq;
    private TextView sCompTemp;
    private TextView sCompTempUnit;
    private TextView sCompTime;
    private TextView sCompTimeUnit;
    private TextView sFan1;
    private TextView sDClinkPeak;
    private TextView sHeatsinkPeak;
    private TextView sInputVol;
    private TextView sInputCur;

    private Button okOneBtn;
    private Button reportLeftBtn; //리포트 버튼
    private Button okRightBtn;
    private RelativeLayout sPowerDefrostLayout;
    private RelativeLayout sModeFanspeedLayout;
    //title
    private TextView subTitle;
    private TextView sTotalDataNum;
    private TextView scurrentIndex;
    private TextView sPrevDataBtn;
    private TextView sNextDataBtn;
    private TextView sDataDivided;
    //More Error
    private TextView sErrExplain;
    private RelativeLayout sMoreErrTouch;
    private ImageView sMoreErrArrow;
    //popup
    private ReportDialog reportDialog;
    private ErrorCodeDialog errorCodeDialog;

    private TextView sIndoortempTitle;
    private TextView sIDUmidPipeTempTitle;
    private TextView sPowerConsumTitle;
    private TextView sDefrostTitle;
    private TextView sOutdoorTempTitle;
    private TextView sOPstatTitle;
    private TextView sFanSpeedTitle;
    private TextView sOPstat;
    private TextView sFanSpeed;
    private TextView sEEVTitle;
    private TextView sEEV;
    private TextView sDcVolTitle;
    private TextView sDcVol;
    private TextView sODUmidPipeTempTitle;
    private TextView sFan1Title;
    private TextView sCompFreqTitle;
    private TextView sCompTempTitle;
    private TextView sCompTimeTitle;
    private TextView sInputVolTitle;
    private TextView sInputCurTitle;
    private TextView sDClinkPeakTitle;
    private TextView sHeatsinkPeakTitle;
    //sub Layout
    private RelativeLayout subActivity;
    private RelativeLayout subBasicLayout;
    //line
    private View sLineOfDCHeat1;
    private View sLineOfDCHeat2;
    private View sLineOfDCVol1;
    private View sLineOfDCVol2;
    //DCheat line dynamic
    private RelativeLayout sDcHeatPeakLayout;
    private RelativeLayout sDcVolLayout;
    //data from mainActivity
    private String sLang;

    /**
     * Taken from the system service in initSetScreen and used once to inflate the mode-specific
     * sublayout.
     */
    private LayoutInflater mInflater;
    /**
     * Zero-based position in whichever list the current mode shows; the history listeners step it
     * by one and the set*Data methods read it back both as parameter and as field.
     */
    private int currentIndex;
    /**
     * Size of the shown list, refreshed on each redraw and compared with currentIndex to decide
     * which paging buttons to hide.
     */
    private int totalDataNum;
    /**
     * True when outdoor minus indoor, both in Celsius, is at least 5; several recommendation bands
     * pick a stronger fan or a different set point from it.
     */
    private boolean gapBtwnInOutTempisOver5Degree = false;
    /**
     * Holds the view last found by titleClickListener; it is only written there and handed to
     * playTextMarquee.
     */
    private TextView marquee;

    //실내/실외 온도 boundary 값
    private static final int BOUNDARY_INTEMP_30 = 30;
    /**
     * Whole-degree Celsius edges split indoor temperature into bands of 30 and up, 27 to under 30,
     * 25 to under 27, 23 to under 25 and under 23; they are compared with float readings, so 29.9
     * lands in the 27 band.
     */
    private static final int BOUNDARY_INTEMP_27 = 27;
    private static final int BOUNDARY_INTEMP_25 = 25;
    private static final int BOUNDARY_INTEMP_23 = 23;
    private static final int BOUNDARY_OUTTEMP_21 = 21; //PAC는 21도 이상의 실외 온도에서만 Recommand 기능 제공

    /**
     * Calendar month numbers 1 to 12, compared inclusively with the month parsed from the
     * formatted current date.
     */
    private static final int MAY = 5;
    private static final int SEPTEMBER = 9;
    /**
     * Both modes start on this index; it is also the value that hides the prev button.
     */
    private static final int FIRST_INDEX = 0;

    //섭씨 온도 x10 값
    private static final int TEMP10 = 100;
    /**
     * Together with TEMP10 above, these keys run in steps of 5 from 100 to 400 and are the switch
     * labels ChangeCelToFahTable maps one by one.
     */
    private static final int TEMP10P5 = 105;
    private static final int TEMP11 = 110;
    private static final int TEMP11P5 = 115;
    private static final int TEMP12 = 120;
    private static final int TEMP12P5 = 125;
    private static final int TEMP13 = 130;
    private static final int TEMP13P5 = 135;
    private static final int TEMP14 = 140;
    private static final int TEMP14P5 = 145;
    private static final int TEMP15 = 150;
    private static final int TEMP15P5 = 155;
    private static final int TEMP16 = 160;
    private static final int TEMP16P5 = 165;
    private static final int TEMP17 = 170;
    private static final int TEMP17P5 = 175;
    private static final int TEMP18 = 180;
    private static final int TEMP18P5 = 185;
    private static final int TEMP19 = 190;
    private static final int TEMP19P5 = 195;
    private static final int TEMP20 = 200;
    private static final int TEMP20P5 = 205;
    private static final int TEMP21 = 210;
    private static final int TEMP21P5 = 215;
    private static final int TEMP22 = 220;
    private static final int TEMP22P5 = 225;
    private static final int TEMP23 = 230;
    private static final int TEMP23P5 = 235;
    private static final int TEMP24 = 240;
    private static final int TEMP24P5 = 245;
    private static final int TEMP25 = 250;
    private static final int TEMP25P5 = 255;
    private static final int TEMP26 = 260;
    private static final int TEMP26P5 = 265;
    private static final int TEMP27 = 270;
    private static final int TEMP27P5 = 275;
    private static final int TEMP28 = 280;
    private static final int TEMP28P5 = 285;
    private static final int TEMP29 = 290;
    private static final int TEMP29P5 = 295;
    private static final int TEMP30 = 300;
    private static final int TEMP30P5 = 305;
    private static final int TEMP31 = 310;
    private static final int TEMP31P5 = 315;
    private static final int TEMP32 = 320;
    private static final int TEMP32P5 = 325;
    private static final int TEMP33 = 330;
    private static final int TEMP33P5 = 335;
    private static final int TEMP34 = 340;
    private static final int TEMP34P5 = 345;
    private static final int TEMP35 = 350;
    private static final int TEMP35P5 = 355;
    private static final int TEMP36 = 360;
    private static final int TEMP36P5 = 365;
    private static final int TEMP37 = 370;
    private static final int TEMP37P5 = 375;
    private static final int TEMP38 = 380;
    private static final int TEMP38P5 = 385;
    private static final int TEMP39 = 390;
    private static final int TEMP39P5 = 395;
    private static final int TEMP40 = 400;


    /**
     * The content view must be set before setActionBar and initSetScreen, since both find views in
     * it; initSetScreen then fills the page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buzzer_full_popup_result);
        setActionBar();
        initSetScreen();
    }

    /**
     * Clears the stored smart-diagnosis UID to 0 when the screen is destroyed, so the setting does
     * not outlive this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Config.setInt("KEY_RAC_SMART_DIAGNOSIS_UID", 0, mContext);
    }

    /**
     * Replaces the default action bar title with the toolbar's own title view and back control.
     */
    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Installs the toolbar as the support action bar, which getSupportActionBar below then
        // refers to.
        setSupportActionBar(toolbar);
        TextView toolbar_text = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_text.setText(getString(R.string.menu_title_rac_diagnosis));
        //원래 Action bar에 있는 Title을 안 보이게 함 -> 중복됨
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //Home(Back) 버튼은 Toolbar의 것을 사용
        View toolbar_back = toolbar.findViewById(R.id.toolbar_home);
        // The toolbar's home view is shown and forwards taps to onBackPressed, which gives the
        // same result as the system back key.
        toolbar_back.setVisibility(View.VISIBLE);
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * start with init Set View
     */
    private void initSetScreen() {

        //diagnosis History
        diagnosisHistoryData = new DiagnosisHistoryData();
        // Type and push token are set once here; the diagnosis result itself is filled in by each
        // page redraw before posting.
        diagnosisHistoryData.setDiagType(DiagnosisType.RAC_SMART_DIAGNOSIS.ordinal());
        diagnosisHistoryData.setDiagFcmToken(Config.get("KEY_FCM_TOKEN", mContext));

        //pop-up
        errorCodeDialog = new ErrorCodeDialog(mContext);

        //Init Set subtitle
        subTitle = (TextView) findViewById(R.id.result_submain_title);
        subTitle.setText(R.string.diagnosis_title);

        // Both buttons belong to the base layout shared by the two modes; each set*Result method
        // decides which of them is shown.
        reportLeftBtn = (Button) findViewById(R.id.result_btn_fullpopup_report_left);
        okOneBtn = (Button) findViewById(R.id.result_btn_fullpopup_ok);

        // Paging views of the base layout used as "current / total" with prev and next arrows in
        // both modes.
        sTotalDataNum = (TextView) findViewById(R.id.total_data_num);
        scurrentIndex = (TextView) findViewById(R.id.current_data);
        sDataDivided = (TextView) findViewById(R.id.total_data_num_dividied);
        sNextDataBtn = (TextView) findViewById(R.id.btn_data_nxt);
        sPrevDataBtn = (TextView) findViewById(R.id.btn_data_prev);

        //inflater
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //결과 화면을 붙일 layout
        subActivity = (RelativeLayout) findViewById(R.id.FullPopup_reult_sub_activity);
        // 0: user, 1: service
        switch (BuzzerMain.resultType) {
            // Any resultType other than 0 or 1 matches no case, leaving the container empty and
            // none of the result views bound.
            case 0:
                setUserResult();
                break;
            case 1:
                setServiceResult();
                break;
        }
    }

    /**
     *
     *setServiceResult
     *
     * usage : 서비스 모드 결과 화면 구성
     *
     * */
    private void setServiceResult() {
        //inflate
        subActivity.addView(mInflater.inflate(R.layout.sub_buzzer_full_popup_info_service, null));
        //***
        sResultTime = (TextView) findViewById(R.id.result_update_time);
        // These lookups work only because the service sublayout was attached just above, so
        // findViewById can find its ids in the activity's hierarchy.
        sErrCode = (TextView) findViewById(R.id.result_service_error_txt);
        sIndoortemp = (TextView) findViewById(R.id.result_service_intemp_txt);
        sIDUmidPipeTemp = (TextView) findViewById(R.id.result_service_midpipetemp_txt);
        sPowerConsum = (TextView) findViewById(R.id.result_service_power_txt);
        sDefrost = (TextView) findViewById(R.id.result_service_defrost_txt);
        sOutdoorTemp = (TextView) findViewById(R.id.result_service_outtemp_txt);
        sODUmidPipeTemp = (TextView) findViewById(R.id.result_service_outmidpipetemp_txt);
        sCompFreq = (TextView) findViewById(R.id.result_service_compfreq_txt);
        sCompTemp = (TextView) findViewById(R.id.result_service_comptemp_txt);
        sCompTime = (TextView) findViewById(R.id.result_service_comptime_txt);
        sFan1 = (TextView) findViewById(R.id.result_service_fan1_txt);
        sDClinkPeak = (TextView) findViewById(R.id.result_service_dclinkpeak_txt);
        sHeatsinkPeak = (TextView) findViewById(R.id.result_service_heatsinkpeak_txt);
        sInputVol = (TextView) findViewById(R.id.result_service_inputvol_txt);
        sInputCur = (TextView) findViewById(R.id.result_service_inputcur_txt);

        //temp unit
        sIndoortempUnit = (TextView) findViewById(R.id.result_service_intemp_unit);
        sIDUmidPipeTempUnit = (TextView) findViewById(R.id.result_service_midpipetemp_unit);
        sOutdoorTempUnit = (TextView) findViewById(R.id.result_service_outtemp_unit);
        sODUmidPipeTempUnit = (TextView) findViewById(R.id.result_service_outmidpipetemp_unit);
        sCompTempUnit = (TextView) findViewById(R.id.result_service_comptemp_unit);

        subBasicLayout = (RelativeLayout) findViewById(R.id.result_service_sublayout_basic);
        sOPstat = (TextView) findViewById(R.id.result_service_mode_txt);
        sFanSpeed = (TextView) findViewById(R.id.result_service_fanspeed_txt);
        sEEV = (TextView) findViewById(R.id.result_service_eev_txt);
        sDcVol = (TextView) findViewById(R.id.result_service_dclinkvol_txt);
        // The basic service block is hidden whatever the record holds.
        subBasicLayout.setVisibility(View.GONE);
        // INVISIBLE, not GONE, so the single OK button still takes its place in the layout while
        // the report button shows in service mode.
        okOneBtn.setVisibility(View.INVISIBLE);
        reportLeftBtn.setVisibility(View.VISIBLE);
        //service history 선택 Button
        sTotalDataNum.setVisibility(View.VISIBLE);
        // Shown here and then trimmed per page by setServiceData, which hides prev on the first
        // record and next on the last.
        scurrentIndex.setVisibility(View.VISIBLE);
        sDataDivided.setVisibility(View.VISIBLE);
        sNextDataBtn.setVisibility(View.VISIBLE);
        sPrevDataBtn.setVisibility(View.VISIBLE);

        //marquee용 TextView
        sIndoortempTitle = (TextView) findViewById(R.id.result_service_intemp_title);
        sIDUmidPipeTempTitle = (TextView) findViewById(R.id.result_service_midpipetemp_title);
        sPowerConsumTitle = (TextView) findViewById(R.id.result_service_power_title);
        sDefrostTitle = (TextView) findViewById(R.id.result_service_defrost_title);
        sOutdoorTempTitle = (TextView) findViewById(R.id.result_service_outtemp_title);
        sHeatsinkPeakTitle = (TextView) findViewById(R.id.result_service_heatsinkpeak_title);
        sODUmidPipeTempTitle = (TextView) findViewById(R.id.result_service_outmidpipetemp_title);
        sFan1Title = (TextView) findViewById(R.id.result_service_fan1_title);
        sCompFreqTitle = (TextView) findViewById(R.id.result_service_compfreq_title);
        sCompTempTitle = (TextView) findViewById(R.id.result_service_comptemp_title);
        sCompTimeTitle = (TextView) findViewById(R.id.result_service_comptime_title);
        sInputVolTitle = (TextView) findViewById(R.id.result_service_inputvol_title);
        sInputCurTitle = (TextView) findViewById(R.id.result_service_inputcur_title);
        sDClinkPeakTitle = (TextView) findViewById(R.id.result_service_dclinkpeak_title);
        //신제품에서만 보이는 Title
        sOPstatTitle = (TextView) findViewById(R.id.result_service_mode_title);
        sFanSpeedTitle = (TextView) findViewById(R.id.result_service_fanspeed_title);
        sEEVTitle = (TextView) findViewById(R.id.result_service_eev_title);
        sDcVolTitle = (TextView) findViewById(R.id.result_service_dclinkvol_title);

        // Each title routes to the same listener, which looks the tapped view up again by id and
        // marks it focusable.
        sIndoortempTitle.setOnClickListener(titleClickListener);
        sIDUmidPipeTempTitle.setOnClickListener(titleClickListener);
        sPowerConsumTitle.setOnClickListener(titleClickListener);
        sDefrostTitle.setOnClickListener(titleClickListener);
        sOutdoorTempTitle.setOnClickListener(titleClickListener);
        sHeatsinkPeakTitle.setOnClickListener(titleClickListener);
        sODUmidPipeTempTitle.setOnClickListener(titleClickListener);
        sFan1Title.setOnClickListener(titleClickListener);
        sCompFreqTitle.setOnClickListener(titleClickListener);
        sCompTempTitle.setOnClickListener(titleClickListener);
        sCompTimeTitle.setOnClickListener(titleClickListener);
        sInputVolTitle.setOnClickListener(titleClickListener);
        sInputCurTitle.setOnClickListener(titleClickListener);
        sDClinkPeakTitle.setOnClickListener(titleClickListener);
        sOPstatTitle.setOnClickListener(titleClickListener);
        sFanSpeedTitle.setOnClickListener(titleClickListener);
        sEEVTitle.setOnClickListener(titleClickListener);
        sDcVolTitle.setOnClickListener(titleClickListener);


        // Only the report button gets resultBtnListener in service mode; its dialog receives the
        // currentIndex current at tap time.
        reportLeftBtn.setOnClickListener(resultBtnListener);

        // Page zero is shown first, so serviceDataList must hold at least one record or the get in
        // setServiceData throws.
        currentIndex = FIRST_INDEX; //indexing start at 0
        setServiceData(currentIndex);
    }

    /**
     * Redraws one service record: sets the paging views, fills the shared and product-specific
     * fields, picks the temperature unit, builds a JSON copy of what is shown, posts it unless a
     * post already succeeded, and binds the error explanation and its detail dialog.
     */
    private void setServiceData(int currentIndex) {

        // A fresh object per redraw, so keys from another product type on an earlier page never
        // carry over.
        JSONObject diagnosisResultObj = new JSONObject();
        totalDataNum = BuzzerMain.serviceDataList.size();
        sTotalDataNum.setText(String.valueOf(totalDataNum));
        // Shown one-based; with 3 records and currentIndex 2 the page reads 3 of 3.
        scurrentIndex.setText(String.valueOf(currentIndex + 1));

        LLog.e(LOGTAG, "totalDataNum(리스트 사이즈): " + totalDataNum + ", currentIndex: " + this.currentIndex);
        // A single record hides both arrows; otherwise the first index hides prev and the last
        // hides next, which keeps currentIndex inside the list.
        if (totalDataNum == 1) { //1개 일 때...prev, next 둘 다 INVISIBLE
            LLog.e(LOGTAG, "전체 데이터 1개");
            sPrevDataBtn.setVisibility(View.INVISIBLE);
            sNextDataBtn.setVisibility(View.INVISIBLE);
        } else { //1개 초과일 때
            LLog.e(LOGTAG, "전체 데이터 2개 이상");
            // The field, not the parameter, is tested here; every caller passes the field, so both
            // hold the same value.
            if (this.currentIndex == FIRST_INDEX) { //현재 Index가 0일 때...Prev 숨김
                sPrevDataBtn.setVisibility(View.INVISIBLE);
                sNextDataBtn.setVisibility(View.VISIBLE);
            } else if (this.currentIndex == (totalDataNum - 1)) {
                sPrevDataBtn.setVisibility(View.VISIBLE);
                sNextDataBtn.setVisibility(View.INVISIBLE);
            } else {
                sPrevDataBtn.setVisibility(View.VISIBLE);
                sNextDataBtn.setVisibility(View.VISIBLE);
            }
        }
        // Reattached on each redraw; setting the same listener again only replaces the previous
        // one.
        sNextDataBtn.setOnClickListener(serviceHistoryBtnListener);
        sPrevDataBtn.setOnClickListener(serviceHistoryBtnListener);

        //set Service History Data
        sResultTime.setText(BuzzerMain.serviceDataList.get(currentIndex).sRecTime);
        sErrCode.setText(BuzzerMain.serviceDataList.get(currentIndex).sErrInfo);
        sCompFreq.setText(BuzzerMain.serviceDataList.get(currentIndex).sCompFreq);
        sFan1.setText(BuzzerMain.serviceDataList.get(currentIndex).sFan1rpm);
        sInputVol.setText(BuzzerMain.serviceDataList.get(currentIndex).sInputVol);
        sInputCur.setText(BuzzerMain.serviceDataList.get(currentIndex).sInputCur);

        // bgType is used as an ordinal into BuzzerMain.ProductType, so it must be within that
        // enum's range.
        JsonUtils.putValue(diagnosisResultObj, "selected_product_type", BuzzerMain.ProductType.values()[BuzzerMain.bgType].toString());
        JsonUtils.putValue(diagnosisResultObj, "result_type", "service");

        // Values are read back from the views, so the JSON stores exactly the text shown on
        // screen.
        JsonUtils.putValue(diagnosisResultObj, "result_time", sResultTime.getText());
        JsonUtils.putValue(diagnosisResultObj, "errorCode", sErrCode.getText());
        JsonUtils.putValue(diagnosisResultObj, "odu_comp_freq", sCompFreq.getText());
        JsonUtils.putValue(diagnosisResultObj, "odu_fan1_rpm", sFan1.getText());
        JsonUtils.putValue(diagnosisResultObj, "odu_input_vol", sInputVol.getText());
        JsonUtils.putValue(diagnosisResultObj, "odu_input_cur", sInputCur.getText());

        //New & Old 에 따라서 SetVisibility
        // 1) LayoutOption : 0, 4, 8 순서.........VISIBLE, INVISIBLE, GONE
        sPowerDefrostLayout = (RelativeLayout) findViewById(R.id.result_service_inunit_layout2);//power + defrost
        sModeFanspeedLayout = (RelativeLayout) findViewById(R.id.result_service_inunit_layout_new);//mode + fan speed
        sCompTimeUnit = (TextView) findViewById(R.id.result_service_comptime_unit);
        // Each optional row comes with two separator lines; the row and its lines are shown or
        // hidden together so no stray divider is left.
        sLineOfDCHeat1 = findViewById(R.id.line4); //DCHeat 1
        sLineOfDCHeat2 = findViewById(R.id.line44);
        sDcHeatPeakLayout = (RelativeLayout) findViewById(R.id.result_service_outunit_layout4);
        sLineOfDCVol1 = findViewById(R.id.line6_new); //DCVol 1
        sLineOfDCVol2 = findViewById(R.id.line66_new);
        sDcVolLayout = (RelativeLayout) findViewById(R.id.result_service_outunit_layout6_new);

        // Only the exact value "NEW" selects the newer layout; any other product type string falls
        // to the older layout below.
        if (BuzzerMain.serviceDataList.get(currentIndex).sProductType.equals("NEW")) { //신제품일 때
            sPowerDefrostLayout.setVisibility(View.INVISIBLE); //전력 + defrost
            sCompTimeTitle.setVisibility(View.INVISIBLE);
            sCompTime.setVisibility(View.INVISIBLE);
            sCompTimeUnit.setVisibility(View.INVISIBLE);
            sLineOfDCHeat1.setVisibility(View.GONE);
            sLineOfDCHeat2.setVisibility(View.GONE);
            sDcHeatPeakLayout.setVisibility(View.GONE);
            sModeFanspeedLayout.setVisibility(View.VISIBLE); //mode + fan speed
            sEEVTitle.setVisibility(View.VISIBLE);
            sEEV.setVisibility(View.VISIBLE);
            sLineOfDCVol1.setVisibility(View.VISIBLE);
            sLineOfDCVol2.setVisibility(View.VISIBLE);
            sDcVolLayout.setVisibility(View.VISIBLE);

            //Data입력.......4개
            sOPstat.setText(BuzzerMain.serviceDataList.get(currentIndex).sOPstatus);
            //Fanspeed가 off일 때 (-)로 표시되어야 하기 때문에
            if (BuzzerMain.serviceDataList.get(currentIndex).sOPstatus.equals(getString(R.string.mode_off))) {
                // When the record's status equals the localized mode_off string, a placeholder
                // replaces the fan speed, and that placeholder is what goes into the JSON.
                sFanSpeed.setText(getResources().getString(R.string.off_disp));
            } else {
                sFanSpeed.setText(BuzzerMain.serviceDataList.get(currentIndex).sFanSpeed);
            }
            sEEV.setText(BuzzerMain.serviceDataList.get(currentIndex).sEEVPulse);
            sDcVol.setText(BuzzerMain.serviceDataList.get(currentIndex).sDclinkVol);

            // The new layout records fan speed, EEV pulse and DC voltage; the old layout records
            // its own five values instead, and both share the keys set earlier.
            JsonUtils.putValue(diagnosisResultObj, "product_type", "new");
            JsonUtils.putValue(diagnosisResultObj, "odu_fan_speed", sFanSpeed.getText());
            JsonUtils.putValue(diagnosisResultObj, "odu_eev_pulse", sEEV.getText());
            JsonUtils.putValue(diagnosisResultObj, "odu_dc_vol", sDcVol.getText());

        } else { //구제품일 때
            // The mirror of the NEW branch, so moving between records of different types fully
            // swaps the visible rows.
            sModeFanspeedLayout.setVisibility(View.INVISIBLE);//mode + fan speed
            sEEVTitle.setVisibility(View.INVISIBLE);
            sEEV.setVisibility(View.INVISIBLE);
            sLineOfDCVol1.setVisibility(View.GONE);
            sLineOfDCVol2.setVisibility(View.GONE);
            sDcVolLayout.setVisibility(View.GONE);
            sPowerDefrostLayout.setVisibility(View.VISIBLE); //전력 + defrost
            sCompTimeTitle.setVisibility(View.VISIBLE);
            sCompTime.setVisibility(View.VISIBLE);
            sCompTimeUnit.setVisibility(View.VISIBLE);
            sLineOfDCHeat1.setVisibility(View.VISIBLE);
            sLineOfDCHeat2.setVisibility(View.VISIBLE);
            sDcHeatPeakLayout.setVisibility(View.VISIBLE);

            //Data입력...................5개
            sPowerConsum.setText(BuzzerMain.serviceDataList.get(currentIndex).sInstantPower);
            sDefrost.setText(BuzzerMain.serviceDataList.get(currentIndex).sDefrostOP);
            sCompTime.setText(BuzzerMain.serviceDataList.get(currentIndex).sCompOnTime);
            sDClinkPeak.setText(BuzzerMain.serviceDataList.get(currentIndex).sDclinkPeak);
            sHeatsinkPeak.setText(BuzzerMain.serviceDataList.get(currentIndex).sHeatsinkPeak);

            JsonUtils.putValue(diagnosisResultObj, "product_type", "old");
            JsonUtils.putValue(diagnosisResultObj, "power_consume", sPowerConsum.getText());
            JsonUtils.putValue(diagnosisResultObj, "defrost", sDefrost.getText());
            JsonUtils.putValue(diagnosisResultObj, "odu_comp_time", sCompTime.getText());
            JsonUtils.putValue(diagnosisResultObj, "odu_dc_link_peak", sDClinkPeak.getText());
            JsonUtils.putValue(diagnosisResultObj, "odu_heat_sink_peak", sHeatsinkPeak.getText());

        }
        //set Data and Unit*****
        sIndoortemp.setText(BuzzerMain.serviceDataList.get(currentIndex).sInTemp);
        sIDUmidPipeTemp.setText(BuzzerMain.serviceDataList.get(currentIndex).sIDUpipeMidTemp);
        sOutdoorTemp.setText(BuzzerMain.serviceDataList.get(currentIndex).sOutTemp);
        sODUmidPipeTemp.setText(BuzzerMain.serviceDataList.get(currentIndex).sODUpipeMidTemp);
        sCompTemp.setText(BuzzerMain.serviceDataList.get(currentIndex).sCompDischargeTemp);
        //typeTemp 구하기...
        if (BuzzerMain.serviceDataList.get(currentIndex).sTempType.equals("Fah")) {
            // Only the exact string "Fah" gives the Fahrenheit unit; any other value, empty
            // included, shows the Celsius sign.
            sIndoortempUnit.setText(R.string.temp_fah);
            sIDUmidPipeTempUnit.setText(R.string.temp_fah);
            sOutdoorTempUnit.setText(R.string.temp_fah);
            sODUmidPipeTempUnit.setText(R.string.temp_fah);
            sCompTempUnit.setText(R.string.temp_fah);
        } else { //화씨가 아닐 때만
            sIndoortempUnit.setText(R.string.temp_sign);
            sIDUmidPipeTempUnit.setText(R.string.temp_sign);
            sOutdoorTempUnit.setText(R.string.temp_sign);
            sODUmidPipeTempUnit.setText(R.string.temp_sign);
            sCompTempUnit.setText(R.string.temp_sign);
        }

        // Every temperature key is suffixed with the indoor unit text; all five unit views get the
        // same string in the branch above, so the suffix matches each value.
        JsonUtils.putValue(diagnosisResultObj, "idu_temp", sIndoortemp.getText().toString() + sIndoortempUnit.getText().toString());
        JsonUtils.putValue(diagnosisResultObj, "idu_mid_pipe_temp", sIDUmidPipeTemp.getText().toString() + sIndoortempUnit.getText().toString());
        JsonUtils.putValue(diagnosisResultObj, "odu_temp", sOutdoorTemp.getText().toString() + sIndoortempUnit.getText().toString());
        JsonUtils.putValue(diagnosisResultObj, "odu_mid_pipe_temp", sODUmidPipeTemp.getText().toString() + sIndoortempUnit.getText().toString());
        JsonUtils.putValue(diagnosisResultObj, "odu_comp_temp", sCompTemp.getText().toString() + sIndoortempUnit.getText().toString());

        String objStr = diagnosisResultObj.toString();


        // Until a post has reported success, each page redraw overwrites the result and posts
        // again, so the record kept is the last page posted before success.
        if (!insertSuccess) {
            //set result data
            diagnosisHistoryData.setDiagResult(objStr);
            //insert DB
            UserPattern.setDiagnosisHistory(mContext, diagnosisHistoryData, onDiagnosisDataListener);
        }

        //Error info
        sMoreErrTouch = (RelativeLayout) findViewById(R.id.btn_moreInfo);
        // Looked up on every redraw; the ids are stable, so the same views come back each time.
        sMoreErrArrow = (ImageView) findViewById(R.id.btn_moreInfo_arrow);
        sErrExplain = (TextView) findViewById(R.id.result_service_error_explain_txt);

        // sErrValue must be a valid index into ErrorCodeData.TRSMsgId, as it is used directly as
        // the array index.
        int index = BuzzerMain.serviceDataList.get(currentIndex).sErrValue;
        sLang = BuzzerMain.lang;
        sErrExplain.setVisibility(View.VISIBLE);
        // TRSMsgId entries are passed to the resource-id overload of setText.
        sErrExplain.setText(ErrorCodeData.TRSMsgId[index]);


        sMoreErrTouch.setVisibility(View.VISIBLE);
        sMoreErrArrow.setVisibility(View.VISIBLE);
        sMoreErrTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error index is fixed when this listener is made for the page, while the page
                // index is read from the field when tapped; both match because each page builds a
                // new listener.
                errorCodeDialog.show(index, BuzzerInfo.this.currentIndex);
            }
        });

    }

    /**
     *
     *setUserResult
     *
     * */

    private void setUserResult() {
        //inflate
        subActivity.addView(mInflater.inflate(R.layout.sub_buzzer_full_popup_info_user, null));

        //Find View 유저 모드 데이터 아이디
        uResultTime = (TextView) findViewById(R.id.result_update_time); //1. 결과 갱신 시간
        uOPmode = (TextView) findViewById(R.id.user_result_opmode_txt); //2. Op mode
        uDesiredTemp = (TextView) findViewById(R.id.user_result_desiredtemp_txt); //3. desired_temp
        uIndoorTemp = (TextView) findViewById(R.id.user_result_intemp_txt); //4. 실내 온도
        uOutdoorTemp = (TextView) findViewById(R.id.user_result_outtemp_txt); //5. 실외 온도
        uFanSpeed = (TextView) findViewById(R.id.user_result_fanspeed_txt); //6. 팬속도
        uInstanPower = (TextView) findViewById(R.id.user_result_instantpower_txt); //7. 순간소비전력
        uAccumPower = (TextView) findViewById(R.id.user_result_accumpower_txt); //8. 누적 소비 전력
        uOPtime = (TextView) findViewById(R.id.user_result_optime_txt); //9. 동작 시간
        uOPtimeUnit = (TextView) findViewById(R.id.user_result_optime_unit); //Unit
        uErrCode = (TextView) findViewById(R.id.user_result_error_code_txt); //10. 에러 코드
        uErrExplain = (TextView) findViewById(R.id.user_result_error_explain_txt); //11. 에러 코드 설명
        uRecomTitle = (TextView) findViewById(R.id.result_user_subtitle_recommand); //12. 추천 기능 타이틀
        uRecomLayout1 = (RelativeLayout) findViewById(R.id.result_user_recommand_layout1); //13. 추천 기능 레이아웃
        uRecomLayout2 = (RelativeLayout) findViewById(R.id.result_user_recommand_layout2); //14.
        uRecomLine1 = findViewById(R.id.result_user_recommand_line1); //15. Recommand line1
        uRecomLine2 = findViewById(R.id.result_user_recommand_line2); //16. Recommand line2
        //온도 단위
        uIndoorTempUnit = (TextView) findViewById(R.id.disp_degree2);
        uOutdoorTempUnit = (TextView) findViewById(R.id.disp_degree3);
        uDesiredTempUnit = (TextView) findViewById(R.id.disp_degree1);


        // In user mode only the operation mode text, and later the recommended mode, get the
        // focus-on-tap listener.
        uOPmode.setOnClickListener(titleClickListener);

        // Neither the OK nor the report button shows in user mode; GONE removes their space from
        // the layout.
        okOneBtn.setVisibility(View.GONE);
        reportLeftBtn.setVisibility(View.GONE);

        sTotalDataNum.setVisibility(View.VISIBLE);
        // Paging views start visible; setUserData hides the arrows that would move past either
        // end.
        scurrentIndex.setVisibility(View.VISIBLE);
        sDataDivided.setVisibility(View.VISIBLE);
        sNextDataBtn.setVisibility(View.VISIBLE);
        sPrevDataBtn.setVisibility(View.VISIBLE);

        okOneBtn.setOnClickListener(resultBtnListener);

        currentIndex = FIRST_INDEX; //set History View
        // Page zero is shown first, so userDataList must hold at least one record or the get in
        // setUserData throws.
        setUserData(currentIndex);

    }


    /**
     * mainActivity에서 온 값을 User Data에 setText
     *
     * @param currentIndex
     */
    private void setUserData(int currentIndex) { //will be saved in diagnosis history
        JSONObject diagnosisResultObj = new JSONObject();

        // Same paging rule as the service page: one record hides both arrows, otherwise the first
        // hides prev and the last hides next.
        totalDataNum = BuzzerMain.userDataList.size();
        sTotalDataNum.setText(String.valueOf(totalDataNum));
        scurrentIndex.setText(String.valueOf(currentIndex + 1));
        if (totalDataNum == 1) { //1개 일 때...prev, next 둘 다 INVISIBLE
            LLog.e(LOGTAG, "전체 데이터 1개");
            sPrevDataBtn.setVisibility(View.INVISIBLE);
            sNextDataBtn.setVisibility(View.INVISIBLE);
        } else {
            LLog.e(LOGTAG, "전체 데이터 2개 이상");
            if (this.currentIndex == FIRST_INDEX) { //현재 Index가 0일 때...Prev 숨김
                sPrevDataBtn.setVisibility(View.INVISIBLE);
                sNextDataBtn.setVisibility(View.VISIBLE);
            } else if (this.currentIndex == (totalDataNum - 1)) {
                sPrevDataBtn.setVisibility(View.VISIBLE);
                sNextDataBtn.setVisibility(View.INVISIBLE);
            } else {
                sPrevDataBtn.setVisibility(View.VISIBLE);
                sNextDataBtn.setVisibility(View.VISIBLE);
            }
        }
        sNextDataBtn.setOnClickListener(userHistoryBtnListener);
        sPrevDataBtn.setOnClickListener(userHistoryBtnListener);

        // Read before the recommendation and the low/high checks, both of which compare it with
        // the exact string "PAC".
        productType = BuzzerMain.userDataList.get(currentIndex).uProductType;

        //set UI Data
        uResultTime.setText(BuzzerMain.userDataList.get(currentIndex).uRecTime);
        uInstanPower.setText(BuzzerMain.userDataList.get(currentIndex).uInstantPower);
        uOPmode.setText(BuzzerMain.userDataList.get(currentIndex).uOPmode);
        uFanSpeed.setText(BuzzerMain.userDataList.get(currentIndex).uFanSpeed);

        // Only "Fah" means Fahrenheit in the unit labels, the Celsius conversion and the
        // recommendation output.
        String tempType = BuzzerMain.userDataList.get(currentIndex).uDisplayTemp; //온도 타입(화씨, 섭씨 구분)
        // The integer reading is used only for the low/high check; the shown text and the
        // recommendation use the string form uInTemp.
        int tempValue = BuzzerMain.userDataList.get(currentIndex).uInTempInt;
        uIndoorTemp.setText(BuzzerMain.userDataList.get(currentIndex).uInTemp);
        uOutdoorTemp.setText(BuzzerMain.userDataList.get(currentIndex).uOutTemp);
        uDesiredTemp.setText(BuzzerMain.userDataList.get(currentIndex).uSetTemp);

        // Shared keys are added first; later keys are read from views after placeholders have been
        // applied.
        JsonUtils.putValue(diagnosisResultObj, "selected_product_type", BuzzerMain.ProductType.values()[BuzzerMain.bgType].toString());
        JsonUtils.putValue(diagnosisResultObj, "result_type", "user");

        JsonUtils.putValue(diagnosisResultObj, "result_time", uResultTime.getText());
        JsonUtils.putValue(diagnosisResultObj, "op_mode", uOPmode.getText());
        JsonUtils.putValue(diagnosisResultObj, "instant_power", uInstanPower.getText());

        // Low is tested first; for "PAC" a reading of 90 or less shows the low label and 360 or
        // more the high label, for other types the edges are 100 and 400.
        if (isTempLow(productType, tempValue)) {
            uIndoorTemp.setText(getString(R.string.temp_low));
        } else if (isTempHigh(productType, tempValue)) {
            uIndoorTemp.setText(getString(R.string.temp_high));
        }

        //구간별 온도단위 설정
        if (tempType.equals("Fah")) {
            // All three unit labels follow tempType together, so desired, indoor and outdoor
            // readings never show mixed units.
            uIndoorTempUnit.setText(R.string.temp_fah);
            uOutdoorTempUnit.setText(R.string.temp_fah);
            uDesiredTempUnit.setText(R.string.temp_fah);
        } else { //화씨가 아닐 때만
            uIndoorTempUnit.setText(R.string.temp_sign);
            uOutdoorTempUnit.setText(R.string.temp_sign);
            uDesiredTempUnit.setText(R.string.temp_sign);
        }

        //현재 OP mode가 Off일 때는 설정온도와 Fanspeed가 (-)로 표시되어야 하기 때문에 추가된 구문
        if (BuzzerMain.userDataList.get(currentIndex).uOPmode.equals(getString(R.string.mode_off))) {
            // Off is detected by equality with the localized mode_off string; desired temperature
            // and fan speed then both show the off placeholder.
            uDesiredTemp.setText(getResources().getString(R.string.off_disp));
            uFanSpeed.setText(getResources().getString(R.string.off_disp));
        }

        // Written after the off and low/high replacements, so the JSON keeps the placeholder text
        // rather than the raw values.
        JsonUtils.putValue(diagnosisResultObj, "fan_speed", uFanSpeed.getText());
        JsonUtils.putValue(diagnosisResultObj, "desired_temp", uDesiredTemp.getText() + uIndoorTempUnit.getText().toString());
        JsonUtils.putValue(diagnosisResultObj, "indoor_temp", uIndoorTemp.getText() + uIndoorTempUnit.getText().toString());
        JsonUtils.putValue(diagnosisResultObj, "outdoor_temp", uOutdoorTemp.getText() + uIndoorTempUnit.getText().toString());

        uAccumPower.setText(BuzzerMain.userDataList.get(currentIndex).uAccumPower);
        uOPtime.setText(BuzzerMain.userDataList.get(currentIndex).uOPtime);
        uOPtimeUnit.setText(BuzzerMain.userDataList.get(currentIndex).uDisplayTime);

        JsonUtils.putValue(diagnosisResultObj, "accum_power", uAccumPower.getText());
        // Value and unit text are joined, so 45 with a minute unit is stored as 45 followed by
        // that unit text.
        JsonUtils.putValue(diagnosisResultObj, "oper_time", uOPtime.getText() + uOPtimeUnit.getText().toString());

        String objStr = diagnosisResultObj.toString();

        // Same gate as the service page: each redraw posts again until the listener records a
        // successful response.
        if (!insertSuccess) {
            //set result data
            diagnosisHistoryData.setDiagResult(objStr);

            //insert DB
            UserPattern.setDiagnosisHistory(mContext, diagnosisHistoryData, onDiagnosisDataListener);
        }

        //PAC 파워 상태 나누기...파워 상태에 따라서 권장 사항이 달라짐
        if (uOPtime.getText().toString().equals(MAX_OPTIME)) { //PAC에서 255↑가 오면 파워가 켜진지 오래됐다고 판단
            // Operation time decides power state: "255↑" means OVER30MIN, 0 means OFF, a minute
            // value of 30 or more means OVER30MIN, a smaller minute value means DURING30MIN, and a
            // nonzero value in any other unit means OVER30MIN.
            powerStatus = OVER30MIN;
        } else if (Integer.parseInt(uOPtime.getText().toString()) == 0) { //동작 시간이 0이면 파워 OFF
            powerStatus = OFF;
        } else { //파워가 켜져있는 상태

            // The unit is matched against the localized minute string; with "12" in minutes the
            // state is DURING30MIN, with "45" it is OVER30MIN.
            if (uOPtimeUnit.getText().toString().equals(getResources().getString(R.string.unit_min))) {
                if (Integer.parseInt(uOPtime.getText().toString()) >= 30) { //파워 켜고 30분 이상 됨
                    powerStatus = OVER30MIN;
                } else {
                    powerStatus = DURING30MIN;
                }
            } else { //hour 단위일 때
                powerStatus = OVER30MIN;
            }
        }

        //User data에서 error Index(value)를 가져옴
        uErrIntValue = BuzzerMain.userDataList.get(currentIndex).uErrValue;
        // uErrIntValue is used straight as the TRSMsgId index on the next line.
        uErrCode.setText(BuzzerMain.userDataList.get(currentIndex).uErrInfo);
        uErrExplain.setText(getString(ErrorCodeData.TRSMsgId[uErrIntValue]));

        // Characters 4 and 5 of the yyyyMMdd text are the two-digit month, so a July date yields
        // "07" and then 7.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String currentDate = sdf.format(Calendar.getInstance().getTime());
        int currentMonth = Integer.parseInt(currentDate.substring(4, 6)); //월
        LLog.e(LOGTAG, "지금은 몇월달입니까?  " + currentMonth);

        // Parsed from the raw list strings, not the view text, so the low/high labels set above do
        // not reach this parse; the list values must be numeric.
        float inTempF = Float.parseFloat(BuzzerMain.userDataList.get(currentIndex).uInTemp); //실내 온도
        float outTempF = Float.parseFloat(BuzzerMain.userDataList.get(currentIndex).uOutTemp); //실외 온도
        if (tempType.equals("Fah")) {
            // Fahrenheit readings become Celsius so the Celsius boundaries apply; 86°F gives (86 -
            // 32) / 1.8 = 30.0, which lands in the 30-and-up band.
            inTempF = (inTempF - 32) / 1.8f;
            outTempF = (outTempF - 32) / 1.8f;
        }
        // The gap is signed outdoor minus indoor; outdoor 35 and indoor 29 give 6, which sets the
        // flag, while a hotter indoor never does.
        if ((outTempF - inTempF) >= 5) {
            gapBtwnInOutTempisOver5Degree = true;
        } else {
            gapBtwnInOutTempisOver5Degree = false;
        }
        LLog.e(LOGTAG, "현재 실외 온도는 몇도 입니까?  " + outTempF);
        LLog.e(LOGTAG, "현재 실내 온도는 몇도 입니까?  " + inTempF);
        LLog.e(LOGTAG, "제품군은?  " + productType);
        // The recommendation shows only when all four conditions hold: product type exactly "PAC",
        // month 5 to 9 inclusive, outdoor above indoor, and outdoor at least 21. Every other path
        // calls setRecomGone. Fahrenheit readings are converted to Celsius before the bounds are
        // compared.
        if (productType.equals("PAC")) { //PAC 제품군에서만~
            if (currentMonth >= MAY && currentMonth <= SEPTEMBER) { //5월~9월
                if (outTempF > inTempF) {
                    if (outTempF >= BOUNDARY_OUTTEMP_21) { //실외 온도가 21도 이상이면...
                        setRecomVisible();
                        uRecomDesiredTemp = (TextView) findViewById(R.id.user_recommand_desiredtemp_txt);
                        uRecomFanSpeed = (TextView) findViewById(R.id.user_recommand_fanspeed_txt);
                        uRecomOPMode = (TextView) findViewById(R.id.user_recommand_opmode_txt);
                        uRecomOPMode.setText(R.string.mode_cool);
                        uRecomOPMode.setOnClickListener(titleClickListener);

                        // Power off: 30 and up gives 27.0 with power fan if the gap flag is set
                        // else high; 27 to under 30 gives 26.0 high; 25 to under 27 gives 25.0
                        // medium; 23 to under 25 gives 23.0, medium with the gap else low; below
                        // 23 gives the indoor reading with low fan.
                        if (powerStatus == OFF) { //파워 OFF일 때
                            if (inTempF >= BOUNDARY_INTEMP_30) {
                                if (gapBtwnInOutTempisOver5Degree) {
                                    uRecomFanSpeed.setText(getResources().getString(R.string
                                            .fan_power));
                                } else { //Default
                                    uRecomFanSpeed.setText(getResources().getString(R.string
                                            .fan_high));
                                }
                                uRecomDesiredTemp.setText("27.0");
                            } else if (inTempF < BOUNDARY_INTEMP_30 && inTempF >= BOUNDARY_INTEMP_27) {
                                uRecomDesiredTemp.setText("26.0");
                                uRecomFanSpeed.setText(getResources().getString(R.string.fan_high));
                            } else if (inTempF < BOUNDARY_INTEMP_27 && inTempF >= BOUNDARY_INTEMP_25) {
                                uRecomDesiredTemp.setText("25.0");
                                uRecomFanSpeed.setText(getResources().getString(R.string.fan_med));
                            } else if (inTempF < BOUNDARY_INTEMP_25 && inTempF >= BOUNDARY_INTEMP_23) {
                                if (gapBtwnInOutTempisOver5Degree) {
                                    uRecomFanSpeed.setText(getResources().getString(R.string
                                            .fan_med));
                                } else {
                                    uRecomFanSpeed.setText(getResources().getString(R.string
                                            .fan_low));
                                }
                                uRecomDesiredTemp.setText("23.0");
                            } else if (inTempF < BOUNDARY_INTEMP_23) {
                                // The Celsius float as text, for example 22.5; in Fahrenheit mode
                                // it is turned back into Fahrenheit below.
                                uRecomDesiredTemp.setText("" + inTempF); //현재 실내온도 그 자체
                                uRecomFanSpeed.setText(getResources().getString(R.string.fan_low));
                            }
                        } else if (powerStatus == DURING30MIN) { //파워 켜져있는데 30분 미만일 때
                            // Under 30 minutes: 30 and up matches the off table; 27 to under 30
                            // gives 26.0 high; 25 to under 27 gives 26.0 with the gap else 25.0,
                            // medium; 23 to under 25 gives 24.0, medium with the gap else low;
                            // below 23 gives 24.0 low.
                            if (inTempF >= BOUNDARY_INTEMP_30) {
                                if (gapBtwnInOutTempisOver5Degree) {
                                    uRecomFanSpeed.setText(getResources().getString(R.string
                                            .fan_power));
                                } else { //Default
                                    uRecomFanSpeed.setText(getResources().getString(R.string
                                            .fan_high));
                                }
                                uRecomDesiredTemp.setText("27.0");
                            } else if (inTempF < BOUNDARY_INTEMP_30 && inTempF >= BOUNDARY_INTEMP_27) {
                                uRecomDesiredTemp.setText("26.0");
                                uRecomFanSpeed.setText(getResources().getString(R.string.fan_high));
                            } else if (inTempF < BOUNDARY_INTEMP_27 && inTempF >= BOUNDARY_INTEMP_25) {
                                if (gapBtwnInOutTempisOver5Degree) {
                                    uRecomDesiredTemp.setText("26.0");
                                } else {
                                    uRecomDesiredTemp.setText("25.0");
                                }
                                uRecomFanSpeed.setText(getResources().getString(R.string.fan_med));
                            } else if (inTempF < BOUNDARY_INTEMP_25 && inTempF >= BOUNDARY_INTEMP_23) {
                                if (gapBtwnInOutTempisOver5Degree) {
                                    uRecomFanSpeed.setText(getResources().getString(R.string
                                            .fan_med));
                                } else {
                                    uRecomFanSpeed.setText(getResources().getString(R.string
                                            .fan_low));
                                }
                                uRecomDesiredTemp.setText("24.0");
                            } else if (inTempF < BOUNDARY_INTEMP_23) {
                                uRecomDesiredTemp.setText("24.0");
                                uRecomFanSpeed.setText(getResources().getString(R.string.fan_low));
                            }
                        } else { //파워 켜져있는데 30분 이상일 때
                            // Running 30 minutes or more: 30 and up gives 27.0 high; then each
                            // band picks its pair by the gap flag, 27.0 high or 26.0 medium, 26.0
                            // medium or 25.0 low, 25.0 medium or 24.0 low, and below 23 gives 25.0
                            // or 24.0 with low fan.
                            if (inTempF >= BOUNDARY_INTEMP_30) {
                                uRecomDesiredTemp.setText("27.0");
                                uRecomFanSpeed.setText(getResources().getString(R.string.fan_high));
                            } else if (inTempF < BOUNDARY_INTEMP_30 && inTempF >= BOUNDARY_INTEMP_27) {
                                if (gapBtwnInOutTempisOver5Degree) {
                                    uRecomDesiredTemp.setText("27.0");
                                    uRecomFanSpeed.setText(getResources().getString(R.string
                                            .fan_high));
                                } else {
                                    uRecomDesiredTemp.setText("26.0");
                                    uRecomFanSpeed.setText(getResources().getString(R.string.fan_med));
                                }
                            } else if (inTempF < BOUNDARY_INTEMP_27 && inTempF >= BOUNDARY_INTEMP_25) {
                                if (gapBtwnInOutTempisOver5Degree) {
                                    uRecomDesiredTemp.setText("26.0");
                                    uRecomFanSpeed.setText(getResources().getString(R.string.fan_med));
                                } else {
                                    uRecomDesiredTemp.setText("25.0");
                                    uRecomFanSpeed.setText(getResources().getString(R.string.fan_low));
                                }
                            } else if (inTempF < BOUNDARY_INTEMP_25 && inTempF >= BOUNDARY_INTEMP_23) {
                                if (gapBtwnInOutTempisOver5Degree) {
                                    uRecomFanSpeed.setText(getResources().getString(R.string
                                            .fan_med));
                                    uRecomDesiredTemp.setText("25.0");
                                } else {
                                    uRecomFanSpeed.setText(getResources().getString(R.string.fan_low));
                                    uRecomDesiredTemp.setText("24.0");
                                }
                            } else if (inTempF < BOUNDARY_INTEMP_23) {
                                if (gapBtwnInOutTempisOver5Degree) {
                                    uRecomDesiredTemp.setText("25.0");
                                } else {
                                    uRecomDesiredTemp.setText("24.0");
                                }
                                uRecomFanSpeed.setText(getResources().getString(R.string.fan_low));
                            }
                        }
                        // The Celsius set point is scaled by 10 and rounded, mapped to Fahrenheit
                        // times 10, then divided by 10; 27.0 gives 270, then 800, then 80.0.
                        if (tempType.equals("Fah")) {
                            uRecomDesiredTemp.setText(String.valueOf(ChangeCelToFahTable(Math.round(Float.parseFloat(uRecomDesiredTemp.getText().toString()) * 10)) / 10f));
                        }
                    } else { //실외 온도가 21도 미만이면...
                        setRecomGone();
                    }
                } else { //실외 온도가 실내 온도보다 높지 않으면...
                    setRecomGone();
                }
            } else { //5월~9월이 아니면...
                setRecomGone();
            }
        } else { // PAC가 아니면 추천 UI 사라짐
            setRecomGone();
        }
    }

    /**
     * True from 360 for "PAC" and from 400 for any other type, both inclusive; it is only tested
     * when isTempLow has returned false.
     */
    private boolean isTempHigh(String productType, int inTempInt) {
        boolean isTempHigh = false;
        isTempHigh = productType.equals("PAC") ? inTempInt >= 360 : inTempInt >= 400;

        return isTempHigh;
    }

    /**
     * True at 90 or below for "PAC" and at 100 or below for any other type.
     */
    private boolean isTempLow(String productType, int inTempInt) {
        boolean isTempLow = false;
        isTempLow = productType.equals("PAC") ? inTempInt <= 90 : inTempInt <= 100;

        return isTempLow;
    }

    /**
     * Shows the recommendation title, both rows and their two separator lines together.
     */
    private void setRecomVisible() {
        uRecomTitle.setVisibility(View.VISIBLE);
        uRecomLayout1.setVisibility(View.VISIBLE); //Title, 1, 2 모두 VISIBLE
        uRecomLayout2.setVisibility(View.VISIBLE);
        uRecomLine1.setVisibility(View.VISIBLE);
        uRecomLine2.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the same five views with GONE, so the recommendation block takes no space when any
     * gate fails.
     */
    private void setRecomGone() {
        uRecomTitle.setVisibility(View.GONE);
        uRecomLayout1.setVisibility(View.GONE); //Title, 1, 2 모두 GONE
        uRecomLayout2.setVisibility(View.GONE);
        uRecomLine1.setVisibility(View.GONE);
        uRecomLine2.setVisibility(View.GONE);
    }

    /**
     * Disables the view, then re-enables it after 700 ms through a Handler on the calling thread's
     * looper, so repeated taps within that window are ignored.
     */
    private void buttonDisabler(View clicking) {
        clicking.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clicking.setEnabled(true);
            }
        }, 700);
    }

    /**
     * Takes a Celsius value times 10 and returns Fahrenheit times 10; inputs from 100 to 400 go
     * through the lookup table, anything outside uses the formula below.
     */
    public int ChangeCelToFahTable(int temp) { //table에 있을 경우에만 Change
        if (temp < 100 || temp > 400) {
            // Formula path, with the result cut down to a multiple of 10; 420 gives 420 * 1.8 +
            // 320 = 1076, which becomes 1070.
            int result = (int) (temp * 1.8 + 320);
            int r = result % 10;
            if (r != 0)
                result = result - r; // 10아래 단위수 지우기 위해서
            return result;
        }
        // 5의 배수가 아니면 일의 자리를 버림
        if (temp % 5 != 0)
            temp = temp - temp % 10;

        // The step above keeps multiples of 5 and cuts any other value down to its tens, so 263
        // becomes 260 and 267 also becomes 260, both giving 780.
        int result;
        // Several neighbouring keys share one output, such as 140 and 145 both giving 580, so a
        // half-degree step can map to the same whole Fahrenheit value.
        switch (temp) {
            case TEMP10:
                result = 500;
                break;
            case TEMP10P5:
                result = 510;
                break;
            case TEMP11:
                result = 520;
                break;
            case TEMP11P5:
                result = 530;
                break;
            case TEMP12:
                result = 540;
                break;
            case TEMP12P5:
                result = 550;
                break;
            case TEMP13:
                result = 560;
                break;
            case TEMP13P5:
                result = 570;
                break;
            case TEMP14:
            case TEMP14P5:
                result = 580;
                break;
            case TEMP15:
            case TEMP15P5:
                result = 590;
                break;
            case TEMP16:
                result = 600;
                break;
            case TEMP16P5:
                result = 610;
                break;
            case TEMP17:
                result = 620;
                break;
            case TEMP17P5:
                result = 630;
                break;
            // 180 has no case of its own in this run; it is listed with the default label and maps
            // to 640.
            case TEMP18P5:
                result = 650;
                break;
            case TEMP19:
                result = 660;
                break;
            case TEMP19P5:
                result = 670;
                break;
            case TEMP20:
                result = 680;
                break;
            case TEMP20P5:
                result = 690;
                break;
            case TEMP21:
                result = 700;
                break;
            case TEMP21P5:
                result = 710;
                break;
            case TEMP22:
                result = 720;
                break;
            case TEMP22P5:
                result = 730;
                break;
            case TEMP23:
                result = 740;
                break;
            case TEMP23P5:
                result = 750;
                break;
            case TEMP24:
            case TEMP24P5:
                result = 760;
                break;
            case TEMP25:
            case TEMP25P5:
                result = 770;
                break;
            case TEMP26:
                result = 780;
                break;
            case TEMP26P5:
                result = 790;
                break;
            case TEMP27:
                result = 800;
                break;
            case TEMP27P5:
                result = 810;
                break;
            case TEMP28:
                result = 820;
                break;
            case TEMP28P5:
                result = 830;
                break;
            case TEMP29:
                result = 840;
                break;
            case TEMP29P5:
                result = 850;
                break;
            case TEMP30:
                result = 860;
                break;
            case TEMP30P5:
                result = 870;
                break;
            case TEMP31:
                result = 880;
                break;
            case TEMP31P5:
                result = 890;
                break;
            case TEMP32:
                result = 900;
                break;
            case TEMP32P5:
                result = 910;
                break;
            case TEMP33:
                result = 920;
                break;
            case TEMP33P5:
                result = 930;
                break;
            case TEMP34:
            case TEMP34P5:
                result = 940;
                break;
            case TEMP35:
            case TEMP35P5:
                result = 950;
                break;
            case TEMP36:
                result = 960;
                break;
            case TEMP36P5:
                result = 970;
                break;
            case TEMP37:
                result = 980;
                break;
            case TEMP37P5:
                result = 990;
                break;
            case TEMP38:
                result = 1000;
                break;
            case TEMP38P5:
                result = 1010;
                break;
            case TEMP39:
                result = 1020;
                break;
            case TEMP39P5:
                result = 1030;
                break;
            case TEMP40:
                result = 1040;
                break;
            // Within 100 to 400 every multiple of 5 other than 180 has its own case, so here 180
            // and any value not listed fall to 640.
            case TEMP18:
            default:
                result = 640;
                break;
        }
        return result;
    }

    /**
     * Only makes the view focusable, including in touch mode; it neither requests focus nor
     * changes the text.
     */
    private void playTextMarquee(TextView targetTxtView) { // 마퀴

        targetTxtView.setFocusable(true);
        targetTxtView.setFocusableInTouchMode(true);

    }

    //***********************************************************
    //button & listener
    //***********************************************************

    private CACHttpClient.CACHttpListener onDiagnosisDataListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle data) {

            // A missing key reads as false, so only an explicit true response sets insertSuccess;
            // a false response leaves later redraws posting again.
            boolean result = data.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            Logger.d("CACHttpListener success ? : " + result);
            if (result) {
                insertSuccess = true;
            }

        }
    };

    /**
     * 항목 글자 선택 리스너 : marquee
     */
    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LLog.e(LOGTAG, "마퀴눌림!");
            int id = v.getId();
            // Looks up the first view in the activity with the tapped view's id, which for these
            // unique ids is the tapped view itself.
            marquee = findViewById(v.getId());
            playTextMarquee(marquee);
        }
    };

    /**
     * btn listener for report
     */
    private View.OnClickListener resultBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.result_btn_fullpopup_report_left) {  //Report
                // A new dialog is built on each tap with the page index current at that moment.
                reportDialog = new ReportDialog(mContext, currentIndex);
                reportDialog.show();
            }
        }
    };


    /**
     * service History use button
     */
    private View.OnClickListener serviceHistoryBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_data_nxt) //(1) Next Button
            {
                // No bounds check here; the arrows hidden at each end by setServiceData are what
                // keep the index inside the list.
                currentIndex = currentIndex + 1;
                LLog.e(LOGTAG, "next 버튼 눌림, 리스트 사이즈와 현재인덱스는?     " + totalDataNum + currentIndex);

            } else if (id == R.id.btn_data_prev) //(2) Previous Button
            {
                currentIndex = currentIndex - 1;
                LLog.e(LOGTAG, "prev 버튼 눌림, 리스트 사이즈와 현재인덱스는?     " + totalDataNum + currentIndex);
            }
            // The whole page is redrawn from the new index, including the paging arrows and, if no
            // post has succeeded yet, another history post.
            setServiceData(currentIndex);
        }
    };
    /**
     * user History use button
     */
    private View.OnClickListener userHistoryBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_data_nxt) { //(1) Next Button
                // As with service paging, the arrows hidden at the ends by setUserData keep the
                // index within userDataList.
                currentIndex = currentIndex + 1;
                LLog.e(LOGTAG, "next 버튼 눌림, 리스트 사이즈와 현재인덱스는?     " + totalDataNum + currentIndex);
            } else if (id == R.id.btn_data_prev) { //(2) Previous Button
                currentIndex = currentIndex - 1;
                LLog.e(LOGTAG, "prev 버튼 눌림, 리스트 사이즈와 현재인덱스는?     " + totalDataNum + currentIndex);
            }
            // Redraws every user field and recomputes power state and the recommendation for the
            // newly selected record.
            setUserData(currentIndex);
        }
    };

}
