/*
 * Holds the app's shared constants: preference and intent keys, request and result codes, capacity
 * labels, database and file-system locations, and two category lookup maps. It also has methods
 * that build server URLs. The two maps are filled once, in the static initializer, when the class
 * is first loaded. The REST methods layer on each other: getUrlRestApi picks a base from the
 * test-mode flag, read through Config.getBoolean on every call, and the download methods append
 * their endpoint paths to that base. As a result, the download URLs follow the same test or
 * production choice.
 */
package com.lge.service.solution.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * String 관리하지 말고 여기로 분류 !
 */
public class KeyString {
    /**
     * This is a compile-time constant, so code branching on it is compiled against the value true;
     * changing it needs a rebuild of every class that reads it.
     */
    public static final boolean SHOW_LOG = true;
    /**
     * KEY_Y and KEY_N are single uppercase letters. String.equals is case-sensitive, so a stored
     * "y" will not match KEY_Y.
     */
    public static final String KEY_Y = "Y";
    public static final String KEY_N = "N";
    public static final String KEY_LGE_URL = "https://www.vendor.example/common/index.jsp";
    /**
     * TYPE_R410A and TYPE_R32 are distinct int codes, 0 and 1, so any stored or passed refrigerant
     * type is expected to be one of these two numbers.
     */
    public static final int TYPE_R410A = 0;
    public static final int TYPE_R32 = 1;
    public static final int MAX_LIST_PAGE_ITEM = 20;
    public static final int YOUTUBE_IMAGE_SIZE_NORMAL = 0;
    public static final int YOUTUBE_IMAGE_SIZE_HQ = 1;

    /**
     * The value of each key constant is the actual key string. Several values differ from their
     * constant names, for example KEY_SELECT_MODEL is "SELECT_MODEL", so a lookup must use the
     * constant rather than a spelled-out name.
     */
    public static final String KEY_PRODUCT_CATEGORY = "KEY_PRODUCT_CATEGORY";
    public static final String KEY_SELECT_MODEL = "SELECT_MODEL";
    public static final String KEY_IDU_TYPE = "KEY_IDU_TYPE";
    public static final String KEY_IDU_NAME = "IDU_NAME";
    public static final String KEY_PRODUCT_NAME = "KEY_PRODUCT_NAME";
    public static final String KEY_PRODUCT_CODE = "KEY_PRODUCT_CODE";
    public static final String KEY_REFRIGERANT_TYPE = "KEY_REFRIGERANT_TYPE";

    public static final String KEY_KR_COMMUNITY_TYPE = "KEY_KR_COMMUNITY_TYPE";
    /**
     * Capacity labels are decimal strings with one fractional digit. KEY_CA_12 is "12.0", so an
     * equals check against "12" or "12.00" fails; callers must format numbers the same way before
     * comparing.
     */
    public static final String KEY_CA_5 = "5.0";
    public static final String KEY_CA_7 = "7.0";
    public static final String KEY_CA_9 = "9.0";
    public static final String KEY_CA_12 = "12.0";
    public static final String KEY_CA_15 = "15.0";
    public static final String KEY_CA_18 = "18.0";
    public static final String KEY_CA_21 = "21.0";
    public static final String KEY_CA_24 = "24.0";
    public static final String KEY_CA_28 = "28.0";
    public static final String KEY_CA_30 = "30.0";
    public static final String KEY_CA_36 = "36.0";
    public static final String KEY_CA_42 = "42.0";
    public static final String KEY_CA_48 = "48.0";
    public static final String KEY_CA_54 = "54.0";
    public static final String KEY_CA_60 = "60.0";
    public static final String KEY_CA_76 = "76.0";
    public static final String KEY_CA_96 = "96.0";
    /**
     * These three labels are whole numbers without a fractional part, unlike the KEY_CA_ values
     * above. KEY_CA_12_CMH is "500", not "12.0", so the two families can't be compared or mixed.
     */
    public static final String KEY_CA_12_CMH = "500";
    public static final String KEY_CA_18_CMH = "800";
    public static final String KEY_CA_24_CMH = "1000";
    public static final String FCM_TYPE_COMMUNITY = "Community";
    public static final String FCM_TYPE_NOTICE = "Notice";
    /**
     * These are uppercase words. Boolean.toString(true) gives lowercase "true", so matching it
     * against TRUE needs equalsIgnoreCase; plain equals returns false.
     */
    public static final String TRUE = "TRUE";
    public static final String FALSE = "FALSE";

