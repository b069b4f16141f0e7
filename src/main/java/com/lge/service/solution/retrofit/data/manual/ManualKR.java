/*
 * Groups manual records by kind in four lists, keyed "InstallManual", "QuickManual", "OwnerManual"
 * and "GeneralServiceManual", each holding ManualSpcsKR entries. Each list starts null and stays
 * null when its key is missing, so a missing group differs from an empty one. The class is
 * Serializable, and this holds for the whole object only while ManualSpcsKR stays Serializable as
 * well.
 */
package com.lge.service.solution.retrofit.data.manual;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.service.solution.data.ServiceAppData;

import java.io.Serializable;
import java.util.ArrayList;

public class ManualKR implements ServiceAppData, Serializable {

    @SerializedName("InstallManual")
    @Expose
    private ArrayList<ManualSpcsKR> installManual = null;
    @SerializedName("QuickManual")
    @Expose
    private ArrayList<ManualSpcsKR> quickManual = null;
    @SerializedName("OwnerManual")
    @Expose
    private ArrayList<ManualSpcsKR> ownerManual = null;
    @SerializedName("GeneralServiceManual")
    @Expose
    private ArrayList<ManualSpcsKR> generalServiceManual = null;

    /**
     * The getters hand back the stored list itself, so changes a caller makes to it are seen by
     * this object.
     */
    public ArrayList<ManualSpcsKR> getGeneralServiceManual() {
        return generalServiceManual;
    }

    public void setGeneralServiceManual(ArrayList<ManualSpcsKR> generalServiceManual) {
        this.generalServiceManual = generalServiceManual;
    }

    public ArrayList<ManualSpcsKR> getInstallManual() {
        return installManual;
    }

    public void setInstallManual(ArrayList<ManualSpcsKR> installManual) {
        this.installManual = installManual;
    }

    public ArrayList<ManualSpcsKR> getOwnerManual() {
        return ownerManual;
    }

    public void setOwnerManual(ArrayList<ManualSpcsKR> ownerManual) {
        this.ownerManual = ownerManual;
    }

    public ArrayList<ManualSpcsKR> getQuickManual() {
        return quickManual;
    }

    public void setQuickManual(ArrayList<ManualSpcsKR> quickManual) {
        this.quickManual = quickManual;
    }

    /**
     * Leaves all four lists unchanged; they are filled only by JSON mapping or the setters.
     */
    @Override
    public void setData(Cursor cr) {

    }
}
