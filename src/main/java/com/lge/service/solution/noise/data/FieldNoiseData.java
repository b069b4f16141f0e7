/*
 * Holds the report form values as strings that the constructor sets once. The four later fields
 * are filled in by setters as the flow moves on. Being Serializable, the whole object can travel
 * as an Intent extra; every field is a String or an int, so it serializes without extra code.
 * userKey, model, location, the temperatures, humidity, mediaType and fileName have no getters and
 * show only in toString.
 */
package com.lge.service.solution.noise.data;

import java.io.Serializable;

/**
 * What the user entered on the noise report screen, passed on to the loading, guide and result
 * screens. The *Param values are the names sent to the diagnosis API; the others are display text.
 */
public class FieldNoiseData implements Serializable {

    private String userKey;
    private String category;
    private String mode;
    private String type;
    private String subType;
    private String model;
    private String location;
    private String outdoorTemp;
    private String indoorTemp;
    private String humidity;
    private String mediaType;

    /**
     * Not part of the constructor. Both stay null until setOperModeParam and setUnitTypeParam are
     * called.
     */
    private String operModeParam;
    private String unitTypeParam;
    /**
     * Stays 0 until setUid is called.
     */
    private int uid;
    private String fileName;

    /**
     * Every value is taken as text, temperatures and humidity included, so no number parsing
     * happens here. Nulls are stored as given.
     */
    public FieldNoiseData(String userKey, String category, String mode, String type, String subType,
                          String model, String location, String outdoorTemp, String indoorTemp,
                          String humidity, String mediaType) {
        this.userKey = userKey;
        this.category = category;
        this.mode = mode;
        this.type = type;
        this.subType = subType;
        this.model = model;
        this.location = location;
        this.outdoorTemp = outdoorTemp;
        this.indoorTemp = indoorTemp;
        this.humidity = humidity;
        this.mediaType = mediaType;
    }

    public String getCategory() {
        return category;
    }

    public String getMode() {
        return mode;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public String getOperModeParam() {
        return operModeParam;
    }

    public void setOperModeParam(String operModeParam) {
        this.operModeParam = operModeParam;
    }

    public String getUnitTypeParam() {
        return unitTypeParam;
    }

    public void setUnitTypeParam(String unitTypeParam) {
        this.unitTypeParam = unitTypeParam;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        // Fields never set print as null, e.g. fileName='null', and uid prints as 0.
        return "FieldNoiseData{" +
                "userKey='" + userKey + '\'' +
                ", category='" + category + '\'' +
                ", mode='" + mode + '\'' +
                ", type='" + type + '\'' +
                ", subType='" + subType + '\'' +
                ", model='" + model + '\'' +
                ", location='" + location + '\'' +
                ", outdoorTemp='" + outdoorTemp + '\'' +
                ", indoorTemp='" + indoorTemp + '\'' +
                ", humidity='" + humidity + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", operModeParam='" + operModeParam + '\'' +
                ", unitTypeParam='" + unitTypeParam + '\'' +
                ", uid=" + uid +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
