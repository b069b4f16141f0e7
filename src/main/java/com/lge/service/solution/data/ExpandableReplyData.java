/*
 * Performs the same grouping as ExpandableModelData: each ModelList name maps to the SubModels
 * unwrapped from its SubModelList entries, in input order.
 */
package com.lge.service.solution.data;

import android.content.Context;

import com.lge.service.solution.retrofit.data.product.ModelList;
import com.lge.service.solution.retrofit.data.product.SubModel;
import com.lge.service.solution.retrofit.data.product.SubModelList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableReplyData {
    /**
     * Stored by the constructor; getData does not use it.
     */
    private Context mContext;

    public ExpandableReplyData(Context context) {
        mContext = context;
    }

    public LinkedHashMap<String, ArrayList<SubModel>> getData(List<ModelList> modelList) {
        LinkedHashMap<String, ArrayList<SubModel>> expandableListDetail = new LinkedHashMap<>();

        for (ModelList Model : modelList) {
            ArrayList<SubModel> subModels = new ArrayList<>();
            for (SubModelList subModel : Model.getSubModelList()) {
                subModels.add(subModel.getSubModel());
            }
            // A repeated model name overwrites the earlier list for that name and keeps the
            // earlier insertion position.
            expandableListDetail.put(Model.getName(), subModels);
        }

        return expandableListDetail;
    }
}
