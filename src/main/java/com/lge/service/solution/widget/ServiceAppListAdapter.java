/*
 * Binds one of many record lists to Android list rows. The list type fixed at construction selects
 * which typed field holds the data and which row builder getView calls. Clickable rows store their
 * record as the view's tag, and onClick passes that record, with the clicked view's id, to every
 * registered CustomClickListener. A Filter narrows technical, knowledge, QnA or plain string lists
 * by a case-insensitive substring; it keeps a snapshot in mOriginalData and leaves the match text
 * in mFilterString so getView can highlight it. Download state comes from FileUtil file checks at
 * bind time, and knowledge rows also start a short timer that closes the hosting activity's
 * progress dialog.
 */
package com.lge.service.solution.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lge.service.solution.R;
import com.lge.service.solution.data.CountryData;
import com.lge.service.solution.data.CustomClickListener;
import com.lge.service.solution.data.DiagnosisDetailGuideData;
import com.lge.service.solution.data.KnowledgeBankData;
import com.lge.service.solution.data.ServiceAppData;
import com.lge.service.solution.data.TechnicalBulletinData;
import com.lge.service.solution.data.TechnicalCategoryData;
import com.lge.service.solution.home.document.knowledge.ServiceKnowledgeListActivity;
import com.lge.service.solution.noise.expendable.NoiseExpandableTitleData;
import com.lge.service.solution.retrofit.data.errorcode.Error;
import com.lge.service.solution.retrofit.data.gcac.tech.TechCodeData;
import com.lge.service.solution.retrofit.data.gcac.tech.TechData;
import com.lge.service.solution.retrofit.data.qna.QnAListData;
import com.lge.service.solution.retrofit.data.qna.QnAattachment;
import com.lge.service.solution.retrofit.data.qna.QnAreply;
import com.lge.service.solution.util.FileUtil;
import com.lge.service.solution.util.JsonUtils;
import com.lge.service.solution.util.Util;
import com.lge.service.solution.util.ViewUtils;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance displays a single list type. Methods that take a listType argument act on the list
 * of that type, which need not be the one the adapter displays.
 */
public class ServiceAppListAdapter extends BaseAdapter implements Filterable, View.OnClickListener {
    private static final String TAG = "GeneralListAdapter";
    /**
     * View-type ids for country rows. getItemViewType returns CountryData.getType() directly, so
     * those values must be 0 (region header) or 1 (selectable country), both below
     * ITEM_VIEW_TYPE_MAX.
     */
    public static final int ITEM_VIEW_TYPE_MENU = 0;
    public static final int ITEM_VIEW_TYPE_COUNTRY = 1;
    private static final int ITEM_VIEW_TYPE_MAX = 2;
    /**
     * List-type codes passed to the constructor and to addData, clearData and setAllDownloadList;
     * each one chooses one of the typed list fields below.
     */
    public static final int LIST_TYPE_TECH_INFO = 3;
    public static final int LIST_TYPE_KNOW_BANK = 4;

    public static final int LIST_TYPE_CONTACTINFO = 6;
    public static final int LIST_TYPE_COUNTRY = 7;
    public static final int LIST_TYPE_ERROR = 8;
    public static final int LIST_TYPE_TECH_CODE = 9;
    public static final int LIST_TYPE_TECH_DATA_LIST = 10;
    public static final int LIST_TYPE_TECH_CATEGORY = 11;
    public static final int LIST_TYPE_DIAGNOSIS_INFO = 12;
    public static final int LIST_TYPE_QNA_LIST = 13;
    public static final int LIST_TYPE_NOISE_RESULT = 14;

    private Context mContext;
    private LayoutInflater mInflater;
    private int mListType;
    /**
     * Set through setListView. Multi-select binding reads its checked positions, so it must be set
     * before multi-select mode is turned on for tech info or diagnosis lists.
     */
    private ListView mListView;
    private LinearLayout editor;
    /**
     * Filled by makeDefaultCheckList with one flag per row counted at that moment.
     */
    private ArrayList<Boolean> mCheckList;

    /**
     * Only the field that matches mListType is read by getCount, getItem and getView. The others
     * stay null unless they are initialised here, as mErrorList and mNoiseCauseDataList are.
     */
    private ArrayList<TechnicalBulletinData> mTechnicalBulletinDataList;
    private ArrayList<KnowledgeBankData> mKnowledgeBankDataList;
    private ArrayList<String> mDataList;
    private ArrayList<CountryData> mCountryDataList;
    private ArrayList<Error> mErrorList = new ArrayList<>();
    private ArrayList<TechCodeData> mTechCodeDataList;
    private ArrayList<TechData> mTechDataList;
    private ArrayList<TechnicalCategoryData> mTechCategoryList;
    private ArrayList<DiagnosisDetailGuideData> mDiagnosisList;
    private ArrayList<QnAListData> mQnAList;
    private ArrayList<NoiseExpandableTitleData> mNoiseCauseDataList = new ArrayList<>();

    /**
     * Unfiltered snapshot used by the Filter. It is copied from the shown list on the first
     * filtering pass, or set by setKnowledgeBankDataList and setQnADataList to the very list
     * object that is shown.
     */
    private ArrayList<?> mOriginalData;
    /**
     * Holds the latest pending timer from loadingCheck; reads and writes are guarded by
     * synchronizing on the adapter.
     */
    private Timer loadingTimer;

    /**
     * Position whose radio button is checked in the country list; -1 checks none.
     */
    private int mSelectedIndex = -1;
    private boolean mMultiSelectMode = false;
    /**
     * Lower-cased text of the last non-empty filter, which markingFilterString highlights; an
     * empty value means no highlight.
     */
    private String mFilterString = "";
    /**
     * When false, country rows hide their flag image.
     */
    boolean mImageFlag = true;

    /**
     * Click receivers. addListener keeps this list free of duplicates, and onClick calls them in
     * insertion order.
     */
    private List<CustomClickListener> mListeners = new ArrayList<>();
    private ArrayList<QnAListData> mQnAListDataList;
    private ArrayList<QnAattachment> mAttachment;
    private ArrayList<QnAreply> mReply;
    private Dialog extraDialog;

