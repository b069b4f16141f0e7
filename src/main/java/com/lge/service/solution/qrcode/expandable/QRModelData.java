package com.lge.service.solution.qrcode.expandable;

import android.content.Context;

import com.lge.service.solution.retrofit.data.manual.ManualSpcsKR;
import com.lge.service.solution.retrofit.data.manual.QRModelResponseKR;
import com.lge.service.solution.retrofit.data.qr.Manual;
import com.lge.service.solution.retrofit.data.qr.QRModelResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Builds the group title to item list map shown by QRExpandableListAdapter.
 */
public class QRModelData {

    private Context mContext;

    public QRModelData(Context context) {
        mContext = context;
    }

    /**
     * Always five groups in this order: install, quick, owner and general service manuals, then
     * PDB at group 4. A missing list becomes an empty group.
     */
    public LinkedHashMap<String, ArrayList<?>> getData(QRModelResponse response) {
        LinkedHashMap<String, ArrayList<?>> expandableListDetail = new LinkedHashMap<>();
        Manual manual = response.getManual();

        expandableListDetail.put("Installation Manual", orEmpty(manual != null ? manual.getInstallManual() : null));
        expandableListDetail.put("Quick Manual", orEmpty(manual != null ? manual.getQuickManual() : null));
        expandableListDetail.put("Owner's Manual", orEmpty(manual != null ? manual.getOwnerManual() : null));
        expandableListDetail.put("General Service Manual", orEmpty(manual != null ? manual.getGeneralServiceManual() : null));
        expandableListDetail.put("PDB", orEmpty(response.getPdb()));

        return expandableListDetail;
    }

    /**
     * One group per category code, in the order the codes first appear in the manual list.
     */
    public LinkedHashMap<String, ArrayList<?>> getData(QRModelResponseKR response) {
        LinkedHashMap<String, ArrayList<ManualSpcsKR>> groups = new LinkedHashMap<>();
        if (response.getManualList() != null) {
            for (ManualSpcsKR item : response.getManualList()) {
                String category = item.getCategoryCode() != null ? item.getCategoryCode() : "";
                ArrayList<ManualSpcsKR> list = groups.get(category);
                if (list == null) {
                    list = new ArrayList<>();
                    groups.put(category, list);
                }
                list.add(item);
            }
        }
        return new LinkedHashMap<String, ArrayList<?>>(groups);
    }

    private static <T> ArrayList<T> orEmpty(ArrayList<T> list) {
        return list != null ? list : new ArrayList<T>();
    }
}
