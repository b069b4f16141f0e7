/*
 * Wraps the "qna" array of a response as QnAListData rows. setQnA and getQnAList share one list
 * field, which is null when the key is absent.
 */
package com.lge.service.solution.retrofit.data.qna;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QnAListResponse {

    @SerializedName("qna")
    @Expose
    private List<QnAListData> mQnADataList = null;

    public List<QnAListData> getQnAList() {
        return mQnADataList;
    }

    public void setQnA(List<QnAListData> qnA) {
        mQnADataList = qnA;
    }

}
