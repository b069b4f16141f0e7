/*
 * Runs after the network call. It collects every Set-Cookie header of the response, merges them
 * into the stored list by cookie name, writes the list back and returns the response untouched.
 * Stored entries keep the full header string with its attributes, which AddCookiesInterceptor
 * strips before sending.
 */
package com.lge.service.solution.retrofit.remote;

import android.content.Context;

import com.lge.service.solution.util.Config;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps every Set-Cookie of a response in the "PREF_COOKIES" list, replacing a stored cookie of
 * the same name. AddCookiesInterceptor sends them back.
 */
public class ReceivedCookiesInterceptor implements Interceptor {

  /**
   * Preference key that AddCookiesInterceptor also reads, so both sides use the same list.
   */
  public static final String PREF_COOKIES = "PREF_COOKIES";

  private Context mContext;

  public ReceivedCookiesInterceptor(Context context) {
    mContext = context;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Response originalResponse = chain.proceed(chain.request());

    List<String> received = originalResponse.headers("Set-Cookie");
    if (!received.isEmpty()) {
      ArrayList<String> cookies = Config.getStringArrayPref(mContext, PREF_COOKIES);
      for (String header : received) {
        String name = cookieName(header);
        // Walks backwards so that removing an element does not shift the entries still to be
        // checked, and every stored entry with this name is removed.
        for (int i = cookies.size() - 1; i >= 0; i--) {
          if (cookieName(cookies.get(i)).equals(name)) {
            cookies.remove(i);
          }
        }
        // The new entry goes to the end. For example, a stored [a=1, b=2] plus Set-Cookie a=3
        // becomes [b=2, a=3].
        cookies.add(header);
        Logger.d("Received cookie : " + name);
      }
      // The list is saved once, after all headers have been merged.
      Config.setStringArrayPref(mContext, PREF_COOKIES, cookies);
    }

    return originalResponse;
  }

  /**
   * The name is the text before the first '=', trimmed; a string with no '=' serves as its own
   * name.
   */
  static String cookieName(String cookie) {
    int index = cookie.indexOf('=');
    return (index < 0 ? cookie : cookie.substring(0, index)).trim();
  }
}