    /**
     * Stores dataList by reference into the field for listType with an unchecked cast, so a list
     * whose elements have another type fails only later, at the first get in a row builder. A
     * country list also turns flag images on. An unknown type leaves every list null, and getCount
     * then reports zero from mDataList.
     */
    public ServiceAppListAdapter(Context context, ArrayList<?> dataList, int listType) {
        this.mContext = context;
        this.mListType = listType;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        switch(mListType) {
            case LIST_TYPE_KNOW_BANK:
                mKnowledgeBankDataList = (ArrayList<KnowledgeBankData>) dataList;
                break;
            case LIST_TYPE_TECH_INFO:
                mTechnicalBulletinDataList = (ArrayList<TechnicalBulletinData>) dataList;
                break;
            case LIST_TYPE_CONTACTINFO:
                mDataList = (ArrayList<String>) dataList;
                break;
            case LIST_TYPE_COUNTRY:
                setVisibleFlag(true);
                mCountryDataList = (ArrayList<CountryData>) dataList;
                break;
            case LIST_TYPE_ERROR:
                mErrorList = (ArrayList<Error>) dataList;
                break;
            case LIST_TYPE_TECH_CODE:
                mTechCodeDataList = (ArrayList<TechCodeData>) dataList;
                break;
            case LIST_TYPE_TECH_DATA_LIST:
                mTechDataList = (ArrayList<TechData>) dataList;
                break;
            case LIST_TYPE_TECH_CATEGORY:
                mTechCategoryList = (ArrayList<TechnicalCategoryData>) dataList;
                break;
            case LIST_TYPE_DIAGNOSIS_INFO:
                mDiagnosisList = (ArrayList<DiagnosisDetailGuideData>) dataList;
                break;
            case LIST_TYPE_QNA_LIST:
                mQnAList = (ArrayList<QnAListData>) dataList;
                break;
            case LIST_TYPE_NOISE_RESULT:
                mNoiseCauseDataList = (ArrayList<NoiseExpandableTitleData>) dataList;
            default:
                break;
        }
    }

    /**
     * Appends to the list for the given type and refreshes the view. That list must exist, either
     * given to the constructor or initialised at its field, or the add throws
     * NullPointerException. Types without a case, such as contact info or country, are ignored
     * apart from the refresh. After an empty-filter pass the knowledge, tech-info or QnA list is
     * the same object as mOriginalData, so an add then also reaches the filter snapshot.
     */
    public void addData(Object data, int listType){
        switch(listType){
            case LIST_TYPE_KNOW_BANK:
                mKnowledgeBankDataList.add((KnowledgeBankData)data);
                break;
            case LIST_TYPE_TECH_INFO:
                mTechnicalBulletinDataList.add((TechnicalBulletinData)data);
                break;
            case LIST_TYPE_ERROR:
                mErrorList.add((Error)data);
                break;
            case LIST_TYPE_TECH_CODE:
                mTechCodeDataList.add((TechCodeData)data);
                break;
            case LIST_TYPE_TECH_DATA_LIST:
                mTechDataList.add((TechData)data);
                break;
            case LIST_TYPE_TECH_CATEGORY:
                mTechCategoryList.add((TechnicalCategoryData)data);
                break;
            case LIST_TYPE_DIAGNOSIS_INFO:
                mDiagnosisList.add((DiagnosisDetailGuideData) data);
                break;
            case LIST_TYPE_QNA_LIST:
                mQnAList.add((QnAListData)data);
                break;
            case LIST_TYPE_NOISE_RESULT:
                mNoiseCauseDataList.add((NoiseExpandableTitleData)data);
                break;
        }

        notifyDataSetChanged();
    }

    /**
     * Empties the list in place without notifying the view, so callers such as setAllDownloadList
     * refresh afterwards. Country and contact-info lists are left untouched.
     */
    public void clearData(int listType) {
        switch(listType){
            case LIST_TYPE_KNOW_BANK:
                mKnowledgeBankDataList.clear();
                break;
            case LIST_TYPE_TECH_INFO:
                mTechnicalBulletinDataList.clear();
                break;
            case LIST_TYPE_ERROR:
                mErrorList.clear();
                break;
            case LIST_TYPE_TECH_CODE:
                mTechCodeDataList.clear();
                break;
            case LIST_TYPE_TECH_DATA_LIST:
                mTechDataList.clear();
                break;
            case LIST_TYPE_TECH_CATEGORY:
                mTechCategoryList.clear();
                break;
            case LIST_TYPE_DIAGNOSIS_INFO:
                mDiagnosisList.clear();
                break;
            case LIST_TYPE_QNA_LIST:
                mQnAList.clear();
            case LIST_TYPE_NOISE_RESULT:
                mNoiseCauseDataList.clear();
        }
    }

