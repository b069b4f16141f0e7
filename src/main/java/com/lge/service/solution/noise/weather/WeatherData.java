/*
 * Gson model for a paged JSON reply: response holds a header with a result code and message, and a
 * body with paging counts and items that wrap a list of Item records. Each Item carries one
 * category and its value for a forecast date and time, plus grid cell nx, ny and the base date and
 * time it was issued for.
 */
package com.lge.service.solution.noise.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

//WeatherData.java
public class WeatherData {

     @SerializedName("response")
    @Expose
    public Response response;

     public class Body{

        @SerializedName("items")
        @Expose
        public Items items;

        @SerializedName("dataType")
        @Expose
        public  String dataType;
        @SerializedName("pageNo")
        @Expose
        public Integer pageNo;
        @SerializedName("numOfRows")
        @Expose
        public  Integer numOfRows;
        @SerializedName("totalCount")
        @Expose
        public  Integer totalCount;

    }

    public class Header{
        @SerializedName("resultMsg")
        @Expose
        public String resultMsg;
        /**
         * Primitive int, so an absent resultCode reads as 0 rather than null.
         */
        @SerializedName("resultCode")
        @Expose
        public int resultCode;
    }

    public  class Item{
        @SerializedName("category")
        @Expose
        public String category;
        @SerializedName("fcstValue")
        @Expose
        public String fcstValue;

        @SerializedName("fcstDate")
        @Expose
        public String fcstDate;

        @SerializedName("fcstTime")
        @Expose
        public String fcstTime;

        @SerializedName("nx")
        @Expose
        public Integer nx;
        @SerializedName("ny")
        @Expose
        public Integer ny;

        @SerializedName("baseDate")
        @Expose
        public String baseDate;
        @SerializedName("baseTime")
        @Expose
        public String baseTime;

    }

    public class Items {

        /**
         * Stays null when the JSON has no "item" key, so getItem() then returns null, not an empty
         * list.
         */
        @SerializedName("item")
        @Expose
        private List<Item> item = null;

        public List<Item> getItem() {
            return item;
        }

        public void setItem(List<Item> item) {
            this.item = item;
        }

    }

    public class Response {

        @SerializedName("header")
        @Expose
        public Header header;
        @SerializedName("body")
        @Expose
        public Body body;

    }
}
