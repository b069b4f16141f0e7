/*
 * Declares no fields or methods, so it carries no data as shown.
 */
package com.lge.service.solution.retrofit.data.errorcode;

public class ErrorListResponse {
}
