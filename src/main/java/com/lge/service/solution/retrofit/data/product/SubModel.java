/*
 * One sub-model entry from JSON: its display name and product code, both kept as the strings Gson
 * reads from "name" and "product_code".
 */
package com.lge.service.solution.retrofit.data.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubModel {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("product_code")
    @Expose
    private String productCode;

    public String getName() {
        return name;
    }

    public String getProductCode() {
        return productCode;
    }
}
