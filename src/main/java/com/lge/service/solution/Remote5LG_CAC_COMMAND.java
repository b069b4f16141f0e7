/*
 * Routes web-app requests that arrive as "LG_CAC_COMMAND:" plus a JSON object to the hosting
 * activity. Each request must carry an integer "__ID__" and a string "cmd". Most commands copy
 * their fields into a Bundle and pass it to the activity through sendMessage with a
 * command-specific code. Others answer the caller at once through notifyOfCommand. The web-app
 * version is kept in a static field shared by every instance: "check_version" sets it, and later
 * "login" requests and getWebAppVersion read it, so a login sent before any version check carries
 * an empty version.
 */
package com.lge.service.solution;

import android.os.Bundle;
import android.util.Log;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.albeza.remote5.Remote5AppCompatActivity;
import org.albeza.remote5.Remote5Library;
import org.albeza.remote5.Remote5View;

/**
 * Adds nothing to Remote5Library but this command handler and a static accessor for the last
 * reported web-app version.
 */
class Remote5LG_CAC_COMMAND extends Remote5Library {
    private static final String TAG = "RT5LG_CAC_COMMAND";
    /**
     * Static, so the value stays after this handler is replaced and is seen by every instance in
     * the process.
     */
    private static String rt5_strWebAppVersion = "";

