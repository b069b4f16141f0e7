/*
 * Hosts the bundled HTML GUI and carries out native commands that reach it as handler messages,
 * answering each through notifyOfCommand with the command id and a JSON-style status string.
 * handleMessage first offers every message to the base activity, then dispatches by what code
 * either to helper objects (version check, login, knowledge bank, notice) or to methods here that
 * start activities, run HTTP queries or drive a file download. Long-running commands send a series
 * of "continue" notices and then a "closed" one. QR scans and the PDF viewer report back through
 * onActivityResult, keyed by request code, and return the command id as an idCommand extra. State
 * shared across these paths is the static Database, the device token and a single download slot.
 */
package com.lge.service.solution;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.lge.service.solution.qr.ServiceQRDetectActivity;
import com.lge.service.solution.qr.dialog.ServiceAppBaseDialog;
import com.lge.service.solution.qr.dialog.ServiceAppPopupUtil;
import com.lge.service.solution.viewer.CameraController;
import com.lge.service.solution.viewer.ServicePDFViewActivity;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.albeza.http.Remote5HttpClient;
import org.albeza.remote5.Remote5AppCompatActivity;
import org.albeza.remote5.Remote5Clipboard;
import org.albeza.remote5.Remote5OpenURL;

//----------------------------------------------------------
//
public class MainActivity extends Remote5AppCompatActivity implements CameraController.TorchModeHelper
{
    private static final String TAG = "RT5Main";

    // ---------------------------- native -----------------
    public static final int HANDLER_WHAT_CHECK_VERSION = 201;
    /**
     * Each what code here is matched in handleMessage; obj carries a Bundle, except for the stop
     * command and the two download notifications, which pass the command id in arg1 and a number
     * in arg2.
     */
    public static final int HANDLER_WHAT_LOGIN = 202;
    public static final int HANDLER_WHAT_MAILVCODE = 203;
    public static final int HANDLER_WHAT_CONTACT_US = 204;
    public static final int HANDLER_WHAT_UPDATE_ERRORCODE = 205;
    public static final int HANDLER_WHAT_FILE_OPEN = 206;
    public static final int HANDLER_WHAT_FILE_DOWNLOAD = 207;
    public static final int HANDLER_WHAT_STOP_COMMAND = 208;
    public static final int HANDLER_WHAT_FILE_DOWNLOAD_NOTIFY_START = 209;
    public static final int HANDLER_WHAT_FILE_DOWNLOAD_NOTIFY_PROG = 210;
    public static final int HANDLER_WHAT_QUERY_BULLETIN = 211;
    public static final int HANDLER_WHAT_CONTAINER_DEVICE_FLASHLIGHT =301;
    public static final int HANDLER_WHAT_QR_SCAN = 213;
    public static final int HANDLER_WHAT_QUERY_MANUAL = 214;
    public static final int HANDLER_WHAT_QUERY_KNOWLEDGEBANK = 215;
    public static final int HANDLER_WHAT_REMOTE_CALL = 216;
    public static final int HANDLER_WHAT_QUERY_NOTICE = 217;
    // ---------------------------- native -----------------

    CheckVersion mCheckVersion = new CheckVersion(this);
    /**
     * The helpers are built during field initialization with this activity, so they exist before
     * onCreate runs.
     */
    Login mLogin = new Login(this);
    KnowledgeBank mKnowledgeBank = new KnowledgeBank(this);
    Notice mNotice = new Notice(this);
    /**
     * Loaded from preferences in onCreate and replaced when getToken succeeds; login reads
     * whatever value it holds when the login message arrives.
     */
    private String mDeviceToken = "";

    /**
     * Command id of the running download; 0 marks the idle state, and it is reset to 0 whenever a
     * download closes.
     */
    private int mIdDownload = 0;
    /**
     * Single download slot: a second download request is refused while this is non-null.
     */
    private CACFileDownload mFileDownload = null;
    /**
     * Total from the start notification, repeated in every later progress notice for the same
     * download.
     */
    private int mFileTotalSize = 0;

