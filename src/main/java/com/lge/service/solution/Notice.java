/*
 * Fetches the notice list from the server, caches it for one cac_rc value, and streams each notice
 * back to the command that asked for it. queryNotice either replays the cached list at once or
 * clears the cache and starts a CACHttpClient POST to "notice/". The response callback parses the
 * JSON into Bundles, stores the list, rc and fetch time under a lock on this object, and then
 * calls notifyNotice. notifyNotice sends one "continue" message per notice and finally a "closed"
 * message to the same id.
 */
package com.lge.service.solution;

import android.content.ContentValues;
import android.os.Bundle;
import android.util.Log;

import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Notice {
	private static final String TAG = "RT5Notice";
	MainActivity mMainActivity;
	
	/** 공지사항 관련 */
	private List<Bundle> mNotice = new ArrayList<Bundle>();
	private String mNoticeRc = "";
	private long mNoticeTime = 0;
	
	/**
	 * 생성자
	 * 
	 * @param mainActivity
	 */
	Notice(MainActivity mainActivity) {
		this.mMainActivity = mainActivity;
	}
	
	/**
	 * 공지사항 조회
	 * 
	 * @param commandParams
	 */
	public void queryNotice(final Bundle commandParams) {
		final int id = commandParams.getInt("id");
		final String rc = commandParams.getString("cac_rc");
		long nowTime = System.currentTimeMillis();

		// The cache is reused only for the same cac_rc as the last successful fetch and within
		// 30000 ms of it. For example, a repeat query 12 s later with the same rc replays the
		// stored list without a request.
		if(mNoticeRc.compareTo(rc) == 0 && (nowTime - mNoticeTime) < 30000) {
			notifyNotice(id);
		} else {
			// The cache is cleared before the request, so a failed fetch can never match on the
			// next query and always forces a new request.
			mNotice = new ArrayList<Bundle>();
			mNoticeRc = "";
			new CACHttpClient(mMainActivity, commandParams, "notice/") {
				@Override
				protected ContentValues dataPost() {
					final String cac_rc = commandParams.getString("cac_rc");
					ContentValues nameValuePairs = new ContentValues();
					nameValuePairs.put("key", MainActivity.LOGIN_KEY);
					nameValuePairs.put("cac_rc", cac_rc);
					return nameValuePairs;
				}
				
				@Override
				protected void onResponse(int statusCode, String response) {
					final int id = commandParams.getInt("id");
					
					if (statusCode == HttpURLConnection.HTTP_OK && null != response) {
						try {
							JSONObject jobj = new JSONObject(response);
							// getString throws when the key is missing, so a response without
							// "name" or "version" falls to the outer catch and is reported as an
							// error.
							jobj.getString("name");
							jobj.getString("version");
							
							JSONArray data = jobj.getJSONArray("data");
							DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							List<Bundle> list = new ArrayList<Bundle>();
							for (int i = 0; i < data.length(); i ++) {
								JSONObject o = data.getJSONObject(i);
								// Each entry has its own try, so an entry with a missing field or
								// an unparsable date is logged and skipped while the others are
								// still listed.
								try {
									int no = o.getInt("uid");
									String t = o.getString("title");
									String c = o.getString("context");
									String d = o.getString("date");
									long time = df.parse(d).getTime();
									
									Bundle b = new Bundle();
									b.putInt("i", no);
									b.putString("title", t);
									b.putString("context", c);
									b.putLong("t", time);
									list.add(b);
								} catch (Exception e) {
									Log.e(TAG, "notice-response-exception:no-n");
								}
							}
							
							// A missing or non-integer "result_code" discards the parsed items and
							// reports an error, and the cache stays empty.
							jobj.getInt("result_code");
							
							// The list, rc and timestamp are replaced together under the same lock
							// before notifying, so a cache hit sees a consistent set.
							synchronized (Notice.this) {
								mNotice = list;
								mNoticeRc = commandParams.getString("cac_rc");
								mNoticeTime = System.currentTimeMillis();
								notifyNotice(id);
							}
						} catch (Exception e) {
							Log.w(TAG, "notice-response-exception:");
							mMainActivity.notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"notice-response exception\"}"); /** 통신에러 */
						}
					} else {
						mMainActivity.notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"notice-connection failure\"}"); /** 통신에러 */
						Log.e(TAG, "notice connection failure " + statusCode);
					}
				}
			}.start();
		}
	}
	
	/**
	 * 공지사항 정보 notify
	 * @param id
	 */
	private void notifyNotice(int id) {
		// Each stored Bundle becomes {state:"continue",result:"ok",data:{i,title,context,t}}, with
		// t in epoch milliseconds. A JSONException skips only that notice.
		for(Bundle b : mNotice) {
			JSONObject notice = new JSONObject();
			JSONObject data = new JSONObject();
			try {
				int no_i = b.getInt("i");
				String c = b.getString("title");
				String c2 = b.getString("context");
				long time = b.getLong("t");
				
				notice.put("state", "continue");
				notice.put("result", "ok");
				data.put("i", no_i);
				data.put("title", c);
				b.getString("n");
				data.put("context", c2);
				data.put("t", time);
				notice.put("data", data);
				mMainActivity.notifyOfCommand(id, notice.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The closing "ok" message is sent even when the list is empty, so the caller always
		// receives an end marker.
		mMainActivity.notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");
	}
	
}
