/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.lge.service.solution.noise;

class ServiceNoiseBackport {
}
