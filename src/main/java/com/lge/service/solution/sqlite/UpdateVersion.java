/*
 * Holds one version entry's code, content URL, release flag and table names, filled by
 * ServiceXMLParser and read by ServiceAppJSONManager.
 */
package com.lge.service.solution.sqlite;

import java.util.ArrayList;

public class UpdateVersion {
	/**
	 * Starts as an empty list, so the getter returns a non-null list until setDeleteTableList
	 * replaces it with the caller's own list reference.
	 */
	private ArrayList<String> deleteTableList;
	private String versionCode;
	private String url;
	private boolean isRelease;

	public UpdateVersion() {
		deleteTableList = new ArrayList<>();
	}

	public ArrayList<String> getDeleteTableList() {
		return deleteTableList;
	}

	public String getUrl() {
		return url;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public boolean isRelease() {
		return isRelease;
	}

	public void setDeleteTableList(ArrayList<String> deleteTableList) {
		this.deleteTableList = deleteTableList;
	}

	public void setIsRelease(boolean isRelease) {
		this.isRelease = isRelease;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
}