    public Remote5LG_CAC_COMMAND(Remote5AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public boolean onRemote5Command(String command) {
        // An offset of 0 makes this a prefix test, and any text with the prefix is claimed by
        // returning true. For example "LG_CAC_COMMAND:{\"__ID__\":7,\"cmd\":\"close_webview\"}"
        // yields client id 7 and command "close_webview".
        if (command.indexOf("LG_CAC_COMMAND:", 0) == 0) {
            boolean isGuestLogin;
            String strJson = command.substring("LG_CAC_COMMAND:".length());
            int nClientID;
            String strCMD;
            JSONObject jobj;

            // Only a malformed request is swallowed here; command handling below may still throw
            try {
                jobj = new JSONObject(strJson);
                nClientID = jobj.getInt("__ID__");
                strCMD = jobj.getString("cmd");
            } catch (Exception e) {
                Log.w(TAG, "exception:" + strJson);
                return true;
            }

            // compareTo equal to 0 is an exact, case-sensitive match, so "Login" falls through to
            // the unknown-command reply.
            if (strCMD.compareTo("check_version") == 0) {
                // Reset before reading so that a request without "webapp_version" leaves the field
                // empty rather than holding the previous value.
                rt5_strWebAppVersion = "";
                try {
                    rt5_strWebAppVersion = jobj.getString("webapp_version");
                } catch (Exception e) {
                    Log.w(TAG, "check_version exception:" + strJson);
                    command = "{state:\"closed\",result:\"error\",msg:\"exception!\"}";
                    notifyOfCommand(nClientID, command);
                    return true;
                }

                Bundle data = new Bundle();
                data.putInt("id", nClientID);
                data.putString("webapp_version", rt5_strWebAppVersion);
                getActivity().sendMessage(201, 0, 0, data);

                Log.i(TAG, "check_version-webapp_version:" + rt5_strWebAppVersion);
            } else if (strCMD.compareTo("login") == 0) {
                String strID = "";
                String strPassword = "";

                // "id", "pw" and "stay" must all be present. If any one is missing or has the
                // wrong type, control moves to the guest check and then to the email form.
                try {
                    strID = jobj.getString("id");
                    strPassword = jobj.getString("pw");
                    boolean bStay = jobj.getBoolean("stay");

                    Bundle data = new Bundle();
                    data.putInt("id", nClientID);
                    data.putString("webapp_version", rt5_strWebAppVersion);
                    data.putString("login_id", strID);
                    data.putString("login_pw", strPassword);
                    data.putBoolean("login_stay", bStay);
                    getActivity().sendMessage(202, 0, 0, data);

                    Log.i(TAG, "login:" + strID);
                } catch (Exception e) {
                    try {
                        // A missing "guest" key or a false value is ignored here, so the request
                        // goes on to the email form.
                        isGuestLogin = jobj.getBoolean("guest");
                        if (isGuestLogin) {
                            Bundle data = new Bundle();
                            data.putInt("id", nClientID);
                            // Guest login is sent with the same message code as a normal login,
                            // and an empty login_id marks it apart.
                            data.putString("login_id", "");
                            getActivity().sendMessage(202, 0, 0, data);

                            Log.i(TAG, "login-guest:" + strJson);
                            return true;
                        }
                    } catch (Exception ee) {
                        ;
                    }


                    // Last fallback. Only when "email" is also missing does the caller get an
                    // error reply.
                    try {
                        strID = jobj.getString("email");

                        Bundle data = new Bundle();
                        data.putInt("id", nClientID);
                        data.putString("login_email", strID);
                        getActivity().sendMessage(202, 0, 0, data);

                        Log.i(TAG, "login-email:" + strJson);
                    } catch (Exception ee) {
                        Log.w(TAG, "login exception");

                        command = "{state:\"closed\",result:\"error\",msg:\"exception\"}";
                        notifyOfCommand(nClientID, command);
                        return true;
                    }
                }
            } else if (strCMD.compareTo("email_vcode") == 0) {
                try {
                    String idx = jobj.getString("email");
                    String ccc = jobj.getString("vcode");

                    Bundle data = new Bundle();
                    data.putInt("id", nClientID);
                    data.putString("email", idx);
                    data.putString("vcode", ccc);
                    getActivity().sendMessage(203, 0, 0, data);

                    Log.i(TAG, "email_vcode:" + strJson);
                } catch (Exception e) {
                    Log.w(TAG, "email_vcode exception:" + strJson);
                    command = "{state:\"closed\",result:\"error\",msg:\"exception!\"}";
                    notifyOfCommand(nClientID, command);
                    return true;
                }
            } else if (strCMD.compareTo("contact_us") == 0) {
                try {
                    String title = jobj.getString("title");
                    // The title is URL-decoded as UTF-8, so "a%20b" becomes "a b". A malformed
                    // escape makes decode throw, and that is reported to the caller as an error.
                    title = URLDecoder.decode(title, "UTF-8");

                    Bundle data = new Bundle();
                    data.putInt("id", nClientID);
                    data.putString("title", title);
                    getActivity().sendMessage(204, 0, 0, data);

                    Log.i(TAG, "contact_us:" + strJson);
                } catch (Exception e) {
                    Log.w(TAG, "contact_us exception:" + strJson);
                    command = "{state:\"closed\",result:\"error\",msg:\"exception!\"}";
                    notifyOfCommand(nClientID, command);
                    return true;
                }
            } else if (strCMD.compareTo("remote_call") == 0) {
                // Only the client id is sent, so no field is read from the request.
                try {
                    Bundle data = new Bundle();
                    data.putInt("id", nClientID);
                    getActivity().sendMessage(216, 0, 0, data);

                    Log.i(TAG, "remote_call:" + strJson);
                } catch (Exception e) {
                    Log.w(TAG, "remote_call exception:" + strJson);
                    command = "{state:\"closed\",result:\"error\",msg:\"exception!\"}";
                    notifyOfCommand(nClientID, command);
                    return true;
                }
            } else if (strCMD.compareTo("errorcode_languages") == 0) {
                // The stored environment value is placed between the quotes of the reply exactly
                // as read.
                String languages = MainActivity.getDatabase().getEnvironment("errorcode_languages");

                command = "{state:\"closed\",result:\"ok\",languages:\"" + languages + "\"}";
                notifyOfCommand(nClientID, command);

                Log.i(TAG, "errorcode_languages:" + strJson);
            } else if (strCMD.compareTo("update_errorcode") == 0) {
                Bundle data = new Bundle();
                data.putInt("id", nClientID);
                getActivity().sendMessage(205, 0, 0, data);

                Log.i(TAG, "errorcode_languages:" + strJson);
            } else if (strCMD.compareTo("qrcode_scan") == 0) {
                // The "changeable_country" flag is optional. If it is missing or not a boolean, it
                // defaults to false instead of giving an error.
                boolean changeCountryCode = false;
                try {
                    changeCountryCode = jobj.getBoolean("changeable_country");
                } catch (Exception e) {
                    ;
                }
                Bundle data = new Bundle();
                data.putInt("id", nClientID);
                data.putBoolean("changeable_country", changeCountryCode);
                getActivity().sendMessage(213, 0, 0, data);

                Log.i(TAG, "qrcode_scan:" + strJson);
            } else if (strCMD.compareTo("query_manual") == 0) {
                try {
                    String arg = jobj.getString("arg");
                    // Decoded the same way as the contact title, so percent escapes in "arg" are
                    // expanded before it is forwarded.
                    arg = URLDecoder.decode(arg, "UTF-8");

                    Bundle data = new Bundle();
                    data.putInt("id", nClientID);
                    data.putString("arg", arg);
                    getActivity().sendMessage(214, 0, 0, data);

                    Log.i(TAG, "query_manual:" + strJson);
                } catch (Exception e) {
                    Log.w(TAG, "query_manual exception:" + strJson);
                    command = "{state:\"closed\",result:\"error\",msg:\"exception!\"}";
                    notifyOfCommand(nClientID, command);
                    return true;
                }
            } else if (strCMD.compareTo("webview") == 0) {
                // "path" is required. "type" and "duration" are optional and stay at "" and 0 when
                // they are missing or have the wrong type.
                String strPath = "";
                String strType = "";
                int nDuration = 0;
                try {
                    strPath = jobj.getString("path");
                } catch (Exception e) {
                    Log.i(TAG, "webview-no path:" + strJson);
                    command = "{state:\"closed\",result:\"error\",msg:\"no path\"}";
                    notifyOfCommand(nClientID, command);
                    return true;
                }
                try {
                    strType = jobj.getString("type");
                } catch (Exception e) {
                    ;
                }
                try {
                    nDuration = jobj.getInt("duration");
                } catch (Exception e) {
                    ;
                }

                // The caller is told the request succeeded before the subview is added, so the
                // reply does not depend on Remote5addSubView.
                notifyOfCommand(nClientID, "{state:\"closed\",result:\"ok\"}");

                // The animation is built from the optional type and duration. With neither given
                // it gets an empty type and a duration of 0.
                Remote5View.ViewAnimation ani;
                ani = new Remote5View.ViewAnimation(strType, nDuration);
                getActivity().Remote5addSubView(strPath, ani);

                Log.i(TAG, "webview:" + strPath + " tyoe:" + strType + " duration:" + nDuration);
            } else if (strCMD.compareTo("close_webview") == 0) {
                // The reply is sent first and the subview is closed after it, with no request
                // fields read.
                notifyOfCommand(nClientID, "{state:\"closed\",result:\"ok\"}");
                getActivity().Remote5closeSubView();

                Log.i(TAG, "close_webview:");
            } else if (strCMD.compareTo("flashlight") == 0) {
                try {
                    // getBoolean fails with JSONException when "turnon" is missing or not a
                    // boolean, and the catch below turns that into an error reply.
                    Boolean turnon = jobj.getBoolean("turnon");

                    // Unlike the other forwarded commands, this Bundle holds no client id, only
                    // the on/off flag.
                    Bundle data = new Bundle();
                    data.putBoolean("isTurnOn", turnon);
                    getActivity().sendMessage(301, 0, 0, data);
                    // The success reply follows the message to the activity, so it confirms only
                    // that the request was forwarded.
                    notifyOfCommand(nClientID, "{state:\"closed\",result:\"ok\"}");
                } catch (JSONException e) {
                    e.printStackTrace();
                    notifyOfCommand(nClientID, "{state:\"closed\",result:\"error\",msg:\"exception\"}");
                }
            } else {
                // Any other "cmd" value gets an error reply with the request's id, and the handler
                // still returns true.
                String rt5_strMessage = "{state:\"closed\",result:\"error\",msg:\"Unknown command\"}";
                notifyOfCommand(nClientID, rt5_strMessage);
                Log.e(TAG, "unknown:" + strJson);
            }
            // Every prefixed command is treated as handled, even when its reply was an error.
            return true;
        }
        return false;
    }

    /**
     * Returns the version from the latest "check_version". It is empty before any check or after a
     * check that lacked "webapp_version".
     */
    static String getWebAppVersion() {
        return rt5_strWebAppVersion;
    }
}
