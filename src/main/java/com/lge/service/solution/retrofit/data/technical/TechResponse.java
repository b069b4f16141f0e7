/*
 * Wraps the technical API response: Gson fills technicalData from the JSON array tech_list. The
 * list stays null if that key is missing, so callers must check for null before reading entries.
 */
package com.lge.service.solution.retrofit.data.technical;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Technical API response
 * Class com.lge.service.solution.retrofit.data.technical.TechResponse
 **/
public class TechResponse
{
    @SerializedName("tech_list")
    @Expose

    private ArrayList<TechnicalData> technicalData=null;

    public TechResponse( )
    {

    }

    public ArrayList<TechnicalData> getTechnicalData()
    {
        return technicalData;
    }

    public void setTechnicalData(ArrayList<TechnicalData> technicalData)
    {
        this.technicalData = technicalData;
    }
}
