/*
 * Shows a bottom-sheet dialog with two linked spinners, one for bulletin category and one for
 * product, and reports the chosen pair to the hosting activity when OK is pressed. onCreateView
 * reads the categories for the configured language from the database, sorts them and puts "All"
 * first. It also builds every category's product list, led by "All", into a map up front. Picking
 * a category refills the shared product list from that map. Picking a product records it. The
 * "category" and "product" arguments seed the first selection.
 */
package com.lge.service.solution.home.document;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lge.service.solution.R;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.util.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class BottomSheetFragment extends AppCompatDialogFragment implements View.OnClickListener {
    private static final String TAG = "BottomSheetFragment";

    /**
     * The host activity must implement this, because onClick casts getActivity() to it without a
     * check.
     */
    interface OkButtonClickListener {
        void onFilterResult(String category, String product);
    }

    private Spinner mCategorySpinner;
    private Spinner mProductSpinner;
    private Button mOk;
    private ArrayList<String> mCategoryList;
    /**
     * Keys are every entry of mCategoryList, including "All", and each value starts with "All".
     * The map is filled once in onCreateView, so later category changes need no database access.
     */
    private HashMap<String, ArrayList<String>> mHashMap = new HashMap();
    private ArrayList<String> mProductList;
    private ServiceAppDBManager mDBManager;
    private String mLanCode;
    private String mSelectedCategory;
    private String mPreCategory;
    private String mSelectedProduct;
    /**
     * This holds the product passed in the arguments. The category listener clears it after its
     * first run, so only that run restores a product and later category changes reset the product
     * spinner to index 0.
     */
    private String mPreProduct;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_popup_settings, container, false);
        mCategorySpinner = (Spinner) v.findViewById(R.id.spinner);
        mProductSpinner = (Spinner) v.findViewById(R.id.spinner2);
        mOk = v.findViewById(R.id.command_ok);
        mOk.setVisibility(View.VISIBLE);
        mOk.setTextColor(getResources().getColor(R.color.lg_red_color, null));
        mOk.setOnClickListener(this);

        mDBManager = new ServiceAppDBManager(getContext());
        mDBManager.openDB();

        mLanCode = Config.get("LANGUAGE_CODE_", getContext());

        // getArguments() must return a bundle here, or the next line throws; absent keys just
        // leave the preset fields null.
        Bundle bundle = getArguments();
        mPreCategory = bundle.getString("category");
        mPreProduct = bundle.getString("product");

        mCategoryList = mDBManager.getBulletinCategoryList(mLanCode);
        // The list is sorted before "All" is inserted, so "All" stays at index 0 whatever the sort
        // order.
        Collections.sort(mCategoryList, String.CASE_INSENSITIVE_ORDER);
        mProductList = new ArrayList<String>();

        mCategoryList.add(0, "All");
        mSelectedCategory = mCategoryList.get(0);

        for (String category : mCategoryList) {
            ArrayList<String> productList = mDBManager.getBulletinProductList(mLanCode, category);
            productList.add(0, "All");
            mHashMap.put(category, productList);
        }

        ArrayAdapter<String> categoryArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, mCategoryList);

        // mProductList is the list that productArrayAdapter holds, so it is refilled in place
        // rather than replaced, which keeps the adapter showing the current data.
        mProductList.clear();
        for (String product : mHashMap.get(mSelectedCategory))
            mProductList.add(product);
        final ArrayAdapter<String> productArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, mProductList);

        mCategorySpinner.setAdapter(categoryArrayAdapter);
        mProductSpinner.setAdapter(productArrayAdapter);
        mCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedCategory = mCategoryList.get(position);
                mProductList.clear();
                for (String product : mHashMap.get(mSelectedCategory))
                    mProductList.add(product);

                productArrayAdapter.notifyDataSetChanged();

                if (!TextUtils.isEmpty(mPreProduct)) {
                    mProductSpinner.setSelection(mProductList.indexOf(mSelectedProduct));
                    mPreProduct = null;
                } else {
                    mProductSpinner.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mProductSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedProduct = mProductList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Selecting the preset category makes the category listener fire, which refills the
        // products and restores the product. For example, with category "TV" and product "OLED",
        // mSelectedProduct becomes "OLED", the spinner moves to the index of "TV", and the
        // listener then selects the index of "OLED". With no product preset, sp_all is used
        // instead.
        if (!TextUtils.isEmpty(mPreCategory)) {
            mSelectedCategory = mPreCategory;
            mSelectedProduct = TextUtils.isEmpty(mPreProduct) ? getString(R.string.sp_all) : mPreProduct;

            mProductList.clear();
            for (String product : mHashMap.get(mSelectedCategory))
                mProductList.add(product);

            mCategorySpinner.setSelection(mCategoryList.indexOf(mSelectedCategory));
        }
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returning a BottomSheetDialog makes the inflated view show as a sheet from the screen
        // bottom rather than a centred dialog.
        return new BottomSheetDialog(getContext(), getTheme());
    }

    @Override
    public void onClick(View v) {
        // Reports the last recorded selections, which may still be the defaults if the user
        // changed nothing, then closes the sheet.
        if (v.getId() == R.id.command_ok) {
            ((OkButtonClickListener) getActivity()).onFilterResult(mSelectedCategory, mSelectedProduct);
            dismiss();
        }
    }
}