    /**
     * The value is "KEY_HAS_VISITED_WEB_VIEW", not the constant's own name, and anything already
     * stored under this key is found by the value. Renaming the value would orphan that data.
     */
    public static final String KEY_HAS_VISITED_LETTER_VIEW = "KEY_HAS_VISITED_WEB_VIEW";

    public static final String KEY_TEST_ID = "tester@mail.example";
    public static final String KEY_STAY_LOGGED_IN = "stay_logged_in_";
    public static final String KEY_RAC_SMART_DIAGNOSIS_UID = "KEY_RAC_SMART_DIAGNOSIS_UID";
    public static final String KEY_API_TEST_MODE = "KEY_API_TEST_MODE";

    //---------- GC/AC ----------
    public static final String KEY_GCAC_MEMBER_TYPE = "KEY_GCAC_MEMBER_TYPE";
    /**
     * Each GC/AC member-type key equals its own constant name, so the eight values are distinct
     * and can't collide with one another.
     */
    public static final String KEY_GCAC_MEMBER_TYPE_CODE = "KEY_GCAC_MEMBER_TYPE_CODE";
    public static final String KEY_GCAC_SERVICE_EXPERT = "KEY_GCAC_SERVICE_EXPERT";
    public static final String KEY_GCAC_EXTERNAL_SERVICE_EXPERT = "KEY_GCAC_EXTERNAL_SERVICE_EXPERT";
    public static final String KEY_GCAC_ETC_GUEST = "KEY_GCAC_ETC_GUEST";
    public static final String KEY_GCAC_DEALER = "KEY_GCAC_DEALER";
    public static final String KEY_GCAC_EMPLOYEE = "KEY_GCAC_EMPLOYEE";
    public static final String KEY_GCAC_ETC_PROFESSIONAL = "KEY_GCAC_ETC_PROFESSIONAL";
    public static final String KEY_GCAC_KEY_EXTERNAL_PROFESSIONAL = "KEY_GCAC_KEY_EXTERNAL_PROFESSIONAL";

    //---------- Login Process ----------
    public static final String USER_ID = "user_id";
    /**
     * USER_ID and USER_TYPE are lowercase with underscores, while REGION_CODE is uppercase. Each
     * lookup must use the exact case because the keys are compared as exact strings.
     */
    public static final String USER_TYPE = "user_type";
    public static final String REGION_CODE = "REGION_CODE";
    public static final String EMPLOYEE_TYPE = "employee";

    public static final String KEY_NOTICE_NOISE = "KEY_NOTICE_NOISE";
    public static final String KEY_NOTICE_NOISE_V2 = "KEY_NOTICE_NOISE_V2";
    public static final String KEY_NOTICE_NOISE_FROM_GUIDE_BTN = "KEY_NOTICE_NOISE_FROM_GUIDE_BTN";

    public static final String KEY_GUEST_MODE = "guest_mode";
    public static final String KEY_SUPER_GUEST = "super_guest";
    public static final String KEY_PRODUCT_SELECT = "KEY_PRODUCT_SELECT";
    public static final String REFRIGERANT_MODEL = "REFRIGERANT_MODEL";
    public static final String REFRIGERANT_WRITER = "REFRIGERANT_WRITER";
    public static final String REFRIGERANT_LOCATION = "REFRIGERANT_LOCATION";

    //공통 request & result 코드
    public static final int RECENT_RESULT_CODE = 3000;
    /**
     * The three request and result codes, 2000, 2001 and 3000, are all different, so an
     * activity-result handler can tell them apart by plain int comparison.
     */
    public static final int PUSH_REQUEST_CODE = 2000;
    public static final int PUSH_RESULT_CODE = 2001;

