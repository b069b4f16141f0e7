/*
 * Static helpers grouped by concern: progress dialogs and toasts, asset reading, date, number and
 * string conversion, screen-size and dp arithmetic, device and app metadata, settings and store
 * intents, and lookups of user values kept in Config. The methods do not call one another except
 * for small private helpers. The only state they share is the single reused Toast. showProgress
 * pairs with dismissProgress, and showPercentProgress leaves showing to the caller.
 */
package com.lge.service.solution.util;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.lge.service.solution.R;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
    private static final String TAG = "Util";

    /**
     * Created by the first showToast call and reused afterwards, so it keeps the context it was
     * first built with.
     */
    private static Toast sToast;

    /**
     * Landscape width and height pair, {longer, shorter}; isDisplaySize swaps the pair when the
     * screen is portrait.
     */
    public static final int[] DISPLAY_1834x1200 = new int[]{1834, 1200};

    /**
     * Shows the dialog at once as an indeterminate spinner that the user cannot cancel, so the
     * caller must keep the returned dialog and close it through dismissProgress.
     */
    public static ProgressDialog showProgress(Context context, String message) {
        ProgressDialog mProgressDialog = new ProgressDialog(context);

        mProgressDialog.setMessage(message);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);

        mProgressDialog.show();
        return mProgressDialog;
    }

    public static void showOfflineModeMessage(Context context) {
        Toast.makeText(context, context.getString(R.string.offline_mode_msg), Toast.LENGTH_SHORT).show();
    }

    public static void showErrorMessage(Context context) {
        Toast.makeText(context, context.getString(R.string.toast_internet_check), Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing for a null dialog or one no longer showing, so calling it twice has no further
     * effect.
     */
    public static void dismissProgress(Context context, ProgressDialog mProgressDialog) {
        if (mProgressDialog == null) {
            return;
        }

        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

    }

    /**
     * Reads a whole asset into a String using the platform default charset; returns null if
     * opening or reading throws IOException.
     */
    public static String readAssetManager(Context context, String _fileName) {
        String readDataSet = null;

        try {
            InputStream is = context.getAssets().open(_fileName);

            // The buffer is sized from available() and filled by a single read call.
            int readSize = is.available();

            byte[] readBuffer = new byte[readSize];
            is.read(readBuffer);

            readDataSet = new String(readBuffer);

            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Surrounding whitespace and newlines from the asset are trimmed before returning.
        return readDataSet == null ? null : readDataSet.trim();
    }

    /**
     * Writes a separator through Logger, then each Build field under its own tag through android
     * Log.
     */
    public static void DeviceInfo() {

        Logger.d("=================================================");

        Log.i("BOARD", Build.BOARD);
        Log.i("BRAND", Build.BRAND);
        Log.i("CPU_ABI", Build.CPU_ABI);
        Log.i("DEVICE", Build.DEVICE);
        Log.i("DISPLAY", Build.DISPLAY);
        Log.i("FINGERPRINT", Build.FINGERPRINT);
        Log.i("HOST", Build.HOST);
        Log.i("ID", Build.ID);
        Log.i("MANUFACTURER", Build.MANUFACTURER);
        Log.i("MODEL", Build.MODEL);
        Log.i("PRODUCT", Build.PRODUCT);
        Log.i("TAGS", Build.TAGS);
        Log.i("TYPE", Build.TYPE);
        Log.i("USER", Build.USER);
        Log.i("SDK_INT", String.valueOf(Build.VERSION.SDK_INT));
        Log.i("RELEASE", Build.VERSION.RELEASE);

    }

    /**
     * Treats time as epoch milliseconds and formats it in the default time zone, for example "0"
     * gives 1970/01/01 in UTC; non-numeric input throws NumberFormatException.
     */
    public static String getDateFormat(String time) {
        Date date = new Date();
        date.setTime(Long.parseLong(time));
        SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy/MM/dd");

        return fullFormat.format(date);
    }

    /**
     * Codes "001" to "005" select a category label; any other value, null included, falls to the
     * bulletin label. Example: "002" gives "[" plus the network label plus "]".
     */
    public static String getTechType(String techType, Context context) {
        String TechData = "[";
        if ("001".equals(techType)) {
            TechData += context.getString(R.string.tech_info_product);
        } else if ("002".equals(techType)) {
            TechData += context.getString(R.string.tech_info_network);
        } else if ("003".equals(techType)) {
            TechData += context.getString(R.string.tech_info_install);
        } else if ("004".equals(techType)) {
            TechData += context.getString(R.string.tech_info_pdb);
        } else if ("005".equals(techType)) {
            TechData += context.getString(R.string.tech_info_rule);
        } else {
            // Bulletin
            TechData += context.getString(R.string.tech_bulletin);
        }
        TechData += "]";
        return TechData;
    }

    public static String getMemberID(Context context) {
        String memberID = Config.get("memberid", context);
        Logger.d("memberID : " + memberID);
        return memberID;
    }

    /**
     * Returns the versionName, or an empty string when the package lookup fails.
     */
    public static String getAppVersion(Context context) {
        String version = "";
        try {
            PackageInfo i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = i.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("", e);
        }
        return version;
    }

    public static boolean getDisplay1834x1200(Context context) {
        boolean ret = isDisplaySize(context, DISPLAY_1834x1200);
        return ret;
    }

    /**
     * Picks the expected width and height from the orientation, then requires both to match
     * exactly. Example: a 1200x1834 portrait screen takes the else branch, expects 1200 by 1834,
     * and returns true; a square screen also takes the portrait branch.
     */
    public static boolean isDisplaySize(Context context, final int[] possibleSize) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        final Point realSize = getDisplaySize(display);
        final int screenWidth = realSize.x;
        final int screenHeight = realSize.y;

        int predictedWidth = 0;
        int predictedHeight = 0;

        //가로면상시
        if (screenWidth > screenHeight) {
            predictedWidth = possibleSize[0];
            predictedHeight = possibleSize[1];
        } else {
            predictedWidth = possibleSize[1];
            predictedHeight = possibleSize[0];
        }

        if (realSize.x != predictedWidth) {
            return false;
        }
        if (realSize.y != predictedHeight) {
            return false;
        }
        return true;
    }

    /**
     * Falls back to the older getWidth and getHeight when getSize is not present at runtime.
     */
    private static Point getDisplaySize(final Display display) {
        final Point point = new Point();
        try {
            display.getSize(point);
        } catch (NoSuchMethodError ignore) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    /**
     * Converts dp to pixels with the default display density and truncates toward zero, for
     * example 3 dp at density 1.5 gives 4.5, returned as 4.
     */
    public static int getMetricsDip(Context context, int dipValue) {

        DisplayMetrics metrics = new DisplayMetrics();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        wm.getDefaultDisplay().getMetrics(metrics);

        int result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);

        return result;
    }

    /**
     * Null or empty input gives 0, and so does unparsable or overflowing input such as "12a" or
     * "3000000000", after a debug log.
     */
    public static int convertStringToInt(String value) {
        int result = 0;

        try {
            if (value == null || value.isEmpty()) {
                value = "0";
            }
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            Logger.d("NumberFormatException ");
        }
        return result;
    }

    /**
     * getIdentifier returns 0 for an unknown name; -1 is returned only when the lookup throws.
     */
    public static int getResourceId(Context context, String _resType, String _resName) {
        int resId = -1;
        try {
            resId = context.getResources().getIdentifier(_resName, _resType, context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    /**
     * Reusing one Toast makes a new message replace the text of the current one instead of queuing
     * another toast.
     */
    public static void showToast(Context context, String msg) {
        if (sToast == null) {
            sToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(msg);
        }
        sToast.show();
    }

    /**
     * Returns the network country ISO code, or an empty string when no TelephonyManager is
     * available.
     */
    public static String getConutryiso(Context context) {
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = "";
        if (mTelephonyMgr != null) {
            iso = mTelephonyMgr.getNetworkCountryIso();
        }
        return iso;
    }

    /**
     * Avoids repeating the manufacturer when the model already starts with it, compared
     * case-insensitively. Example: manufacturer "abc" with model "Abc X1" gives "Abc X1", and with
     * model "X1" gives "Abc X1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases only the first character and returns "" for null or empty input.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Splits text into 4000-character chunks numbered from 1 so that long payloads are logged in
     * full. Example: 9000 characters log as parts 1 and 2 of 4000 each and part 3 of 1000. An
     * empty string logs nothing, and a null string ends in the catch block.
     */
    public static void showLongLogMessage(String str) {
        try {
            int maxLogSize = 4000;
            int i = 1;
            while (str.length() > 0) {
                if (str.length() > maxLogSize) {
                    Logger.e(TAG, "json - " + i + " : " + str.substring(0, maxLogSize));
                    str = str.substring(maxLogSize);
                } else {
                    Logger.e(TAG, "json - " + i + " :" + str);
                    break;
                }
                i = i + 1;

            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
    }

    /**
     * Builds a determinate horizontal bar that the user cannot cancel but does not show it; the
     * caller must call show and update the progress.
     */
    public static ProgressDialog showPercentProgress(Context context, String message) {
        ProgressDialog dialog;
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setIndeterminate(false);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * True only for guest users whose stored REGION_CODE equals one of the listed codes exactly,
     * case included; any other user type returns false without reading the region.
     */
    public static boolean invisibleDetailGuide(Context context){
        boolean end = false;
        String usertype = Config.get("guest",context);
        if(usertype.equals("Y")){
            String country = Config.get("REGION_CODE",context);
            String[] region = {"in","mx","br","pa","ar","co","cl","pe","SA","py","uy","vn"};
            for (int i = 0; i < region.length ; i++) {
                if(region[i].equals(country)){
                    end = true;
                    break;
                }
            }
        }
        return end;
    }
    /**
     * Returns the prefix mapped to key in KeyString.ERROR_PREFIX_MAP, or "" when the key is
     * missing or its value is empty.
     */
    public static String getErrorPrefix(String key, Context mContext) {
        String str = KeyString.ERROR_PREFIX_MAP.get(key);
        if(TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    /**
     * Index 0 selects the small default thumbnail; any other value selects the high-quality image.
     */
    public static String getYoutubeThumbnailUrl(int i, String youtubeID) {
        if (i == 0) return "http://img.youtube.com/vi/" + youtubeID + "/default.jpg";
        else return "http://img.youtube.com/vi/" + youtubeID + "/hqdefault.jpg";

    }

    /**
     * Takes the characters after one of the four markers up to the first '#', '&' or '?'. Example:
     * "watch?v=abc123&t=5" yields "abc123". When nothing matches it returns the literal "error",
     * which callers must test for.
     */
    public static String getYouTubeId(String youTubeUrl) {
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(youTubeUrl);

        if (matcher.find()) return matcher.group();
        else return "error";
    }

    /**
     * From API 26 the standard package extra is used; on older releases the package name and uid
     * are passed under the "app_package" and "app_uid" keys instead.
     */
    public static Intent getNotificationSettingIntent(Context context) {
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }

        return intent;
    }

    /**
     * One 200 ms pulse at default amplitude, using VibrationEffect where it exists and the older
     * millisecond overload otherwise.
     */
    public static void setVibrate(Context mContext) {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(200);
        }
    }

    public static boolean MemberTypeCheck = true;
    /**
     * Asks the user to install the given package; OK opens its app-store details page through an
     * ACTION_VIEW intent.
     */
    public static void showLGMVDialog(final Context context, final String strLGMVPackage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.qna_contents_lgmv_install_msg);

        builder.setPositiveButton(R.string.popup_btn_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                context.getPackageManager().getLaunchIntentForPackage(strLGMVPackage);

                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                myIntent.setData(Uri.parse("market://details?id=" + strLGMVPackage));
                context.startActivity(myIntent);
            }
        });

        // An empty listener, so Cancel only closes the dialog.
        builder.setNegativeButton(R.string.popup_btn_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Scans tasks in the order returned and stops at the first one whose top activity belongs to
     * this app. If none matches, the count left is that of the last task examined and the top name
     * stays null.
     */
    public static ActivityInfo numOfActivities(Context context) {
        // Reports the activity count and top activity of this app's running task
        int tasknum = 0;
        ActivityInfo activityInfo = new ActivityInfo();

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 10 running tasks are examined.
        List<ActivityManager.RunningTaskInfo> taskinfo = am.getRunningTasks(10);

        for (ActivityManager.RunningTaskInfo runningTaskInfo : taskinfo) {
            int id = runningTaskInfo.id;
            CharSequence destriction = runningTaskInfo.description;
            tasknum = runningTaskInfo.numActivities;
            String top = runningTaskInfo.topActivity.getPackageName();
            if (top.equals(context.getPackageName())) {
                Logger.d("FCM numOfActivities : " + tasknum);
                Logger.d("FCM TOP : " + top);
                Logger.d("FCM runningTaskInfo.topActivity : " + runningTaskInfo.topActivity.getClassName());

                activityInfo.setTopActivityName(runningTaskInfo.topActivity.getClassName());
                break;
            }
        }

        activityInfo.setNumOfActivity(tasknum);
        return activityInfo;
    }

    /**
     * Plain holder for the results of numOfActivities; the name is null when no matching task is
     * found.
     */
    public static class ActivityInfo {
        int numOfActivity;
        String topActivityName;

        public int getNumOfActivity() {
            return numOfActivity;
        }

        public String getTopActivityName() {
            return topActivityName;
        }

        public void setNumOfActivity(int numOfActivity) {
            this.numOfActivity = numOfActivity;
        }

        public void setTopActivityName(String topActivityName) {
            this.topActivityName = topActivityName;
        }
    }

    public static String getLoginKey(Context context) {
        return Config.get("userid_", context);
    }

    /**
     * Stored user_type 0 or 1 gives the employee label, 2 the partner label, and any other value,
     * for example 3, the guest label.
     */
    public static String getUserType(Context context) {
        int usertype = Config.getInt("user_type", context);
        String userString = "";
        if (usertype == 0 || usertype == 1) {//emp
            userString = context.getString(R.string.user_type_employee);
        } else if (usertype == 2) {//par
            userString = context.getString(R.string.user_type_partner);
        } else {
            userString = context.getString(R.string.user_type_guest);
        }
        return userString;
    }

	/**
	 * Looks up the SearchView's internal text field and close button by their AppCompat ids, sets
	 * hint and text colours, and applies a colour filter to the icon; each missing view is
	 * skipped.
	 */
	public static void setSearchViewTheme(SearchView searchView) {
		if(searchView != null) {
			TextView eText = (TextView) searchView.findViewById(R.id.search_src_text);
			if (eText != null) {
				String hintColor = "#A9A9A9";
				eText.setHintTextColor(Color.parseColor(hintColor));
				eText.setTextColor(Color.BLACK);
			}

			ImageView v = (ImageView)searchView.findViewById(R.id.search_close_btn);
			if(v != null) {
				v.setColorFilter(0xff000000);
			}
		}
	}
}
