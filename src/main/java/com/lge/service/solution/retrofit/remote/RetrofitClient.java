/*
 * Builds lazily created Retrofit instances, one per backend base URL, for use with the
 * ServiceSolution interface. Each getter builds its instance on the first call and returns that
 * same instance afterwards, so the Context passed on the first call decides the cache directory.
 * All clients share one 10 MB disk cache and the response-rewriting network interceptor. Only the
 * GCAC client adds the RxJava2 call adapter and the two cookie interceptors.
 */
package com.lge.service.solution.retrofit.remote;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

  private static final String TAG = RetrofitClient.class.getSimpleName();

  private static final String BASE_URL = "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/";
  private static final String QR_BASE_URL = "https://qr.example/global/gsa/gsa/";
  private static final String GCAC_BASE_URL = "https://service.example/";
  private static final String WEATHER_BASE_URL = "http://apis.data.go.kr/1360000/VilageFcstInfoService_2.0/";
  private static Retrofit sRetrofit = null;
  private static Retrofit sQRRetrofit = null;
  private static Retrofit sGCACRetrofit = null;
  private static Retrofit sWeatherRetrofit = null;

  private static final long SIZE_OF_CACHE = 10 * 1024 * 1024; // 10 MB
  private static Cache sCache = null;
  /**
   * Runs as a network interceptor, below OkHttp's cache layer, so the cache sees the rewritten
   * header when it decides whether to store the response. For example, a response with "no-cache"
   * or no Cache-Control header comes back with "public, max-age=300" and can be served from the
   * cache for 300 seconds. A response with "max-age=600" passes through unchanged.
   */
  private static final Interceptor CACHE_RESPONSE_INTERCEPTOR = new Interceptor() {
    @Override
    public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      Response originalResponse = chain.proceed(request);
      final String cacheControl = originalResponse.header("Cache-Control");
      Logger.d("CACHE_RESPONSE Cache-Control: : " + cacheControl);
      if (cacheControl == null || cacheControl.contains("no-store") || cacheControl.contains("no-cache") ||
          cacheControl.contains("must-revalidate") || cacheControl.contains("max-age=0")) {
        return originalResponse.newBuilder()
            .header("Cache-Control", "public, max-age=" + 5 * 60)
            .build();
      } else {
        return originalResponse;
      }
    }
  };

  /**
   * No call adapter is added, so service methods used with this instance must return Call.
   */
  public static Retrofit getCacheEnabledClient(Context context) {
    if (sRetrofit == null) {
      OkHttpClient okHttpClient = getOkHttpClient(context);

      sRetrofit = new Retrofit.Builder()
          .addConverterFactory(GsonConverterFactory.create())
          .client(okHttpClient)
          .baseUrl(BASE_URL)
          .build();
    }

    return sRetrofit;
  }

  public static Retrofit getQRClient(Context context) {
    if (sQRRetrofit == null) {
      OkHttpClient okHttpClient = getOkHttpClient(context);

      sQRRetrofit = new Retrofit.Builder()
          .addConverterFactory(GsonConverterFactory.create())
          .client(okHttpClient)
          .baseUrl(QR_BASE_URL)
          .build();
    }

    return sQRRetrofit;
  }

  public static Retrofit getGCACRetrofitClient(Context context) {
    if (sGCACRetrofit == null) {
      // The RxJava2 adapter lets Observable-returning methods such as getObKrTechList be used
      // here, alongside the Call ones.
      sGCACRetrofit = new Retrofit.Builder()
          .addConverterFactory(GsonConverterFactory.create())
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .client(getUnsafeOkHttpClient(context).build())
          .baseUrl(GCAC_BASE_URL)
          .build();
    }

    return sGCACRetrofit;
  }

  /**
   * <pre>
   * Interceptor의 종류자체는 크게 2종류가 있다.
   * 하나는 application Level이고 다른 하나는 네트워크 level이다.
   * </pre>
   * @param context 캐시 디렉토리를 얻기 위한 Context
   * @return 캐시가 적용된 OkHttpClient
   */
  private static OkHttpClient getOkHttpClient(Context context) {
    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

    Cache cache = getCache(context);

    return new OkHttpClient
        .Builder()
        .addNetworkInterceptor(CACHE_RESPONSE_INTERCEPTOR)
        .addInterceptor(httpLoggingInterceptor)
        .cache(cache)
        .build();
  }

  /**
   * Synchronized so that concurrent first calls still create a single Cache. Every client then
   * shares that one object on the same directory, since OkHttp expects one Cache per directory.
   */
  private static synchronized Cache getCache(Context context) {
    if (sCache == null) {
      sCache = new Cache(context.getCacheDir(), SIZE_OF_CACHE);
    }
    return sCache;
  }

  public static Retrofit getWeatherRetrofitClient(Context context) {
    if (sWeatherRetrofit == null) {
      OkHttpClient okHttpClient = getOkHttpClient(context);

      sWeatherRetrofit = new Retrofit.Builder()
          .addConverterFactory(GsonConverterFactory.create())
          .client(okHttpClient)
          .baseUrl(WEATHER_BASE_URL)
          .build();
    }

    return sWeatherRetrofit;
  }

  /**
   * Returns the builder rather than a client, so callers such as getGCACRetrofitClient call
   * build() themselves. Any setup exception is rethrown wrapped in a RuntimeException.
   */
  public static OkHttpClient.Builder getUnsafeOkHttpClient(Context context) {
    try {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();

      HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
      httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

      Cache cache = getCache(context);

      AddCookiesInterceptor addCookiesInterceptor = new AddCookiesInterceptor(context);
      ReceivedCookiesInterceptor receivedCookiesInterceptor = new ReceivedCookiesInterceptor(context);

      // Network interceptors run only for requests that reach the network, so
      // AddCookiesInterceptor is skipped on cache hits. Application interceptors wrap the whole
      // call, so ReceivedCookiesInterceptor sees every final response, including cached ones.
      builder
          .addNetworkInterceptor(CACHE_RESPONSE_INTERCEPTOR)
          .addInterceptor(httpLoggingInterceptor)
          .addNetworkInterceptor(addCookiesInterceptor)
          .addInterceptor(receivedCookiesInterceptor)
          .cache(cache)
          .build();

      return builder;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
