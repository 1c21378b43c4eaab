/*
 * Holds one page of orders: page_total at the top and, under datas, a count and a list of
 * OrderListEntity entries. Each entry carries the order's id, number, store, state with its text,
 * goods image and name, add time, amount and evaluation state. Only order_state and
 * evaluation_state start as empty strings; every other object field starts null.
 */
package com.zaldedex.lagoqu.model;

import java.util.List;

public class OrderList {

    private int page_total;
    private DatasEntity datas;

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public DatasEntity getDatas() {
        return datas;
    }

    public void setDatas(DatasEntity datas) {
        this.datas = datas;
    }

    public static class DatasEntity {
        /**
         * count is a String, not an int, and is stored apart from order_list. Nothing here keeps
         * it equal to the list's size.
         */
        private String count;
        private List<OrderListEntity> order_list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<OrderListEntity> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListEntity> order_list) {
            this.order_list = order_list;
        }

        public static class OrderListEntity {
            private String order_id;
            private String order_sn;
            private String store_name;
            /**
             * Starts as an empty string, so getOrder_state on an entry whose setter never ran
             * returns "" and a call such as equals on it does not throw. Passing null to the
             * setter removes that guarantee.
             */
            private String order_state = "";
            /**
             * order_state_text is stored on its own; nothing here derives it from order_state, so
             * the two can disagree.
             */
            private String order_state_text;
            private String goods_image_url;
            private String goods_name;
            private String add_time;
            /**
             * order_amount is a String, so totals across orders need each value parsed first.
             */
            private String order_amount;
            /**
             * Also starts as "", for the same reason as order_state.
             */
            private String evaluation_state = "";

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getOrder_state() {
                return order_state;
            }

            public void setOrder_state(String order_state) {
                this.order_state = order_state;
            }

            public String getOrder_state_text() {
                return order_state_text;
            }

            public void setOrder_state_text(String order_state_text) {
                this.order_state_text = order_state_text;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public void setGoods_image_url(String goods_image_url) {
                this.goods_image_url = goods_image_url;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public String getEvaluation_state() {
                return evaluation_state;
            }

            public void setEvaluation_state(String evaluation_state) {
                this.evaluation_state = evaluation_state;
            }
        }
    }
}