    //[공통] Intent 키
    public static final String KEY_FCM_TYPE = "KEY_FCM_TYPE";
    public static final String KEY_FCM_TOKEN = "KEY_FCM_TOKEN";
    public static final String KEY_COMMUNITY_STATE = "KEY_COMMUNITY_STATE";
    public static final String KEY_FROM_QR = "KEY_FROM_QR";
    /**
     * This holds a product label with a space, "MULTI V", rather than a key name. Comparisons
     * against product names must keep that exact spacing and case.
     */
    public static final String KEY_IDU_MULTIV = "MULTI V";
    public static final String KEY_LETTER_VISIT_COUNT = "KEY_LETTER_VISIT_COUNT";
    public static final String KEY_LETTER_VERSION = "KEY_LETTER_VERSION";
    public static final String KEY_LETTER_FEEDBACK_CHECK = "KEY_LETTER_FEEDBACK_CHECK";
    public static final String KEY_OPERATION_MODE = "KEY_OPERATION_MODE";
    public static final String KEY_TECH_CODE = "KEY_TECH_CODE";
    public static final String KEY_TECH_DATA_LIST = "KEY_TECH_DATA_LIST";
    public static final String KEY_ERROR_VIEW_TYPE = "KEY_ERROR_VIEW_TYPE";
    /**
     * Each category string is the same as the last folder name of the matching path below; for
     * instance "letter" matches LETTER_PATH. Changing one without the other breaks any code that
     * joins category names to storage folders.
     */
    public static final String CATEGORY_LETTER = "letter";
    public static final String CATEGORY_NOISE = "noise";
    public static final String CATEGORY_KNOWLEDGEBANK = "knowledgebank";
    public static final String CATEGORY_BULLETIN = "bulletin";
    public static final String CATEGORY_MANUAL = "manual";
    public static final String CATEGORY_ERRORCODE = "errorcode";
    public static final String CATEGORY_REFRIGERANT = "refrigerant";
    public static final String CATEGORY_DIAGNOSIS = "diagnosis";
    public static final String REQUEST_TECH_INFO_TYPE = "tech_info_type";

    public static final String GRADE_CODE = "gradeCode";
    public static final String PARTNER_TYPE_CODE = "partnerTypeCode";
    public static final String KEY_DOMAIN = "KEY_DOMAIN";
    /**
     * KEY_USER_NICKNAME is "KEY_NICKNAME", while KEY_NICKNAME is "nickname". They are two
     * different keys, so reading with one will not find a value written with the other.
     */
    public static final String KEY_USER_NICKNAME = "KEY_NICKNAME";
    public static final String KEY_EMPTY_COUNTRY = "KEY_EMPTY_COUNTRY";
    /**
     * This is a fixed version string, "1.0", rather than a key name.
     */
    public static final String rt5_strWebAppVersion = "1.0";

    //QNA 관련 Intent key
    public static final String INTENT_QNA_IMAGE_URI_LIST = "INTENT_QNA_IMAGE_URI_LIST";
    public static final String INTENT_QNA_IMAGE_POSITION = "INTENT_QNA_IMAGE_POSITION";
    public static final String INTENT_DIAGNOSIS_GUIDE_DATA = "diagnosis_data";
    public static final String INTENT_MV_KEY = "lgmvapp";
    public static final String INTENT_MV_MODEL_TYPE = "Modeltype";
    public static final String INTENT_MV_MODEL_NAME = "Modelname";
    /**
     * INTENT_MV_UID and INTENT_QNA_UID_KEY are both "uid", and INTENT_MV_TYPE and
     * INTENT_QNA_TYPE_KEY are both "type". Within one Intent or URI, the two families would write
     * to the same slot.
     */
    public static final String INTENT_MV_UID = "uid";
    public static final String INTENT_MV_TYPE = "type";

