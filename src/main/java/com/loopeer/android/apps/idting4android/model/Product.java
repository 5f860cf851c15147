/*
 * Central catalogue model, used as a Gson target. Gson fills the shared fields and the per-kind
 * objects walk, hotel, ticket and group, with mType from "type" and mSubjeType from "subj_type",
 * both typed as ProductType. Two constructors wrap one ticket item or one hotel room in a new
 * parent object and produce a Product that carries just that child. The comment constructor builds
 * entries tagged by ProductCommentWrapperType. Hotel also uses CollectionStatusType.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class Product extends BaseModel {

    /**
     * Filled from the JSON "type" code; the no-argument and comment constructors leave it null.
     */
    @SerializedName("type")
    public ProductType mType;

    /**
     * 头像
     */
    public String avatar;

    /**
     * 标题
     */
    public String title;

    /**
     * 路线名称（推荐模块）
     */

    public String name;

    /**
     * 推荐模块 标签
     */
    public String tag;


    @SerializedName("map_coord")
    public String mapCoord;

    /**
     * 路线id（关注模块）
     */
    @SerializedName("father_id")
    public String fatherId;

    /**
     * 路线id（关注模块）
     */
    @SerializedName("data_id")
    public String dataId;
    /**
     * 地址
     */
    public String address;

    /**
     * 分数
     */
    public String grade;
    /**
     * 更新时间
     */
    @SerializedName("active_time")
    public String activeTime;
    /**
     * 创建时间
     */
    @SerializedName("create_date")
    public String createDate;

    /**
     * 状态
     */
    public String status;

    /**
     * 标签
     */
    public String tags;

    /**
     * 价格
     */
    public String price;

    /**
     * 填写人id
     */
    public String master;

    /**
     * 是否编辑了
     */
    @SerializedName("is_editor")
    public String isEditor;


    /**
     * 用户名
     */
    public String username;
    /**
     * 用户id
     */
    @SerializedName("user_id")
    public String userId;
    /**
     * 旅行路线的专题类型
     */
    @SerializedName("subj_type")
    public ProductType mSubjeType;

    /**
     * url
     */

    public String url;

    /**
     * 酒店最低价
     */
    @SerializedName("min_price")
    public String minPrice;

    /**
     * 旅游路线
     */
    public Walk walk;

    /**
     * 酒店
     */
    public Hotel hotel;

    /**
     * 门票
     */
    public Ticket ticket;

    /**
     * 跟团
     */
    public Group group;

    /**
     * Has no SerializedName tag, so Gson reads it from a "comment" key; the comment constructor
     * also sets it.
     */
    public Comment comment;

    /*评论模块*/
    public CommentWrapper commentWrapper;
    /**
     * Set by the comment constructor. Its constants carry no SerializedName tags, so Gson would
     * match them by constant name.
     */
    public ProductCommentWrapperType commentWrapperType;

    public Product() {
    }

    public Product(ProductType type) {
        this.mType = type;
    }

    /**
     * Builds a Ticket whose tickets list holds only ticketItem and tags the result TICKET; every
     * other field stays at its default.
     */
    public Product(TicketItem ticketItem) {
        Ticket ticket = new Ticket();
        ArrayList<TicketItem> tics = new ArrayList<>();
        tics.add(ticketItem);
        ticket.tickets = tics;
        this.ticket = ticket;
        this.mType = ProductType.TICKET;
    }

    /**
     * Same shape for hotels: a new Hotel with a one-room list, and type HOTEL.
     */
    public Product(HotelRoom hotelRoom) {
        Hotel hotel = new Hotel();
        ArrayList<HotelRoom> hotelRooms = new ArrayList<>();
        hotelRooms.add(hotelRoom);
        hotel.room = hotelRooms;
        this.hotel = hotel;
        this.mType = ProductType.HOTEL;
    }

    /**
     * Fills only the id, type, title and map coordinate.
     */
    public Product(String id, ProductType mType, String title, String mapCoord) {
        this.id = id;
        this.mType = mType;
        this.title = title;
        this.mapCoord = mapCoord;
    }

    /**
     * Sets only the three comment fields; mType stays null.
     */
    public Product(ProductCommentWrapperType type, CommentWrapper commentWraper, Comment comment) {
        this.commentWrapperType = type;
        this.comment = comment;
        this.commentWrapper = commentWraper;
    }

    public enum ProductCommentWrapperType {
        NORMAL_WRAPPER,
        COMMENT_WRAPPER,
        COMMENT_WRAPPER_HEADER
    }


    /**
     * Codes run from "0" to "9", one per constant. Gson uses the tags and fromValue uses the map;
     * for example, "8" gives TALENT and "10" gives null.
     */
    public enum ProductType {
        @SerializedName("0")
        ALTER_THEME("0"),

        @SerializedName("1")
        WALK("1"),

        @SerializedName("2")
        GROUP("2"), //跟团
        @SerializedName("3")
        HOTEL("3"),

        @SerializedName("4")
        TICKET("4"),

        @SerializedName("5")
        SUBJECT("5"),

        @SerializedName("6")
        ENTERTAINMENT("6"),

        @SerializedName("7")
        EVENT("7"),

        @SerializedName("8")
        TALENT("8"),

        @SerializedName("9")
        SHOP("9");

        /**
         * Declared before the static block so the map exists when the block fills it.
         */
        private final static Map<String, ProductType> STRING_MAPPING = new HashMap<>();

        static {
            for (ProductType type : ProductType.values()) {
                STRING_MAPPING.put(type.toString().toUpperCase(), type);
            }
        }

        private final String mValue;

        ProductType(String value) {
            this.mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }

        public static ProductType fromValue(String value) {
            return STRING_MAPPING.get(value.toUpperCase());
        }
    }

    /**
     * Two-state collection flag: "0" is COLLECTION_NO and "1" is COLLECTION_HAVE; fromValue
     * returns null for anything else.
     */
    public enum CollectionStatusType {
        @SerializedName("0")
        COLLECTION_NO("0"),

        @SerializedName("1")
        COLLECTION_HAVE("1");

        private final static Map<String, CollectionStatusType> STRING_MAPPING = new HashMap<>();

        static {
            for (CollectionStatusType type : CollectionStatusType.values()) {
                STRING_MAPPING.put(type.toString().toUpperCase(), type);
            }
        }

        private final String mValue;

        CollectionStatusType(String value) {
            this.mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }

        public static CollectionStatusType fromValue(String value) {
            return STRING_MAPPING.get(value.toUpperCase());
        }
    }

}
