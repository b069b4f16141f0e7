/*
 * Declares an empty public class with no fields or methods.
 */
package com.lge.service.solution;

public class DataBindingTriggerClass {
}
