/*
 * Top-level response of the QR model lookup: one Manual object under "Manual" and a list of PDB
 * entries under "PDB", both read by Gson.
 */
package com.lge.service.solution.retrofit.data.qr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * QR model API response
 * @Class   com.lge.service.solution.retrofit.data.qr.QRModelResponse
 **/
public class QRModelResponse implements Serializable
{
    @SerializedName("Manual")
    @Expose
    private Manual manual;

    /**
     * Stays null when the JSON has no "PDB" key, so getPdb can return null instead of an empty
     * list.
     */
    @SerializedName("PDB")
    @Expose
    private ArrayList<PDB> pdb = null;

    public Manual getManual()
    {
        return manual;
    }

    public ArrayList<PDB> getPdb()
    {
        return pdb;
    }
}
