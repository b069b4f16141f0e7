/*
 * Builds a single-sheet .xls workbook with Apache POI for a refrigerant report, with labels taken
 * from string resources through mContext. One overload lays out a report object (pipes, selected
 * indoor units and their checked capacities, a total), saves it under the app's data folder and
 * hands the saved path to ApplicationLinkage to open. The other copies a JSON object's entries row
 * by row into a stream the caller supplies and leaves that stream open. Both put the title in row
 * 2, the header labels in row 4 and the matching values in row 5.
 */
package com.lge.service.solution.util;

import android.content.Context;

import com.lge.service.solution.R;
import com.lge.service.solution.data.RefrigerantUnitData;
import com.lge.service.solution.refrigerant.RefrigerantPipeReport;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* Excel file Writer
 *
 */
public class ExcelWriter {
    private final String TAG = "ExcelWriter";

    /**
     * Supplies the string resources and the Config lookup, and is passed on to ApplicationLinkage
     * to open the saved file.
     */
    private Context mContext;

    public ExcelWriter(Context context) {
        mContext = context;
    }

    
    public void xlsWriter(RefrigerantReportData reportData) {
        String refrigerantType = null;
        // A stored type of 0 picks the r410a title, and any other value picks r32.
        if (Config.getInt("KEY_REFRIGERANT_TYPE", mContext) == 0) {
            refrigerantType = mContext.getString(R.string.title_r410a);
        } else {
            refrigerantType = mContext.getString(R.string.title_r32);
        }

        HSSFWorkbook book = new HSSFWorkbook();
        HSSFSheet sheet = book.createSheet();

        // Row 0 is created empty and rows 1, 3 and 6 are never created, so they show as blank
        // lines that space out the blocks.
        sheet.createRow(0);
        HSSFRow row2 = sheet.createRow(2);
        HSSFCell row2_cell0 = row2.createCell(0);
        row2_cell0.setCellValue(mContext.getString(R.string.sp_refrigerant_report) + " (" + refrigerantType + ") ");

        HSSFRow row4 = sheet.createRow(4);
        HSSFCell row4_cell0 = row4.createCell(0);
        row4_cell0.setCellValue(mContext.getString(R.string.sp_refrigerant_location));
        HSSFCell row4_cell1 = row4.createCell(1);
        row4_cell1.setCellValue(mContext.getString(R.string.sp_refrigerant_model));
        HSSFCell row4_cell2 = row4.createCell(2);
        row4_cell2.setCellValue(mContext.getString(R.string.sp_writer));
        HSSFCell row4_cell3 = row4.createCell(3);
        row4_cell3.setCellValue(mContext.getString(R.string.sp_refrigerant_date));

        HSSFRow row5 = sheet.createRow(5);
        HSSFCell row5_cell0 = row5.createCell(0);
        row5_cell0.setCellValue(reportData.getInstallSiteName());
        HSSFCell row5_cell1 = row5.createCell(1);
        row5_cell1.setCellValue(reportData.getModel());
        HSSFCell row5_cell2 = row5.createCell(2);
        row5_cell2.setCellValue(reportData.getWriter());
        HSSFCell row5_cell3 = row5.createCell(3);
        row5_cell3.setCellValue(reportData.getDate());

        HSSFRow row7 = sheet.createRow(7);
        HSSFCell row7_cell0 = row7.createCell(0);
        row7_cell0.setCellValue(mContext.getString(R.string.xml_title_pipe));
        HSSFCell row7_cell1 = row7.createCell(1);
        row7_cell1.setCellValue(mContext.getString(R.string.xml_title_length));
        HSSFCell row7_cell2 = row7.createCell(2);
        row7_cell2.setCellValue(mContext.getString(R.string.xml_title_liquid));

        // Pipe rows begin at row 8; with 3 pipes they fill rows 8 to 10, row 11 (pipCnt + 8) stays
        // blank, the indoor-unit heading goes to row 12 and unit rows start at 13.
        int pipCnt = reportData.getRefrigerantPipeList().size();
        for (int i = 0; i < pipCnt; i++) {
            HSSFRow pipRow = sheet.createRow(i + 8);
            HSSFCell pip_cell0 = pipRow.createCell(0);
            pip_cell0.setCellValue(((RefrigerantPipeReport) reportData.getRefrigerantPipeList().get(i)).getPipe());
            HSSFCell pip_cell1 = pipRow.createCell(1);
            pip_cell1.setCellValue(((RefrigerantPipeReport) reportData.getRefrigerantPipeList().get(i)).getLength() + "m");
            HSSFCell pip_cell2 = pipRow.createCell(2);
            pip_cell2.setCellValue(((RefrigerantPipeReport) reportData.getRefrigerantPipeList().get(i)).getRefrigerant() + "kg");
        }

        HSSFRow row10 = sheet.createRow(pipCnt + 9);
        HSSFCell row10_cell0 = row10.createCell(0);
        row10_cell0.setCellValue("------" + mContext.getString(R.string.indoor_unit_add) + "------");

        int rowCnt = pipCnt + 10;
        ArrayList<RefrigerantUnitData> list = reportData.getSelectedRefrigerantUnitDataList();
        int selectedListCount = list.size();
        // With no units one blank row is still written, so the total heading lands at pipCnt + 11
        // instead of pipCnt + 10.
        if (selectedListCount == 0) {
            sheet.createRow(rowCnt++).createCell(0).setCellValue("");
        }

        // Each unit takes a model row, a header row, one row per checked capacity and a blank row;
        // a unit with three capacities of which two are checked uses 5 rows.
        for (int unitIndex = 0; unitIndex < selectedListCount; unitIndex++) {
            HSSFRow model_row_num = sheet.createRow(rowCnt++);
            HSSFCell model_row_num_cell0 = model_row_num.createCell(0);
            model_row_num_cell0.setCellValue(mContext.getString(R.string.sp_refrigerant_model));
            HSSFCell model_row_num_cell1 = model_row_num.createCell(1);
            model_row_num_cell1.setCellValue(list.get(unitIndex).iduName);

            HSSFRow row11_1 = sheet.createRow(rowCnt++);
            HSSFCell row11_1_cell0 = row11_1.createCell(0);
            row11_1_cell0.setCellValue(mContext.getString(R.string.sp_refrigerant_kw));
            HSSFCell row11_1_cell1 = row11_1.createCell(1);
            row11_1_cell1.setCellValue(mContext.getString(R.string.simulation_result_table_qty));

            Logger.d("iduName = " + list.get(unitIndex).iduName);
            Logger.d("=======================================================================");

            // checkList and indoorCountList are read at the same index as capacityList, so each
            // needs at least as many items.
            for (int capacityIndex = 0; capacityIndex < list.get(unitIndex).capacityList.size(); capacityIndex++) {
                if (list.get(unitIndex).checkList.get(capacityIndex) == true) {
                    HSSFRow kw_num_row = sheet.createRow(rowCnt++);
                    HSSFCell kw_num_row_cell0 = kw_num_row.createCell(0);
                    // ERV units show their capacity in CMH, all others in kBtu/h.
                    kw_num_row_cell0.setCellValue(list.get(unitIndex).capacityList.get(capacityIndex)
                            + ((list.get(unitIndex).isERV) ? "(CMH)" : "(kBtu/h)"));
                    HSSFCell kw_num_row_cell1 = kw_num_row.createCell(1);
                    kw_num_row_cell1.setCellValue(list.get(unitIndex).indoorCountList.get(capacityIndex));
                    Logger.d("capacityList :: " + list.get(unitIndex).capacityList.get(capacityIndex));
                    Logger.d("Indoor Count :: " + list.get(unitIndex).indoorCountList.get(capacityIndex));
                }
            } ;
            
            HSSFRow row12 = sheet.createRow(rowCnt++);
            HSSFCell row12_cell0 = row12.createCell(0);
            row12_cell0.setCellValue("");
        }

        HSSFRow rowSum = sheet.createRow(rowCnt++);
        HSSFCell rowSum_cell0 = rowSum.createCell(0);
        rowSum_cell0.setCellValue("[ " + mContext.getString(R.string.xml_title_sum) + " ]");

        HSSFRow rowSum_value = sheet.createRow(rowCnt++);
        HSSFCell rowSum_value_cell0 = rowSum_value.createCell(0);

        // The total is rounded to three decimals in the default locale, so 1.5 is written as
        // "1.500kg", with a comma as decimal mark in some locales.
        String sumTotal = String.format("%.3f", reportData.getRefrigerantSum()) + "kg";

        rowSum_value_cell0.setCellValue(sumTotal + "");

        // The folder is a fixed path inside the app's private data directory.
        String path = "/data/data/com.lge.service.solution/lg_files/RefrigerantExcelReport";
        // The name joins type, site, model and writer with underscores, and the result of
        // FileUtil.getUniqueFileName is used both for the file and for the path that is later
        // opened.
        String fileName = reportData.getRefrigerantType() + "_" + reportData.getInstallSiteName() + "_"
                + reportData.getModel() + "_" + reportData.getWriter() + "" + ".xls";
        fileName = FileUtil.getUniqueFileName(path, fileName);
        File xlsFile = new File(path + "/" + fileName);

        FileOutputStream os = null;
        // Write failures print a stack trace, and the activity below is then not started.
        try {
            os = new FileOutputStream(xlsFile);
            book.write(os);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            // The workbook is closed before the stream; errors while closing are only printed, and
            // the activity is still started.
            try {
                book.close();
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when the workbook was written without an exception.
        ApplicationLinkage appLinkage = new ApplicationLinkage(mContext);
        appLinkage.startActivity(path + "/" + fileName);
    }

    /**
     * Writes the older web screen's report into out: its type and tag (location, model, writer,
     * date) in rows 2, 4 and 5 as above, then from row 7 each other entry of data, its name in the
     * first cell and its value in the second; a list takes one row per item.
     */
    public void xlsWriter(JSONObject data, OutputStream out) throws JSONException, IOException {
        // A missing "tag" object, or a missing location, model, name or date inside it, throws
        // JSONException before anything is written.
        JSONObject tag = data.getJSONObject("tag");
        HSSFWorkbook book = new HSSFWorkbook();
        HSSFSheet sheet = book.createSheet();

        sheet.createRow(0);
        HSSFRow row2 = sheet.createRow(2);
        row2.createCell(0).setCellValue(mContext.getString(R.string.sp_refrigerant_report) + " (" + data.getString("type") + ") ");

        HSSFRow row4 = sheet.createRow(4);
        row4.createCell(0).setCellValue(mContext.getString(R.string.sp_refrigerant_location));
        row4.createCell(1).setCellValue(mContext.getString(R.string.sp_refrigerant_model));
        row4.createCell(2).setCellValue(mContext.getString(R.string.sp_writer));
        row4.createCell(3).setCellValue(mContext.getString(R.string.sp_refrigerant_date));

        HSSFRow row5 = sheet.createRow(5);
        row5.createCell(0).setCellValue(tag.getString("location"));
        row5.createCell(1).setCellValue(tag.getString("model"));
        row5.createCell(2).setCellValue(tag.getString("name"));
        // The date is read as epoch milliseconds and shown as year-month-day in the device's
        // default time zone.
        row5.createCell(3).setCellValue(new SimpleDateFormat("yyyy-MM-dd").format(new Date(tag.getLong("date"))));

        int rowCnt = 7;
        // Rows appear in the order data.keys() returns, and each row is created at rowCnt, which
        // only grows.
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (key.equals("type") || key.equals("tag")) {
                continue;
            }
            Object value = data.get(key);
            // A single value is wrapped in a one-item array so one loop handles both cases;
            // "pipe":["A","B"] gives two rows named pipe, while "sum":3.5 gives one row reading
            // "3.5".
            JSONArray items = (value instanceof JSONArray) ? (JSONArray) value : new JSONArray().put(value);
            for (int i = 0; i < items.length(); i++) {
                HSSFRow row = sheet.createRow(rowCnt++);
                row.createCell(0).setCellValue(key);
                row.createCell(1).setCellValue(items.get(i).toString());
            }
        }

        // The workbook is closed even when the write fails, but out is neither flushed nor closed
        // here, so the caller must do that.
        try {
            book.write(out);
        } finally {
            book.close();
        }
    }

}
