/*
 * Base for list dialogs that report a clicked item's category and key through
 * OnCustomItemClickListener; it passes null as the base dialog's button listener.
 */
package com.lge.service.solution.popup;

public abstract class ListViewBaseDialog extends ServiceAppBaseDialog {
	protected OnCustomItemClickListener mItemClickListener;

	public interface OnCustomItemClickListener {
		void onItemClick(int selectCategory, int key);
	}

	public ListViewBaseDialog(OnCustomItemClickListener itemClicklistener) {
		super(null);

		mItemClickListener = itemClicklistener;
	}
}