    /**
     * Request codes that onActivityResult uses to route each child activity's result to its
     * handler.
     */
    private static final int QR_REQUEST_CODE = 3000;
    private static final int PDF_REQUEST_CODE = 4000;

    private CameraController mCameraController;


    /**
     * Starts empty; queryBulletin sends its current value as the "key" form field.
     */
    public static String LOGIN_KEY = "";

    /**
     * Launched by remoteCall; if no launch intent exists for it, the user is offered the store
     * page in MARKET_DUO_URL.
     */
    public static final String DUO_PACKAGE = "com.google.android.apps.tachyon";
    public static final String MARKET_DUO_URL = "https://play.google.com/store/apps/details?id=" + DUO_PACKAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");

        // Notification channels exist only from API 26 on; older devices skip this, and the
        // channel is created with low importance.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            String channelId  = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));


        }

        // Registers this activity as the torch listener, so onUpdateTorchMode receives flashlight
        // changes until onDestroy unregisters it.
        mCameraController = new CameraController(this);
        mCameraController.addListener(this);
        mCameraController.registerTorchCallback();

        // Replaces the VM policy with one built with no detections enabled, so no VM-level
        // violations are reported.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Assigned to the static field on every onCreate, so getDatabase returns the most recent
        // activity's Database.
        mDB = new Database(this);

        // Each registered library extends what the GUI can call through the base activity.
        Remote5addLibrary(new Remote5Clipboard(this));
        Remote5addLibrary(new Remote5OpenURL(this));
        Remote5addLibrary(new Remote5LG_CAC_COMMAND(this));
        Remote5addLibrary(new Remote5LG_CAC_QUERYTABLE(this));
        Remote5addLibrary(new Remote5LG_CAC_FILE(this));
        Remote5addLibrary(new Remote5LG_CAC(this));

        // The cached token is read first so a value from an earlier run is available before the
        // asynchronous refresh below completes.
        SharedPreferences sharedpreferences = getSharedPreferences("app_data", Context.MODE_PRIVATE);
        mDeviceToken = sharedpreferences.getString("device_token", "");
        // Starts an asynchronous token fetch; the result is stored later in the completion
        // callback.
        getToken();
    }

    /**
     * Only the QR and PDF request codes are handled; results for any other code are passed to the
     * superclass and otherwise ignored.
     */
    @Override
    protected synchronized void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case QR_REQUEST_CODE:
                onActivityResultByScanQR(resultCode,intent);
                break;
            case PDF_REQUEST_CODE:
                onActivityResultByFileOpen(resultCode,intent);
                break;
        }
    }


    /**
     * Asks Firebase for the instance ID; on failure it only logs, so mDeviceToken keeps the cached
     * value, and on success it overwrites the field and saves it.
     */
    private void getToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new
                OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }
                        // Get new Instance ID token
                        mDeviceToken = task.getResult().getToken();
                        String msg = "token received";
                        Log.d(TAG, msg);

                        // apply writes in the background, so the new token is in memory at once
                        // and on disk shortly after.
                        SharedPreferences sp = getSharedPreferences("app_data", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("device_token", mDeviceToken);
                        editor.apply();
                    }
                });


    }

    //----------------------------------------------------------
    @Override protected void onDestroy()
    {
        super.onDestroy();
        Log.i(TAG, "onDestroy");

        // Unregisters the torch callback before dropping the controller so no more torch events
        // reach a destroyed activity.
        mCameraController.unregisterTorchCallback();
        mCameraController = null;
    }

    //----------------------------------------------------------
    private static Database mDB;
    /**
     * Returns null until the first onCreate has run, because the field is static and assigned only
     * there.
     */
    public static Database getDatabase()
    {
        return mDB;
    }

    // urlNativeGUI ----------------------------------------
    @Override public String urlNativeGUI()
    {
        // The bundled asset page that the base activity uses as its GUI.
        return "file:///android_asset/gui/index.html";
    }

    // colorNativeGUI --------------------------------------
    @Override public int colorNativeGUI()
    {
        // Opaque white, from the ARGB string with alpha ff.
        return Color.parseColor("#ffffffff");
    }

    // handleMessage ---------------------------------------
    @Override public boolean handleMessage(Message msg)
    {
        // The base activity gets first refusal; only messages it leaves unhandled reach the what
        // codes below.
        if (super.handleMessage(msg)) return true;

        switch(msg.what)
        {
            // ---------------------------- native -----------------
            case HANDLER_WHAT_CHECK_VERSION:
                mCheckVersion.checkVersion((Bundle)msg.obj);
                return true;

            case HANDLER_WHAT_LOGIN:
                // The device token is added to the incoming Bundle itself before the login helper
                // sees it.
                Bundle loginBundle = (Bundle)msg.obj;
                loginBundle.putString("device_token", mDeviceToken);
                mLogin.login(loginBundle);
                return true;

            case HANDLER_WHAT_UPDATE_ERRORCODE:
                mLogin.updateErrorcodeFromServer((Bundle)msg.obj,true);
                return true;

            case HANDLER_WHAT_MAILVCODE:
                mLogin.mailVCode((Bundle)msg.obj);
                return true;

            case HANDLER_WHAT_CONTACT_US:
                contactUs((Bundle)msg.obj);
                return true;

            case HANDLER_WHAT_FILE_OPEN:
                fileOpen((Bundle)msg.obj);
                return true;

            case HANDLER_WHAT_FILE_DOWNLOAD:
                fileDownload((Bundle)msg.obj);
                return true;

            case HANDLER_WHAT_STOP_COMMAND:
                fileDownloadStop(msg.arg1);
                return true;

            case HANDLER_WHAT_FILE_DOWNLOAD_NOTIFY_START:
                fileDownloadNotifyStart(msg.arg1,msg.arg2);
                return true;

            case HANDLER_WHAT_FILE_DOWNLOAD_NOTIFY_PROG:
                fileDownloadNotifyProg(msg.arg1,msg.arg2);
                return true;

            case HANDLER_WHAT_QUERY_BULLETIN:
                queryBulletin((Bundle)msg.obj);
                return true;

            case HANDLER_WHAT_CONTAINER_DEVICE_FLASHLIGHT:
                // The flashlight is switched through static CameraController helpers; the
                // resulting state comes back through onUpdateTorchMode.
                boolean isTurnOn = ((Bundle)msg.obj).getBoolean("isTurnOn");
                if(isTurnOn) {
                    CameraController.turnFlashlightOn(this);
                }else {
                    CameraController.turnFlashlightOff(this);
                }
                return true;

            case HANDLER_WHAT_QR_SCAN:
                scanQR((Bundle)msg.obj);
                return true;

            case HANDLER_WHAT_QUERY_MANUAL:
                queryManual((Bundle)msg.obj);
                return true;

            case HANDLER_WHAT_QUERY_KNOWLEDGEBANK:
                mKnowledgeBank.queryKnowledgeBank((Bundle)msg.obj);
                return true;

            case HANDLER_WHAT_REMOTE_CALL:
                remoteCall((Bundle)msg.obj);
                return true;

            case HANDLER_WHAT_QUERY_NOTICE:
                mNotice.queryNotice((Bundle)msg.obj);
                return true;

            default:
                return false;
        }
    }

    /**
     * Builds a display name from the build constants, without repeating the manufacturer when the
     * model already starts with it.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Case-insensitive prefix test: manufacturer "acme" with model "acme X1" gives "Acme X1",
        // and with model "X1" gives "Acme X1" as well.
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Returns "" for null or empty input and otherwise uppercases only the first character,
     * leaving the rest unchanged, so "aBC" becomes "ABC".
     */
    private String capitalize(String s) {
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
     * Opens a mail chooser titled with the bundle's title and addressed to the contactus_email
     * string resource.
     */
    private void contactUs(Bundle bundle)
    {
        int id = bundle.getInt("id");
        String title = bundle.getString("title");

        // send email -------------------------------------------
        //
        String packageName = "android.intent.action.SENDTO";
        String uriEmail = "mailto";
        String email = getString(R.string.contactus_email);

        Intent emailIntent = new Intent(packageName, Uri.fromParts(uriEmail, email, null));
        startActivity(Intent.createChooser(emailIntent, title));
        Log.i(TAG, "Mailto ...");
        // Closes the command as ok as soon as the chooser is started, whether or not a mail is
        // later sent.
        notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");
    }

    /**
     * Launches the app in DUO_PACKAGE, or if it has no launch intent shows an install guide whose
     * OK button opens the store page.
     */
    private void remoteCall(Bundle bundle)
    {
        int id = bundle.getInt("id");
        PackageManager pm = getPackageManager();
        Intent appIntent = pm.getLaunchIntentForPackage(DUO_PACKAGE);
        // A null launch intent means the package is not installed or has no launcher activity.
        if(appIntent == null){
            ServiceAppPopupUtil.showDialogTitleMsg(this, Locale.SP_GUIDE, Locale.SP_DUO_INSTALL_GUIDE, new ServiceAppBaseDialog.DialogClickListener() {
                @Override
                public void onOk() {
                    Uri uri = Uri.parse(MARKET_DUO_URL);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }

                @Override
                public void onCancel() {

                }
            });

        } else{
            startActivity(appIntent);
        }

        Log.i(TAG, "remote to ...");

        // The command closes as ok right away in both branches, even while the install dialog is
        // still showing.
        notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");
    }

    /**
     * Passes the whole command bundle to the PDF viewer; the command is closed only when the
     * viewer returns through onActivityResultByFileOpen.
     */
    private void fileOpen(Bundle bundle)
    {
        int id = bundle.getInt("id");
        String type = bundle.getString("type");
        String fileid = bundle.getString("file");
        Log.d(TAG, "FileName : " + fileid);

        Intent i=new Intent(this,ServicePDFViewActivity.class);
        i.putExtra("PDFViewerBundle",bundle);
        startActivityForResult(i,PDF_REQUEST_CODE);
    }

    /**
     * The id comes from the viewer's idCommand extra (0 if absent), and the command closes as ok
     * whatever resultCode is.
     */
    private void onActivityResultByFileOpen(int resultCode, Intent intent){
        int id = intent.getIntExtra("idCommand", 0);
        notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");
    }

    /**
     * Starts a CACFileDownload only if none is running; its progress arrives later as NOTIFY_START
     * and NOTIFY_PROG messages.
     */
    private void fileDownload(Bundle bundle)
    {
        int id = bundle.getInt("id");

        if(mFileDownload == null)
        {
            mIdDownload = id;
            mFileDownload = new CACFileDownload(this,bundle);
            mFileDownload.start();
        }
        else
        {
            // A busy slot ends the new command immediately with error 1 and leaves the running
            // download untouched.
            notifyOfCommand(id, "{state:\"closed\",result:\"error\",error:1,msg:\"on downloading\"}");
        }
    }

    private void fileDownloadNotifyStart(int id,int total)
    {
        // Notifications for any id other than the active download are dropped, for example ones
        // that arrive after the slot was reset.
        if(mIdDownload != id)
        {
            Log.e(TAG, "fileDownloadStart: id is not matched");
            return;
        }

        // Stored so later progress notices can report current against this total.
        mFileTotalSize = total;

        notifyOfCommand(id, "{state:\"continue\",result:\"ok\",current:"+0+",total:"+total+"}");
    }

    /**
     * prog has three meanings: a positive byte count, 0 for finished, and a negative value for an
     * error code.
     */
    private void fileDownloadNotifyProg(int id,int prog)
    {
        if(mIdDownload != id)
        {
            Log.e(TAG, "fileDownloadProg: id is not matched");
            return;
        }

        // For example, prog 4096 with total 10000 sends current:4096,total:10000.
        if(prog > 0)
        {
            notifyOfCommand(id, "{state:\"continue\",result:\"ok\",current:"+prog+",total:"+mFileTotalSize+"}");
        }
        else if(prog == 0)
        {
            // After success the slot is freed by resetting the id and the downloader, so a new
            // download can start.
            notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");

            mIdDownload = 0;
            mFileDownload = null;
        }
        else
        {
            // The error code is the negated prog: -1 means stopped by command, -11 an unsupported
            // format, and anything else falls into the generic error 0.
            int errcode = -prog;
            switch(errcode)
            {
                case 1:
                    Log.w(TAG, "fileDownloadProg: stopped by command");
                    notifyOfCommand(id, "{state:\"closed\",result:\"error\",error:1,msg:\"stopped by command\"}");
                    break;

                case 11:
                    Log.w(TAG, "fileDownloadProg: not suppoerted format");
                    notifyOfCommand(id, "{state:\"closed\",result:\"error\",error:11,msg:\"not suppoerted format\"}");
                    break;

                default:
                    Log.e(TAG, "fileDownloadProg: stopped by known cause");
                    notifyOfCommand(id, "{state:\"closed\",result:\"error\",error:0,msg:\"stopped\"}");
                    break;
            }

            mIdDownload = 0;
            mFileDownload = null;
        }
    }

    private void fileDownloadStop(int id)
    {
        // Stops only the download whose id matches the active one; with no active download (id 0)
        // the request is ignored.
        if(mIdDownload == 0 || mIdDownload != id)
        {
            Log.w(TAG, "fileDownloadStop: id is not matched");
            return;
        }

        mFileDownload.setStop();
    }

    /**
     * Posts a bulletin query through CACHttpClient on the "technicalbulletin/" path and forwards
     * each result row as a separate "continue" notice.
     */
    private void queryBulletin(Bundle bundle)
    {
        new CACHttpClient(this,bundle,"technicalbulletin/")
        {
            // Start index of the requested page, captured in dataPost so each row notice can carry
            // its absolute index.
            int mStartIndex = 0;

            // Builds the form fields from LOGIN_KEY and the bundle's region, category, product,
            // start and count.
            @Override protected ContentValues dataPost()
            {
                // Selects UTF-8 through the inherited charsetResponse field before the request is
                // sent.
                charsetResponse = StandardCharsets.UTF_8;

                ContentValues values = new ContentValues();
                values.put("key",LOGIN_KEY);
                values.put("r", bundle.getString("region"));
                values.put("c", bundle.getString("category"));
                values.put("p", bundle.getString("product"));
                // The assignment inside the call records the start index while adding it as a form
                // value.
                values.put("start", mStartIndex = bundle.getInt("start"));
                values.put("count", bundle.getInt("count"));

                return values;
            }

            @Override protected void onResponse(int responseCode,String response)
            {
                int id = bundle.getInt("id");

                // Only an HTTP 200 with a body is parsed; anything else sends a connection-failure
                // close that includes no error number.
                if(responseCode == HttpURLConnection.HTTP_OK && response != null)
                {
                    String version;
                    try
                    {
                        JSONObject root = new JSONObject(response);
                        // The value is discarded; the call only makes a response without "name"
                        // throw and end in the error close.
                        root.getString("name");
                        version = root.getString("version");
                        int count = root.getInt("total");

                        JSONArray array = root.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++)
                        {
                            // a malformed item aborts the whole response
                            JSONObject item = array.getJSONObject(i);
                            String tn = item.getString("tn");
                            int sq = item.getInt("sq");
                            String tl = item.getString("tl");
                            String fn = item.getString("fn");
                            String fu = item.getString("fu");
                            String l2 = item.getString("l2");
                            String l3 = item.getString("l3");
                            long dt = item.getLong("dt");

                            // Failures while building one row's notice are only logged, and the
                            // loop continues with the next row.
                            try
                            {
                                JSONObject notice = new JSONObject();
                                notice.put("state", "continue");
                                notice.put("result", "ok");

                                JSONObject data = new JSONObject();
                                data.put("tn",tn);
                                data.put("sq",sq);
                                data.put("tl",tl);
                                data.put("fn",fn);
                                // The URL is HTML-unescaped, for example "&amp;" becomes "&", then
                                // percent-decoded. The decoded form is both what is sent and the
                                // key used for the local file lookup below.
                                fu = Uri.decode(String.valueOf(Html.fromHtml(fu)));
                                data.put("fu",fu);
                                data.put("c",l2);
                                data.put("p",l3);
                                data.put("dt",dt);
                                // "file" is true when the bulletin file table already maps this
                                // decoded URL to a local filename.
                                data.put("file", mDB.filenameFromFileIdByExtFileTable("bulletin",fu) != null);
                                notice.put("data",data);
                                // Absolute position of the row: with start 20, the fourth row (i =
                                // 3) is sent as index 23.
                                notice.put("index",mStartIndex+i);
                                notice.put("total",count);

                                notifyOfCommand(id, notice.toString());
                            }
                            catch (Exception e)
                            {
                                Log.e(TAG, "bulletin-notify-exception:");
                            }
                        }

                        // Checked after the loop, so a response without "result_code" still sends
                        // all its rows before closing with error 1.
                        root.getInt("result_code");
                    }
                    catch (Exception e)
                    {
                        Log.w(TAG, "bulletin-response-exception:");
                        notifyOfCommand(id, "{state:\"closed\",result:\"error\",error:1,msg:\"exception\"}");
                        return;
                    }

                    // The stored version is only logged next to the received one; nothing here
                    // updates it.
                    String oldversion = mDB.getEnvironment("bulletin_version");
                    String msg = "received from bulletin "+version;
                    if(oldversion != null)
                    {
                        msg += " <= "+oldversion;
                    }
                    Log.i(TAG,msg);
                    notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");
                }
                else
                {
                    notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"bulletin-connection failure\"}");
                    Log.e(TAG, "bulletin connection failure "+responseCode);
                }
            }
        }.start();
    }

    /**
     * Opens the QR scanner with the command bundle; its result comes back through
     * onActivityResultByScanQR.
     */
    private void scanQR(Bundle bundle)
    {
        Intent i=new Intent(this,ServiceQRDetectActivity.class);
        i.putExtra("QRBundle",bundle);
        startActivityForResult(i,QR_REQUEST_CODE);
    }

    private void onActivityResultByScanQR(int resultCode, Intent intent){
        Log.d(TAG, "QR Activity resultCode : "+resultCode);

        // 3001 returns the model name as a "manual" result, 3002 as a "scan" result and 3004 as
        // "stop"; any other result code sends nothing, which leaves the command open.
        switch (resultCode){
            case 3001:
                int id = intent.getIntExtra("idCommand",0);
                String modelName = intent.getStringExtra("modelName");

                JSONObject json = new JSONObject();
                try {
                    json.put("state", "closed");
                    json.put("result", "manual");
                    json.put("code", modelName);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                notifyOfCommand(id, json.toString());
                break;

            case 3002:
                id = intent.getIntExtra("idCommand",0);
                modelName = intent.getStringExtra("modelName");
                JSONObject json2 = new JSONObject();
                try {
                    json2.put("state", "closed");
                    json2.put("result", "scan");
                    json2.put("code", modelName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                notifyOfCommand(id, json2.toString());
                break;

            // A stop result carries only the command id and no model name.
            case 3004:
                id = intent.getIntExtra("idCommand",0);
                notifyOfCommand(id, "{state:\"closed\",result:\"stop\"}");
                break;

        }
    }

    /**
     * Fetches the manual list from the manual_url resource plus the bundle's "arg" and forwards
     * each item as a "continue" notice.
     */
    private void queryManual(Bundle bundle)
    {
        new Remote5HttpClient(this,bundle)
        {
            @Override protected void onResponse(int responseCode,String response)
            {
                int id = bundle.getInt("id");

                // Non-200 responses or an empty body close the command with a connection-failure
                // message.
                if(responseCode == HttpURLConnection.HTTP_OK && response != null)
                {
                    try
                    {
                        JSONObject root = new JSONObject(response);
                        JSONObject manual = root.getJSONObject("Manual");

                        JSONArray array;

                        // The three arrays are sent in a fixed order, Install ("I"), Quick ("Q")
                        // and Owner ("O"); a missing array throws after the earlier ones have
                        // already been sent.
                        array = manual.getJSONArray("InstallManual");
                        for (int i = 0; i < array.length(); i++)
                        {
                            JSONObject item = array.getJSONObject(i);
                            notifyManualItem(id,"I",item);
                        }

                        array = manual.getJSONArray("QuickManual");
                        for (int i = 0; i < array.length(); i++)
                        {
                            JSONObject item = array.getJSONObject(i);
                            notifyManualItem(id,"Q",item);
                        }

                        array = manual.getJSONArray("OwnerManual");
                        for (int i = 0; i < array.length(); i++)
                        {
                            JSONObject item = array.getJSONObject(i);
                            notifyManualItem(id,"O",item);
                        }

                        String msg = "lg-manual-response:";
                        Log.i(TAG,msg);

                        // The ok close follows only if all three arrays and every item parsed.
                        notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");
                    }
                    catch (Exception e)
                    {
                        Log.w(TAG, "lg-manual-response-exception:");
                        // Also reached when notifyManualItem throws because an item lacks one of
                        // its eight fields.
                        notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"lg-manual-response exception\"}");
                    }
                }
                else
                {
                    notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"lg-manual-connection failure\"}");
                    Log.e(TAG, "lg-manual connection failure "+responseCode);
                }
            }

            // Sets the response charset to UTF-8 and builds the URL by plain concatenation, so
            // "arg" must already be encoded for a URL.
            @Override protected URL newURL() throws MalformedURLException
            {
                charsetResponse = StandardCharsets.UTF_8;
                String arg = bundle.getString("arg");

                String url = getContext().getString(R.string.manual_url);
                Log.d("RT5Main", "manual: "+url+arg);
                // A malformed result surfaces as MalformedURLException from this method.
                return new URL(url+arg);
            }
        }.start();
    }

    /**
     * Copies eight required string fields into a "continue" notice, adds the section type and a
     * "local" flag, and sends it.
     */
    private void notifyManualItem(int id,String type,JSONObject item) throws JSONException {
        // These reads throw JSONException for a missing field, and that propagates to the caller,
        // ending the whole query in an error close.
        String fileId = item.getString("fileId");
        String creationDate = item.getString("creationDate");
        String factoryModel = item.getString("factoryModel");
        String fileName = item.getString("fileName");
        String language = item.getString("language");
        String createDate = item.getString("createDate");
        String buyerModel = item.getString("buyerModel");
        String suffix = item.getString("suffix");


        JSONObject notice = new JSONObject();
        try {
            notice.put("state", "continue");
            notice.put("result", "ok");

            JSONObject data = new JSONObject();
            data.put("type",type);
            data.put("fileId",fileId);
            data.put("creationDate",creationDate);
            data.put("factoryModel",factoryModel);
            data.put("fileName",fileName);
            data.put("language",language);
            data.put("createDate",createDate);
            data.put("buyerModel",buyerModel);
            data.put("suffix",suffix);

            // "local" is true when the manual file table already has a filename for this fileId.
            data.put("local", mDB.filenameFromFileIdByExtFileTable("manual",fileId) != null);
            notice.put("data",data);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent even if a put above failed, in which case the notice may lack "data".
        notifyOfCommand(id, notice.toString());
    }

    /**
     * Keeps the shared static flag in step with the torch state and reports it to the GUI as
     * "flashlight:true" or "flashlight:false".
     */
    @Override public void onUpdateTorchMode(boolean on) {
        CameraController.CAMERA_FLASH_FLAG = on;
        Log.i(TAG, "event evirionment - flashlight:" + on);
        fireRT5EventEnvironment("flashlight:" + on);
    }
}
//----------------------------------------------------------
