/*
 * Opens the HTTP response for a requested download on a background thread and hands its entity to
 * a listener, asking the user first when not on Wi-Fi. The request url, path and type come from
 * the constructor bundle; doInBackground picks a client (a logged-in one using a bundled keystore
 * for the GCAC tech type), issues a GET and keeps the entity in mEntity rather than returning it.
 * onPostExecute then calls OkButtonClickListener.onComplete directly, or shows the warning dialog
 * whose OK and cancel buttons make that call with isCanceled false or true.
 */
package com.lge.service.solution.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.lge.service.solution.R;
import com.lge.service.solution.popup.DownloadWarningDialog;
import com.lge.service.solution.popup.ServiceAppBaseDialog;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.FileUtil;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class PreProcessDownloadAsyncTask extends AsyncTask<String, String, String> {
    private static final String TAG = "PreProcessTask";
    private Context mContext;
    private String mTargetUrl;
    private String mFilePath;
    private Bundle mBundle;
    private HttpEntity mEntity;
    private String mRequestType;
    private String mOriginPath;
    private DownloadWarningDialog mWarningDialog;
    private OkButtonClickListener mListener;

    private ServiceAppBaseDialog.DialogClickListener mDialogClickListener = new ServiceAppBaseDialog.DialogClickListener() {
        @Override
        public void onOk() {
            Log.v(TAG, "download approval");
            // Approval passes the entity kept by doInBackground with isCanceled false.
            mListener.onComplete(mEntity, mFilePath, mBundle, false);
        }

        @Override
        public void onCancel() {
            Log.v(TAG, "download cancel");
            // Reports isCanceled true with the same entity, path and bundle as the OK path.
            cancel(true);
            mListener.onComplete(mEntity, mFilePath, mBundle, true);
        }

        @Override
        public void onNeutral() {

        }
    };

    public interface OkButtonClickListener {
        void onComplete(HttpEntity entity, String filePath, Bundle bundle, boolean isCanceled);
    }

    /**
     * Reads request_url, request_path and request_type from the bundle; mFilePath starts as
     * request_path and onPostExecute may clear it. The warning dialog is built now but shown only
     * from onPostExecute.
     */
    public PreProcessDownloadAsyncTask(Context context, Bundle bundle,
                                       OkButtonClickListener listener) {
        mContext = context;
        mBundle = bundle;
        mTargetUrl = bundle.getString("request_url");
        mOriginPath = bundle.getString("request_path");
        mRequestType = bundle.getString("request_type");
        mFilePath = mOriginPath;
        mListener = listener;

        Bundle warningMsgBundle = new Bundle();
        String title = context.getString(R.string.popup_warn_title2);
        String msg = context.getString(R.string.big_size_contents_notice);
        warningMsgBundle.putString("POPUP_TITLE", title);
        warningMsgBundle.putString("POPUP_MSG", msg);

        mWarningDialog = new DownloadWarningDialog(context, warningMsgBundle, mDialogClickListener);
    }

    /**
     * Logs in by POSTing the stored memberid and memberpw as an EUC-KR form with 10 s connect and
     * read timeouts; a non-200 status throws, while a null response passes. The same client, with
     * its cookie store, is returned with the read timeout raised to 20 s for the download.
     */
    private HttpClient getHttpClient() throws Exception {
        Log.v(TAG, "getHttpClient");
        List<NameValuePair> params = new ArrayList<>();
        String encoding = "EUC-KR";

        String id = Config.get("memberid", mContext);
        String passwd = Config.get("memberpw", mContext);
        DefaultHttpClient client = new DefaultHttpClientWithCert(mContext);
        params.add(new BasicNameValuePair("userId", id));
        params.add(new BasicNameValuePair("userPassword", passwd));
        params.add(new BasicNameValuePair("reqeustType", "mobile"));
        HttpParams httpParameters = client.getParams();

        int timeoutSocket = 10000;
        int timeoutConnection = 10000;

        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        HttpPost post = new HttpPost("https://login.example/gcac.common.login.Login.dev");
        HttpEntity entity = new UrlEncodedFormEntity(params, encoding);
        post.setEntity(entity);
        HttpResponse response = client.execute(post);
        if (response != null) {
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                Log.w(TAG, "Error statusCode");
                throw new Exception("Error Code : " + response.getStatusLine().getStatusCode());
            }
        }

        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
        return client;
    }

    /**
     * Returns null for any status other than 200, so callers treat an error status like a missing
     * response.
     */
    private HttpResponse executeHttp(HttpGet httpGet, HttpClient client)
            throws IOException, IllegalStateException {
        int statusCode;
        HttpResponse response;

        response = client.execute(httpGet);
        if(response != null) {
            statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                Logger.e("Error " + statusCode +
                        " while retrieving bitmap from partner portal");
                return null;
            }
        }

        return response;
    }

    /**
     * Returns true when any header name equals Content-Disposition exactly (case-sensitive); the
     * name after the last slash of mFilePath is only logged and mFilePath is not changed.
     */
    private boolean setFilePathAndName(HttpResponse response) throws UnsupportedEncodingException {
        Boolean result = false;
        String getName = "";
        Header[] headers = response.getAllHeaders();
        for (Header header : headers) {
            Logger.d("setFilePathAndName >> getName: " + header.getName());
            getName = header.getName();
            if (getName.equals("Content-Disposition")) {
                String name = mFilePath.substring(mFilePath.lastIndexOf("/") + 1, mFilePath.length());
                Logger.d("FilePath: " + mFilePath
                        + ", FileName: " + name);
                result = true;
            }
        }

        return result;
    }

    private void removeOldNameFile(){
        Logger.d("Remove File Path !!!! :" + mOriginPath);
        FileUtil.deleteFileExists(mOriginPath);
    }

    /**
     * Escapes everything from fileName onward so its own &, ? and = stay part of that value, then
     * appends request_type=CACPartner. For a/get?id=1&fileName=x&y=z the result is
     * a/get?id=1&fileName%3Dx%26y%3Dz&request_type=CACPartner. Without fileName, indexOf gives -1,
     * substring throws, and the input is returned unchanged.
     */
    private String addParamsToUrl(String Url){
        String mAddToURL = Url;
        try {
            String mainURL = Url.substring(0,Url.indexOf("fileName"));
            String fileNameURL = Url.substring(Url.indexOf("fileName"),Url.length());

            String tmpFileNameURL = fileNameURL.replaceAll("&", "%26");
            tmpFileNameURL = tmpFileNameURL.replaceAll("\\?", "%3F");
            tmpFileNameURL = tmpFileNameURL.replaceAll("=", "%3D");

            mAddToURL = mainURL+tmpFileNameURL;
            if(!mAddToURL.endsWith("&")){
                mAddToURL = mAddToURL + "&";
            }
            List<NameValuePair> params = new LinkedList<>();
            params.add(new BasicNameValuePair("request_type", "CACPartner"));
            String paramString = URLEncodedUtils.format(params, "utf-8");
            mAddToURL = mAddToURL + paramString;

            // LOGIN_TEST_MODE only adds debug logging of the pieces.
            if( Config.get("LOGIN_TEST_MODE", mContext).equals("TRUE") ){
                Logger.d("mainURI " + mainURL);
                Logger.d("fileNameURI " + tmpFileNameURL);
                Logger.d("AddToURL " + mAddToURL);
            }
        } catch (StringIndexOutOfBoundsException e) {
            Logger.d("StringIndexOutOfBoundsException " + e.toString());
        }
        return mAddToURL;
    }

    /**
     * Always returns null; the outcome is mEntity, which stays null on login failure, non-200
     * status or any caught exception.
     */
    @Override
    protected String doInBackground(String... urls) {
        Log.v(TAG, "doInBackground start >>>>>>>>>>>>>");

        HttpClient client = null;
        if("REQUEST_GCAC_TECH_TYPE".equals(mRequestType)) {
            try {
                client = getHttpClient();
            } catch (Exception e) {
                Log.w(TAG, "Login request Fail " + e);
                return null;
            }
        } else {
            client = new DefaultHttpClient();
        }
        try{
            // Decodes, then re-escapes a few characters: my+file{1}.pdf decodes to my file{1}.pdf
            // and becomes my%20file%7B1%7D.pdf. A malformed escape throws
            // IllegalArgumentException, caught below. Only the last branch uses this value; the
            // other types send mTargetUrl as given.
            String url = URLDecoder.decode(mTargetUrl, "ASCII")
                    .replaceAll("\u00A0", " ")
                    .replaceAll(" ", "%20")
                    .replaceAll("`" ,"%60")
                    .replaceAll("\\{" ,"%7B")
                    .replaceAll("\\}" ,"%7D");
            HttpGet httpGet;
            HttpResponse response = null;
            if("REQUEST_MANUAL_TYPE".equals(mRequestType)) {
                httpGet = new HttpGet(mTargetUrl);
                response = executeHttp(httpGet, client);
            } else if("REQUEST_GCAC_TECH_TYPE".equals(mRequestType)) {
                httpGet = new HttpGet(mTargetUrl);
                response = executeHttp(httpGet, client);
            } else if("REQUEST_QNA_TYPE".equals(mRequestType)) {
                httpGet = new HttpGet(mTargetUrl);
                response = executeHttp(httpGet, client);
            } else {
                // Other types are fetched relative to a fixed file host with extra params; a
                // response without Content-Disposition has its request aborted.
                String mTargetAddToURL = "http://files.example/" + url;
                httpGet = new HttpGet(addParamsToUrl(mTargetAddToURL));
                response = executeHttp(httpGet, client);
                if (response == null || !setFilePathAndName(response)) {
                    Logger.d("Not Exist File!!!!");
                    httpGet.abort(); // connect close
                }
            }

            if (response != null) {
                mEntity = response.getEntity();
            }
        } catch (IOException | IllegalStateException e) {
            Logger.e("IOException: " + e);
        } catch (IllegalArgumentException e) {
            Logger.e("IllegalArgumentException: " + e);
        }

        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        Log.v(TAG, "onPostExecute >>>>>>>>>>>>>");
        if (isCancelled()) {
            FileUtil.deleteFileExists(mFilePath);
        }

        // Nothing is shown and the listener is not called, so the caller gets no callback for a
        // failed fetch.
        if (mEntity == null) {
            Log.w(TAG, "No entity received");
            return;
        }
        long fileSize = mEntity.getContentLength();
        Log.v(TAG, "File Size: " + fileSize);

        // A negative length means the size is unknown; the file at the original path is removed
        // and the listener gets an empty path.
        if (fileSize < 0) {
            removeOldNameFile();
            mFilePath = "";
        }

        // On Wi-Fi, or with DOWNLOAD_CHECK set to TRUE, the download goes ahead without asking;
        // otherwise the dialog shows the size and its buttons call the listener.
        if ((WifiSetting.isWifiConnected(mContext) || "TRUE".equals(Config.get("DOWNLOAD_CHECK", mContext)))) {
            mListener.onComplete(mEntity, mFilePath, mBundle, false);
        } else {
            mWarningDialog.show(fileSize);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        Log.v(TAG, "onCancelled >>>>>>>>>>>>>");
        FileUtil.deleteFileExists(mFilePath);
    }

    /**
     * Passes cancel to the AsyncTask default, which calls onCancelled() and so deletes mFilePath.
     */
    @Override
    protected void onCancelled(String s) {
        Log.v(TAG, "onCancelled" + " result:" + s);
        super.onCancelled("cancel");
    }

    /**
     * Client whose https scheme uses a socket factory built from a bundled BKS keystore; only the
     * login path creates it.
     */
    @SuppressWarnings("deprecation")
    private class DefaultHttpClientWithCert extends DefaultHttpClient {

        private final Context context;
        private final int LOGIN_TIMEOUT = 10000;

        public DefaultHttpClientWithCert(Context context) {
            this.context = context;
        }

        @Override
        protected ClientConnectionManager createClientConnectionManager() {
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(
                    new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", newSslSocketFactory(), 443));

            HttpParams httpParameters = getParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, LOGIN_TIMEOUT);
            HttpConnectionParams.setSoTimeout(httpParameters, LOGIN_TIMEOUT);
            return new ThreadSafeClientConnManager(httpParameters, registry);
        }

        /**
         * Loads R.raw.cert with no password as the keystore for SSLSocketFactory; any failure
         * becomes AssertionError, an Error that catch (Exception) blocks do not catch.
         */
        private SSLSocketFactory newSslSocketFactory() {
            try {
                KeyStore trusted = KeyStore.getInstance("BKS");
                InputStream in = context.getResources().openRawResource(R.raw.cert);
                try {
                    trusted.load(in, null);

                } finally {
                    in.close();
                }
                return new SSLSocketFactory(trusted);

            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }
}