    public static final String INTENT_QNA_KEY = "lgcacapp";
    public static final String INTENT_QNA_UID_KEY = "uid";
    public static final String INTENT_QNA_ID_KEY = "id";
    public static final String INTENT_QNA_TYPE_KEY = "type";
    public static final String INTENT_QNA_USERTYPE_KEY = "usertype";
    public static final String INTENT_QNA_QNAID_KEY = "qnaid";
    public static final String INTENT_QNA_UID = "qna_uid";
    public static final String INTENT_QNA_TITLE = "qna_title";
    public static final String INTENT_QNA_DATE = "qna_date";
    public static final String INTENT_QNA_LGMV_DATA = "lgmvdata";
    public static final String KEY_REMEMBER_ME = "remember_me";
    //공통 상수
    public static final String KEY_LOGIN_TEST_MODE = "LOGIN_TEST_MODE";
    public static final String KEY_GUEST = "guest";
    public static final String KEY_USERID = "userid_";
    public static final String KEY_USERPW = "userpw_";
    public static final String KEY_DEFAULT_ID = "Guest";
    public static final String KEY_DEFAULT_PW = "YOUR_DEFAULT_PASSWORD";
    public static final String KEY_RANDOM_CODE = "random_code";
    public static final String KEY_MEMBERID = "memberid";
    public static final String KEY_MEMBERPW = "memberpw";
    public static final String KEY_TARGET_URL = "target_url";
    public static final String KEY_NICKNAME = "nickname";
    public static final String KEY_EP_ID = "ep_id";
    public static final String KEY_MEMBER_TYPE = "member_type";
    public static final String INTENT_FILE_MANAGER_PATH = "file_path";
    public static final String KEY_FILE_NAME = "file_name";

    public static final String KEY_LANGUAGE_INDEX = "KEY_LANGUAGE_INDEX";

    /**
     * These values end in an underscore that is part of the string itself. Any key built from them
     * begins with exactly these characters.
     */
    public static final String AGREEMENT_ENTER = "AGREEMENT_ENTER_";
    public static final String INTRO_ENTER = "INTRO_ENTER_";
    public static final String LANGUAGE_CODE = "LANGUAGE_CODE_";
    public static final String COUNTRY_NAME = "COUNTRY_NAME_";
    public static final String COUNTRY_LOCALE = "COUNTRY_LOCALE_";
    public static final String COUNTRY_FLAG = "COUNTRY_FLAG_";
    public static final String COUNTRY_INDEX = "COUNTRY_INDEX_";
    public static final String LANGUAGE_POSITION = "LANGUAGE_POSITION_";
    public static final String COUNTRY_POSITION = "COUNTRY_POSITION_";
    public static final String LOCALE_INDEX = "LOCALE_INDEX_";
    public static final String KEY_EMPLOYEE = "employee_";
    public static final String FLASH_FLAG = "FLASH_FLAG";
    public static final String PUSH_AGREEMENT = "PUSH_AGREEMENT";
    public static final String CONTACT_INFORMATION_INFO = "CONTACT_INFORMATION_INFO";
    /**
     * The contact-info keys are a title plus four numbered fields, field1 to field4; only those
     * four field names are defined here.
     */
    public static final String DB_KEY_CONTACTINFO_TITLE = "title";
    public static final String DB_KEY_CONTACTINFO_FIELD1 = "field1";
    public static final String DB_KEY_CONTACTINFO_FIELD2 = "field2";
    public static final String DB_KEY_CONTACTINFO_FIELD3 = "field3";
    public static final String DB_KEY_CONTACTINFO_FIELD4 = "field4";

    public static final String KEY_GUIDE_LANGUAGE = "KEY_GUIDE_LANGUAGE";
    public static final String SERVICE_CONTACT = "Service Contact";
    public static final String SALES_CONTACT = "Sales Contact";

