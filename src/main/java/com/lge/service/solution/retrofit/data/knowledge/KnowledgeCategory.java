/*
 * Declares no fields or methods, so it holds no data as shown.
 */
package com.lge.service.solution.retrofit.data.knowledge;

public class KnowledgeCategory {
}
