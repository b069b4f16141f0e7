/*
 * Shows the result of a noise analysis: the intent's JSON is parsed into a list of diagnosed
 * causes and a decibel-per-frequency bar chart, and the breadcrumb of the chosen product options
 * and the overall noise level are printed above them. Clicks on list rows and on each cause's
 * guide buttons arrive through onCustomClick. A click opens a video URL, or opens a guide PDF or
 * sample file from local storage, or downloads it with CACDownloadTask, whose listener opens the
 * file once it arrives. Because the download finishes later, the PDF click first stores the
 * clicked guide and its title in fields for that listener to read.
 */
package com.lge.service.solution.noise;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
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
import com.lge.service.solution.noise.data.NoiseCauseDataWithDecibel;
import com.lge.service.solution.noise.data.NoiseDiagnosisData;
import com.lge.service.solution.noise.data.NoiseGuideData;
import com.lge.service.solution.noise.data.SampleData;
import com.lge.service.solution.noise.expendable.NoiseExpandableTitleData;
import com.lge.service.solution.util.ApplicationLinkage;
import com.lge.service.solution.util.FileUtil;
import com.lge.service.solution.util.Util;
import com.lge.service.solution.viewer.ServicePDFViewActivity;
import com.lge.service.solution.widget.ServiceAppListAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the CustomClickListener for its own list adapter, so every button and row click in the
 * cause list is routed back into this activity.
 */
public class ServiceNoiseResultActivity extends ServiceBaseActivity implements CustomClickListener {
    private static final String TAG = ServiceNoiseResultActivity.class.getSimpleName();

    private BarChart barChart;
    private TextView selectedItems;
    private TextView noiseLevel;

    private FieldNoiseData fieldNoiseData;
    private NoiseGuideData noiseGuideData;

    private String guideActionTitle;
    private ListView listView;
    private ServiceAppListAdapter serviceAppListAdapter;
    /**
     * Fixed at false, so the embedded jsonString below is never chosen by this flag.
     */
    private final boolean useTestData = false;

    /**
     * Shared by reference with the adapter built in setListAdapter; setData fills it before the
     * adapter is created, so no change notification is needed.
     */
    private ArrayList<NoiseExpandableTitleData> noiseCauseDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up before setData runs, because setBarChart writes into barChart and
        // noiseLevel and would fail on null views.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_noise_result);
        setActionBar();
        barChart = findViewById(R.id.barChart);
        listView = findViewById(R.id.list_view);
        selectedItems = findViewById(R.id.selected_items);
        noiseLevel = findViewById(R.id.tv_noise_level);

        // The extra may be absent, in which case the breadcrumb text is simply left as laid out.
        fieldNoiseData = (FieldNoiseData) getIntent().getSerializableExtra("NOISE_BUNDLE");
        if(fieldNoiseData !=null) {
            // Builds a breadcrumb such as "category > type > mode > subType" from the four
            // selections carried in the FieldNoiseData.
            String selected = fieldNoiseData.getCategory()
                    + " > " + fieldNoiseData.getType()
                    + " > " + fieldNoiseData.getMode()
                    + " > " + fieldNoiseData.getSubType();
            selectedItems.setText(selected);
        }

        String resultJson = getIntent().getStringExtra(CACHttpClient.JSON_STRING);
        String resultMessage = getIntent().getStringExtra(CACHttpClient.JSON_MESSAGE);

        Logger.json(resultJson);
        // The message extra is only decoded for the log; nothing on screen depends on it.
        Logger.d(TAG + " noise analyze result : " + ServiceNoiseGuideActivity.decode(resultMessage));

