/*
 * Holds the four groups of manual entries that Gson decodes from a JSON object, where the keys
 * InstallManual, QuickManual, OwnerManual and GeneralServiceManual each map to a list of
 * ManualSpcs. Plain getters and setters read and replace those lists.
 */
package com.lge.service.solution.retrofit.data.qr;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.service.solution.data.ServiceAppData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Manual Data Set
 * @Class   com.lge.service.solution.retrofit.data.qr.Manual
 * @brief   for manual data result
 **/
public class Manual implements ServiceAppData, Serializable
{
    @SerializedName("InstallManual")
    @Expose
    private ArrayList<ManualSpcs> installManual=null;

    @SerializedName("QuickManual")
    @Expose
    private ArrayList<ManualSpcs> quickManual=null;

    @SerializedName("OwnerManual")
    @Expose
    private ArrayList<ManualSpcs> ownerManual=null;

    @SerializedName("GeneralServiceManual")
    @Expose
    private ArrayList<ManualSpcs> generalServiceManual=null;

    /**
     * Does nothing, so a Manual passed through this Cursor path keeps all four lists as they were.
     */
    @Override
    public void setData(Cursor cs)
    {
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<ManualSpcs> getGeneralServiceManual()
    {
        return generalServiceManual;
    }

    public ArrayList<ManualSpcs> getInstallManual()
    {
        return installManual;
    }

    public ArrayList<ManualSpcs> getOwnerManual()
    {
        return ownerManual;
    }

    public ArrayList<ManualSpcs>  getQuickManual()
    {
        return quickManual;
    }

    public void setGeneralServiceManual(ArrayList<ManualSpcs>  generalServiceManual)
    {
        this.generalServiceManual = generalServiceManual;
    }

    public void setInstallManual(ArrayList<ManualSpcs>  installManual)
    {
        this.installManual = installManual;
    }

    public void setOwnerManual(ArrayList<ManualSpcs>  ownerManual)
    {
        this.ownerManual = ownerManual;
    }

    public void setQuickManual(ArrayList<ManualSpcs>  quickManual)
    {
        this.quickManual = quickManual;
    }

}
