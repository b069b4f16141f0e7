package com.lge.service.solution.retrofit.remote;

import com.lge.service.solution.noise.weather.WeatherData;
import com.lge.service.solution.retrofit.data.errorcode.ErrorListResponse;
import com.lge.service.solution.retrofit.data.gcac.tech.TechCodeResponse;
import com.lge.service.solution.retrofit.data.gcac.tech.TechDataResponse;
import com.lge.service.solution.retrofit.data.knowledge.KnowCategoryResponse;
import com.lge.service.solution.retrofit.data.knowledge.KnowledgeDataResponse;
import com.lge.service.solution.retrofit.data.manual.QRModelResponseKR;
import com.lge.service.solution.retrofit.data.notice.NoticeResponse;
import com.lge.service.solution.retrofit.data.product.ModelResponse;
import com.lge.service.solution.retrofit.data.qr.QRModelResponse;
import com.lge.service.solution.retrofit.data.technical.TechResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ServiceSolution {

  /**
   * Relative paths resolve against the base URL of whichever Retrofit creates this service. %2F
   * keeps the folder slash inside the single Firebase Storage object name, and alt=media returns
   * file content.
   */
  @GET("Model%2FModel.json?alt=media&token=YOUR_FIREBASE_TOKEN")
  Call<ModelResponse> getModelList();

  @GET("Notice.json?alt=media&token=YOUR_FIREBASE_TOKEN")
  Call<NoticeResponse> getNoticeList();

  /**
   * productName is appended after the fixed alt and token parameters.
   */
  @GET("MultiV_5_new_guide%2FErrorCode_MultiV5.json?alt=media&token=YOUR_FIREBASE_TOKEN")
  Call<ErrorListResponse> getErrorList(@Query("productName") String productName);

  /**
   * The corporate argument is sent as corporationCode.
   */
  @GET("retrieveQRJsonData.lge")
  Call<QRModelResponse> getQRList(@Query("modelName") String modelName, @Query("langCode") String langCode, @Query("corporationCode") String corporate);

  /**
   * typeCode is fixed in the path; this one endpoint serves manual, technicalCode and technical
   * data by that value.
   */
  @GET("gcac.common.salesApp.PartnerSupport.dev?typeCode=manual")
  Call<QRModelResponseKR> getKrQRList(@Query("modelName") String modelName);

  @GET("gcac.common.salesApp.PartnerSupport.dev?typeCode=technicalCode")
  Call<TechCodeResponse> getKrTechCategoryList();

  /**
   * Observable return types need RxJava2CallAdapterFactory, which only the GCAC client registers.
   */
  @GET("gcac.common.salesApp.PartnerSupport.dev?typeCode=technicalCode")
  Observable<TechCodeResponse> getObKrTechCategoryList();

  @GET("gcac.common.salesApp.PartnerSupport.dev?typeCode=technical")
  Call<TechDataResponse> getKrTechList();

  @GET("gcac.common.salesApp.PartnerSupport.dev?typeCode=technical")
  Observable<TechDataResponse> getObKrTechList();

  /**
   * Always requests page 1 with 15 rows; base_date, base_time, nx and ny are added per call.
   */
  @GET("getVilageFcst?serviceKey=YOUR_SERVICE_KEY" +
      "&dataType=json&numOfRows=15&pageNo=1")
  Call<WeatherData> getWeatherData(@Query("base_date") String baseDate,
                                   @Query("base_time") String baseTime,
                                   @Query("nx") String nx,
                                   @Query("ny") String ny);

  /* ---- 여기서 부터는 Static 형태로 Base Url를 등록하지 않고 Config 를 다운로드 받았을 때 유동적으로 동작하는 Url ---- */
  /**
   * @param url Base url는 Config Url로 Endpoint만 받아온다.
   */
  @GET
  Call<ModelResponse> getModelList(@Url String url);


  /**
   * @param url Base url는 Config Url로 Endpoint만 받아온다.
   */
  @GET
  Call<KnowCategoryResponse> getKnowCategory(@Url String url);

  /**
   * @param url Base url는 Config Url로 Endpoint만 받아온다.
   */
  @GET
  Call<KnowledgeDataResponse> getKnowledgeDataList(@Url String url);

  /**
   * @param url Base url는 Config Url로 Endpoint만 받아온다.
   */
  @GET
  Call<NoticeResponse> getNoticeList(@Url String url);

  /**
   * @param url Base url는 Config Url로 Endpoint만 받아온다.
   */
  @GET
  Call<ErrorListResponse> getErrorListWithConfig(@Url String url);

  /**
   * @param url Base url는 Config Url로 Endpoint만 받아온다.
   */
  @GET
  Call<TechResponse> getTechList(@Url String url);

}
