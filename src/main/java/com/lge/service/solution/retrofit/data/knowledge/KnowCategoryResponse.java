/*
 * Wraps the "knowledge_category" array of a response as KnowledgeCategory items. Gson fills the
 * list directly, and it stays null when the key is missing, so check it before use.
 */
package com.lge.service.solution.retrofit.data.knowledge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KnowCategoryResponse {

    @SerializedName("knowledge_category")
    @Expose
    private ArrayList<KnowledgeCategory> knowledgeCategory = null;

    public ArrayList<KnowledgeCategory> getKnowledgeCategory() {
        return knowledgeCategory;
    }

    public void setKnowledgeCategory(ArrayList<KnowledgeCategory> knowledgeCategory) {
        this.knowledgeCategory = knowledgeCategory;
    }
}
