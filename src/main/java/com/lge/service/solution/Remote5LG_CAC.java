/*
 * Handles web-app commands made of a "LG_CAC_SERVICE_..." prefix followed by a JSON object that
 * carries a numeric "__ID__". GETINFO reads stored settings from the "app_inf" preferences (and
 * the password from Config) and returns them. SETINFO writes whichever of those fields are
 * present. SETVOLATILE copies display strings into static Locale fields. GETVERSION reports the
 * app, web-app and synchronized data versions. Each handled command replies once through
 * notifyOfCommand with its id. A body that is not valid JSON or lacks "__ID__" is logged and
 * consumed without a reply. An unrecognized command returns false.
 */
package com.lge.service.solution;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.lge.service.solution.util.Config;

import org.json.JSONException;
import org.json.JSONObject;
import org.albeza.remote5.Remote5AppCompatActivity;
import org.albeza.remote5.Remote5Library;

/**
 * MainActivity 관련 기능 처리
 */
public class Remote5LG_CAC extends Remote5Library {

	private static final String TAG = "RT5LG_CAC";

	/**
	 * 생성자
	 * 
	 * @param remote5AppCompatActivity
	 */
	public Remote5LG_CAC(Remote5AppCompatActivity remote5AppCompatActivity) {
		super(remote5AppCompatActivity);
	}

	/**
	 * Intentionally empty: there is nothing to refresh on resume.
	 */
	@Override
	public void onResume() {
	}