    /**
     * Refills the list with only the entries whose file is not yet on disk, turning it into a
     * to-download list. Only tech-info and diagnosis entries are tested; for any other type the
     * list is cleared and nothing is added back. allDataList must be a different object from the
     * adapter's own list, because that list is cleared first and the loop would then see nothing.
     * Example: three tech-info entries, one already saved under tech_info_type, leave two rows.
     */
    public void setAllDownloadList(int listType, ArrayList<?> allDataList) {
        clearData(listType);

        for(Object data : allDataList) {
            switch(listType){
                case LIST_TYPE_TECH_INFO:
                    if(!FileUtil.checkFile(FileUtil.makeFilePath("tech_info_type", ((TechnicalBulletinData)data).getFn())))
                        addData(data, listType);
                    break;
                case LIST_TYPE_DIAGNOSIS_INFO:
                    if(!FileUtil.checkFile(FileUtil.makeFilePath("REQUEST_DIAGNOSIS_TYPE", ((DiagnosisDetailGuideData)data).getCurName())))
                        addData(data, listType);
                    break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Builds a fresh list of getCount() flags, all equal to isChecked; rows added later get no
     * flag.
     */
    public void makeDefaultCheckList(boolean isChecked){
        mCheckList = new ArrayList<>();

        for(int i=0; i < getCount(); i++ ) {
            mCheckList.add(isChecked);
        }
    }

    /**
     * A missing list counts as zero rows. Contact-info lists and unknown types fall to the default
     * branch and count mDataList.
     */
    @Override
    public int getCount() {
        switch(mListType) {
            case LIST_TYPE_KNOW_BANK:
                return mKnowledgeBankDataList != null ? mKnowledgeBankDataList.size() : 0;
            case LIST_TYPE_TECH_INFO:
                return mTechnicalBulletinDataList != null ? mTechnicalBulletinDataList.size() : 0;

            case LIST_TYPE_COUNTRY:
                return mCountryDataList != null ? mCountryDataList.size() : 0;
            case LIST_TYPE_ERROR:
                return mErrorList != null ? mErrorList.size() : 0;
            case LIST_TYPE_TECH_CODE:
                return mTechCodeDataList != null ? mTechCodeDataList.size() : 0;
            case LIST_TYPE_TECH_DATA_LIST:
                return mTechDataList != null ? mTechDataList.size() : 0;
            case LIST_TYPE_TECH_CATEGORY:
                return mTechCategoryList != null ? mTechCategoryList.size() : 0;
            case LIST_TYPE_DIAGNOSIS_INFO:
                return mDiagnosisList != null ? mDiagnosisList.size() : 0;
            case LIST_TYPE_QNA_LIST:
                return mQnAList != null ? mQnAList.size() : 0;
            case LIST_TYPE_NOISE_RESULT:
                return mNoiseCauseDataList != null ? mNoiseCauseDataList.size() : 0;
            default:
                return mDataList != null ? mDataList.size() : 0;
        }
    }

    /**
     * Returns an empty string rather than null when the active list is null or empty. Otherwise
     * position must be in range, because ArrayList.get throws IndexOutOfBoundsException.
     */
    @Override
    public Object getItem(int position) {
        if(mListType==LIST_TYPE_TECH_INFO) {
            return mTechnicalBulletinDataList != null && mTechnicalBulletinDataList.size() != 0 ? mTechnicalBulletinDataList.get(position) :"";
        }else if(mListType == LIST_TYPE_KNOW_BANK){
            return mKnowledgeBankDataList != null && mKnowledgeBankDataList.size() != 0 ? mKnowledgeBankDataList.get(position) :"";
        }else if(mListType == LIST_TYPE_COUNTRY){
            return mCountryDataList != null && mCountryDataList.size() != 0 ? mCountryDataList.get(position) :"";
        }else if(mListType == LIST_TYPE_ERROR){
            return mErrorList != null && mErrorList.size() != 0 ? mErrorList.get(position) : "";
        }else if(mListType == LIST_TYPE_TECH_CODE){
            return mTechCodeDataList != null && mTechCodeDataList.size() != 0 ? mTechCodeDataList.get(position) : "";
        }else if(mListType == LIST_TYPE_TECH_DATA_LIST){
            return mTechDataList != null && mTechDataList.size() != 0 ? mTechDataList.get(position) : "";
        }else if(mListType == LIST_TYPE_TECH_CATEGORY){
            return mTechCategoryList != null && mTechCategoryList.size() != 0 ? mTechCategoryList.get(position) : "";
        }else if(mListType == LIST_TYPE_DIAGNOSIS_INFO){
            return mDiagnosisList != null && mDiagnosisList.size() != 0 ? mDiagnosisList.get(position) : "";
        }else if(mListType == LIST_TYPE_QNA_LIST){
            return mQnAList != null && mQnAList.size() != 0 ? mQnAList.get(position) : "";
        }else if(mListType == LIST_TYPE_NOISE_RESULT){
            return mNoiseCauseDataList != null && mNoiseCauseDataList.size() != 0 ? mNoiseCauseDataList.get(position) : "";
        }
        return mDataList != null && mDataList.size() != 0 ? mDataList.get(position) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only country lists use more than one view type. The value comes straight from the data,
     * which keeps recycled header and country rows apart.
     */
    @Override
    public int getItemViewType(int position) {
        if (mListType == LIST_TYPE_COUNTRY) {
            return mCountryDataList.get(position).getType();
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Must match the number of distinct values getItemViewType can return, which is two for
     * country lists; ListView uses it to size its recycling pools.
     */
    @Override
    public int getViewTypeCount() {
        if (mListType == LIST_TYPE_COUNTRY) {
            return ITEM_VIEW_TYPE_MAX;
        } else {
            return super.getViewTypeCount();
        }
    }

    /**
     * Dispatches to the row builder for mListType. For a type without a builder it hands back
     * convertView unchanged, which is null on a first bind.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View retView = convertView;

        switch(mListType) {
            case LIST_TYPE_TECH_INFO:
                retView = inflateDocumentListItem(position, convertView, parent);
                break;
            case LIST_TYPE_KNOW_BANK:
                retView = inflateKnowCategoryListItem(position, convertView, parent);
                break;
            case LIST_TYPE_CONTACTINFO:
                retView = inflateContactInfoListItem(position, convertView, parent);
                break;
            case LIST_TYPE_COUNTRY:
                retView = inflateCountryListItem(position, convertView, parent);
                break;
            case LIST_TYPE_ERROR:
                retView = inflateErrorListItem(position, convertView, parent);
                break;
            case LIST_TYPE_TECH_CODE:
                retView = inflateTechCodeItem(position, convertView, parent);
                break;
            case LIST_TYPE_TECH_DATA_LIST:
                retView = inflateTechDataItem(position, convertView, parent);
                break;
            case LIST_TYPE_TECH_CATEGORY:
                retView = inflateTechCategoryItem(position, convertView, parent);
                break;
            case LIST_TYPE_DIAGNOSIS_INFO:
                retView = inflateDiagnosisItem(position, convertView, parent);
                break;
            case LIST_TYPE_QNA_LIST:
                retView = inflateQnAItem(position, convertView, parent);
                break;
            case LIST_TYPE_NOISE_RESULT:
                retView = inflateNoiseDiagnosisItem(position, convertView, parent);
                break;
        }
        return retView;
    }

    /**
     * Always inflates a new row and ignores convertView, so the two row layouts never mix on
     * recycling. A record without getF() becomes a category row, and one with getF() becomes a
     * document row; either way the record is the click tag.
     */
    private View inflateKnowCategoryListItem(int positon, View convertView, ViewGroup parent) {
        if(mKnowledgeBankDataList.get(positon).getF() == null) {
            convertView = mInflater.inflate(R.layout.service_app_list_item_know_category, parent, false);

            View categoryList = convertView.findViewById(R.id.category_list);
            TextView categoryTitle = (TextView) convertView.findViewById(R.id.category_title);

            categoryTitle.setText(mKnowledgeBankDataList.get(positon).getN());
            categoryList.setOnClickListener(this);
            categoryList.setTag(mKnowledgeBankDataList.get(positon));

        }else {
            convertView = mInflater.inflate(R.layout.service_app_list_item_spec_model_id1, parent, false);
            ViewHolder holder = new ViewHolder(convertView, positon);
            KnowledgeBankData data = mKnowledgeBankDataList.get(positon);
            String url = data.getF();
            Logger.d("f : " + url);
            String str;
            // A valid URL is treated as a video link. Its YouTube id is turned into a thumbnail
            // URL that Picasso loads asynchronously into the image view, and the whole row becomes
            // clickable instead of the button.
            if(URLUtil.isValidUrl(url)) {
                str = "Link : " + url;
                String vodeoid = Util.getYouTubeId(data.getF());
                String thumbNailUrl = Util.getYoutubeThumbnailUrl(0, vodeoid);
                Logger.d("thumbNailUrl : " + thumbNailUrl);
                Picasso.with(mContext).load(thumbNailUrl).into(holder.imageView);
                holder.itemView.setOnClickListener(this);
                holder.itemView.setTag(data);
                holder.button.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
            }else {
                // Anything else is shown as a PDF file name. The button icon switches between view
                // and download depending on whether the file already exists under the
                // REQUEST_KNOW_TYPE path.
                str = "PDF : " + url;
                if(FileUtil.checkFile(FileUtil.makeFilePath("REQUEST_KNOW_TYPE", data.getF())))
                    holder.button.setImageResource(R.drawable.icn_view_btn);
                else
                    holder.button.setImageResource(R.drawable.icn_download_btn);

                holder.button.setOnClickListener(this);
                holder.button.setTag(data);
                holder.button.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
            }
            holder.modelId.setText(data.getN());
            holder.productName.setText(str);
            String poutDate = data.getT();
            // Keeps the text up to and including the first space, so "AAA BBB" gives "AAA ". With
            // no space, indexOf returns -1 and the result is empty.
            String date = poutDate.substring(0, poutDate.indexOf(" ")+1);
            holder.date.setText(date);
            holder.modelId.setVisibility(View.VISIBLE);
            holder.productName.setVisibility((View.VISIBLE));
            holder.date.setVisibility(View.VISIBLE);

            // Hides the second button and both labels of the shared spec_model_id1 layout, which
            // other list types also reuse.
            holder.button2.setVisibility(View.GONE);
            holder.text.setVisibility(View.GONE);
            holder.text2.setVisibility(View.GONE);
            convertView.setTag(holder);
        }
        // Every bind of a knowledge row starts a new timer. About 500 ms later it dismisses the
        // progress dialog of ServiceKnowledgeListActivity. loadingTimer keeps only the most recent
        // timer, and an earlier timer that is still pending is cancelled.
        loadingCheck();
        return convertView;
    }

    /**
     * Each string element is a JSON object with title and field1 to field4. A parse failure is
     * only printed, and the row is then built from a null object through JsonUtils.
     */
    private View inflateContactInfoListItem(int position, View convertView, ViewGroup parent){

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.service_app_list_item_contactinfo, parent, false);
        }

        String contatcInfo = mDataList.get(position);

        JSONObject jsonobj = null;
        try {
            jsonobj = new JSONObject(contatcInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String title = JsonUtils.getString(jsonobj, "title");
        String filed1 = JsonUtils.getString(jsonobj, "field1");
        String filed2 = JsonUtils.getString(jsonobj, "field2");
        String filed3 = JsonUtils.getString(jsonobj, "field3");
        String filed4 = JsonUtils.getString(jsonobj, "field4");

        TextView titleTxt = (TextView) convertView.findViewById(R.id.title_txt);
        TextView field1Txt = (TextView) convertView.findViewById(R.id.field1_txt);
        TextView field2Txt = (TextView) convertView.findViewById(R.id.field2_txt);
        TextView field3Txt = (TextView) convertView.findViewById(R.id.field3_txt);
        TextView field4Txt = (TextView) convertView.findViewById(R.id.field4_txt);

        titleTxt.setText(title);

        // Empty fields collapse to GONE so the row shrinks. Each visible field is reset
        // explicitly, because convertView may come from a row that hid it.
        if(filed1.equals("")){
            field1Txt.setVisibility(View.GONE);
        }else {
            field1Txt.setVisibility(View.VISIBLE);
            field1Txt.setText(filed1);
        }

        if("".equals(filed2)){
            field2Txt.setVisibility(View.GONE);
        }else {
            field2Txt.setVisibility(View.VISIBLE);
            field2Txt.setText(filed2);
        }

        if("".equals(filed3)){
            field3Txt.setVisibility(View.GONE);
        }else {
            field3Txt.setVisibility(View.VISIBLE);
            field3Txt.setText(filed3);
        }

        if("".equals(filed4)){
            field4Txt.setVisibility(View.GONE);
        }else {
            field4Txt.setVisibility(View.VISIBLE);
            field4Txt.setText(filed4);
        }

        return convertView;
    }

    /**
     * Cached header view for a region row. It is stored as the row's tag so a recycled header
     * skips findViewById.
     */
    public class CountryMenuHolder {
        TextView regionTitle;
        int position;

        CountryMenuHolder(View view, int pos) {
            this.regionTitle = (TextView) view.findViewById(R.id.region_title);

            this.position = pos;
        }
    }

    /**
     * Cached views for a selectable country row. position records the row it was first inflated
     * for and is not updated on reuse.
     */
    public class CountryViewHolder {
        RadioButton radioButton;
        TextView regionName;
        ImageView imageView;
        int position;

        CountryViewHolder(View view, int pos) {
            this.radioButton = (RadioButton) view.findViewById(R.id.radioBtn);
            this.regionName = (TextView) view.findViewById(R.id.region_txt);
            this.imageView = (ImageView) view.findViewById(R.id.img_flag);

            this.position = pos;
        }
    }

    /**
     * Chooses the layout by view type. Because getViewTypeCount reports two types, a non-null
     * convertView always comes from the same type, and its tag can be cast to the matching holder.
     */
    private View inflateCountryListItem(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        CountryData data = (CountryData) mCountryDataList.get(position);

        switch(viewType) {
            case ITEM_VIEW_TYPE_MENU: {
                CountryMenuHolder holder = null;

                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.service_app_list_country_menu, parent, false);

                    holder = new CountryMenuHolder(convertView, position);
                } else {
                    holder = (CountryMenuHolder) convertView.getTag();
                }

                // Header rows show a localized title for known region keys and the raw name
                // otherwise.
                String name = getLocalRegionName(data.countryName);

                holder.regionTitle.setText(name);

                convertView.setTag(holder);

                break;
            }
            case ITEM_VIEW_TYPE_COUNTRY: {
                CountryViewHolder holder = null;

                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.service_app_list_item_country, parent, false);

                    holder = new CountryViewHolder(convertView, position);
                } else {
                    holder = (CountryViewHolder) convertView.getTag();
                }

                // Only the row at mSelectedIndex is checked. setSelectedIndex does not notify, so
                // a new selection appears once rows are rebound.
                if (mSelectedIndex == position) {
                    holder.radioButton.setChecked(true);
                } else {
                    holder.radioButton.setChecked(false);
                }

                holder.regionName.setText(data.countryName);

                if (!mImageFlag) {
                    holder.imageView.setVisibility(View.GONE);
                } else {
                    // The flag field names a drawable resource that Util.getResourceId looks up at
                    // runtime; an empty name falls back to ic_flag_lg.
                    if (!TextUtils.isEmpty(data.flag)) {
                        holder.imageView.setImageResource(Util.getResourceId(mContext, "drawable", data.flag));
                    } else {
                        holder.imageView.setImageResource(Util.getResourceId(mContext, "drawable", "ic_flag_lg"));
                    }
                }

                convertView.setTag(holder);

                break;
            }
            default:
                break;
        }

        return convertView;
    }

    /**
     * Shared holder for the spec_model_id1 and noise_result_item layouts. Any id that is missing
     * from the inflated layout leaves its field null.
     */
    public class ViewHolder {
        View itemView;
        TextView modelId;
        TextView productName;
        TextView date;
        ImageButton button;
        ImageButton button2;
        ImageView imageView;
        TextView text;
        TextView text2;
        CheckedTextView checkedList;
        int position;
        ImageView newImgView;

        ViewHolder(View view, int pos) {
            itemView = view.findViewById(R.id.list_item_view);
            modelId = (TextView) view.findViewById(R.id.model_id_txt);
            productName = (TextView) view.findViewById(R.id.product_name_txt);
            date = (TextView) view.findViewById(R.id.date_txt);
            button = (ImageButton) view.findViewById(R.id.download_btn);
            button2 = (ImageButton) view.findViewById(R.id.download_btn2);
            imageView = (ImageView) view.findViewById(R.id.image_view);
            text = (TextView) view.findViewById(R.id.download_text);
            text2 = (TextView) view.findViewById(R.id.download_text2);
            checkedList = (CheckedTextView) view.findViewById(R.id.checklist);
            this.position = pos;
            newImgView = (ImageView) view.findViewById(R.id.new_mark);
        }
    }

    /**
     * Binds a technical bulletin row: highlighted title, a file-type label chosen by extension,
     * date, a view or download button and a new mark. It also writes the new-mark result back into
     * the record through setNewMark, so the data reflects what the row last showed.
     */
    private View inflateDocumentListItem(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.service_app_list_item_spec_model_id1, parent, false);

            holder = new ViewHolder(convertView, position);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TechnicalBulletinData data = mTechnicalBulletinDataList.get(position);

        // The title is wrapped in highlight spans for the current filter text, or left plain when
        // none is set.
        holder.modelId.setText(markingFilterString(data.getTl(), mFilterString));
        holder.modelId.setVisibility(View.VISIBLE);

        String productName;

        // The label prefix follows the extension case-insensitively: xls and xlsx give Excel, ppt
        // and pptx give PPT, pdf gives PDF, and anything else shows the bare file name.
        if ( FileUtil.getExtension(data.getFn()).equalsIgnoreCase("xls") || FileUtil.getExtension(data.getFn()).equalsIgnoreCase("xlsx") ) {
            productName = "Excel : " + data.getFn();
            holder.productName.setText(productName);
        } else if ( FileUtil.getExtension(data.getFn()).equalsIgnoreCase("ppt") || FileUtil.getExtension(data.getFn()).equalsIgnoreCase("pptx") ) {
            productName = "PPT : " + data.getFn();
            holder.productName.setText(productName);
        } else if ( FileUtil.getExtension(data.getFn()).equalsIgnoreCase("pdf") ) {
            productName = "PDF : " + data.getFn();
            holder.productName.setText(productName);
        } else {
            productName = data.getFn();
            holder.productName.setText(productName);
        }

        // The output of Util.getDateFormat is also parsed below as yyyy/MM/dd for the new-mark
        // test.
        String date = Util.getDateFormat(data.getDt());
        holder.productName.setVisibility(View.VISIBLE);
        holder.date.setText(date);
        holder.date.setVisibility(View.VISIBLE);

        // A file already saved under tech_info_type shows the view icon and never the new mark.
        if(FileUtil.checkFile(FileUtil.makeFilePath("tech_info_type", data.getFn()))) {
            holder.button.setImageResource(R.drawable.icn_view_btn);
            holder.newImgView.setVisibility(View.GONE);
            data.setNewMark(false);
        }else {
            holder.button.setImageResource(R.drawable.icn_download_btn);

            try {
                // The cutoff is today minus three months, formatted as year/month/day and parsed
                // back so the time of day drops out. If today is the 15th, an item dated the 15th
                // three months back is not new but one dated the 16th is, because the test is
                // strictly greater.
                Calendar calinstance = Calendar.getInstance();
                calinstance.add(Calendar.MONTH, -3);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

                // 넘어온 날짜 형식 z -> yyyy/MM/dd 변환
                Date sDate = sdf.parse(date);
                //오늘날짜기준 체크
                Date dates = sdf.parse(calinstance.get(Calendar.YEAR) + "/" + (calinstance.get(Calendar.MONTH) + 1) + "/" + calinstance.get(Calendar.DAY_OF_MONTH));

                // 최근 3개월 이내면 뉴마크 저장
                if (Objects.requireNonNull(sDate).getTime() > Objects.requireNonNull(dates).getTime()) {
                    holder.newImgView.setVisibility(View.VISIBLE);
                    data.setNewMark(true);
                } else {
                    holder.newImgView.setVisibility(View.GONE);
                    data.setNewMark(false);
                }
            } catch (Exception e) {
                // A date that does not parse as yyyy/MM/dd lands here. The new mark keeps whatever
                // visibility the recycled row had, and the record's flag is not changed.
                Log.d("GeneralListAdapter", "failure - get current date");
            }
        }

        // In multi-select mode the check box replaces the button and mirrors the ListView's
        // checked positions. getListView() must have been set through setListView, or this
        // dereferences null.
        if(isMultiSelectMode()) {
            SparseBooleanArray array = getListView().getCheckedItemPositions();
            if(array != null) {
                holder.checkedList.setChecked(array.get(position));
            }
            holder.checkedList.setVisibility(View.VISIBLE);
            holder.button.setVisibility(View.GONE);

        } else {
            // Outside that mode the check box is cleared and hidden, so a recycled row carries no
            // stale check.
            holder.checkedList.setChecked(false);
            holder.checkedList.setVisibility(View.GONE);
            holder.button.setVisibility(View.VISIBLE);
        }

        holder.button.setOnClickListener(this);
        holder.button.setTag(data);

        holder.button2.setVisibility(View.GONE);
        holder.text.setVisibility(View.GONE);
        holder.text2.setVisibility(View.GONE);
        convertView.setTag(holder);

        return convertView;
    }

    /**
     * Wraps every case-insensitive, non-overlapping occurrence of filterString in a red foreground
     * span and a bold span. Example: target "PumpPUMP" with filter "pump" marks 0 to 4 and 4 to 8.
     * Indices found in the lower-cased copy are applied to the original text, which relies on
     * lower-casing keeping the length, as it does for ASCII.
     */
    private CharSequence markingFilterString(String targetString, String filterString) {
        if (filterString.isEmpty()) {
            return targetString;
        }

        SpannableString spannableString = new SpannableString(targetString);

        //포함되면 문자열 싱크로 빨간색 처리
        String lowerCaseName = targetString.toLowerCase();
        String lowerCaseFilterString = filterString.toLowerCase();

        int start = 0;
        int end;
        int filterStringLength = lowerCaseFilterString.length();

        while((end = lowerCaseName.indexOf(lowerCaseFilterString, start)) >= 0) {
            spannableString.setSpan(
                    new ForegroundColorSpan(mContext.getColor(R.color.lg_red_color)),
                    end,
                    end + filterStringLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    end,
                    end + filterStringLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Advancing past the whole match keeps matches from overlapping. Because an empty
            // filter returned early, the length is at least one and the loop always moves forward.
            start = end + filterStringLength;
        }

        return spannableString;
    }

    /**
     * Holder for error-code rows. The whole error_layout is the click target and carries the Error
     * as its tag.
     */
    public class ErrorViewHolder {
        TextView title;
        TextView contents;
        ImageButton button;
        ImageButton button2;
        View errorLayout;
        int position;

        ErrorViewHolder(View view, int pos) {
            title = (TextView) view.findViewById(R.id.title);
            contents = (TextView) view.findViewById(R.id.contents);
            button = (ImageButton) view.findViewById(R.id.download_btn);
            button2 = (ImageButton) view.findViewById(R.id.download_btn2);
            errorLayout = (View) view.findViewById(R.id.error_layout);

            this.position = pos;
        }
    }

    private View inflateErrorListItem(int position, View convertView, ViewGroup parent) {
        ErrorViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.service_app_list_item_error, parent, false);

            holder = new ErrorViewHolder(convertView, position);
        } else {
            holder = (ErrorViewHolder) convertView.getTag();
        }

        Error error = mErrorList.get(position);

        // The title joins prefix, code and a period, so prefix "E" and code "1" give "E1.". HTML
        // line breaks in the item text become newlines, since a plain TextView does not render
        // them.
        holder.title.setText(error.getPrefix() + error.getErrorCode() + ".");

        holder.contents.setText(error.getErrorItem().replaceAll("<br>", "\n"));
        holder.title.setVisibility(View.VISIBLE);

        holder.errorLayout.setOnClickListener(this);
        holder.errorLayout.setTag(error);

        holder.button.setVisibility(View.GONE);
        holder.button2.setVisibility(View.GONE);
        convertView.setTag(holder);

        return convertView;
    }

