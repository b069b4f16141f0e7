/*
 * Holds one diagnosis history record: a result, three option strings, an FCM token, a guide text,
 * and int uid and type values. It does not implement ServiceAppData, so it has no setData(Cursor)
 * and is filled only through its setters.
 */
package com.lge.service.solution.data;

public class DiagnosisHistoryData{

    private String diagResult;
    private String diagOption1;
    private String diagOption2;
    private String diagOption3;
    private String diagFcmToken;
    private String diagGuide;
    /**
     * diagUid and diagType default to 0 until their setters are called.
     */
    private int diagUid;
    private int diagType;


    public void setDiagGuide(String str) { this.diagGuide = str;}
    public void setDiagFcmToken(String diagFcmToken) { this.diagFcmToken = diagFcmToken; }
    public void setDiagOption1(String diagOption1) { this.diagOption1 = diagOption1; }
    public void setDiagOption2(String diagOption2) { this.diagOption2 = diagOption2; }
    public void setDiagOption3(String diagOption3) { this.diagOption3 = diagOption3; }
    public void setDiagResult(String diagResult) { this.diagResult = diagResult; }
    public void setDiagType(int diagType) { this.diagType = diagType; }
    public void setDiagUid(int diagUid) { this.diagUid = diagUid; }

    public String getDiagFcmToken() { return diagFcmToken; }
    public String getDiagGuide() { return diagGuide; }
    public String getDiagOption1() { return diagOption1; }
    public String getDiagOption2() { return diagOption2; }
    public String getDiagOption3() { return diagOption3; }
    public String getDiagResult() { return diagResult; }
    public int getDiagType() { return diagType; }
    public int getDiagUid() { return diagUid; }

}
