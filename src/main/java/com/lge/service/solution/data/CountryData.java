/*
 * Holds one country row: language, locale, country, flag, region and corporation fields, plus an
 * int type. setData fills the string fields from cursor columns 0 to 9.
 */
package com.lge.service.solution.data;

import android.database.Cursor;

public class CountryData implements ServiceAppData{

    public String languageCode;
    public String locale;
    public String countryCode;
    public String countryName;
    public String languageSet;
    public String suffix;
    public String level;
    public String flag;
    public String regionCode;
    public String corporationCode;
    /**
     * Not filled by setData; stays 0 until setType is called.
     */
    public int type;

    @Override
    public void setData(Cursor cursor) {
        languageCode = cursor.getString(0);
        locale = cursor.getString(1);
        countryCode = cursor.getString(2);
        countryName = cursor.getString(3);
        languageSet = cursor.getString(4);
        suffix = cursor.getString(5);
        level = cursor.getString(6);
        flag = cursor.getString(7);
        // Column 8 goes to corporationCode and column 9 to regionCode, the reverse of the field
        // declaration order.
        corporationCode = cursor.getString(8);
        regionCode = cursor.getString(9);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
