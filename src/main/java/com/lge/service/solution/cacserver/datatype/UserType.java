/*
 * Names the four kinds of user the server code distinguishes.
 */
package com.lge.service.solution.cacserver.datatype;

public enum UserType {
    EMPLOYEE, HIMSOLUTEK, B2B, GUEST
}
