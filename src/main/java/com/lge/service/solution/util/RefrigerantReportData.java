/*
 * Holds one refrigerant report. Site, model, writer and date come in through the constructor. The
 * pipe entries, chosen units, refrigerant type and summed amount are filled in later, through
 * setters or by adding to the lists. It has no logic of its own; every method is a plain getter or
 * setter.
 */
package com.lge.service.solution.util;

import com.lge.service.solution.data.RefrigerantUnitData;
import com.lge.service.solution.refrigerant.RefrigerantPipeReport;

import java.util.ArrayList;

public class RefrigerantReportData {
    private String date;
    private String installSiteName;
    private String model;
    private String writer;
    /**
     * Both lists start empty rather than null, and their getters return the live lists, so callers
     * can add entries directly. The list setters replace the reference instead of copying.
     */
    private ArrayList<RefrigerantPipeReport> refrigerantPipeList = new ArrayList<>();
    private ArrayList<RefrigerantUnitData> selectedRefrigerantUnitDataList = new ArrayList<>();
    /**
     * refrigerantType stays null and refrigerantSum stays 0 until their setters run; nothing here
     * recomputes the sum from the lists.
     */
    private String refrigerantType;
    private float refrigerantSum;

    public RefrigerantReportData(String installSiteName, String model, String writer, String date) {
        this.installSiteName = installSiteName;
        this.model = model;
        this.writer = writer;
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public String getInstallSiteName() {
        return installSiteName;
    }

    public String getModel() {
        return model;
    }

    public ArrayList<RefrigerantPipeReport> getRefrigerantPipeList() {
        return refrigerantPipeList;
    }

    public float getRefrigerantSum() {
        return refrigerantSum;
    }

    public String getRefrigerantType() {
        return refrigerantType;
    }

    public ArrayList<RefrigerantUnitData> getSelectedRefrigerantUnitDataList() {
        return selectedRefrigerantUnitDataList;
    }

    public String getWriter() {
        return writer;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setInstallSiteName(String installSiteName) {
        this.installSiteName = installSiteName;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setRefrigerantPipeList(ArrayList<RefrigerantPipeReport> refrigerantPipeList) {
        this.refrigerantPipeList = refrigerantPipeList;
    }

    public void setRefrigerantSum(float refrigerantSum) {
        this.refrigerantSum = refrigerantSum;
    }

    public void setRefrigerantType(String refrigerantType) {
        this.refrigerantType = refrigerantType;
    }

    public void setSelectedRefrigerantUnitDataList(ArrayList<RefrigerantUnitData> selectedRefrigerantUnitDataList) {
        this.selectedRefrigerantUnitDataList = selectedRefrigerantUnitDataList;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }
}
