/*
 * Holds the data for an order confirmation as a tree of plain mutable objects: one member record,
 * one store record with a nested credit breakdown, and a list of goods records. Each type only
 * stores values through paired getters and setters, with no validation, conversion or computed
 * state, so whatever fills the tree decides what every field contains. Nearly all values are
 * Strings, including prices, counts and flags, so any caller doing arithmetic or comparisons must
 * parse them itself. Objects hold direct references to one another and nothing is copied, so a
 * change made through one reference is seen by every holder of it.
 */
package com.zaldedex.lagoqu.model;

import java.util.List;

/**
 * Root of the tree. All three fields start as null, so a freshly constructed instance has no
 * member, no store and no goods list until the setters run; readers must null-check each branch
 * before walking into it.
 */
public class OrderConfirmInfo {

    /**
     * Single member record per confirmation; there is no collection here, so setting it again
     * replaces the previous member object outright.
     */
    private MemberInfoEntity member_info;
    /**
     * Single store record; the goods entries below carry their own store_id and store_name, which
     * are separate values and are not kept in step with this object.
     */
    private StoreInfoEntity store_info;
    /**
     * Line items in their stored order. The class never creates this list, so it stays null rather
     * than empty until set, and a loop over it throws NullPointerException in that case.
     */
    private List<GoodsListEntity> goods_list;

    public MemberInfoEntity getMember_info() {
        return member_info;
    }

    public void setMember_info(MemberInfoEntity member_info) {
        this.member_info = member_info;
    }

