/*
 * Holds eight public string fields for one contact-information entry. Each field starts as an
 * empty string rather than null.
 */
package com.lge.service.solution.data;

public class ContactInformationData {
    public String LANGUAGE_CODE = "";
    public String SUB_TYPE_NAME = "";
    public String CONT_TITLE = "";
    public String FIELD_TITLE = "";
    public String FIELD1 = "";
    public String FIELD2 = "";
    public String FIELD3 = "";
    public String FIELD4 = "";
}