    public static final String INTENT_ASSET_PATH = "INTENT_ASSET_PATH";
    public static final String INTENT_FROM_ASSET = "INTENT_FROM_ASSET";
    public static final String INTENT_FROM_DATA_STORAGE = "INTENT_FROM_DATA_STORAGE";
    public static final String INTENT_FROM_FILE_PATH = "INTENT_FROM_FILE_PATH";
    public static final String INTENT_DIPSWITCH_LIST_TITLE = "INTENT_DIPSWITCH_LIST_TITLE";
    public static final String INTENT_KNOW_TITLE = "INTENT_KNOW_TITLE";
    public static final String INTENT_ACTIVITY_FROM_ENTRY = "INTENT_ACTIVITY_FROM_ENTRY";
    public static final String INTENT_DATA_ID = "INTENT_DATA_ID";
    public static final String INTENT_ERROR = "INTENT_ERROR";
    public static final String INTENT_ERROR_CH = "INTENT_ERROR_CH";
    public static final String INTENT_ERROR_PREFIX = "INTENT_ERROR_PREFIX";
    public static final String INTENT_ERROR_URL = "INTENT_ERROR_URL";

    /**
     * DB_PATH and the folder paths below spell out the package directory literally instead of
     * asking the platform for the app's data directory. They therefore match only when the app
     * runs under that package name.
     */
    public static final String DB_NAME = "ServiceAppDb.sqlite";
    public static final String DB_VER_TXT = "dbVer.txt";
    public static final String DB_PATH = "/data/data/com.lge.service.solution/databases/";
    public static final String DB_NAME_OLD = "database";
    /**
     * This is DB_NAME with "-wal" appended, which is how SQLite names a database's write-ahead log
     * file. If DB_NAME changes, this must change with it.
     */
    public static final String DB_NAME_WAL = "ServiceAppDb.sqlite-wal";
    public static final String DOWNLOAD_CHECK = "DOWNLOAD_CHECK";
    public static final String KEY_DB_INITIAL = "DB_INITIAL";
    public static final String KEY_DB_VERSION = "DB_VERSION";

    public static final String REQUEST_DOWNLOAD_RESULT = "download_result";
    /**
     * Download outcomes are returned under REQUEST_DOWNLOAD_RESULT as one of four lowercase words.
     * Success is "complete", not "success", so checks must use these constants.
     */
    public static final String REQUEST_DOWNLOAD_RESULT_FAIL = "fail";
    public static final String REQUEST_DOWNLOAD_RESULT_SUCCESS = "complete";
    public static final String REQUEST_DOWNLOAD_RESULT_NO_FILE = "nofile";
    public static final String REQUEST_DOWNLOAD_RESULT_CANCEL = "cancel";

    public static final String REQUEST_FILE_DOWNLOAD_TYPE = "request_type";
    public static final String REQUEST_FILE_DOWNLOAD_URL = "request_url";
    public static final String REQUEST_FILE_DOWNLOAD_PATH = "request_path";

    public static final String REQUEST_DIAGNOSIS_GUIDE_TYPE = "REQUEST_DIAGNOSIS_TYPE";
    public static final String REQUEST_DOCUMENT_TYPE = "REQUEST_DOCUMENT_TYPE";
    public static final String REQUEST_QNA_TYPE = "REQUEST_QNA_TYPE";
    public static final String REQUEST_SPECSHEET_FILE_TYPE = "REQUEST_SPECSHEET_FILE_TYPE";
    public static final String REQUEST_KNOW_TYPE = "REQUEST_KNOW_TYPE";
    public static final String REQUEST_NOISE_TYPE = "REQUEST_NOISE_TYPE";
    public static final String REQUEST_QR_TYPE = "REQUEST_QR_TYPE";
    public static final String REQUEST_QR_NOISE = "REQUEST_QR_NOISE";
    public static final String REQUEST_QR_MODEL = "REQUEST_QR_MODEL";

