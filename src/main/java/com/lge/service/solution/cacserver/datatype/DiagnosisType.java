/*
 * Names the four diagnosis kinds, one of them a menu entry.
 */
package com.lge.service.solution.cacserver.datatype;

public enum DiagnosisType {

    MENU,
    RAC_SMART_DIAGNOSIS,
    AI_NOISE_DIAGNOSIS,
    MV_DIAGNOSIS
}
