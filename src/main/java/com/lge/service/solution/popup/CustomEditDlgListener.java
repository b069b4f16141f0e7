/*
 * Callbacks for accepted text or a cancel in the text-entry dialog.
 */
package com.lge.service.solution.popup;

public interface CustomEditDlgListener {
	public void onOK(String msg);

	public void onCancel();
}