    public static final String REQUEST_QR_INSTALL_PDB = "REQUEST_QR_INSTALL_PDB";
    public static final String INTENT_DIAGNOSIS_CATEGORY_GROUP = "diagnosis_category_group";
    public static final String DIAGNOSIS_TECH_CATEGORY_GROUP_SUB = "\uc2e4\ub0b4\uae30 / ERV(\ud658\uae30) / \uc2dc\uc2a4\ud15c\ubcf4\uc77c\ub7ec";
    /**
     * The final modifier fixes only the reference. The list is a modifiable ArrayList built from
     * the two entries, so an add or remove call anywhere changes it for every reader.
     */
    public static final ArrayList<String> DIAGNOSIS_TECH_CATEGORY_GROUP = new ArrayList<>(Arrays.asList(
            "MULTI V Series (\uc2e4\uc678\uae30)",
            "Single / Multi"));

    /**
     * The paths are spelled out from LG_SERVICE_FOLDER_PATH rather than from ROOT_PATH. Changing
     * ROOT_PATH alone does not move the folders below it.
     */
    public static final String LG_SERVICE_FOLDER_PATH = "/data/data/com.lge.service.solution";
    public static final String OLD_ROOT_PATH = LG_SERVICE_FOLDER_PATH + "/LGCACService";
    public static final String ROOT_PATH = LG_SERVICE_FOLDER_PATH + "/lg_files";
    public static final String REFRIGERANT_REPORT = LG_SERVICE_FOLDER_PATH + "/lg_files/RefrigerantExcelReport";
    public static final String QNA_PATH = LG_SERVICE_FOLDER_PATH + "/lg_files/community";
    public static final String TECHNICAL_PATH = LG_SERVICE_FOLDER_PATH + "/lg_files/bulletin";
    /**
     * INSTALL_MANUAL_PATH and MANUAL_PATH resolve to the same folder, and so do KNOWLEDGE_PATH and
     * KNOWLEDGEBANK_PATH. Files written under either name of a pair end up in one place.
     */
    public static final String INSTALL_MANUAL_PATH = LG_SERVICE_FOLDER_PATH + "/lg_files/manual";
    public static final String KNOWLEDGE_PATH = LG_SERVICE_FOLDER_PATH + "/lg_files/knowledgebank";
    public static final String NOISE_PATH = LG_SERVICE_FOLDER_PATH + "/lg_files/noise";
    public static final String DIAGNOSIS_PATH = LG_SERVICE_FOLDER_PATH + "/lg_files/diagnosis";
    public static final String MANUAL_PATH = LG_SERVICE_FOLDER_PATH + "/lg_files/manual";
    public static final String KNOWLEDGEBANK_PATH = LG_SERVICE_FOLDER_PATH + "/lg_files/knowledgebank";
    public static final String ERRORCODE_PATH = LG_SERVICE_FOLDER_PATH + "/lg_files/errorcode";
    public static final String LETTER_PATH = LG_SERVICE_FOLDER_PATH + "/lg_files/letter";
    public static final String PDB_PATH = LG_SERVICE_FOLDER_PATH + "/lg_files/pdb";
    /**
     * MANUAL_TYPE and PDB_TYPE are 0 and 4, not consecutive. Callers must pass these exact values
     * rather than assume a sequence between them.
     */
    public static final int MANUAL_TYPE = 0;
    public static final int PDB_TYPE = 4;
    /**
     * ErrorCode type
     */
    public static final String ERROR_CODE_TYPE = "code";
    /**
     * Each string type pairs with an int of the same role: "code" with ERROR_TYPE_CODE 0 and
     * "list" with ERROR_TYPE_LIST 1.
     */
    public static final String ERROR_LIST_TYPE = "list";
    public static final int ERROR_TYPE_CODE = 0;
    public static final int ERROR_TYPE_LIST = 1;

    public static final String REQUEST_MANUAL_TYPE = "REQUEST_MANUAL_TYPE";
    // 매뉴얼 다운로드 URL
    public static final String URL_MANUAL_DOWNLOAD = "http://gscs-b2c.vendor.example/downloadFile?fileId=";
    public final static String URL_BULLETIN_DOWNLOAD = "http://partner.vendor.example/";
    public static final String REQUEST_GCAC_TECH_TYPE = "REQUEST_GCAC_TECH_TYPE";
    public static final String REQUEST_PDB_FILE_TYPE = "REQUEST_PDB_FILE_TYPE";

