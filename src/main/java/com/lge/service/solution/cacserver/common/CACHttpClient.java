/*
 * Abstract base for requests to the CAC REST server. The request URL is the base address from
 * KeyString with the path given to the constructor appended. It also holds the shared Bundle keys
 * and values used in responses, such as RESPONSE_TYPE with SUCCESS or FAIL, and FILE_PATH, which
 * the download tasks set to the saved file's location.
 */
package com.lge.service.solution.cacserver.common;

import android.content.Context;
import android.os.Bundle;

import com.lge.service.solution.util.KeyString;

import java.net.MalformedURLException;
import java.net.URL;

public abstract class CACHttpClient extends Remote5HttpClient {

	/**
	 * 응답 성공여부 
	 */
	public static String RESPONSE_TYPE = "RESPONSE_TYPE";
	
	public static String REQUEST_TYPE = "REQUEST_TYPE";

	/**
	 * These and the other constants are public static fields that are not final, so any code in
	 * the process can reassign them and change what every reader sees.
	 */
	public static boolean SUCCESS = true;
	public static boolean FAIL = false;

	public static String JSON_MESSAGE = "JSON_MESSAGE";
	
	public static String FILE_PATH = "FILE_PATH";
	
	public static String JSON_STRING = "JSON_STRING";

	public static String JSON_ATTACHMENT = "JSON_ATTACHMENT";

	/***** Login *****/
	public static String TYPE_LOGIN = "TYPE_LOGIN";

	public static String TYPE_CHECK_VERSION = "TYPE_CHECK_VERSION";
	//혀녀 모드값인경우 유저이름(이메일주소), 유저토큰값을 갖고있는다.
	public static String LOGIN_KEY = "";
	//유저 닉네임(이메일주소가 들어감)
	public static String USER_NICKNAME = "";
	//로그인 상태여부 전달
	public static String LOGIN_RESULT = "LOGIN_RESULT";
	//로그인 멤버타입 전달
	public static String LOGIN_MEMBER_TYPE = "LOGIN_MEMBER_TYPE";
	// 로그인 멤버값이 null일때 메시지 노출
	public static String LOGIN_MEMBER_NULL = "LOGIN_MEMBER_NULL";
	//로그인 유저 종류
	public static String LOGIN_MODE = "LOGIN_MODE";
	//일반 유저 타입
	public static int MODE_USER= 1;
	//게스트 유저 타입
	public static int MODE_GUEST = 2;
	//이메일 유저 타입
	public static int MODE_EMAIL = 3;

	public static String EMAIL_CODE = "EMAIL_CODE";

	/****** FAQ ******/
	public static String FAQ = "FAQ";

	/***** Register device *****/
	public static String REG = "REG";

	public static String CANCEL_REG = "CANCEL_REG";

	public static String BOOKMARK = "BOOKMARK";

	public static String JSON_REPLY = "JSON_REPLY";

	public static String JSON_FAQDATA = "JSON_FAQDATA";

	public static String REPLY = "REPLY";
	
	public static String LIKE = "LIKE";
	
	private String cac_path;

	public CACHttpClient(Context context, Bundle request, String path) {
		super(context, request);
		cac_path = path;
	}

	@Override
	protected URL newURL() throws MalformedURLException {
		String jsonurl = KeyString.getUrlRestApi(mContext);
		// The base and path are joined with no separator added, so the path must bring its own
		// leading slash if the base lacks a trailing one.
		return new URL(jsonurl + cac_path);
	}

	/**
	 * The download tasks send one Bundle per request: RESPONSE_TYPE, plus FILE_PATH on a
	 * single-file success.
	 */
	public interface CACHttpListener {
        void onCACResponse(Bundle param);
    }
}