        // setData must run before setListAdapter so the adapter is created over an already filled
        // cause list.
        setData(resultJson);
        setListAdapter();

    }

    /**
     * Replaces the default action bar title with the custom toolbar_title view and makes the
     * toolbar's home view act like the back key.
     */
    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        textView.setText(R.string.tools_title_noise);

        // Hides the built-in title so it is not drawn next to the custom title text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View home = toolbar.findViewById(R.id.toolbar_home);
        home.setVisibility(View.VISIBLE);

        home.setOnClickListener(activity->{
            onBackPressed();
        });
    }

    /**
     * Binds noiseCauseDataList to the list view and registers this activity for the adapter's
     * click callbacks.
     */
    protected void setListAdapter() {
        serviceAppListAdapter = new ServiceAppListAdapter(this, noiseCauseDataList, 14);
        serviceAppListAdapter.setListView(listView);
        serviceAppListAdapter.makeDefaultCheckList(false);

        serviceAppListAdapter.addListener(this);
        listView.setAdapter(serviceAppListAdapter);

    }

    /**
     * Parses the analysis JSON into NoiseCauseDataWithDecibel with Gson, turns each diagnosis into
     * a list row, then draws the chart from the same object.
     */
    private void setData(String jsonString) {
        try {
            JSONObject jo = new JSONObject(jsonString);
            // Only reached once the string has parsed as a JSON object; a malformed or null string
            // throws before the list is touched and is caught below, leaving the list and chart
            // empty.
            noiseCauseDataList.clear();

            Gson gson = new Gson();
            // The JSONObject is serialised back to text for Gson, so the first parse serves only
            // as a syntax check.
            NoiseCauseDataWithDecibel noiseCauseDataWithDecibel = gson.fromJson(jo.toString(), NoiseCauseDataWithDecibel.class);

            // Row numbers come from list order as i + 1, so the three diagnoses in the sample data
            // become rows 1, 2 and 3; the JSON "rank" field is not read here.
            for (int i = 0; i < noiseCauseDataWithDecibel.getDiagnosis().size(); i++) {
                NoiseDiagnosisData diagnosis = (NoiseDiagnosisData) noiseCauseDataWithDecibel.getDiagnosis().get(i);
                // Copies the diagnosis name into its guide so a later PDF click can pass it on as
                // the viewer title.
                diagnosis.getGuide().setDiagnosisTitle(diagnosis.getName());
                NoiseExpandableTitleData ExpandableTitleData = new NoiseExpandableTitleData(diagnosis.getName(), diagnosis.getGuide(), diagnosis.getSamples(),i + 1,diagnosis.getDescription());
                noiseCauseDataList.add(ExpandableTitleData);
            }

            setBarChart(noiseCauseDataWithDecibel);

        } catch (Exception ex) {
            // Any failure, including a missing diagnosis list or guide, stops the loop and skips
            // the chart, so the screen can show a partial list with no chart.
            ex.printStackTrace();
        }
    }

    /**
     * Draws one bar per frequency band, with the bar's x position being the band's index and its
     * height the dB(A) value, and prints the overall noise level.
     */
    private void setBarChart(NoiseCauseDataWithDecibel noiseCauseData) {

        ArrayList<BarEntry> entries = new ArrayList<>();

        List<Integer> listFreqsX = noiseCauseData.getDecibels().getFreqs();

        // Frequencies are copied into an array that the x-axis formatter keeps, mapping each bar
        // index back to its frequency label.
        int[] arrValX = new int[listFreqsX.size()];
        for (int i = 0; i < listFreqsX.size(); i++) {
            arrValX[i] = listFreqsX.get(i);
        }

        List<Double> listFreqsY = noiseCauseData.getDecibels().getdBAs();
        float[] arrValY = new float[listFreqsY.size()];
        for (int i = 0; i < listFreqsY.size(); i++) {
            arrValY[i] = listFreqsY.get(i).floatValue();
        }

        // Iterates by the frequency count and reads arrValY[i], so the dBAs list must hold at
        // least as many values as freqs.
        for (int i = 0; i < listFreqsX.size(); i++) {
            // With the sample data, entry 0 is (0, -51.6) and entry 13 is (13, 35.4), labelled 25
            // and 500 by the formatter.
            entries.add(new BarEntry(i, arrValY[i]));
        }

        BarDataSet barDataSet = new BarDataSet(entries, "Decibel [dB(A)]");
        barDataSet.setColor(Color.parseColor("#CF0652"));
        barDataSet.setDrawValues(false);

        BarData barData = new BarData(barDataSet);
        barChart.setData(barData);
        barChart.animateY(1000);

        Description description = barChart.getDescription();
        description.setEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        // Turns an x value into its frequency: value 2.0 becomes index 2 and label "40" for the
        // sample data; granularity 1 below keeps the axis on whole indices.
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf(arrValX[(int) value]);
            }
        });

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawGridLines(false);
        xAxis.setCenterAxisLabels(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularity(1f);
        xAxis.setDrawLabels(true);

        YAxis leftAxis = barChart.getAxisLeft();

        leftAxis.setDrawGridLines(true);
        // The left axis starts at zero, so negative dB(A) values such as the lowest bands in the
        // sample do not extend the scale downwards.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Casting truncates toward zero, so a tick at 27.8 is shown as "27".
                return ("" + (int) value);
            }
        });

        YAxis rightYAx = barChart.getAxisRight();
        // Only the left axis carries values; the right one is hidden to avoid a duplicate scale.
        rightYAx.setEnabled(false);

        Legend legend = barChart.getLegend();
        legend.setEnabled(true);
        legend.setTextColor(Color.BLACK);
        legend.setTextSize(12f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setYOffset(20f);

        // Touch is off, so the chart cannot be zoomed or scrolled and a label index never leaves
        // the data range through user gestures.
        barChart.setTouchEnabled(false);

        // Forces a redraw so the axis and legend settings made after setData take effect.
        barChart.invalidate();

       noiseLevel.setText(noiseCauseData.getDecibels().getNoiseLevel() + " dB");

    }

    @Override
    public void onCustomClick(ServiceAppData data, int id) {
        if (id == R.id.img_guide_video) {
            NoiseGuideData noiseData = ((NoiseGuideData) data);
            // URLUtil.isValidUrl rejects null as well as malformed text, so a missing URL also
            // shows the no-contents toast.
            if (noiseData.getVideo() == null || !URLUtil.isValidUrl(noiseData.getVideo().getYoutubeUrl())) {
                Toast.makeText(mContext, R.string.noise_no_contents, Toast.LENGTH_SHORT).show();
            } else {
                YouTubePlayerActivity(noiseData.getVideo().getYoutubeUrl());
            }
        } else if (id == R.id.img_guide_pdf) {
            // Stored in a field rather than a local because the download listener later reads this
            // guide's document id and file name.
            noiseGuideData = ((NoiseGuideData) data);
            if (noiseGuideData == null || noiseGuideData.getDocument() == null) {
                Toast.makeText(mContext, R.string.noise_no_contents, Toast.LENGTH_SHORT).show();
            } else {
                String file_name = noiseGuideData.getDocument().getFileName();
                // Files are looked up under the "REQUEST_NOISE_TYPE" directory by file name, so a
                // previously downloaded guide opens without going to the network.
                String SavePath = FileUtil.makeFilePath("REQUEST_NOISE_TYPE", file_name);
                Logger.d("filePath : " + SavePath);
                if (FileUtil.checkFile(SavePath)) {
                    Intent intent = new Intent(mContext, ServicePDFViewActivity.class);
                    intent.putExtra("INTENT_KNOW_TITLE", noiseGuideData.getDiagnosisTitle());
                    intent.putExtra("INTENT_FROM_DATA_STORAGE", true);
                    intent.putExtra("INTENT_FROM_FILE_PATH", SavePath);
                    // The document open is recorded as a usage pattern with the document id as key
                    // and the file name as target.
                    UserPattern.document(buildPatternInfo(DocCategory.NOISE, String.valueOf(noiseGuideData.getDocument().getId()), noiseGuideData.getDocument().getFileName()), mContext);
                    mContext.startActivity(intent);
                } else {
                    // Download request: id 0, category "noise", the file name to save under, the
                    // document id as fileId and the storage URL as host.
                    Bundle params = new Bundle();
                    params.putInt("id", 0);
                    params.putString("category", "noise");
                    params.putString("fileName", file_name);
                    params.putString("fileId", String.valueOf(noiseGuideData.getDocument().getId()));
                    params.putString("host", noiseGuideData.getDocument().getS3Url());
                    // Saved so the asynchronous listener can title the PDF viewer after the
                    // download completes.
                    setGuideActionTitle(noiseGuideData.getDiagnosisTitle());
                    new CACDownloadTask(mContext, onFileDownloadListener).execute(params);
                }
            }
        } else {

            // Any id other than the two guide buttons is assumed to carry a
            // NoiseExpandableTitleData row.
            NoiseExpandableTitleData voiceData = (NoiseExpandableTitleData) data;
            if (voiceData == null || voiceData.getSamples().size() == 0) {
                Toast.makeText(mContext, R.string.noise_no_contents, Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Only the first sample of a cause is used, even if several are listed.
                SampleData sampleData = (SampleData) voiceData.getSamples().get(0);
                String file_name = sampleData.getFileName();
                String SavePath = FileUtil.makeFilePath("REQUEST_NOISE_TYPE", file_name);
                Logger.d("filePath : " + SavePath);
                if (FileUtil.checkFile(SavePath)) {
                    ApplicationLinkage appLink = new ApplicationLinkage(mContext);
                    appLink.startActivity(SavePath);
                } else {
                    Bundle params = new Bundle();
                    params.putInt("id", 0);
                    params.putString("category", "noise");
                    params.putString("fileName", file_name);
                    // The file id joins type and id with no separator; the sample data's file
                    // gives "mp4" and 20, so "mp420".
                    params.putString("fileId", (sampleData.getFileType() + sampleData.getId().toString()));
                    params.putString("host", sampleData.getS3Url());
                    new CACDownloadTask(mContext, onFileDownloadListener).execute(params);
                }
            }
        }
    }

    /**
     * Handles every download started from onCustomClick: a PDF opens in the in-app viewer with the
     * stored title, any other file is passed to ApplicationLinkage.
     */
    private CACHttpClient.CACHttpListener onFileDownloadListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle result) {
            // A missing RESPONSE_TYPE flag counts as a failure.
            boolean downloadsuccess = result.getBoolean(CACHttpClient.RESPONSE_TYPE, false);

            Logger.d(TAG + " download success ? : " + downloadsuccess);

            if (downloadsuccess) {
                String filePath = result.getString(CACHttpClient.FILE_PATH);
                // The choice of viewer is made from the downloaded file's extension,
                // case-insensitively, so "PDF" and "pdf" both open in the viewer.
                if (FileUtil.getExtension(filePath).equalsIgnoreCase("pdf")) {
                    Intent intent = new Intent(mContext, ServicePDFViewActivity.class);
                    intent.putExtra("INTENT_KNOW_TITLE", getGuideActionTitle());
                    intent.putExtra("INTENT_FROM_DATA_STORAGE", true);
                    intent.putExtra("INTENT_FROM_FILE_PATH", filePath);
                    mContext.startActivity(intent);
                    // The usage record reads the noiseGuideData field set by the last PDF button
                    // click, not anything in the result bundle.
                    UserPattern.document(buildPatternInfo(DocCategory.NOISE, String.valueOf(noiseGuideData.getDocument().getId()), noiseGuideData.getDocument().getFileName()), mContext);
                } else {
                    ApplicationLinkage appLink = new ApplicationLinkage(mContext);
                    appLink.startActivity(filePath);
                }
            } else {
                // The error message is posted to the UI thread so it can be shown whichever thread
                // delivers the callback.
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
     * make values for userpattern
     *
     * @param category: documentdata category
     * @param key:      documentdata's id
     * @param target:   document name
     * @return values
     */
    private ContentValues buildPatternInfo(DocCategory category, String key, String target) {
        ContentValues values = new ContentValues();
        values.put("type", WorkType.DOCUMENT.ordinal());
        values.put("category", category.ordinal());
        values.put("key", key);
        values.put("target", target);
        return values;
    }



    /**
     * Sample analysis response shaped like the server reply: resultCode, a data object with
     * decibels and diagnosis entries, and a message string holding its own escaped JSON.
     */
    String jsonString = "{\n" +
            "    \"resultCode\": 0,\n" +
            "    \"data\": {\n" +
            "        \"decibels\": {\n" +
            "            \"noiseLevel\": 44.8,\n" +
            "            \"freqs\": [\n" +
            "                25,\n" +
            "                32,\n" +
            "                40,\n" +
            "                50,\n" +
            "                63,\n" +
            "                80,\n" +
            "                100,\n" +
            "                125,\n" +
            "                160,\n" +
            "                200,\n" +
            "                250,\n" +
            "                315,\n" +
            "                400,\n" +
            "                500,\n" +
            "                630,\n" +
            "                800,\n" +
            "                1000,\n" +
            "                1250,\n" +
            "                1600,\n" +
            "                2000,\n" +
            "                2500,\n" +
            "                3150,\n" +
            "                4000,\n" +
            "                5000,\n" +
            "                6300,\n" +
            "                8000,\n" +
            "                10000,\n" +
            "                12500,\n" +
            "                16000,\n" +
            "                20000\n" +
            "            ],\n" +
            "            \"dBAs\": [\n" +
            "                -51.6,\n" +
            "                -45.2,\n" +
            "                -36.1,\n" +
            "                -29.0,\n" +
            "                -20.7,\n" +
            "                -13.2,\n" +
            "                3.8,\n" +
            "                9.9,\n" +
            "                15.6,\n" +
            "                24.4,\n" +
            "                23.8,\n" +
            "                25.4,\n" +
            "                27.8,\n" +
            "                35.4,\n" +
            "                41.3,\n" +
            "                35.9,\n" +
            "                36.5,\n" +
            "                26.0,\n" +
            "                26.3,\n" +
            "                24.0,\n" +
            "                24.6,\n" +
            "                26.1,\n" +
            "                26.0,\n" +
            "                24.8,\n" +
            "                27.9,\n" +
            "                15.1,\n" +
            "                15.9,\n" +
            "                12.0,\n" +
            "                0.6,\n" +
            "                -26.5\n" +
            "            ]\n" +
            "        },\n" +
            "        \"diagnosis\": [\n" +
            "            {\n" +
            "                \"id\": 29,\n" +
            "                \"name\": \"닿임음\",\n" +
            "                \"description\": null,\n" +
            "                \"samples\": [\n" +
            "                    {\n" +
            "                        \"fileName\": \"idu_1way_02_contact_noise.mp4\",\n" +
            "                        \"fileSize\": 3157296,\n" +
            "                        \"fileType\": \"mp4\",\n" +
            "                        \"s3Key\": null,\n" +
            "                        \"s3Url\": \"https://storage.example/noiseresource/noise-sample/test/idu_1way_02_contact_noise.mp4\",\n" +
            "                        \"id\": 20,\n" +
            "                        \"name\": \"닿임음_1Way\",\n" +
            "                        \"description\": \"Description of file\",\n" +
            "                        \"updatedAt\": \"2024-05-24 09:40:25\"\n" +
            "                    }\n" +
            "                ],\n" +
            "                \"updatedAt\": null,\n" +
            "                \"guide\": {\n" +
            "                    \"document\": {\n" +
            "                        \"fileName\": \"1Way_4Way_Duct_Stand_contact_noise.pdf\",\n" +
            "                        \"fileSize\": 556300,\n" +
            "                        \"fileType\": \"pdf\",\n" +
            "                        \"s3Key\": null,\n" +
            "                        \"s3Url\": \"https://storage.example/noiseresource/document-guide/test/1Way_4Way_Duct_Stand_contact_noise.pdf\",\n" +
            "                        \"id\": 18,\n" +
            "                        \"name\": \"documentFile\",\n" +
            "                        \"description\": \"Description of file\",\n" +
            "                        \"language\": \"ko\",\n" +
            "                        \"updatedAt\": \"2024-05-21 11:04:33\"\n" +
            "                    },\n" +
            "                    \"video\": null\n" +
            "                },\n" +
            "                \"probability\": 82.17060720691313,\n" +
            "                \"rank\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 35,\n" +
            "                \"name\": \"제외_미분류\",\n" +
            "                \"description\": null,\n" +
            "                \"samples\": [],\n" +
            "                \"updatedAt\": null,\n" +
            "                \"guide\": {\n" +
            "                    \"document\": null,\n" +
            "                    \"video\": null\n" +
            "                },\n" +
            "                \"probability\": 16.40907084593215,\n" +
            "                \"rank\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 33,\n" +
            "                \"name\": \"말소리\",\n" +
            "                \"description\": null,\n" +
            "                \"samples\": [],\n" +
            "                \"updatedAt\": null,\n" +
            "                \"guide\": {\n" +
            "                    \"document\": null,\n" +
            "                    \"video\": null\n" +
            "                },\n" +
            "                \"probability\": 1.362760561131346,\n" +
            "                \"rank\": 3\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    \"message\": \"{\\\"decibels\\\":{\\\"freqs\\\":[25,32,40,50,63,80,100,125,160,200,250,315,400,500,630,800,1000,1250,1600,2000,2500,3150,4000,5000,6300,8000,10000,12500,16000,20000],\\\"dBAs\\\":[-51.6,-45.2,-36.1,-29.0,-20.7,-13.2,3.8,9.9,15.6,24.4,23.8,25.4,27.8,35.4,41.3,35.9,36.5,26.0,26.3,24.0,24.6,26.1,26.0,24.8,27.9,15.1,15.9,12.0,0.6,-26.5],\\\"noiseLevel\\\":44.8},\\\"predictions\\\":[{\\\"rank\\\":1,\\\"class\\\":\\\"닿임음\\\",\\\"probability\\\":82.17060720691313},{\\\"rank\\\":2,\\\"class\\\":\\\"제외_미분류\\\",\\\"probability\\\":16.40907084593215},{\\\"rank\\\":3,\\\"class\\\":\\\"말소리\\\",\\\"probability\\\":1.362760561131346}]}\"\n" +
            "}";

    /**
     * Builds a result bundle from jsonString in the same form the download and analysis callbacks
     * use: success flag, the "data" object as JSON_STRING and the "message" text as JSON_MESSAGE.
     */
    public Bundle makeTestData() {

        Bundle params = new Bundle();
        try {
            JSONObject jo = new JSONObject(jsonString);
            JSONObject data = jo.getJSONObject("data");
            // Its value is discarded, but the call still throws if "resultCode" is missing, which
            // skips the remaining puts and returns a partly filled bundle.
            jo.getString("resultCode");
            String message = jo.getString("message");
            params.putBoolean(CACHttpClient.RESPONSE_TYPE, CACHttpClient.SUCCESS);
            params.putString(CACHttpClient.JSON_STRING, data.toString());
            params.putString(CACHttpClient.JSON_MESSAGE, message);
        } catch (Exception ex) {
            Logger.e("response-exception:" + ex.getMessage());
        }
        return params;
    }

    /**
     * Returns the title saved by the last PDF download request, or null if none was started.
     */
    public String getGuideActionTitle() {
        return guideActionTitle;
    }

    /**
     * Called just before a guide PDF download starts, so the listener shows that guide's diagnosis
     * title.
     */
    public void setGuideActionTitle(String guideActionTitle) {
        this.guideActionTitle = guideActionTitle;
    }
}
