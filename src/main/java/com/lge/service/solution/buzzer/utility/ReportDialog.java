/*
 * Collects a model name, install location, engineer name and optional remark in an AlertDialog,
 * then passes them on as an export request. The constructor builds the dialog straight away, and
 * show() displays it. When the export button is pressed, checkInput validates the fields. If they
 * are valid, the values go as Intent extras to the FullPopupReport activity. When index is 0, they
 * are also stored as a JSON string in a DiagnosisHistoryData record through UserPattern. The
 * cancel button and every export attempt hide the soft keyboard through the shared
 * InputMethodManager.
 */
package com.lge.service.solution.buzzer.utility;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lge.service.solution.R;
import com.lge.service.solution.buzzer.activity.FullPopupReport;
import com.lge.service.solution.cacserver.UserPattern;
import com.lge.service.solution.data.DiagnosisHistoryData;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.JsonUtils;

import org.json.JSONObject;

public class ReportDialog {
    private Context mContext;	
    /**
     * Passed on unchanged as the "index" extra; the value 0 also makes a successful export write a
     * diagnosis history record.
     */
    private int index;
	/**
	 * Assigned once in onCreateDialog; the button handlers and hideKeyboard read it.
	 */
	private Dialog mDialog;
    private InputMethodManager mInputMethodManager;
    private EditText edtModelName, edtLocation, edtServiceManName, edtRemark;

    /**
     * One record per dialog, reused by every successful export with index 0; only its uid and
     * first option are set here.
     */
    private DiagnosisHistoryData diagnosisHistoryData;

    public ReportDialog(Context context, int index) {
    	 mContext = context;
    	 this.index = index;
    	 diagnosisHistoryData = new DiagnosisHistoryData();
         onCreateDialog(mContext);
    }
    
    public void show(){
    	if(mDialog != null)
    		mDialog.show();
    }
    
    
    private Dialog onCreateDialog(final Context context) {
        Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Inflating first fills the four EditText fields and the InputMethodManager that the click
        // handlers read later.
        View view = InitDlg();

        builder.setTitle(R.string.report_title);
        builder.setView(view);
        builder.setPositiveButton(R.string.popup_buzzer_btn_cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The keyboard is hidden while the dialog is still showing, so its focused view
				// can supply the window token.
				hideKeyboard();
				mDialog.dismiss();				
			}
		});
        // the click handler is set in onShow so that invalid input keeps the dialog open
        builder.setNegativeButton(R.string.btn_export, new DialogInterface.OnClickListener() {
			
			// Giving a label here makes the builder create the export button; its click handling
			// is replaced in onShow.
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});

        mDialog = dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() { 
        	
            @Override
            public void onShow(DialogInterface dialog) {
            	
            	// getButton only returns the button once the dialog has been shown, so the lookup
            	// sits here; ok refers to the export (negative) button.
            	Button ok = ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
                ok.setOnClickListener(new View.OnClickListener() {
                	
                    @Override
                    public void onClick(View v) {
                       // A true result means a required field was empty and its toast has been
                       // shown, so only the keyboard is hidden and the dialog stays open.
                       if(!checkInput()) {
                    	   Intent intent = new Intent(context,FullPopupReport.class);
			   intent.putExtra("index", index);
                    	   intent.putExtra("model", edtModelName.getText().toString());
			   intent.putExtra("location", edtLocation.getText().toString());
			   intent.putExtra("name", edtServiceManName.getText().toString());
			   intent.putExtra("remark", edtRemark.getText().toString());
			   // insert data in diagnosis_history
			   if(index == 0) {
				   // The four values go into the record's first option as one JSON string, using
				   // the same keys as the Intent extras.
				   final JSONObject jsonObjectHistory = new JSONObject();
				   JsonUtils.putValue(jsonObjectHistory, "model", edtModelName.getText().toString());
				   JsonUtils.putValue(jsonObjectHistory, "location", edtLocation.getText().toString());
				   JsonUtils.putValue(jsonObjectHistory, "name", edtServiceManName.getText().toString());
				   JsonUtils.putValue(jsonObjectHistory, "remark", edtRemark.getText().toString());
				   // The uid comes from the stored KEY_RAC_SMART_DIAGNOSIS_UID setting, so each
				   // export with index 0 writes against that uid.
				   diagnosisHistoryData.setDiagUid(Config.getInt("KEY_RAC_SMART_DIAGNOSIS_UID", context));
				   diagnosisHistoryData.setDiagOption1(jsonObjectHistory.toString());
				   UserPattern.updateDiagnosisHistory(context, diagnosisHistoryData);
			   }
                    	   
			   context.startActivity(intent);
			   mDialog.dismiss();			   
                       }
                       // Runs on both outcomes, so a failed validation also drops the keyboard.
                       hideKeyboard();
                    }
                });
            }

        });
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private View InitDlg() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_report, null);

        edtModelName = ((EditText) view.findViewById(R.id.popup_report_modelname_edit));
        edtLocation = ((EditText) view.findViewById(R.id.popup_report_location_edit));
        edtServiceManName = ((EditText) view.findViewById(R.id.popup_report_serviceman_edit));
        edtRemark = ((EditText) view.findViewById(R.id.popup_report_remark_edit));

        mInputMethodManager = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        return view;
    }

    private void hideKeyboard() {
		// If no view in the dialog has focus, nothing is hidden.
		View iv = mDialog.getCurrentFocus();
		
		if(iv!=null) mInputMethodManager.hideSoftInputFromWindow(iv.getWindowToken(), 0);
	}
    
	// returns true when a required field is empty
	private boolean checkInput()
	{
		// Fields are trimmed and checked in this order, so a field of only spaces counts as empty
		// and only the first empty field gets a toast. The remark is never checked.
		if(edtModelName.getText().toString().trim().length() == 0)
		{
			Toast.makeText(mContext, mContext.getString(R.string.report_hint_modelname), Toast.LENGTH_SHORT).show();
			return true;
		}
		if(edtLocation.getText().toString().trim().length() == 0)
		{
			Toast.makeText(mContext, mContext.getString(R.string.report_hint_install_location), Toast.LENGTH_SHORT).show();
			return true;
		}						
		if(edtServiceManName.getText().toString().trim().length() == 0)
		{
			Toast.makeText(mContext, mContext.getString(R.string.report_hint_engineer_name), Toast.LENGTH_SHORT).show();
			return true;
		}				
		return false;
	} 	
    
}
