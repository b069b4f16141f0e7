/*
 * Mutable public state for one indoor unit in a refrigerant calculation: index, ERV flag, name,
 * selected capacity and count, capacity data held as a JSON array, a list and a map, and per-entry
 * check and count lists. Callers read and write the fields directly; the class adds no checks that
 * keep them consistent.
 */
package com.lge.service.solution.data;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class RefrigerantUnitData {

    public int iduIndex = 0;
    public boolean isERV;
    public String iduName = "";

    public float iduSelCaVal = 0;
    public int iduCount = 0;

    public String capacityName = "";
    public JSONArray jsonCapacityArr = new JSONArray();
    public ArrayList<Float> capacityList = new ArrayList<>();
    /**
     * Keys are boxed Float values, so a lookup matches only when the float is exactly equal.
     */
    public HashMap<Float, Float> capacityMap = new HashMap<>();

    public ArrayList<Boolean> checkList = new ArrayList<>();
    public ArrayList<Integer> indoorCountList = new ArrayList<>();

    /**
     * Has a setter but no getter; callers read the public field directly.
     */
    public boolean indoorSelect;

    public void setIndoorSelect(boolean indoorSelect) {
        this.indoorSelect = indoorSelect;
    }

    /**
     * Logs only a header and separator lines under the tag "IntroMenuListData"; no field values
     * are printed.
     */
    public void log(){
        Log.e("IntroMenuListData", "================================================================");
        Log.e("IntroMenuListData", "\tRefrigerantUnitData ");
        Log.e("IntroMenuListData", "----------------------------------------------------------------");


        Log.e("IntroMenuListData", "----------------------------------------------------------------");
    }
}