    /**
     * Holder for category_list_layout, used by both tech code and tech category rows.
     */
    public class CategoryViewHolder {
        View layout;
        TextView title;
        int position;
        ImageView newImgView;

        CategoryViewHolder(View view, int pos) {
            layout = (View) view.findViewById(R.id.menu_layout);
            title = (TextView) view.findViewById(R.id.sub_menu_title);
            this.position = pos;
            newImgView = (ImageView)view.findViewById(R.id.new_mark);

        }
    }

    /**
     * The row layout, not a button, takes clicks, and its tag is the TechCodeData.
     */
    private View inflateTechCodeItem(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.category_list_layout, parent, false);

            holder = new CategoryViewHolder(convertView, position);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }

        TechCodeData data = mTechCodeDataList.get(position);

        holder.title.setText(data.getValue());

        holder.layout.setOnClickListener(this);
        holder.layout.setTag(data);
        convertView.setTag(holder);

        return convertView;
    }

    /**
     * Uses the same layout and extension labels as bulletin rows, with these differences: the date
     * is shown as delivered, files are checked under REQUEST_GCAC_TECH_TYPE, there is no new mark
     * or title highlight, and multi-select is not applied.
     */
    private View inflateTechDataItem(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.service_app_list_item_spec_model_id1, parent, false);

            holder = new ViewHolder(convertView, position);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TechData data = mTechDataList.get(position);

        holder.modelId.setText(data.getTitle());
        holder.modelId.setVisibility(View.VISIBLE);

        String productName;

        if (FileUtil.getExtension(data.getFileName()).equalsIgnoreCase("xls") || FileUtil.getExtension(data.getFileName()).equalsIgnoreCase("xlsx")) {
            productName = "Excel : " + data.getFileName();
            holder.productName.setText(productName);
        } else if (FileUtil.getExtension(data.getFileName()).equalsIgnoreCase("ppt") || FileUtil.getExtension(data.getFileName()).equalsIgnoreCase("pptx")) {
            productName = "PPT : " + data.getFileName();
            holder.productName.setText(productName);
        } else if (FileUtil.getExtension(data.getFileName()).equalsIgnoreCase("pdf")) {
            productName = "PDF : " + data.getFileName();
            holder.productName.setText(productName);
        } else {
            productName = data.getFileName();
            holder.productName.setText(productName);
        }

        String date = data.getCreationDate();
        holder.productName.setVisibility(View.VISIBLE);
        holder.date.setText(date);
        holder.date.setVisibility(View.VISIBLE);

        if(FileUtil.checkFile(FileUtil.makeFilePath("REQUEST_GCAC_TECH_TYPE", data.getFileName()))) {
            holder.button.setImageResource(R.drawable.icn_view_btn);
        }else {
            holder.button.setImageResource(R.drawable.icn_download_btn);
        }

        holder.button.setOnClickListener(this);
        holder.button.setTag(data);

        holder.button2.setVisibility(View.GONE);
        holder.text.setVisibility(View.GONE);
        holder.text2.setVisibility(View.GONE);
        convertView.setTag(holder);

        return convertView;
    }

    private View inflateTechCategoryItem(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.category_list_layout, parent, false);

            holder = new CategoryViewHolder(convertView, position);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }

        TechnicalCategoryData data = mTechCategoryList.get(position);

        holder.title.setText(data.getCategory());

        holder.layout.setOnClickListener(this);
        holder.layout.setTag(data);
        // The new mark comes straight from isNew() and is set both ways, so recycled rows stay
        // correct.
        holder.newImgView.setVisibility(data.isNew() ? View.VISIBLE : View.GONE);

        convertView.setTag(holder);

        return convertView;
    }

    /**
     * Bulletin-style row for diagnosis guides. It highlights the filter text in getCurC() and
     * checks files under REQUEST_DIAGNOSIS_TYPE.
     */
    private View inflateDiagnosisItem(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.service_app_list_item_spec_model_id1, parent, false);

            holder = new ViewHolder(convertView, position);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DiagnosisDetailGuideData data = mDiagnosisList.get(position);
        holder.modelId.setText(markingFilterString(data.getCurC(), mFilterString));
        holder.modelId.setVisibility(View.VISIBLE);

        String curName = data.getCurName();
        String productName;
        if ( FileUtil.getExtension(curName).equalsIgnoreCase("xls") || FileUtil.getExtension(curName).equalsIgnoreCase("xlsx") ) {
            productName = "Excel : " + curName;
            holder.productName.setText(productName);
        } else if ( FileUtil.getExtension(curName).equalsIgnoreCase("ppt") || FileUtil.getExtension(curName).equalsIgnoreCase("pptx") ) {
            productName = "PPT : " + curName;
            holder.productName.setText(productName);
        } else if ( FileUtil.getExtension(curName).equalsIgnoreCase("pdf") ) {
            productName = "PDF : " + curName;
            holder.productName.setText(productName);
        } else {
            productName = curName;
            holder.productName.setText(productName);
        }

        String mDate = data.getCreateDate();
        // Keeps the part before the first space and turns hyphens into slashes, so "YYYY-MM-DD
        // hh:mm" becomes "YYYY/MM/DD". A value with no space is used whole.
        String[] dateString = mDate.split(" ");

        String date = dateString[0].replaceAll("-","/");
        holder.productName.setVisibility(View.VISIBLE);
        holder.date.setText(date);
        holder.date.setVisibility(View.VISIBLE);

        // A downloaded file hides the new mark. Otherwise the mark keeps whatever visibility the
        // inflated or recycled row had.
        if(FileUtil.checkFile(FileUtil.makeFilePath("REQUEST_DIAGNOSIS_TYPE", curName))) {
            holder.button.setImageResource(R.drawable.icn_view_btn);
            holder.newImgView.setVisibility(View.GONE);
        }else {
            holder.button.setImageResource(R.drawable.icn_download_btn);
        }

        if(isMultiSelectMode()) {
            SparseBooleanArray array = getListView().getCheckedItemPositions();
            if(array != null) {
                holder.checkedList.setChecked(array.get(position));
            }
            holder.checkedList.setVisibility(View.VISIBLE);
            holder.button.setVisibility(View.GONE);

        } else {
            holder.checkedList.setChecked(false);
            holder.checkedList.setVisibility(View.GONE);
            holder.button.setVisibility(View.VISIBLE);
        }

        holder.button.setOnClickListener(this);
        holder.button.setTag(data);

        holder.button2.setVisibility(View.GONE);
        holder.text.setVisibility(View.GONE);
        holder.text2.setVisibility(View.GONE);
        convertView.setTag(holder);

        return convertView;
    }

    /**
     * Holder for qna_list_layout rows, including the reply, view and like counters.
     */
    public class QnAListViewHolder {
        View layout;
        TextView title;
        TextView uid;
        TextView nickName;
        TextView date;
        TextView replyCnt;
        TextView viewCnt;
        TextView likeCnt;
        int position;

        QnAListViewHolder(View view, int pos) {
            layout = (View) view.findViewById(R.id.menu_layout);
            title = (TextView) view.findViewById(R.id.sub_menu_title);
            uid = (TextView) view.findViewById(R.id.sub_menu_uid);
            this.position = pos;
            nickName = (TextView) view.findViewById(R.id.tv_comment_nickname);
            date = (TextView) view.findViewById(R.id.tv_comment_date);
            replyCnt = (TextView) view.findViewById(R.id.tv_reply_count);
            viewCnt = (TextView) view.findViewById(R.id.tv_view_count);
            likeCnt = (TextView) view.findViewById(R.id.tv_like_count);
        }
    }

    private View inflateQnAItem(int position, View convertView, ViewGroup parent) {
        QnAListViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.qna_list_layout, parent, false);
            holder = new QnAListViewHolder(convertView, position);
        } else {
            holder = (QnAListViewHolder) convertView.getTag();
        }

        // An empty list leaves the row's old text in place. A non-empty list still needs position
        // to be in range.
        if(mQnAList.size()>0) {
            QnAListData data = mQnAList.get(position);

            holder.title.setText(data.getTitle());
            holder.nickName.setText(data.getNickname());
            // Shows the first ten characters of the creation time, so that string must have at
            // least ten characters or substring throws.
            holder.date.setText(data.getCreateDate().substring(0, 10));
            holder.replyCnt.setText(String.valueOf(data.getReplyCount()));
            holder.viewCnt.setText(String.valueOf(data.getViewCount()));
            holder.likeCnt.setText(String.valueOf(data.getLikeCount()));
            // The uid is framed by hash marks, so 42 shows as "ID : #42#".
            holder.uid.setText("ID : #" + String.valueOf(data.getUid()) + "#");

            holder.layout.setOnClickListener(this);
            holder.layout.setTag(data);
        }

        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Rank, title and both icons are found with findViewById on every bind. The ViewHolder is only
     * created and stored as the tag.
     */
    private View inflateNoiseDiagnosisItem(int position, View convertView, ViewGroup parent){
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.noise_result_item, parent, false);

            holder = new ViewHolder(convertView, position);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NoiseExpandableTitleData data = mNoiseCauseDataList.get(position);
        TextView noiseRank = convertView.findViewById(R.id.rowParentRank);
        noiseRank.setText(data.getRank() + ". ");
        TextView noiseTitle = convertView.findViewById(R.id.rowParentText);
        noiseTitle.setText(data.getTitle());
        //Video View
        ImageView videoImg = convertView.findViewById(R.id.img_guide_sample_video);
        // INVISIBLE rather than GONE keeps the icon's space, so every row keeps the same layout
        // whether or not it has samples.
        if(data.getSamples()!=null && data.getSamples().size()!=0) {
            videoImg.setVisibility(View.VISIBLE);
        }else{
            videoImg.setVisibility(View.INVISIBLE);
        }
        videoImg.setTag(data);
        videoImg.setOnClickListener(this);
        //PDF
        ImageView pdfImg = convertView.findViewById(R.id.img_guide_pdf);
        // The PDF icon's tag is the guide object itself, which may be null. The icon is then
        // invisible but still has the click listener.
        pdfImg.setTag(data.getGuide());
        pdfImg.setOnClickListener(this);
        if(data.getGuide()!=null && data.getGuide().getDocument()!=null) {
            pdfImg.setVisibility(View.VISIBLE);
        }else{
            pdfImg.setVisibility(View.INVISIBLE);
        }
        convertView.setTag(holder);
        return convertView;

    }

    /**
     * TECH_INFO, KNOW_BANK and QNA_LIST (by title) have their own cases. Every other list type
     * filters and replaces mDataList. A new Filter is created on each call, but all of them share
     * mOriginalData.
     */
    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread after performFiltering and swaps in the result list,
                // replacing the field rather than copying it. The highlight text is cleared only
                // for an empty constraint; a non-empty one keeps what performFiltering stored.
                Logger.d("**** PUBLISHING RESULTS for: " + constraint);
                switch(mListType) {
                    case LIST_TYPE_TECH_INFO:
                        mTechnicalBulletinDataList = (ArrayList<TechnicalBulletinData>) results.values;
                        break;
                    case LIST_TYPE_KNOW_BANK:
                        mKnowledgeBankDataList = (ArrayList<KnowledgeBankData>) results.values;
                        break;
                    case LIST_TYPE_QNA_LIST:
                        mQnAList = (ArrayList<QnAListData>) results.values;
                        break;
                    default:
                        mDataList = (ArrayList<String>) results.values;
                        break;
                }

                if (constraint.equals("")) {
                    mFilterString = "";
                }

                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on a worker thread. The snapshot is taken only on the first pass, and later
                // filters search that snapshot rather than the list currently shown.
                Logger.d("**** PERFORM FILTERING for: " + constraint);

                if(mOriginalData==null) {
                    switch(mListType){
                        case LIST_TYPE_TECH_INFO:
                            mOriginalData = new ArrayList<>(mTechnicalBulletinDataList);
                            break;
                        case LIST_TYPE_KNOW_BANK:
                            mOriginalData = new ArrayList<>(mKnowledgeBankDataList);
                            break;
                        case LIST_TYPE_QNA_LIST:
                            mOriginalData = new ArrayList<>(mQnAList);
                            break;
                        default:
                            mOriginalData = new ArrayList<>(mDataList);
                            break;
                    }
                }

                FilterResults results = new FilterResults();
                // An empty constraint returns the snapshot object itself. After publishing, the
                // shown list and mOriginalData are therefore one list.
                if (constraint.length() == 0) {
                    results.values = mOriginalData;
                    results.count = mOriginalData.size();
                    return results;
                }

                ArrayList<?> list;
                switch(mListType){
                    case LIST_TYPE_TECH_INFO:
                        list = new ArrayList<TechnicalBulletinData>();
                        break;
                    case LIST_TYPE_KNOW_BANK:
                        list = new ArrayList<KnowledgeBankData>();
                        break;
                    case LIST_TYPE_QNA_LIST:
                        list = new ArrayList<QnAListData>();
                        break;
                    default:
                        list = new ArrayList<String>();
                        break;
                }

                // Stored lower-cased so that both the contains test below and markingFilterString
                // compare case-insensitively.
                mFilterString = constraint.toString().toLowerCase();

                for (int i = 0; i < mOriginalData.size(); i++) {
                    String name;
                    switch(mListType){
                        case LIST_TYPE_TECH_INFO:
                            name = ((TechnicalBulletinData)mOriginalData.get(i)).getTl();
                            break;
                        case LIST_TYPE_KNOW_BANK:
                            name = ((KnowledgeBankData)mOriginalData.get(i)).getN();
                            break;
                        case LIST_TYPE_QNA_LIST:
                            name = ((QnAListData)mOriginalData.get(i)).getTitle();
                            break;
                        default:
                            name = ((String)mOriginalData.get(i));
                            break;
                    }

                    // Matching is a case-insensitive substring test against getTl(), getN(),
                    // getTitle() or the string itself.
                    String lowerCaseName = name.toLowerCase();

                    if (lowerCaseName.contains(mFilterString)) {
                        switch(mListType){
                            case LIST_TYPE_TECH_INFO:
                                ((ArrayList<TechnicalBulletinData>) list).add((TechnicalBulletinData) mOriginalData.get(i));
                                break;
                            case LIST_TYPE_KNOW_BANK:
                                ((ArrayList<KnowledgeBankData>) list).add((KnowledgeBankData) mOriginalData.get(i));
                                break;
                            case LIST_TYPE_QNA_LIST:
                                ((ArrayList<QnAListData>) list).add((QnAListData) mOriginalData.get(i));
                                break;
                            default:
                                ((ArrayList<String>) list).add((String) name);
                                break;
                        }
                    }
                }

                // Example: originals "Alpha", "beta" and "ALPS" with constraint "AL" give two
                // results, "Alpha" and "ALPS".
                results.values = list;
                results.count = list.size();

                return results;
            }
        };

        return filter;
    }

    @Override
    public void onClick(View v) {
        Logger.d("onClick");
        // Every tagged click target must carry a ServiceAppData subclass, because the tag is cast
        // here. It is passed with the view id so listeners can tell, for example, a download
        // button from a whole row. A null tag is passed on as null.
        ServiceAppData callbackData = (ServiceAppData) v.getTag();

        for (CustomClickListener listener : mListeners) {
            listener.onCustomClick(callbackData, v.getId());
        }
    }

    public void addListener(CustomClickListener listener) {
        // Ignores a listener that is already present, so each listener hears a click once.
        if (!mListeners.contains(listener))
            mListeners.add(listener);
    }

    /**
     * Hides the divider on the final row and shows it on every other row, so a recycled last-row
     * view is restored when it is reused elsewhere.
     */
    private void setLastLineGone(int position, View lineView) {
        int lastIndex = getCount() - 1;
        if (position == lastIndex) {
            ViewUtils.gone(lineView);
        } else {
            ViewUtils.show(lineView);
        }
    }

    public void removeListener(CustomClickListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Replaces the country list by reference without notifying. getView and getItemViewType read
     * the new list on the next refresh.
     */
    public void changeCountryDataList(ArrayList<CountryData> countryDataList) {
        mCountryDataList = countryDataList;
    }

    public ListView getListView() { return mListView; }

    public boolean isMultiSelectMode() {
        return mMultiSelectMode;
    }

    private void loadingCheck() {
        final Timer timer = new Timer();
        synchronized (this) {
            if (loadingTimer != null) {
                loadingTimer.cancel();
            }
            loadingTimer = timer;
        }
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The timer runs a single task, so it cancels its own thread here. The
                // compare-and-clear leaves loadingTimer alone if a newer timer has already
                // replaced it.
                timer.cancel();
                synchronized (ServiceAppListAdapter.this) {
                    if (loadingTimer == timer) {
                        loadingTimer = null;
                    }
                }
                // Dismissal is posted to the main thread, because a TimerTask runs on the timer's
                // own background thread and the dialog belongs to the UI.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if(mContext instanceof ServiceKnowledgeListActivity){
                        if(((ServiceKnowledgeListActivity) mContext).mProgressDialog != null) {
                            ((ServiceKnowledgeListActivity) mContext).mProgressDialog.dismiss();
                        }
                    }

                }, 0);
            }
        };

        timer.schedule(timerTask, 500);
    }

    /**
     * Maps fixed English region keys to localized string resources and returns any other name
     * unchanged. countryName must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    private String getLocalRegionName(String countryName){

        String regionName;

        switch(countryName) {
            case "global":
                regionName = mContext.getResources().getString(R.string.local_title_global);
                break;
            case "Asia Region":
                regionName = mContext.getResources().getString(R.string.local_title_asia_region);
                break;
            case "CIS Region":
                regionName = mContext.getResources().getString(R.string.local_title_cis_region);
                break;
            case "EU Region":
                regionName = mContext.getResources().getString(R.string.local_title_eu_region);
                break;
            case "Latin America Region":
                regionName = mContext.getResources().getString(R.string.local_title_latin_america_region);
                break;
            case "MEA Region":
                regionName = mContext.getResources().getString(R.string.local_title_middle_east_africa_region);
                break;
            case "North America Region":
                regionName = mContext.getResources().getString(R.string.local_title_north_america_region);
                break;
            default:
                regionName = countryName;
                break;
        }

        return regionName;
    }

    /**
     * The shown list and the filter snapshot become one object, and the view is not notified.
     */
    public void setKnowledgeBankDataList(ArrayList<KnowledgeBankData> mKnowledgeBankDataList) {
        this.mKnowledgeBankDataList = mKnowledgeBankDataList;
        this.mOriginalData = mKnowledgeBankDataList;
    }

    /**
     * Must be called before multi-select rows are bound.
     */
    public void setListView(ListView listView) { this.mListView = listView; }

    /**
     * Read only during binding, so the list must be refreshed for rows to switch between buttons
     * and check boxes.
     */
    public void setMultiSelectMode(boolean mode) {
        mMultiSelectMode = mode;
    }

    /**
     * The list shown (mQnAList, read by getCount and getView) and the filter snapshot become the
     * same object. The list view is not notified.
     */
    public void setQnADataList(ArrayList<QnAListData> mQnAListDataList) {
        this.mQnAList = mQnAListDataList;
        this.mOriginalData = mQnAListDataList;
    }

    /**
     * Does not notify; the radio state changes on the next rebind.
     */
    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    /**
     * The constructor also sets this to true for country lists; no refresh is triggered.
     */
    public void setVisibleFlag(boolean flag) {
        mImageFlag = flag;
    }

    /**
     * Clears only the highlight text. The filtered list and mOriginalData stay as they are.
     */
    public void clearFilter() {
        mFilterString = "";
    }

    /**
     * Holder for an attachment row with its name label.
     */
    public class AttachmentViewHolder {
        View layout;
        TextView name;
        int position;

        AttachmentViewHolder(View view, int pos){
            layout = (View) view.findViewById(R.id.menu_layout);
            this.position = pos;
            name = (TextView) view.findViewById(R.id.tv_attachment_name);
        }
    }

    /**
     * Holder for a comment row: author, date, text, an extra-actions icon, a reply label and an
     * editor frame.
     */
    public class ReplyViewHolder {
        View layout;
        TextView title;
        TextView nickName;
        TextView date;
        TextView content;
        ImageView extra;
        TextView write;
        FrameLayout modifyEditor;
        int position;

        ReplyViewHolder(View view, int pos) {
            layout = (View) view.findViewById(R.id.menu_layout);
            title = (TextView) view.findViewById(R.id.sub_menu_title);
            this.position = pos;
            nickName = (TextView) view.findViewById(R.id.tv_comment_nickname);
            date = (TextView) view.findViewById(R.id.tv_comment_date);
            content = (TextView) view.findViewById(R.id.tv_commnet_content);
            extra = (ImageView) view.findViewById(R.id.iv_group_extra_btn);
            write = (TextView) view.findViewById(R.id.tv_comment_reply);
            modifyEditor = (FrameLayout) view.findViewById(R.id.fl_comment_editor);
        }
    }
}
