/*
 * Receives the outcome of the text-entry dialog: the accepted text, or a cancel.
 */
package com.lge.service.solution.qr.dialog;

public interface CustomEditDlgListener {
	public void onOK(String s);
	public void onCancel();

}