	@Override
	public synchronized void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only RESULT_OK is matched, and it does nothing, so every activity result is ignored.
		switch (resultCode) {
		case Activity.RESULT_OK:
			break;
		}
	}

	/**
	 * Remote5Library의 onRemote5Command Override Method<br>
	 * WebApp에서 SDK로 명령이 수행 되면 해당 함수가 호출
	 * 
	 * @param command
	 *            SDK로 내려온 명령
	 * @return 처리 완료 시 true, 이외 상태 시 false
	 */
	@Override
	public boolean onRemote5Command(final String command) {
		// indexOf(prefix, 0) == 0 is a starts-with test. The text after the prefix is parsed as
		// the JSON argument.
		if (command.indexOf("LG_CAC_SERVICE_GETINFO:", 0) == 0) {
			String cmd = command.substring("LG_CAC_SERVICE_GETINFO:".length());
			int id = 0;
			try {
				JSONObject jobj = new JSONObject(cmd);
				id = jobj.getInt("__ID__");
			} catch (Exception e) {
				Log.w(TAG, "exception:" + cmd);
				// Returning true marks the command as handled. No reply can be sent because the id
				// is unknown.
				return true;
			}
			/** 데이터 셋팅 */
			SharedPreferences mPref = getContext().getSharedPreferences("app_inf", Context.MODE_PRIVATE);

			// Booleans are sent as bare true/false. An unset key reads as false, and unset strings
			// below read as "".
			String push_alarm = (mPref.getBoolean("push_alarm", false)) ? "true" : "false";
			String agree_tp = (mPref.getBoolean("agree_tp", false)) ? "true" : "false";

			String region = (mPref.getString("region", ""));
			String country = (mPref.getString("country", ""));
			String language = (mPref.getString("language", ""));
			String loginid = (mPref.getString("login_id", ""));
			// The password is read through Config rather than "app_inf", matching where SETINFO
			// stores it.
			String loginpw = Config.get("login_pw", getContext());
			String loginemail = (mPref.getString("login_email", ""));
			String product = (mPref.getString("product", ""));
			String errors = (mPref.getString("errors", ""));
			String refrigerant_type = (mPref.getString("refrigerant_type", ""));
			// Keys stay unquoted like the rest of these replies. Values go through
			// JSONObject.quote, so a region of a"b is emitted as "a\"b".
			String out_info = "push_alarm:" + push_alarm;
			out_info += ",agree_tp:" + agree_tp;
			out_info += ",region:" + JSONObject.quote(region);
			out_info += ",country:" + JSONObject.quote(country);
			out_info += ",language:" + JSONObject.quote(language);
			out_info += ",login_id:" + JSONObject.quote(loginid);
			out_info += ",login_pw:" + JSONObject.quote(loginpw);
			out_info += ",login_email:" + JSONObject.quote(loginemail);
			out_info += ",product:" + JSONObject.quote(product);
			out_info += ",errors:" + JSONObject.quote(errors);
			out_info += ",refrigerant_type:" + JSONObject.quote(refrigerant_type);

			notifyOfCommand(id, "{state:\"closed\",result:\"ok\",data:{" + out_info + "}}");

		} else if (command.indexOf("LG_CAC_SERVICE_SETINFO:", 0) == 0) {
			String cmd = command.substring("LG_CAC_SERVICE_SETINFO:".length());
			int id = 0;
			JSONObject jobj;

			try {
				jobj = new JSONObject(cmd);
				id = jobj.getInt("__ID__");
			} catch (Exception e) {
				Log.w(TAG, "exception:" + cmd);
				return true;
			}
			/** 데이터 셋팅 */
			SharedPreferences mPref = getContext().getSharedPreferences("app_inf", Context.MODE_PRIVATE);
			SharedPreferences.Editor mEditor = mPref.edit();

			// Each field has its own try, so a missing or mistyped key leaves that preference
			// unchanged and does not stop the remaining fields.
			try {
				Boolean push_alarm = jobj.getBoolean("push_alarm");
				Log.i(TAG, "setinfo push_alarm:" + push_alarm);
				mEditor.putBoolean("push_alarm", push_alarm);
			} catch (Exception e) {

			}

			try {
				Boolean agree_tp = jobj.getBoolean("agree_tp");
				Log.i(TAG, "setinfo agree_tp:" + agree_tp); 
				mEditor.putBoolean("agree_tp", agree_tp);
			} catch (Exception e) {

			}

			try {
				String region = jobj.getString("region");
				Log.i(TAG, "setinfo region:" + region); 
				mEditor.putString("region", region);
			} catch (Exception e) {

			}

			try {
				// isNull is true for an explicit null and for an absent key. getString then throws
				// for an absent key, skipping the write, so only an explicit null clears country
				// to "".
				if(jobj.isNull("country")) {
					jobj.getString("country");
					mEditor.putString("country", "");
				} else {
					String country = jobj.getString("country");
					Log.i(TAG, "setinfo country:" + country); 
					mEditor.putString("country", country);
				}
			} catch (Exception e) {

			}

			try {
				String language = jobj.getString("language");
				Log.i(TAG, "setinfo language:" + language); 
				mEditor.putString("language", language);
			} catch (Exception e) {

			}

			try {
				String login_id = jobj.getString("login_id");
				Log.i(TAG, "setinfo login_id:" + login_id); 
				mEditor.putString("login_id", login_id);
			} catch (Exception e) {

			}

			// The password bypasses the editor and goes straight to Config. Only the fact that it
			// was set is logged, never the value.
			try {
				String login_pw = jobj.getString("login_pw");
				Log.i(TAG, "setinfo login_pw"); 
				Config.set("login_pw", login_pw, getContext());
			} catch (Exception e) {

			}

			try {
				String login_email = jobj.getString("login_email");
				Log.i(TAG, "setinfo login_email:" + login_email); 
				mEditor.putString("login_email", login_email);
			} catch (Exception e) {

			}

			try {
				String product = jobj.getString("product");
				Log.i(TAG, "setinfo product:" + product); 
				mEditor.putString("product", product);
			} catch (Exception e) {

			}

			try {
				String errors = jobj.getString("errors");
				Log.i(TAG, "setinfo errors:" + errors);
				mEditor.putString("errors", errors);
			} catch (Exception e) {

			}

			try {
				String refrigerant_type = jobj.getString("refrigerant_type");
				Log.i(TAG, "setinfo refrigerant_type:" + refrigerant_type);
				mEditor.putString("refrigerant_type", refrigerant_type);
			} catch (Exception e) {

			}

			// apply() writes asynchronously, so the reply below can reach the web app before the
			// preferences are on disk.
			mEditor.apply();

			notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");
		} else if (command.indexOf("LG_CAC_SERVICE_SETVOLATILE:", 0) == 0) {
			String cmd = command.substring("LG_CAC_SERVICE_SETVOLATILE:".length());
			int id = 0;
			JSONObject jobj;

			try {
				jobj = new JSONObject(cmd);
				id = jobj.getInt("__ID__");
			} catch (Exception e) {
				Log.w(TAG, "exception:" + cmd);
				return true;
			}

			// country alone is reset to "" when absent. Every other Locale field below keeps its
			// previous value if its key is missing.
			try {
				/** 국가 코드*/
				Locale.QR_COUNTRY = jobj.getString("country");
			} catch (Exception e) {
				Locale.QR_COUNTRY = "";
			}

			try {
				/** OK 버튼*/
				Locale.BTN_OK = jobj.getString("popup_btn_ok");
			} catch (Exception e) {

			}
			try {
				/** Cancel 버튼*/
				Locale.BTN_CANCEL = jobj.getString("popup_btn_cancel");
			} catch (Exception e) {

			}
			try {
				/** 국가 선택*/
				Locale.SP_QR_COUNTRY_TITLE = jobj.getString("sp_qr_country_title");
			} catch (Exception e) {

			}
			try {
				/** QR 스캔 타이틀*/
				Locale.SP_QR_SCAN = jobj.getString("sp_qr_scan");
			} catch (Exception e) {

			}
			try {
				/** QR Info Title*/
				Locale.SP_QR_INFO = jobj.getString("sp_qr_info");
			} catch (Exception e) {

			}
			try {
				/** LG.com 바로가기*/
				Locale.SP_GO_LGE = jobj.getString("sp_go_lge");
			} catch (Exception e) {

			}
			try {
				/** Model Code 주요시점*/
				Locale.SP_QR_INFO_SUB = jobj.getString("sp_qr_info_sub");
			} catch (Exception e) {

			}
			try {
				/** 홈마크*/
				Locale.SP_QR_INPUT = jobj.getString("sp_qr_input");
			} catch (Exception e) {

			}
			try {
				/** 모델명 입력*/
				Locale.SP_MANUAL_SEARCH = jobj.getString("sp_manual_search");
			} catch (Exception e) {

			}
			try {
				/** 모델명 입력 안내 메세지*/
				Locale.SP_MANUAL_SEARCH_MSG = jobj.getString("sp_manual_search_msg");
			} catch (Exception e) {

			}
			try {
				/** QR 스캔 Input 문자열 길이 안내 메세지 */
				Locale.POPUP_QR_CHAR_MSG = jobj.getString("popup_qr_char_msg");
			} catch (Exception e) {

			}
			// The JSON key names differ from the Locale field names here and in several places
			// below. Changing either side must keep these pairs in step.
			try {
				/** 사용안내 팝업*/
				Locale.SP_GUIDE = jobj.getString("popup_info_title");
			} catch (Exception e) {

			}
			try {
				/** 관리자(Company) 계정의 설치 지침 안내메시지 */
				Locale.SP_DUO_INSTALL_GUIDE = jobj.getString("popup_msg_guide_install_duo");
			} catch (Exception e) {

			}
			try {
				/** 모델명 미등록시 버튼*/
				Locale.SP_MANUAL_NO_RESULT = jobj.getString("sp_no_result");
			} catch (Exception e) {

			}
			try {
				/** 모델명 미등록시 안내*/
				Locale.SP_MANUAL_NO_RESULT_MSG = jobj.getString("popup_qr_error_msg");
			} catch (Exception e) {

			}
			try {
				/** 매뉴얼 로딩 메세지*/
				Locale.SP_LOADING = jobj.getString("sp_loading");
			} catch (Exception e) {

			}
			try {
				/** 크롬 설치 메세지*/
				Locale.SP_INSTALL_VIEWER = jobj.getString("popup_msg_guide_install_viewer");
			} catch (Exception e) {

			}
			try {
				/** 냉매량 입력 보고서*/
				Locale.SP_REFRIGERANT_NAME = jobj.getString("sp_refrigerant_report");
			} catch (Exception e) {

			}
			try {
				/** 작성자*/
				Locale.SP_REFRIGERANT_WRITER = jobj.getString("sp_refrigerant_writer");
			} catch (Exception e) {

			}
			try {
				/** 고객명*/
				Locale.SP_REFRIGERANT_LOCATION = jobj.getString("sp_refrigerant_location");
			} catch (Exception e) {

			}
			try {
				/** 모델명*/
				Locale.SP_REFRIGERANT_MODEL = jobj.getString("sp_refrigerant_model");
			} catch (Exception e) {

			}
			try {
				/** 작성일시*/
				Locale.SP_REFRIGERANT_DATE = jobj.getString("sp_refrigerant_date");
			} catch (Exception e) {

			}
			try {
				/** 배관*/
				Locale.SP_REFRIGERANT_PIPE = jobj.getString("xml_title_pipe");
			} catch (Exception e) {

			}
			try {
				/** 길이*/
				Locale.SP_REFRIGERANT_LENGTH = jobj.getString("xml_title_length");
			} catch (Exception e) {

			}
			try {
				/** 액관*/
				Locale.SP_REFRIGERANT_LIQUID = jobj.getString("xml_title_liquid");
			} catch (Exception e) {

			}
			try {
				/** 합계*/
				Locale.SP_REFRIGERANT_SUM = jobj.getString("xml_title_sum");
			} catch (Exception e) {

			}
			try {
				/** 냉매 추가량*/
				Locale.SP_REFRIGERANT_CAPACITY = jobj.getString("refrigerant_add");
			} catch (Exception e) {

			}
			try {
				/** 실내기 추가량*/
				Locale.SP_REFRIGERANT_INDOOR_ADD = jobj.getString("indoor_unit_add");
			} catch (Exception e) {

			}
			try {
				/** 냉매 적용량*/
				Locale.SP_REFRIGERANT_QUANTITY = jobj.getString("refrigerant_indoor_qty");
			} catch (Exception e) {

			}
			// The whole argument, including __ID__, is logged after the Locale fields are applied.
			Log.d(TAG, "SETVOLATILE:" + cmd);
			notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");
		} else if (command.indexOf("LG_CAC_SERVICE_GETVERSION:", 0) == 0) {
			String cmd = command.substring("LG_CAC_SERVICE_GETVERSION:".length());
			int id = 0;
			JSONObject jobj;

			try {
				jobj = new JSONObject(cmd);
				id = jobj.getInt("__ID__");
			} catch (Exception e) {
				Log.w(TAG, "exception:" + cmd);
				return true;
			}

			/** Response Data 설정 */
			JSONObject results = new JSONObject();

			// On JSONException the partly built results object is still sent below, so the caller
			// may get a reply without "data".
			try {
				results.put("state", "closed");
				results.put("result", "ok");

				JSONObject data = new JSONObject();

				/** 앱 버전 */
				String appVersion = getAppVersion(getContext());
				data.put("app", appVersion);
				/** 웹앱 버전 */
				String webappVersion = Remote5LG_CAC_COMMAND.getWebAppVersion();
				data.put("webapp", webappVersion);

				/** 동기화 버전 확인 */
				ContentValues cv = MainActivity.getDatabase().getVersions();

				String region_version = cv.getAsString("region_version");
				if(region_version != null) {
					data.put("region", region_version);
				}

				String contact_version = cv.getAsString("contact_version");
				if(contact_version != null) {
					data.put("contact", contact_version);
				}

				String product_version = cv.getAsString("product_version");
				if(product_version != null) {
					data.put("product", product_version);
				}

				String errorcode_version = cv.getAsString("errorcode_version");
				if(errorcode_version != null) {
					data.put("errorcode", errorcode_version);
				}

				String bulletin_version = cv.getAsString("bulletin_version");
				if (bulletin_version != null) {
					data.put("bulletin", bulletin_version);
				}

				results.put("data", data);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			Log.d(TAG, "GETVERSION:" + cmd);
			notifyOfCommand(id, results.toString());

		} else {
			return false;
		}

		return true;
	}

	/**
	 * AppVersion 리턴
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppVersion(Context context) {
		// Returns "" when the package lookup fails, so callers always get a non-null string.
		String Version = "";
		try {
			Version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "", e);
		}
		return Version;
	}

	/**
	 * Intentionally empty: page changes need no handling here.
	 */
	@Override
	public void onNewPage(String pageName) {

	}
}