    public StoreInfoEntity getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreInfoEntity store_info) {
        this.store_info = store_info;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the returned
     * reference changes this object's goods.
     */
    public List<GoodsListEntity> getGoods_list() {
        return goods_list;
    }

    /**
     * Keeps the caller's list reference as is: later edits by the caller show up here, and a list
     * that cannot be modified stays that way for anyone who later calls the getter.
     */
    public void setGoods_list(List<GoodsListEntity> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * Balance and contact data for the buyer. It is a static nested class, so it can be built on
     * its own without an outer OrderConfirmInfo instance.
     */
    public static class MemberInfoEntity {

        /**
         * Balances are kept as text. Comparing them as Strings gives the wrong order:
         * "10.00".compareTo("9.00") is negative because '1' sorts before '9', so parse to a number
         * before comparing or adding.
         */
        private String available_rc_balance;
        /**
         * Stored as given; nothing here checks length, digits or format.
         */
        private String member_mobile;
        private String available_predeposit;

        public String getAvailable_rc_balance() {
            return available_rc_balance;
        }

        /**
         * Accepts null and any text, including values that are not numbers, so a later parse can
         * fail with NumberFormatException.
         */
        public void setAvailable_rc_balance(String available_rc_balance) {
            this.available_rc_balance = available_rc_balance;
        }

        public String getAvailable_predeposit() {
            return available_predeposit;
        }

        public void setAvailable_predeposit(String available_predeposit) {
            this.available_predeposit = available_predeposit;
        }

        public String getMember_mobile() {
            return member_mobile;
        }

        public void setMember_mobile(String member_mobile) {
            this.member_mobile = member_mobile;
        }
    }

    /**
     * Flat store record with one nested credit object. Several fields are declared after their
     * accessors; that is legal because a field's scope is the whole class body, so the position of
     * a declaration does not change behavior.
     */
    public static class StoreInfoEntity {

        /**
         * This String and store_credit's StoreDeliverycreditEntity of the same name are
         * independent: setting one leaves the other as it was, so code that reads both can see
         * values that disagree.
         */
        private String store_deliverycredit;
        /**
         * Like store_deliverycredit, this flat text value is held apart from the matching nested
         * entity in store_credit.
         */
        private String store_desccredit;
        private String is_distribution;
        private String store_domain_times;
        /**
         * The only object-valued field of the store record; it is null until set, so chained calls
         * such as getStore_credit().getStore_desccredit() need a null check at each step.
         */
        private StoreCreditEntity store_credit;
        private String area_info;
        private String store_id;
        private String store_servicecredit;
        private String sc_id;
        private String store_collect;
        private String store_ww;
        private String store_qq;
        private String store_zip;
        private String member_id;
        private String store_label;
        private String store_recommend;
        /**
         * Count kept as text; parse it before arithmetic, and treat null as "not supplied" rather
         * than zero.
         */
        private String goods_count;
        private String province_id;
        private String grade_id;
        private String store_credit_average;
        private String store_decoration_switch;
        private String store_address;
        private String bind_all_gc;
        private String store_close_info;
        private String member_name;
        /**
         * Amount kept as text; this class never compares it with goods prices, so any
         * free-delivery rule has to parse and compare on its own.
         */
        private String store_free_price;
        private String left_bar_type;
        private String store_sales;
        private String seller_name;
        private String store_banner;
        private String store_time;
        private String is_own_shop;
        /**
         * The only int field of the store record. It defaults to 0, so an instance whose setter
         * never ran reads as 0 percent and cannot be told apart from a real 0.
         */
        private int store_credit_percent;
        private String store_decoration_image_count;
        private String store_state;
        private String store_name;
        private String store_phone;
        private String store_keywords;
        private String store_sort;
        private String store_theme;

        /**
         * Reads a field declared further down; Java resolves it anyway, so moving the declaration
         * does not affect this accessor.
         */
        public String getStore_description() {
            return store_description;
        }

        public void setStore_description(String store_description) {
            this.store_description = store_description;
        }

        /**
         * Default is null, like every other String field here.
         */
        private String store_description ;

        public String getStore_decoration_only() {
            return store_decoration_only;
        }

        public void setStore_decoration_only(String store_decoration_only) {
            this.store_decoration_only = store_decoration_only;
        }

        private String store_decoration_only;

        public String getIs_distribution() {
            return is_distribution;
        }

        public void setIs_distribution(String is_distribution) {
            this.is_distribution = is_distribution;
        }

        /**
         * Returns the shared nested object; setting a value on it changes the credit data of this
         * store for every other holder of the same reference.
         */
        public StoreCreditEntity getStore_credit() {
            return store_credit;
        }

        /**
         * Replaces the whole credit object; the three flat credit Strings of this record are not
         * touched.
         */
        public void setStore_credit(StoreCreditEntity store_credit) {
            this.store_credit = store_credit;
        }

        public String getStore_zip() {
            return store_zip;
        }

        public void setStore_zip(String store_zip) {
            this.store_zip = store_zip;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getStore_label() {
            return store_label;
        }

        public void setStore_label(String store_label) {
            this.store_label = store_label;
        }

        public String getStore_recommend() {
            return store_recommend;
        }

        public void setStore_recommend(String store_recommend) {
            this.store_recommend = store_recommend;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(String grade_id) {
            this.grade_id = grade_id;
        }

        public String getStore_credit_average() {
            return store_credit_average;
        }

        public void setStore_credit_average(String store_credit_average) {
            this.store_credit_average = store_credit_average;
        }

        public String getStore_decoration_switch() {
            return store_decoration_switch;
        }

        public void setStore_decoration_switch(String store_decoration_switch) {
            this.store_decoration_switch = store_decoration_switch;
        }

        public String getStore_address() {
            return store_address;
        }

        public void setStore_address(String store_address) {
            this.store_address = store_address;
        }

        public String getBind_all_gc() {
            return bind_all_gc;
        }

        public void setBind_all_gc(String bind_all_gc) {
            this.bind_all_gc = bind_all_gc;
        }

        public String getStore_close_info() {
            return store_close_info;
        }

        public void setStore_close_info(String store_close_info) {
            this.store_close_info = store_close_info;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        /**
         * Same text value as the field; a caller computing a threshold must parse it, e.g. "99.00"
         * parsed to 99.00 before checking a subtotal against it.
         */
        public String getStore_free_price() {
            return store_free_price;
        }

        public void setStore_free_price(String store_free_price) {
            this.store_free_price = store_free_price;
        }

        public String getStore_qq() {
            return store_qq;
        }

        public void setStore_qq(String store_qq) {
            this.store_qq = store_qq;
        }

        public String getLeft_bar_type() {
            return left_bar_type;
        }

        public void setLeft_bar_type(String left_bar_type) {
            this.left_bar_type = left_bar_type;
        }

        public String getSc_id() {
            return sc_id;
        }

        public void setSc_id(String sc_id) {
            this.sc_id = sc_id;
        }

        public String getStore_sales() {
            return store_sales;
        }

        public void setStore_sales(String store_sales) {
            this.store_sales = store_sales;
        }

        /**
         * Returns the flat text value, not the nested StoreDeliverycreditEntity reached through
         * getStore_credit().
         */
        public String getStore_deliverycredit() {
            return store_deliverycredit;
        }

        public void setStore_deliverycredit(String store_deliverycredit) {
            this.store_deliverycredit = store_deliverycredit;
        }

        public String getStore_domain_times() {
            return store_domain_times;
        }

        public void setStore_domain_times(String store_domain_times) {
            this.store_domain_times = store_domain_times;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public String getStore_banner() {
            return store_banner;
        }

        public void setStore_banner(String store_banner) {
            this.store_banner = store_banner;
        }

        public String getStore_time() {
            return store_time;
        }

        public void setStore_time(String store_time) {
            this.store_time = store_time;
        }

        public String getStore_collect() {
            return store_collect;
        }

        public void setStore_collect(String store_collect) {
            this.store_collect = store_collect;
        }

        public String getStore_end_time() {
            return store_end_time;
        }

        public void setStore_end_time(String store_end_time) {
            this.store_end_time = store_end_time;
        }

        /**
         * Declared after its accessors; defaults to null.
         */
        private String store_end_time;

        public String getIs_own_shop() {
            return is_own_shop;
        }

        public void setIs_own_shop(String is_own_shop) {
            this.is_own_shop = is_own_shop;
        }

        /**
         * Returns 0 when never set, since that is the int default.
         */
        public int getStore_credit_percent() {
            return store_credit_percent;
        }

        /**
         * No range check: negative values or values above 100 are stored unchanged, so any
         * clamping is the caller's job.
         */
        public void setStore_credit_percent(int store_credit_percent) {
            this.store_credit_percent = store_credit_percent;
        }

        public String getStore_decoration_image_count() {
            return store_decoration_image_count;
        }

        public void setStore_decoration_image_count(String store_decoration_image_count) {
            this.store_decoration_image_count = store_decoration_image_count;
        }

        /**
         * Flat text value; the structured counterpart is getStore_credit().getStore_desccredit().
         */
        public String getStore_desccredit() {
            return store_desccredit;
        }

        public void setStore_desccredit(String store_desccredit) {
            this.store_desccredit = store_desccredit;
        }

        public String getStore_state() {
            return store_state;
        }

        public void setStore_state(String store_state) {
            this.store_state = store_state;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_ww() {
            return store_ww;
        }

        public void setStore_ww(String store_ww) {
            this.store_ww = store_ww;
        }

        public String getStore_phone() {
            return store_phone;
        }

        public void setStore_phone(String store_phone) {
            this.store_phone = store_phone;
        }

        public String getStore_keywords() {
            return store_keywords;
        }

        public void setStore_keywords(String store_keywords) {
            this.store_keywords = store_keywords;
        }

        public String getStore_sort() {
            return store_sort;
        }

        public void setStore_sort(String store_sort) {
            this.store_sort = store_sort;
        }

        public String getStore_zy() {
            return store_zy;
        }

        public void setStore_zy(String store_zy) {
            this.store_zy = store_zy;
        }

        /**
         * Declared after its accessors; stays null until the setter runs.
         */
        private String store_zy;

        /**
         * Flat text value; the structured counterpart is
         * getStore_credit().getStore_servicecredit().
         */
        public String getStore_servicecredit() {
            return store_servicecredit;
        }

        public void setStore_servicecredit(String store_servicecredit) {
            this.store_servicecredit = store_servicecredit;
        }

        public String getArea_info() {
            return area_info;
        }

        public void setArea_info(String area_info) {
            this.area_info = area_info;
        }

        public String getStore_theme() {
            return store_theme;
        }

        public void setStore_theme(String store_theme) {
            this.store_theme = store_theme;
        }

        /**
         * Groups three sub-records of the same shape. They are separate classes with no shared
         * supertype other than Object, so a helper written for one does not accept the others.
         */
        public static class StoreCreditEntity {

            /**
             * Each of the three fields may be null independently; a present delivery record says
             * nothing about the other two.
             */
            private StoreDeliverycreditEntity store_deliverycredit;
            private StoreDesccreditEntity store_desccredit;
            private StoreServicecreditEntity store_servicecredit;

            public StoreServicecreditEntity getStore_servicecredit() {
                return store_servicecredit;
            }

            public void setStore_servicecredit(StoreServicecreditEntity store_servicecredit) {
                this.store_servicecredit = store_servicecredit;
            }

            public StoreDesccreditEntity getStore_desccredit() {
                return store_desccredit;
            }

            public void setStore_desccredit(StoreDesccreditEntity store_desccredit) {
                this.store_desccredit = store_desccredit;
            }

            public StoreDeliverycreditEntity getStore_deliverycredit() {
                return store_deliverycredit;
            }

            public void setStore_deliverycredit(StoreDeliverycreditEntity store_deliverycredit) {
                this.store_deliverycredit = store_deliverycredit;
            }

            /**
             * Five text fields for one credit dimension. Setting percent does not update
             * percent_text or percent_class, so all three must be set together to stay consistent.
             */
            public static class StoreDeliverycreditEntity {

                private String text;
                /**
                 * Percent kept as text; parse it before numeric use, and expect null when the
                 * setter never ran.
                 */
                private String percent;
                private String credit;
                private String percent_text;
                private String percent_class;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getPercent_class() {
                    return percent_class;
                }

                public void setPercent_class(String percent_class) {
                    this.percent_class = percent_class;
                }

                public String getPercent_text() {
                    return percent_text;
                }

                public void setPercent_text(String percent_text) {
                    this.percent_text = percent_text;
                }

                public String getCredit() {
                    return credit;
                }

                public void setCredit(String credit) {
                    this.credit = credit;
                }

                public String getPercent() {
                    return percent;
                }

                public void setPercent(String percent) {
                    this.percent = percent;
                }
            }

            /**
             * Same five fields as StoreDeliverycreditEntity but a distinct type, so a value of one
             * cannot be assigned to a field typed as the other.
             */
            public static class StoreDesccreditEntity {

                private String text;
                /**
                 * Text, not a number; see the parse note on the delivery record's percent.
                 */
                private String percent;
                private String credit;
                private String percent_text;
                private String percent_class;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getPercent_class() {
                    return percent_class;
                }

                public void setPercent_class(String percent_class) {
                    this.percent_class = percent_class;
                }

                public String getPercent_text() {
                    return percent_text;
                }

                public void setPercent_text(String percent_text) {
                    this.percent_text = percent_text;
                }

                public String getCredit() {
                    return credit;
                }

                public void setCredit(String credit) {
                    this.credit = credit;
                }

                public String getPercent() {
                    return percent;
                }

                public void setPercent(String percent) {
                    this.percent = percent;
                }
            }

            /**
             * Third credit record with the identical field set; a change to one of the three
             * classes is not reflected in the other two.
             */
            public static class StoreServicecreditEntity {

                private String text;
                private String percent;
                private String credit;
                private String percent_text;
                private String percent_class;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getPercent_class() {
                    return percent_class;
                }

                public void setPercent_class(String percent_class) {
                    this.percent_class = percent_class;
                }

                public String getPercent_text() {
                    return percent_text;
                }

                public void setPercent_text(String percent_text) {
                    this.percent_text = percent_text;
                }

                public String getCredit() {
                    return credit;
                }

                public void setCredit(String credit) {
                    this.credit = credit;
                }

                public String getPercent() {
                    return percent;
                }

                public void setPercent(String percent) {
                    // Stores the reference given, null included, with no conversion.
                    this.percent = percent;
                }
            }
        }
    }

    /**
     * One line item. equals and hashCode are not overridden, so two entries with the same goods_id
     * are still different objects, a list can hold both, and removal by value matches only the
     * identical instance; compare goods_id to find duplicates.
     */
    public static class GoodsListEntity {

        private String goods_verify;
        private String is_book;
        private String goods_commend;
        private String goods_storage_alarm;
        private String book_buyers;
        /**
         * Booking amounts are text, held apart from goods_price; nothing here checks that the down
         * payment plus the final payment add up to any price.
         */
        private String book_down_payment;
        private String book_final_payment;
        private String book_down_time;
        private String presell_deliverdate;
        private String areaid_2;

        public String getGoods_commonid() {
            return goods_commonid;
        }

        public void setGoods_commonid(String goods_commonid) {
            this.goods_commonid = goods_commonid;
        }

        /**
         * Held separately from goods_id; the class does not relate the two values.
         */
        private String goods_commonid;
        private String goods_id;
        /**
         * Copy of a store id carried on the item; it is not checked against the store record in
         * OrderConfirmInfo.
         */
        private String store_id;
        private String gc_id;
        private String gc_id_1;

        /**
         * Stored and returned as is, with no conversion.
         */
        public String getForgroup() {
            return forgroup;
        }

        public void setForgroup(String forgroup) {
            this.forgroup = forgroup;
        }

        public String getBook_down_time() {
            return book_down_time;
        }

        public void setBook_down_time(String book_down_time) {
            this.book_down_time = book_down_time;
        }

        private String forgroup;

        public String getGoods_storage_alarm() {
            return goods_storage_alarm;
        }

        public void setGoods_storage_alarm(String goods_storage_alarm) {
            this.goods_storage_alarm = goods_storage_alarm;
        }

        public String getGoods_keywords() {
            return goods_keywords;
        }

        public void setGoods_keywords(String goods_keywords) {
            this.goods_keywords = goods_keywords;
        }

        public String getGoods_verify() {
            return goods_verify;
        }

        public void setGoods_verify(String goods_verify) {
            this.goods_verify = goods_verify;
        }

        private String goods_keywords;

        public String getBook_final_payment() {
            return book_final_payment;
        }

        public void setBook_final_payment(String book_final_payment) {
            this.book_final_payment = book_final_payment;
        }

        /**
         * Second of three category levels (gc_id_1 to gc_id_3) beside gc_id; each is an
         * independent String with no ordering enforced between them.
         */
        private String gc_id_2;
        private String brand_id;
        private String goods_name;
        private String goods_jingle;
        private String goods_serial;
        private String goods_barcode;
        /**
         * Regular, promotional and market prices are separate text values. This class does not
         * choose which one applies; callers must decide and parse.
         */
        private String goods_price;
        private String goods_promotion_price;
        /**
         * Type code kept as text; this class attaches no meaning to its values.
         */
        private String goods_promotion_type;
        private String goods_marketprice;
        private String goods_click;
        private String goods_salenum;
        private String goods_collect;
        /**
         * Not derived from quantity or price. After setQuantity(3) with goods_price "2.50",
         * goods_total keeps whatever text it already had rather than "7.50"; recompute it when
         * either input changes.
         */
        private String goods_total;

        public String getGoods_total() {
            return goods_total;
        }

        public void setGoods_total(String goods_total) {
            this.goods_total = goods_total;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        /**
         * Declared after its accessors; defaults to null.
         */
        private String goods_spec;
        /**
         * Stock kept as text while quantity is an int; nothing stops quantity from exceeding the
         * parsed stock.
         */
        private String goods_storage;
        /**
         * Held apart from goods_image_url; setting one leaves the other unchanged.
         */
        private String goods_image;
        private String is_chain;

        public String getBook_down_payment() {
            return book_down_payment;
        }

        public void setBook_down_payment(String book_down_payment) {
            this.book_down_payment = book_down_payment;
        }


        /**
         * Reads contract_5, which is declared further down in this class.
         */
        public String getContract_5() {
            return contract_5;
        }

        public void setContract_5(String contract_5) {
            this.contract_5 = contract_5;
        }

        private String goods_state;
        private String goods_addtime;
        private String goods_edittime;
        private String areaid_1;
        private String color_id;
        private String transport_id;
        private String goods_freight;
        private String goods_vat;
        private String gc_id_3;
        private String goods_stcids;

        /**
         * Flag kept as text; read it by comparing the exact String, since no boolean conversion
         * exists here.
         */
        private String is_presell;

        public String getVirtual_limit() {
            return virtual_limit;
        }

        public void setVirtual_limit(String virtual_limit) {
            this.virtual_limit = virtual_limit;
        }

        /**
         * Limit kept as text and never compared with quantity in this class.
         */
        private String virtual_limit;

        public String getIs_presell() {
            return is_presell;
        }

        public void setIs_presell(String is_presell) {
            this.is_presell = is_presell;
        }

        public String getStore_label() {
            return store_label;
        }

        public void setStore_label(String store_label) {
            this.store_label = store_label;
        }

        /**
         * Per-item copy, independent of StoreInfoEntity's store_label.
         */
        private String store_label;


        public String getIs_fcode() {
            return is_fcode;
        }

        public void setIs_fcode(String is_fcode) {
            this.is_fcode = is_fcode;
        }

        /**
         * Rate kept as text; parse it before any calculation.
         */
        private String invite_rate;
        private String mobile_body;
        private String goods_body;
        private String contract_1;
        private String contract_2;

        public String getGoods_salenum() {
            return goods_salenum;
        }

        public void setGoods_salenum(String goods_salenum) {
            this.goods_salenum = goods_salenum;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_edittime() {
            return goods_edittime;
        }

        public void setGoods_edittime(String goods_edittime) {
            this.goods_edittime = goods_edittime;
        }

        public String getColor_id() {
            return color_id;
        }

        public void setColor_id(String color_id) {
            this.color_id = color_id;
        }

        public String getGc_id_2() {
            return gc_id_2;
        }

        public void setGc_id_2(String gc_id_2) {
            this.gc_id_2 = gc_id_2;
        }

        /**
         * contract_1 to contract_10 are ten separate fields rather than an array, so code that
         * touches all of them must name each accessor in turn.
         */
        private String contract_3;
        private String contract_4;
        private String contract_5;
        private String contract_6;
        private String contract_7;
        private String contract_8;
        private String contract_9;
        private String contract_10;

        public String getGc_id_1() {
            return gc_id_1;
        }

        public void setGc_id_1(String gc_id_1) {
            this.gc_id_1 = gc_id_1;
        }

        /**
         * Per-item flag, independent of the store record's is_own_shop; the two can differ.
         */
        private String is_own_shop;
        private String is_fcode;
        private String have_gift;
        private String goods_buynotice;
        private String evaluation_count;
        private String evaluation_good_star;
        private String goods_address;
        private String is_virtual;
        private String store_name;
        /**
         * Validity value kept as text, with no date parsing or check here.
         */
        private String virtual_indate;
        private String virtual_invalid_refund;

        public String getGoods_barcode() {
            return goods_barcode;
        }

        public void setGoods_barcode(String goods_barcode) {
            this.goods_barcode = goods_barcode;
        }

        public String getContract_9() {
            return contract_9;
        }

        public void setContract_9(String contract_9) {
            this.contract_9 = contract_9;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getGc_id() {
            return gc_id;
        }

        public void setGc_id(String gc_id) {
            this.gc_id = gc_id;
        }

        public String getGoods_reminder() {
            return goods_reminder;
        }

        public void setGoods_reminder(String goods_reminder) {
            this.goods_reminder = goods_reminder;
        }

        /**
         * Declared after its accessors; defaults to null.
         */
        private String goods_reminder;

        public String getContract_2() {
            return contract_2;
        }

        public void setContract_2(String contract_2) {
            this.contract_2 = contract_2;
        }

        public String getContract_7() {
            return contract_7;
        }

        public void setContract_7(String contract_7) {
            this.contract_7 = contract_7;
        }

        public String getGoods_addtime() {
            return goods_addtime;
        }

        public void setGoods_addtime(String goods_addtime) {
            this.goods_addtime = goods_addtime;
        }

        public String getGoods_body() {
            return goods_body;
        }

        public void setGoods_body(String goods_body) {
            this.goods_body = goods_body;
        }

        public String getContract_10() {
            return contract_10;
        }

        public void setContract_10(String contract_10) {
            this.contract_10 = contract_10;
        }

        public String getGoods_freight() {
            return goods_freight;
        }

        public void setGoods_freight(String goods_freight) {
            this.goods_freight = goods_freight;
        }

        /**
         * The only int on the item; it defaults to 0, so an item whose setter never ran reads as
         * zero units.
         */
        public int getQuantity() {
            return quantity;
        }

        /**
         * Accepts any int, including 0 and negative values; no lower bound or stock check is
         * applied.
         */
        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        /**
         * Primitive int, so it can never be null, unlike every other field on the item.
         */
        private int quantity;

        public String getInvite_rate() {
            return invite_rate;
        }

        public void setInvite_rate(String invite_rate) {
            this.invite_rate = invite_rate;
        }

        public String getGoods_stcids() {
            return goods_stcids;
        }

        public void setGoods_stcids(String goods_stcids) {
            this.goods_stcids = goods_stcids;
        }

        public String getGoods_vat() {
            return goods_vat;
        }

        public void setGoods_vat(String goods_vat) {
            this.goods_vat = goods_vat;
        }

        public String getAreaid_1() {
            return areaid_1;
        }

        public void setAreaid_1(String areaid_1) {
            this.areaid_1 = areaid_1;
        }

        public String getIs_chain() {
            return is_chain;
        }

        public void setIs_chain(String is_chain) {
            this.is_chain = is_chain;
        }

        /**
         * Returns the raw text; e.g. "2.50" must be parsed, and a null or non-numeric value makes
         * the parse fail.
         */
        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_state() {
            return goods_state;
        }

        public void setGoods_state(String goods_state) {
            this.goods_state = goods_state;
        }

        public String getGoods_storage() {
            return goods_storage;
        }

        public void setGoods_storage(String goods_storage) {
            this.goods_storage = goods_storage;
        }

        public String getIs_book() {
            return is_book;
        }

        public void setIs_book(String is_book) {
            this.is_book = is_book;
        }

        public String getGoods_promotion_type() {
            return goods_promotion_type;
        }

        public void setGoods_promotion_type(String goods_promotion_type) {
            this.goods_promotion_type = goods_promotion_type;
        }

        /**
         * Returned independently of goods_price; a null here does not fall back to the regular
         * price.
         */
        public String getGoods_promotion_price() {
            return goods_promotion_price;
        }

        public void setGoods_promotion_price(String goods_promotion_price) {
            this.goods_promotion_price = goods_promotion_price;
        }

        public String getAreaid_2() {
            return areaid_2;
        }

        public void setAreaid_2(String areaid_2) {
            this.areaid_2 = areaid_2;
        }

        public String getContract_4() {
            return contract_4;
        }

        public void setContract_4(String contract_4) {
            this.contract_4 = contract_4;
        }

        public String getGoods_commend() {
            return goods_commend;
        }

        public void setGoods_commend(String goods_commend) {
            this.goods_commend = goods_commend;
        }

        public String getMobile_body() {
            return mobile_body;
        }

        public void setMobile_body(String mobile_body) {
            this.mobile_body = mobile_body;
        }

        public String getContract_6() {
            return contract_6;
        }

        public void setContract_6(String contract_6) {
            this.contract_6 = contract_6;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_serial() {
            return goods_serial;
        }

        public void setGoods_serial(String goods_serial) {
            this.goods_serial = goods_serial;
        }

        public String getPresell_deliverdate() {
            return presell_deliverdate;
        }

        public void setPresell_deliverdate(String presell_deliverdate) {
            this.presell_deliverdate = presell_deliverdate;
        }

        public String getIs_own_shop() {
            return is_own_shop;
        }

        public void setIs_own_shop(String is_own_shop) {
            this.is_own_shop = is_own_shop;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getContract_8() {
            return contract_8;
        }

        public void setContract_8(String contract_8) {
            this.contract_8 = contract_8;
        }

        public String getGc_id_3() {
            return gc_id_3;
        }

        public void setGc_id_3(String gc_id_3) {
            this.gc_id_3 = gc_id_3;
        }

        public String getGoods_buynotice() {
            return goods_buynotice;
        }

        public void setGoods_buynotice(String goods_buynotice) {
            this.goods_buynotice = goods_buynotice;
        }

        public String getHave_gift() {
            return have_gift;
        }

        public void setHave_gift(String have_gift) {
            this.have_gift = have_gift;
        }

        public String getGoods_click() {
            return goods_click;
        }

        public void setGoods_click(String goods_click) {
            this.goods_click = goods_click;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getVirtual_indate() {
            return virtual_indate;
        }

        public void setVirtual_indate(String virtual_indate) {
            this.virtual_indate = virtual_indate;
        }

        public String getEvaluation_count() {
            return evaluation_count;
        }

        public void setEvaluation_count(String evaluation_count) {
            this.evaluation_count = evaluation_count;
        }

        public String getContract_1() {
            return contract_1;
        }

        public void setContract_1(String contract_1) {
            this.contract_1 = contract_1;
        }

        public String getBook_buyers() {
            return book_buyers;
        }

        public void setBook_buyers(String book_buyers) {
            this.book_buyers = book_buyers;
        }

        public String getGoods_address() {
            return goods_address;
        }

        public void setGoods_address(String goods_address) {
            this.goods_address = goods_address;
        }

        public String getEvaluation_good_star() {
            return evaluation_good_star;
        }

        public void setEvaluation_good_star(String evaluation_good_star) {
            this.evaluation_good_star = evaluation_good_star;
        }

        public String getContract_3() {
            return contract_3;
        }

        public void setContract_3(String contract_3) {
            this.contract_3 = contract_3;
        }

        public String getTransport_id() {
            return transport_id;
        }

        public void setTransport_id(String transport_id) {
            this.transport_id = transport_id;
        }

        public String getIs_virtual() {
            return is_virtual;
        }

        public void setIs_virtual(String is_virtual) {
            this.is_virtual = is_virtual;
        }

        public String getGoods_collect() {
            return goods_collect;
        }

        public void setGoods_collect(String goods_collect) {
            this.goods_collect = goods_collect;
        }

        public String getVirtual_invalid_refund() {
            return virtual_invalid_refund;
        }

        public void setVirtual_invalid_refund(String virtual_invalid_refund) {
            this.virtual_invalid_refund = virtual_invalid_refund;
        }

        public String getGoods_jingle() {
            return goods_jingle;
        }

        public void setGoods_jingle(String goods_jingle) {
            this.goods_jingle = goods_jingle;
        }

        public String getGoods_marketprice() {
            return goods_marketprice;
        }

        public void setGoods_marketprice(String goods_marketprice) {
            this.goods_marketprice = goods_marketprice;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        /**
         * Separate from getGoods_image; each returns only its own field.
         */
        public String getGoods_image_url() {
            return goods_image_url;
        }

        public void setGoods_image_url(String goods_image_url) {
            this.goods_image_url = goods_image_url;
        }

        /**
         * Last field of the item; defaults to null until its setter runs.
         */
        private String goods_image_url;
    }
}
