/*
 * Parses a scanned QR model string into its parts and into a product code, and turns a product
 * code into a localized product name. getProductCodeFromQR takes the segment from getQRModelName,
 * builds a one- or two-character key and looks it up in MODEL_CONFIG. getProductName sends such a
 * code through STRING_MAP to a string resource. The QR parsers catch every exception and return
 * QR_FORMAT_ERROR instead of throwing. All maps are static HashMaps filled once when the class
 * loads; the language maps are public and mutable, so every caller shares them and can alter them.
 */
package com.lge.service.solution.util;

import android.content.Context;
import android.text.TextUtils;

import com.lge.service.solution.R;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class ModelConfigUtil {

    public static final String TAG = ModelConfigUtil.class.getSimpleName();

    /**
     * The key is the second character of the QR model name, or "R" plus its eleventh character
     * when the second is R. The values are product codes that STRING_MAP knows. A key absent here
     * makes getProductCodeFromQR fall back to DEFAULT_MODEL.
     */
    private static final Map<String, String> MODEL_CONFIG = new HashMap<>();
    static {
        MODEL_CONFIG.put("R4", "MV4");
        MODEL_CONFIG.put("R5", "MV5");
        MODEL_CONFIG.put("U", "SM");
        MODEL_CONFIG.put("T", "SM");
        MODEL_CONFIG.put("B", "SM");
        MODEL_CONFIG.put("V", "SM");
        MODEL_CONFIG.put("J", "SM");
        MODEL_CONFIG.put("P", "SM");
        MODEL_CONFIG.put("Q", "SM");
        MODEL_CONFIG.put("2", "SM");
        MODEL_CONFIG.put("3", "SM");
        MODEL_CONFIG.put("4", "SM");
        MODEL_CONFIG.put("5", "SM");
        MODEL_CONFIG.put("M", "SM");
        MODEL_CONFIG.put("H", "TV");
    }

    /**
     * Maps a product code to the name of a string resource, which getProductName resolves by name
     * at run time rather than through a compile-time R id.
     */
    private static final Map<String, String> STRING_MAP = new HashMap<String, String>();
    static {
        STRING_MAP.put("MV5", "product_mv5");
        STRING_MAP.put("MV4", "product_mv4");
        STRING_MAP.put("SM", "product_sm");
        STRING_MAP.put("TV", "product_tv");
    }

    //<!--QR 값이 잘못되었을때 값-->
    public static final String QR_FORMAT_ERROR = "QR_FORMAT_ERROR";
    public static final String QR_MODEL_NAME = "QR_MODEL_NAME";
    public static final String QR_MODEL_RESPONSE = "QR_MODEL_RESPONSE";

    public static final String DEFAULT_MODEL = "MV5";

    /**
     * Maps a language code to a drawable resource name; it holds the same seventeen keys as
     * LANGUAGE_STRING_MAP, so a code in one has an entry in the other.
     */
    public static final Map<String, String> LANGUAGE_RES_MAP = new HashMap<String, String>();

    static {
        LANGUAGE_RES_MAP.put("ar", "ic_language_ar");
        LANGUAGE_RES_MAP.put("de", "ic_language_de");
        LANGUAGE_RES_MAP.put("en", "ic_language_en");
        LANGUAGE_RES_MAP.put("es", "ic_language_es");
        LANGUAGE_RES_MAP.put("fr", "ic_language_fr");
        LANGUAGE_RES_MAP.put("it", "ic_language_it");
        LANGUAGE_RES_MAP.put("nl", "ic_language_nl");
        LANGUAGE_RES_MAP.put("cs", "ic_language_cs");
        LANGUAGE_RES_MAP.put("ko", "ic_language_ko");
        LANGUAGE_RES_MAP.put("pl", "ic_language_pl");
        LANGUAGE_RES_MAP.put("pt", "ic_language_pt");
        LANGUAGE_RES_MAP.put("vi", "ic_language_vi");
        LANGUAGE_RES_MAP.put("zh", "ic_language_zh");
        LANGUAGE_RES_MAP.put("id", "ic_language_id");
        LANGUAGE_RES_MAP.put("ru", "ic_language_ru");
        LANGUAGE_RES_MAP.put("th", "ic_language_th");
        LANGUAGE_RES_MAP.put("el", "ic_language_el");
    }

    /**
     * Maps a language code to that language's own name, written in its own script except for
     * Indonesian.
     */
    public static final Map<String, String> LANGUAGE_STRING_MAP = new HashMap<String, String>();

    static {
        LANGUAGE_STRING_MAP.put("ar", "العربية");
        LANGUAGE_STRING_MAP.put("de", "Deutsch");
        LANGUAGE_STRING_MAP.put("en", "English");
        LANGUAGE_STRING_MAP.put("es", "Español");
        LANGUAGE_STRING_MAP.put("fr", "Français");
        LANGUAGE_STRING_MAP.put("it", "Italiano");
        LANGUAGE_STRING_MAP.put("nl", "Nederlands");
        LANGUAGE_STRING_MAP.put("cs", "čeština");
        LANGUAGE_STRING_MAP.put("ko", "한국어");
        LANGUAGE_STRING_MAP.put("pl", "Polski");
        LANGUAGE_STRING_MAP.put("pt", "Português");
        LANGUAGE_STRING_MAP.put("vi", "Tiếng Việt");
        LANGUAGE_STRING_MAP.put("zh", "中文");
        LANGUAGE_STRING_MAP.put("id", "Indonesian");
        LANGUAGE_STRING_MAP.put("ru", "русский");
        LANGUAGE_STRING_MAP.put("th", "ไทย");
        LANGUAGE_STRING_MAP.put("el", "Ελληνικά");
    }

    /**
     * Resolves the code's string resource by name. If the lookup or getString throws, ret still
     * holds DEFAULT_MODEL because the assignment never completed. In that case "MV5" is stored
     * under KEY_PRODUCT_CODE and the product_mv5 text is returned.
     */
    public static String getProductName(Context context, String product_code) {
        String ret = DEFAULT_MODEL;
        try {
            ret = context.getString(Util.getResourceId(context, "string", STRING_MAP.get(product_code)));
        }catch (Exception e) {
            Config.set("KEY_PRODUCT_CODE", ret, context);
            ret = context.getString(R.string.product_mv5);
        }
        return ret;
    }

    /**
     * Returns the text between the first underscore and the first dot, so "A_B12.C" gives "B12".
     * With no underscore the start is index 0. No dot, a dot before the underscore, or null input
     * throws and yields QR_FORMAT_ERROR.
     */
    public static String getQRModelName(String model_num) {
        String tmp = "";
        try {
            String modelName = model_num.substring(model_num.indexOf("_") + 1, model_num.indexOf("."));
            Logger.d("modelName : " + modelName);
            return TextUtils.isEmpty(modelName) ? tmp : modelName;
        } catch (Exception e) {
            return QR_FORMAT_ERROR;
        }
    }

    /**
     * Returns everything after the first dot, so "A_B12.C" gives "C". With no dot, indexOf is -1,
     * the start becomes 0 and the whole input comes back, so only null input reaches
     * QR_FORMAT_ERROR.
     */
    public static String getQRSuffix(String model_num) {
        String tmp = "";
        try {
            String suffix = model_num.substring(model_num.indexOf(".") + 1);
            Logger.d("suffix : " + suffix);
            return TextUtils.isEmpty(suffix) ? tmp : suffix;
        } catch (Exception e) {
            return QR_FORMAT_ERROR;
        }
    }

    /**
     * Returns everything before the last underscore, so "A_B12.C" gives "A". With no underscore,
     * substring(0, -1) throws and the result is QR_FORMAT_ERROR; a leading underscore gives an
     * empty string.
     */
    public static String getQRModelNum(String model_num) {
        String tmp = "";
        try {
            String modelNum = model_num.substring(0, model_num.lastIndexOf("_"));
            Logger.d("modelNum : " + modelNum);
            return TextUtils.isEmpty(modelNum) ? tmp : modelNum;
        } catch (Exception e) {
            return QR_FORMAT_ERROR;
        }
    }

    /**
     * Example: a model name "XU5" has second character U, which maps to SM. For "XR000000004" the
     * second character is R, so the eleventh is appended to form R4, which gives MV4. An unknown
     * key returns DEFAULT_MODEL. A name shorter than two characters, or an R name shorter than
     * eleven, throws and returns QR_FORMAT_ERROR.
     */
    public static String getProductCodeFromQR(String model_num) {
        String ret = DEFAULT_MODEL;
        try {
            String model = getQRModelName(model_num);
            if(QR_FORMAT_ERROR.equals(model)) {
                return QR_FORMAT_ERROR;
            }

            String tmp = String.valueOf(model.charAt(1));
            if("R".equals(tmp)) {
                tmp += String.valueOf(model.charAt(10));
            }
            String productCode = MODEL_CONFIG.get(tmp);
            Logger.d("modelSubString : " + tmp);
            Logger.d("productCode : " + productCode);

            return TextUtils.isEmpty(productCode) ? ret : productCode;
        } catch (Exception e) {
            return QR_FORMAT_ERROR;
        }
    }
}
