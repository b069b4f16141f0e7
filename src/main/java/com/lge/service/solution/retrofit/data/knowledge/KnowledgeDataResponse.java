/*
 * Carries the "knowledge_data" array of a response as KnowledgeData items. The getter returns the
 * list Gson built, or null if the key was absent.
 */
package com.lge.service.solution.retrofit.data.knowledge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KnowledgeDataResponse {

    @SerializedName("knowledge_data")
    @Expose
    private ArrayList<KnowledgeData> knowledgeData = null;

    public ArrayList<KnowledgeData> getKnowledgeData() {
        return knowledgeData;
    }

    public void setKnowledgeData(ArrayList<KnowledgeData> knowledgeData) {
        this.knowledgeData = knowledgeData;
    }
}
