/*
 * Lists every product from the local SQLite database with a count of its error-code entries whose
 * files are not yet on disk, and downloads the files for the products the user checks. A worker
 * thread computes the per-product lists (getErrorList) behind a loading dialog and then refreshes
 * the list on the UI thread. The download button gathers the checked products' entries into
 * mDownloadErrorList and hands that list to MultiDownloadTask. When the task reports back, the
 * counts are recomputed the same way and the button state is re-evaluated.
 */
package com.lge.service.solution.etc;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.cacserver.common.MultiDownloadTask;
import com.lge.service.solution.data.ModelData;
import com.lge.service.solution.popup.LoadingDialog;
import com.lge.service.solution.retrofit.data.errorcode.Error;
import com.lge.service.solution.sqlite.ServiceAppDBHelper;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ServiceDownloadAllActivity extends ServiceBaseActivity implements View.OnClickListener {

    private static final String TAG = ServiceDownloadAllActivity.class.getSimpleName();
    private ListView mListView;
    private Button mDownloadBtn;
    private ListViewAdapter mListViewAdapter;
    private ServiceAppDBHelper mDBHelper;
    private ArrayList<ModelData> mModelList;
    /**
     * Maps ProductCode to the entries still missing on disk. getErrorList replaces the whole map
     * in one assignment from a worker thread, and volatile makes the new map visible to the UI
     * thread. Until the first pass finishes the map is empty, so every count reads 0.
     */
    private volatile HashMap<Integer, ArrayList<Error>> mErrorList;
    /**
     * Reused: setDownloadList clears and refills it, and this same list object is passed to
     * MultiDownloadTask.
     */
    private ArrayList<Error> mDownloadErrorList;
    LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_download_all);
        setActionBar();

        mDBHelper = new ServiceAppDBHelper(this, "/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite");
        // Loaded synchronously; its order defines the list positions that the adapter, click
        // handler and setDownloadList index into.
        mModelList = mDBHelper.selectProductTableItem();
        mErrorList = new HashMap<>();
        mDownloadErrorList = new ArrayList<>();

        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
        // The thread starts before mListViewAdapter is assigned below. Its runOnUiThread callback
        // is queued on the main thread and runs only after onCreate returns, when the adapter
        // exists.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getErrorList();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mListViewAdapter.notifyDataSetChanged();

                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                });
            }
        }).start();

        mListViewAdapter = new ListViewAdapter();
        mListView = findViewById(R.id.list_view);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(mListViewAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Rows with nothing left to download are ignored here. For the others, the
                // multiple-choice ListView has already toggled the position before this listener
                // runs, so re-setting the current value keeps the toggle; then the button and rows
                // are refreshed.
                int remainingNumber = getRemainingNumber(pos);
                if (remainingNumber != 0) {
                    boolean enable = mListView.isItemChecked(pos);
                    mListView.setItemChecked(pos, enable);
                    setDownloadBtn();
                    mListViewAdapter.notifyDataSetChanged();
                }
            }
        });
        mDownloadBtn = (Button) findViewById(R.id.command_download);
        mDownloadBtn.setVisibility(View.VISIBLE);
        mDownloadBtn.setText(R.string.sp_download);
        // Stays disabled until setDownloadBtn finds at least one entry to download among the
        // checked products.
        mDownloadBtn.setEnabled(false);
        mDownloadBtn.setOnClickListener(ServiceDownloadAllActivity.this);
    }

    private CACHttpClient.CACHttpListener onFileDownloadListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle extras) {
            // The result is only logged; the counts are recomputed whether or not the download
            // succeeded.
            boolean success = extras.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            Logger.d("download success ? : " + success);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new dialog replaces the field because this callback may arrive after the
                    // first dialog was dismissed.
                    mLoadingDialog = new LoadingDialog(ServiceDownloadAllActivity.this);
                    mLoadingDialog.show();
                }
            });

            // Recomputing checks files on disk and queries the database, so it runs off the UI
            // thread like the first pass.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getErrorList();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setDownloadBtn();

                            if (mListViewAdapter != null) {
                                mListViewAdapter.notifyDataSetChanged();
                            }

                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                        }
                    });
                }
            }).start();
        }
    };

    /**
     * Binds each product row from mModelList and computes its remaining count from the current
     * mErrorList on every bind, so notifyDataSetChanged is enough to show new counts.
     */
    public class ListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mModelList.size();
        }

        @Override
        public Object getItem(int i) {
            return mModelList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            final Context context = parent.getContext();
            ViewHolder viewHolder;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.download_all_list, parent, false);
                viewHolder = new ViewHolder(view);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.productView.setText(mModelList.get(pos).ModelName);
            int remainingNumber = getRemainingNumber(pos);
            String remaining = getString(R.string.sp_remaining_num) + remainingNumber;
            viewHolder.remainingNumView.setText(remaining);

            // Copies the ListView's checked state onto the row. This is skipped when the row has
            // nothing remaining and its view is already checked, so the forced check below stays.
            SparseBooleanArray checkedItems = mListView.getCheckedItemPositions();
            if (checkedItems != null && !(remainingNumber == 0 && viewHolder.checkedTextView.isChecked())) {
                boolean enable = checkedItems.get(pos);
                viewHolder.checkedTextView.setChecked(enable);
            }

            // The item disabled when the number of files to download is 0.
            if (remainingNumber == 0) {
                viewHolder.checkedTextView.setEnabled(false);
                // The check mark is only visual. setDownloadList reads the ListView's own checked
                // positions, and a product with no remaining entries adds nothing anyway.
                viewHolder.checkedTextView.setChecked(true);
            } else {
                viewHolder.checkedTextView.setEnabled(true);
            }

            // The holder is stored on every bind so that a recycled view reuses its cached
            // lookups.
            view.setTag(viewHolder);

            return view;
        }
    }

    /**
     * Caches the three child views of a row so that getView does not repeat findViewById for
     * recycled rows.
     */
    public static class ViewHolder {
        private final CheckedTextView checkedTextView;
        private final TextView productView;
        private final TextView remainingNumView;

        ViewHolder(View parent) {
            this.checkedTextView = (CheckedTextView) parent.findViewById(R.id.checklist);
            this.productView = (TextView) parent.findViewById(R.id.product_name);
            this.remainingNumView = (TextView) parent.findViewById(R.id.remaining_num);
        }
    }

    /**
     * First pass loads each product's entries from the database keyed by ProductCode. The second
     * pass keeps only entries with a non-zero file id whose file is absent. Example: 5 entries,
     * one with file id 0 and two already on disk, give a remaining count of 2.
     */
    private void getErrorList() {
        HashMap<Integer, ArrayList<Error>> errorList = new HashMap<>();

        HashMap<Integer, ArrayList<Error>> tempList = new HashMap<>();
        for (ModelData modelData : mModelList) {
            ArrayList<Error> list = mDBHelper.getErrorListByProduct(modelData.ProductCode);
            tempList.put(modelData.ProductCode, list);
        }

        for (ModelData modelData : mModelList) {
            ArrayList<Error> errorCodeList = new ArrayList<>();
            for (Error error : tempList.get(modelData.ProductCode)) {
                if(error.getFileId()!=0){
                    if (!existFile(error)) {
                        errorCodeList.add(error);
                    }
                }

            }
            errorList.put(modelData.ProductCode, errorCodeList);
        }
        // Publishing the finished map in one assignment means readers never see a partly built
        // map.
        mErrorList = errorList;
    }

    private boolean existFile(Error error) {
        String folderName = "errorcode";
        // Looks up the stored file name for this file id in the "errorcode" folder, then checks
        // for that name under the app's lg_files/errorcode directory.
        String fileId = mDBHelper.filenameFromFileIdByExtFileTable(folderName, String.valueOf(error.getFileId()));

        File file = new File("/data/data/com.lge.service.solution/lg_files/" + folderName + "/" + fileId);
        return file.exists();
    }

    private int getRemainingNumber(int pos) {
        // A product with no entry in the map counts as 0 remaining, which is also the case before
        // the first computation finishes.
        return mErrorList.get(Integer.valueOf(mModelList.get(pos).ProductCode)) != null ? mErrorList.get(Integer.valueOf(mModelList.get(pos).ProductCode)).size() : 0;
    }

    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getString(R.string
                .etc_title_download_all));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View view = (View) toolbar.findViewById(R.id.toolbar_home);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.command_download:
                setDownloadList();
                // The download runs asynchronously; completion arrives through
                // onFileDownloadListener.
                new MultiDownloadTask(mContext, onFileDownloadListener, mDownloadErrorList).execute();
                break;
        }
    }

    private void setDownloadList() {
        // Cleared first so that repeated calls from clicks and refreshes don't accumulate
        // duplicates.
        mDownloadErrorList.clear();

        SparseBooleanArray checkedItems = mListView.getCheckedItemPositions();
        for (int i = 0; i < mListView.getCount(); i++) {
            if (checkedItems.get(i)) {
                ModelData modelData = mModelList.get(i);
                // Checked products without a map entry add nothing.
                if (mErrorList.get(modelData.ProductCode) != null) {
                    mDownloadErrorList.addAll(mErrorList.get(Integer.valueOf(modelData.ProductCode)));
                }
            }
        }
    }

    private void setDownloadBtn() {
        setDownloadList();

        // Enabled only when the checked products together have at least one missing file.
        boolean enabled = mDownloadErrorList.size() != 0;
        mDownloadBtn.setEnabled(enabled);
    }
}
