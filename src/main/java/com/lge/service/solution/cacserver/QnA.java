/*
 * Wraps a set of FAQ server endpoints: each query method picks an endpoint path, builds an
 * anonymous CACHttpClient whose dataPost assembles the form fields and whose onResponse parses the
 * JSON reply, then starts it. Every request carries the login key from Util and the "user_type"
 * value from Config, plus method-specific fields read from the caller's bundle. Results go back
 * through the one listener as a bundle whose RESPONSE_TYPE flag is SUCCESS when the reply parsed
 * and FAIL on a non-200 status, a null body or any missing key. In this class SUCCESS never
 * depends on the value of result_code, so callers must inspect result_code wherever it is
 * forwarded.
 */
package com.lge.service.solution.cacserver;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.qna.ServiceQnAContentsActivity;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Util;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class QnA {
	private static final String TAG = "RT5Notice";
	/**
	 * Replaced by every query method; the callbacks read this field when the response arrives, so
	 * a query started before an earlier reply comes back makes both callbacks fill the newest
	 * bundle.
	 */
	private Bundle mPostBundle;
	private Context mContext;
	/**
	 * Receives the result of every query method, exactly once per request.
	 */
	private CACHttpClient.CACHttpListener mCACHttpListener;
	private String nickName;

	public QnA(Context context, CACHttpClient.CACHttpListener listener) {
		mContext = context;
		mCACHttpListener = listener;
	}

	/**
	 * Asks "getMVFileName/" about the given "id" and forwards the "data" array under JSON_STRING.
	 */
	public void queryGetLGMV(Bundle bundle) {
		mPostBundle = new Bundle();
		CACHttpClient httpclient = new CACHttpClient(mContext, bundle, "getMVFileName/") {
			@Override
			protected void onResponse(int response, String jsonString) {
				int messageId = bundle.getInt("id");

				if (response == 200 && jsonString != null) {
					try {
						JSONObject result = null;
						result = new JSONObject((String) jsonString);

						JSONArray data = result.getJSONArray("data");
						// result_code must be present or parsing fails and the reply becomes FAIL,
						// but its value is not looked at: any code, zero or not, reports SUCCESS.
						int result_code = result.getInt("result_code");

						mPostBundle.putBoolean(RESPONSE_TYPE, SUCCESS);
						mPostBundle.putString(JSON_STRING, data.toString());
						mCACHttpListener.onCACResponse(mPostBundle);

						Logger.d("notice-return success");
					} catch (Exception e) {
						Logger.e("notice-response-exception:" + e.getMessage());
						mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
						mCACHttpListener.onCACResponse(mPostBundle);
					}

				} else {
					Logger.e("notice connection failure " + response);
					mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
					mCACHttpListener.onCACResponse(mPostBundle);
				}
			}

			@Override
			protected ContentValues dataPost() {
				// Read with getString, so the caller must store "id" as a String; Bundle.getString
				// yields null for a value of another type.
				String id = bundle.getString("id");
				ContentValues postData = new ContentValues();
				postData.put("key", Util.getLoginKey(mContext));
				postData.put("userType", Config.getInt("user_type", mContext));
				postData.put("id", id);
				return postData;
			}
		};

		httpclient.start();
	}
	
	/**
	 * Requests one page of the list for "rcode" and returns the data array, the nickname, maxPage
	 * and mode "all_list", so the listener can tell these pages apart from search results.
	 */
	public void queryQnAList(Bundle bundle) {
		mPostBundle = new Bundle();
		CACHttpClient httpclient = new CACHttpClient(mContext, bundle, "getFaqList/") {
			@Override
			protected void onResponse(int response, String jsonString) {
				int messageId = bundle.getInt("id");

				if (response == 200 && jsonString != null) {
					try {
						JSONObject result = null;
						result = new JSONObject((String) jsonString);

						JSONArray data = result.getJSONArray("data");
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						int result_code = result.getInt("result_code");
						// maxPage is mandatory; a reply without it throws, and the catch reports
						// FAIL with no mode even though data parsed.
						int maxPage = result.getInt("maxPage");
						mPostBundle.putBoolean(RESPONSE_TYPE, SUCCESS);
						mPostBundle.putString(JSON_STRING, data.toString());
						// queryQnANickname assigns USER_NICKNAME on a result_code 0 reply; this
						// copies whatever value it holds when the reply arrives.
						mPostBundle.putString("nickname", USER_NICKNAME);
						mPostBundle.putString("mode", "all_list");
						mPostBundle.putInt("maxPage", maxPage);
						mCACHttpListener.onCACResponse(mPostBundle);

						Logger.d("notice-return success");
					} catch (Exception e) {
						Logger.e("notice-response-exception:" + e.getMessage());
						mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
						mCACHttpListener.onCACResponse(mPostBundle);
					}

				} else {
					Logger.e("notice connection failure " + response);
					mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
					mCACHttpListener.onCACResponse(mPostBundle);
				}
			}

			@Override
			protected ContentValues dataPost() {
				// Bundle.getInt returns 0 when "page" is absent, so a bundle without it asks for
				// page 0.
				int page = bundle.getInt("page");
				int userType = Config.getInt("user_type", mContext);
				String rcode = bundle.getString("rcode");
				ContentValues postData = new ContentValues();
				postData.put("key", Util.getLoginKey(mContext));
				postData.put("userType", userType);
				postData.put("rcode", rcode);
				postData.put("page", page);
				return postData;
			}
		};

		httpclient.start();
	}
	
	
	/**
	 * Same reply shape as the list query but tagged "search_list"; keyword and rcode are posted
	 * alongside the page number.
	 */
	public void queryQnASearch(Bundle bundle) {
		mPostBundle = new Bundle();
		CACHttpClient httpclient = new CACHttpClient(mContext, bundle, "searchFaq/") {
			@Override
			protected void onResponse(int response, String jsonString) {
				int messageId = bundle.getInt("id");

				if (response == 200 && jsonString != null) {
					try {
						JSONObject result = null;
						result = new JSONObject((String) jsonString);

						JSONArray data = result.getJSONArray("data");
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						int result_code = result.getInt("result_code");
						int maxPage = result.getInt("maxPage");
						mPostBundle.putBoolean(RESPONSE_TYPE, SUCCESS);
						mPostBundle.putString(JSON_STRING, data.toString());
						mPostBundle.putString("nickname", USER_NICKNAME);
						mPostBundle.putString("mode", "search_list");
						mPostBundle.putInt("maxPage", maxPage);
						mCACHttpListener.onCACResponse(mPostBundle);

						Logger.d("notice-return success");
					} catch (Exception e) {
						Logger.e("notice-response-exception:" + e.getMessage());
						mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
						mCACHttpListener.onCACResponse(mPostBundle);
					}

				} else {
					Logger.e("notice connection failure " + response);
					mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
					// Only this connection-failure branch tags the mode, so a listener routing by
					// mode sees "search_list" on a bad status but no mode when parsing fails.
					mPostBundle.putString("mode", "search_list");
					mCACHttpListener.onCACResponse(mPostBundle);
				}
			}

			@Override
			protected ContentValues dataPost() {
				int page = bundle.getInt("page");
				String rcode = bundle.getString("rcode");
				String keyword = bundle.getString("keyword");
				ContentValues postData = new ContentValues();
				postData.put("key", Util.getLoginKey(mContext));
				postData.put("rcode", rcode);
				postData.put("userType", Config.getInt("user_type", mContext));
				postData.put("keyword", keyword);
				postData.put("page", page);
				return postData;
			}
		};

		httpclient.start();
	}
	
	/**
	 * Requests a page from "getMyFaq/"; unlike list and search, the reply carries no mode tag, so
	 * by content alone the listener cannot tell it from the my-reply and bookmark pages.
	 */
	public void queryQnAMyContents(Bundle bundle) {
		mPostBundle = new Bundle();
		CACHttpClient httpclient = new CACHttpClient(mContext, bundle, "getMyFaq/") {
			@Override
			protected void onResponse(int response, String jsonString) {
				int messageId = bundle.getInt("id");

				if (response == 200 && jsonString != null) {
					try {
						JSONObject result = null;
						result = new JSONObject((String) jsonString);

						JSONArray data = result.getJSONArray("data");
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						int result_code = result.getInt("result_code");
						int maxPage = result.getInt("maxPage");

						mPostBundle.putBoolean(RESPONSE_TYPE, SUCCESS);
						mPostBundle.putString(JSON_STRING, data.toString());
						mPostBundle.putString("nickname", USER_NICKNAME);
						mPostBundle.putInt("maxPage", maxPage);
						mCACHttpListener.onCACResponse(mPostBundle);

						Logger.d("notice-return success");
					} catch (Exception e) {
						Logger.e("notice-response-exception:" + e.getMessage());
						mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
						mCACHttpListener.onCACResponse(mPostBundle);
					}

				} else {
					Logger.e("notice connection failure " + response);
					mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
					mCACHttpListener.onCACResponse(mPostBundle);
				}
			}

			@Override
			protected ContentValues dataPost() {
				int page = bundle.getInt("page");
				ContentValues postData = new ContentValues();
				postData.put("key", Util.getLoginKey(mContext));
				postData.put("userType", Config.getInt("user_type", mContext));
				postData.put("page", page);
				return postData;
			}
		};

		httpclient.start();
	}
	/**
	 * Identical in request fields and reply shape to queryQnAMyContents, differing only in the
	 * "getMyReplyFaq/" path.
	 */
	public void queryQnAMyReply(Bundle bundle) {
		mPostBundle = new Bundle();
		CACHttpClient httpclient = new CACHttpClient(mContext, bundle, "getMyReplyFaq/") {
			@Override
			protected void onResponse(int response, String jsonString) {
				int messageId = bundle.getInt("id");

				if (response == 200 && jsonString != null) {
					try {
						JSONObject result = null;
						result = new JSONObject((String) jsonString);

						JSONArray data = result.getJSONArray("data");
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						int result_code = result.getInt("result_code");
						int maxPage = result.getInt("maxPage");

						mPostBundle.putBoolean(RESPONSE_TYPE, SUCCESS);
						mPostBundle.putString(JSON_STRING, data.toString());
						mPostBundle.putString("nickname", USER_NICKNAME);
						mPostBundle.putInt("maxPage", maxPage);
						mCACHttpListener.onCACResponse(mPostBundle);

						Logger.d("notice-return success");
					} catch (Exception e) {
						Logger.e("notice-response-exception:" + e.getMessage());
						mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
						mCACHttpListener.onCACResponse(mPostBundle);
					}

				} else {
					Logger.e("notice connection failure " + response);
					mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
					mCACHttpListener.onCACResponse(mPostBundle);
				}
			}

			@Override
			protected ContentValues dataPost() {
				int page = bundle.getInt("page");
				ContentValues postData = new ContentValues();
				postData.put("key", Util.getLoginKey(mContext));
				postData.put("userType", Config.getInt("user_type", mContext));
				postData.put("page", page);
				return postData;
			}
		};

		httpclient.start();
	}
	/**
	 * Identical in request fields and reply shape to queryQnAMyContents, differing only in the
	 * "getBookMarkFaq/" path.
	 */
	public void queryQnAMyBookmark(Bundle bundle) {
		mPostBundle = new Bundle();
		CACHttpClient httpclient = new CACHttpClient(mContext, bundle, "getBookMarkFaq/") {
			@Override
			protected void onResponse(int response, String jsonString) {
				int messageId = bundle.getInt("id");

				if (response == 200 && jsonString != null) {
					try {
						JSONObject result = null;
						result = new JSONObject((String) jsonString);

						JSONArray data = result.getJSONArray("data");
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						int result_code = result.getInt("result_code");
						int maxPage = result.getInt("maxPage");

						mPostBundle.putBoolean(RESPONSE_TYPE, SUCCESS);
						mPostBundle.putString(JSON_STRING, data.toString());
						mPostBundle.putString("nickname", USER_NICKNAME);
						mPostBundle.putInt("maxPage", maxPage);
						mCACHttpListener.onCACResponse(mPostBundle);

						Logger.d("notice-return success");
					} catch (Exception e) {
						Logger.e("notice-response-exception:" + e.getMessage());
						mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
						mCACHttpListener.onCACResponse(mPostBundle);
					}

				} else {
					Logger.e("notice connection failure " + response);
					mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
					mCACHttpListener.onCACResponse(mPostBundle);
				}
			}

			@Override
			protected ContentValues dataPost() {
				int page = bundle.getInt("page");
				ContentValues postData = new ContentValues();
				postData.put("key", Util.getLoginKey(mContext));
				postData.put("userType", Config.getInt("user_type", mContext));
				postData.put("page", page);
				return postData;
			}
		};

		httpclient.start();
	}

	/**
	 * Fetches one entry by "uid" and splits the reply into faqData, attachment and reply JSON
	 * strings plus maxPage and mvid, each under its own key.
	 */
	public void queryQnADetail(Bundle bundle) {
		mPostBundle = new Bundle();
		CACHttpClient httpclient = new CACHttpClient(mContext, bundle, "getFaq/") {
			@Override
			protected void onResponse(int response, String jsonString) {
				int messageId = bundle.getInt("id");

				if (response == 200 && jsonString != null) {
					try {
						JSONObject result = null;
						result = new JSONObject((String) jsonString);

						// faqData must be an object and attachment and reply must be arrays; any
						// of these, result_code, maxPage or mvid missing or of the wrong type
						// throws and the whole reply becomes FAIL.
						JSONObject faqData = result.getJSONObject("faqData");
						JSONArray attachment = result.getJSONArray("attachment");
						JSONArray reply = result.getJSONArray("reply");

						int result_code = result.getInt("result_code");
						int maxPage = result.getInt("maxPage");
						String mvid = result.getString("mvid");

						mPostBundle.putBoolean(RESPONSE_TYPE, SUCCESS);
						mPostBundle.putInt("maxPage", maxPage);
						mPostBundle.putString("mvid", mvid);
						mPostBundle.putString(JSON_FAQDATA, faqData.toString());
						mPostBundle.putString(JSON_ATTACHMENT, attachment.toString());
						mPostBundle.putString(JSON_REPLY, reply.toString());
						mCACHttpListener.onCACResponse(mPostBundle);

						Logger.d("notice-return success");
					} catch (Exception e) {
						Logger.e("notice-response-exception:" + e.getMessage());
						mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
						mCACHttpListener.onCACResponse(mPostBundle);
					}

				} else {
					Logger.e("notice connection failure " + response);
					mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
					mCACHttpListener.onCACResponse(mPostBundle);
				}
			}

			@Override
			protected ContentValues dataPost() {
				int uid = bundle.getInt("uid");
				ContentValues postData = new ContentValues();
				postData.put("key", Util.getLoginKey(mContext));
				postData.put("userType", Config.getInt("user_type", mContext));
				postData.put("uid", uid);
				return postData;
			}
		};

		httpclient.start();
	}

	/**
	 * Sends a like or a bookmark change for "uid": type FAQ_LIKE picks "setLike/", every other
	 * type picks "setFaqBookMark/", and state decides the posted value.
	 */
	public void queryQnASelect(Bundle bundle, final ServiceQnAContentsActivity.SetState state,
			final ServiceQnAContentsActivity.FAQType type) {
		String url = "";
		if (type == ServiceQnAContentsActivity.FAQType.FAQ_LIKE)
			url = "setLike/";
		else
			url = "setFaqBookMark/";

		mPostBundle = new Bundle();
		CACHttpClient httpclient = new CACHttpClient(mContext, bundle, url) {

			// Set inside dataPost and used only for the posted "state" field.
			int set_state;

			@Override
			protected void onResponse(int response, String jsonString) {
				int messageId = bundle.getInt("id");

				if (response == 200 && jsonString != null) {
					try {
						JSONObject result = null;
						result = new JSONObject((String) jsonString);

						int result_code = result.getInt("result_code");

						mPostBundle.putBoolean(RESPONSE_TYPE, SUCCESS);
						mPostBundle.putInt("result_code", result_code);

						// A result_code of 1 must carry "msg" or the reply becomes FAIL; other
						// nonzero codes are forwarded as SUCCESS without a message.
						if (result_code == 1)
							mPostBundle.putString("msg", result.getString("msg"));

						// type and state echo the caller's arguments, not anything the server
						// returned, so the listener learns which request this reply answers.
						String type_str = type == ServiceQnAContentsActivity.FAQType.FAQ_LIKE ? LIKE : BOOKMARK;
						mPostBundle.putString("type", type_str);
						String state_str = state == ServiceQnAContentsActivity.SetState.REG_STATE ? REG : CANCEL_REG;
						mPostBundle.putString("state", state_str);
						mCACHttpListener.onCACResponse(mPostBundle);

						Logger.d("notice-return success");
					} catch (Exception e) {
						Logger.e("notice-response-exception:" + e.getMessage());
						mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
						mCACHttpListener.onCACResponse(mPostBundle);
					}

				} else {
					Logger.e("notice connection failure " + response);
					mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
					mCACHttpListener.onCACResponse(mPostBundle);
				}
			}

			@Override
			protected ContentValues dataPost() {
				// Worked values: a like with REG_STATE posts state 1 and its cancel posts 0, while
				// a bookmark with REG_STATE posts 0 and its cancel posts 1.
				int uid = bundle.getInt("uid");

				// the bookmark endpoint expects the state value inverted relative to the like endpoint
				if (type == ServiceQnAContentsActivity.FAQType.FAQ_LIKE)
					set_state = (state == ServiceQnAContentsActivity.SetState.REG_STATE) ? 1 : 0;
				else
					set_state = (state == ServiceQnAContentsActivity.SetState.REG_STATE) ? 0 : 1;

				ContentValues postData = new ContentValues();
				postData.put("key", Util.getLoginKey(mContext));
				postData.put("userType", Config.getInt("user_type", mContext));
				postData.put("uid", uid);
				postData.put("state", set_state);
				return postData;
			}
		};

		httpclient.start();
	}

	/**
	 * Gets or sets the nickname: NICKNAME_GET uses "getNickName/" and any other type uses
	 * "setNickName/", but only NICKNAME_SET adds "new_nickname" to the post.
	 */
	public void queryQnANickname(Bundle bundle, final ServiceQnAContentsActivity.NicknameType type) {
		String url = "";

		if (type == ServiceQnAContentsActivity.NicknameType.NICKNAME_GET)
			url = "getNickName/";
		else
			url = "setNickName/";

		mPostBundle = new Bundle();
		CACHttpClient httpclient = new CACHttpClient(mContext, bundle, url) {

			@Override
			protected void onResponse(int response, String jsonString) {
				int messageId = bundle.getInt("id");

				if (response == 200 && jsonString != null) {
					try {
						JSONObject result = null;
						result = new JSONObject((String) jsonString);

						int result_code = result.getInt("result_code");
						String getNickname = "";
						// A result_code of 0 must include "nickname", for the set endpoint too,
						// and it overwrites USER_NICKNAME, which the list replies later forward; a
						// missing field throws and reports FAIL.
						if (result_code == 0) {
							getNickname = result.getString("nickname");
							USER_NICKNAME = getNickname;
						}
						String msg = "";

						// Any nonzero code must include "msg" instead, while a zero code leaves
						// msg empty.
						if (result_code != 0)
							msg = result.getString("msg");

						mPostBundle.putInt("result_code", result_code);
						mPostBundle.putString("msg", msg);
						mPostBundle.putString("nickname", getNickname);
						// SUCCESS only means the reply parsed: code 2, for example, arrives as
						// SUCCESS with msg set and an empty nickname, so the listener has to check
						// result_code.
						mPostBundle.putBoolean(RESPONSE_TYPE, SUCCESS);
						mCACHttpListener.onCACResponse(mPostBundle);

						Logger.d("notice-return success");
					} catch (Exception e) {
						Logger.e("notice-response-exception:" + e.getMessage());
						mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
						mCACHttpListener.onCACResponse(mPostBundle);
					}

				} else {
					Logger.e("notice connection failure " + response);
					mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
					mCACHttpListener.onCACResponse(mPostBundle);
				}
			}

			@Override
			protected ContentValues dataPost() {
				ContentValues postData = new ContentValues();
				postData.put("key", Util.getLoginKey(mContext));
				postData.put("userType", Config.getInt("user_type", mContext));

				if (type == ServiceQnAContentsActivity.NicknameType.NICKNAME_SET) {
					String newNickname = bundle.getString("new_nickname");
					postData.put("nickname", newNickname);
				}

				return postData;
			}
		};

		httpclient.start();
	}
	/**
	 * Deletes the entry named by "uid" and reduces the reply to result_code and msg, with msg
	 * empty on code 0 and required on any other code.
	 */
	public void queryQnADelete(Bundle bundle) {
		mPostBundle = new Bundle();
		CACHttpClient httpclient = new CACHttpClient(mContext, bundle, "faqDelete/") {
			@Override
			protected void onResponse(int response, String jsonString) {
				int messageId = bundle.getInt("id");

				if (response == 200 && jsonString != null) {
					try {
						JSONObject result = null;
						result = new JSONObject((String) jsonString);

						int result_code = result.getInt("result_code");
						String msg = "";

						if (result_code != 0)
							msg = result.getString("msg");

						mPostBundle.putInt("result_code", result_code);
						mPostBundle.putString("msg", msg);
						mPostBundle.putBoolean(RESPONSE_TYPE, SUCCESS);
						mCACHttpListener.onCACResponse(mPostBundle);

						Logger.d("notice-return success");
					} catch (Exception e) {
						Logger.e("notice-response-exception:" + e.getMessage());
						mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
						mCACHttpListener.onCACResponse(mPostBundle);
					}

				} else {
					Logger.e("notice connection failure " + response);
					mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
					mCACHttpListener.onCACResponse(mPostBundle);
				}
			}

			@Override
			protected ContentValues dataPost() {
				// getInt yields 0 if "uid" is missing, so such a bundle posts uid 0.
				int uid = bundle.getInt("uid");
				ContentValues postData = new ContentValues();
				postData.put("key", Util.getLoginKey(mContext));
				postData.put("userType", Config.getInt("user_type", mContext));
				postData.put("uid", uid);
				return postData;
			}
		};

		httpclient.start();
	}
	
	
}