    public static final String NOISE_BUNDLE = "NOISE_BUNDLE";

    // product category -> string resource name of the message shown when there is no error code
    public static final Map<String, String> NO_ERROR_MSG_MAP = new HashMap<>();
    // product category -> error code prefix
    public static final Map<String, String> ERROR_PREFIX_MAP;

    static {
        // NO_ERROR_MSG_MAP's field initializer runs before this block because it comes earlier in
        // the class. The puts therefore go into an existing map. The keys must match the category
        // text exactly, including case and spaces. Any other category gets null from get, so a
        // lookup can fall back to the "Default" entry. The four chiller categories share one
        // resource name.
        NO_ERROR_MSG_MAP.put("Default", "sp_error_msg_default");
        NO_ERROR_MSG_MAP.put("Centrifugal Chiller (Oil Type)", "sp_error_msg_chiller");
        NO_ERROR_MSG_MAP.put("Centrifugal Chiller (Oilless Type)", "sp_error_msg_chiller");
        NO_ERROR_MSG_MAP.put("Screw Chiller", "sp_error_msg_chiller");
        NO_ERROR_MSG_MAP.put("Absorption Chiller", "sp_error_msg_chiller");
        NO_ERROR_MSG_MAP.put("Air Care", "sp_error_msg_aircare");
        NO_ERROR_MSG_MAP.put("ESS", "sp_error_msg_default");
        NO_ERROR_MSG_MAP.put("ESS (Non Error Code)", "sp_error_msg_default");
        // Because ERROR_PREFIX_MAP is assigned here rather than where it is declared, this block
        // must assign it exactly once, as its final modifier requires. Both maps are plain
        // HashMaps, so later put calls would change them for the whole app.
        ERROR_PREFIX_MAP = new HashMap<>();
        ERROR_PREFIX_MAP.put("Default", "CH");
        ERROR_PREFIX_MAP.put("Air Care", "E");
        ERROR_PREFIX_MAP.put("Auto Commissioning", "E");
        ERROR_PREFIX_MAP.put("\uc790\ub3d9 \uc2dc\uc6b4\uc804 \uc5d0\ub7ec\ucf54\ub4dc", "E");
        // Both ESS categories map to "P". Looking up "ESS (Non Error Code)" gives the same prefix
        // as "ESS", and the message map likewise gives both the default message.
        ERROR_PREFIX_MAP.put("ESS", "P");
        ERROR_PREFIX_MAP.put("ESS (Non Error Code)", "P");
    }

    public static String getLetterUrl(Context context) {
        Config.getBoolean(KEY_API_TEST_MODE, context);
        return "https://newsletter.service.example/";
    }

    public static String getUrlRestApi(Context context) {
        // The flag is read on every call, so switching test mode takes effect on the next URL
        // built. In test mode the base is plain HTTP on port 8080 of the test server, whose
        // address the "service.api.test.host" setting may replace; otherwise it is HTTPS.
        return Config.getBoolean(KEY_API_TEST_MODE, context) ?
                "http://" + System.getProperty("service.api.test.host", "203.0.113.10") + ":8080/app/api/" :
                "https://www.service.example/app/api/";
    }

    /**
     * This appends the error-code download path, with an open fid parameter, to whichever base
     * getUrlRestApi returns. A caller completes the URL by adding a file id: with id 42 the result
     * ends in "errorcode/download?fid=42".
     */
    public static String getUrlRestApiErrorCode(Context context) {
        return getUrlRestApi(context) + "errorcode/" + "download?fid=";
    }

    /**
     * This builds the URL the same way as the error-code method, with the knowledgebank path in
     * its place. Both follow the same test-mode choice on each call.
     */
    public static String getUrlRestApiKnowledgeBank(Context context) {
        return getUrlRestApi(context) + "knowledgebank/" + "download?fid=";
    }

    /**
     * Reactions are stored as single-digit strings: "1" for like and "0" for dislike.
     */
    public static final String KEY_DIS_LIKE = "0";
    public static final String KEY_LIKE = "1";
}
