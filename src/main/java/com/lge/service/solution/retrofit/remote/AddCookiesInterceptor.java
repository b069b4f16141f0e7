/*
 * Reads the stored Set-Cookie strings from preferences on every request. When any exist, it sets
 * the request's Cookie header to their name=value parts; with none stored, the request goes out
 * unchanged.
 */
package com.lge.service.solution.retrofit.remote;

import android.content.Context;
import android.text.TextUtils;

import com.lge.service.solution.util.Config;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the cookies ReceivedCookiesInterceptor kept as one Cookie header, "name=value" pairs
 * joined by "; ", without their attributes.
 */
public class AddCookiesInterceptor implements Interceptor {

  private Context mContext;

  public AddCookiesInterceptor(Context context) {
    mContext = context;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    ArrayList<String> cookies = Config.getStringArrayPref(mContext, ReceivedCookiesInterceptor.PREF_COOKIES);
    // With nothing stored, no Cookie header is added and any header the caller set is left as is.
    if (cookies.isEmpty()) {
      return chain.proceed(chain.request());
    }

    ArrayList<String> pairs = new ArrayList<>();
    for (String cookie : cookies) {
      // Example: "sid=abc; Path=/; HttpOnly" becomes "sid=abc", while a stored cookie without ';'
      // is sent whole.
      int index = cookie.indexOf(';');
      pairs.add((index < 0 ? cookie : cookie.substring(0, index)).trim());
    }

    // header() replaces any Cookie header already on the request rather than adding a second one.
    Request request = chain.request().newBuilder()
        .header("Cookie", TextUtils.join("; ", pairs))
        .build();
    return chain.proceed(request);
  }
}
