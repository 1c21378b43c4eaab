/*
 * Holds the answer for one order and its codes: datas wraps a single OrderInfoBean with the goods
 * image, name, vr_indate, price, goods_num and amount. That bean also holds a list of CodeListBean
 * entries, each pairing a vr_code with a vr_state. Each of the three nested levels is null until
 * set, so reading a code means checking datas, order_info and code_list in turn.
 */
package com.zaldedex.lagoqu.model;

import java.util.List;

public class TravelCode {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        private OrderInfoBean order_info;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfoBean order_info) {
            this.order_info = order_info;
        }

        public static class OrderInfoBean {
            private String goods_image_url;
            private String goods_name;
            private String vr_indate;
            private String goods_price;
            /**
             * goods_num, goods_price and order_amount are all Strings. Nothing here checks that
             * the amount equals the price times goods_num, so any such check needs all three
             * parsed.
             */
            private String goods_num;
            private String order_amount;
            /**
             * The list holds the code entries as given; nothing in this class ties its size to
             * goods_num.
             */
            private List<CodeListBean> code_list;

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

            public String getVr_indate() {
                return vr_indate;
            }

            public void setVr_indate(String vr_indate) {
                this.vr_indate = vr_indate;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public List<CodeListBean> getCode_list() {
                return code_list;
            }

            public void setCode_list(List<CodeListBean> code_list) {
                this.code_list = code_list;
            }

            public static class CodeListBean {
                private String vr_code;
                /**
                 * vr_state is a String, so each code's state is tested by string comparison, and
                 * it reads null when never set.
                 */
                private String vr_state;

                public String getVr_code() {
                    return vr_code;
                }

                public void setVr_code(String vr_code) {
                    this.vr_code = vr_code;
                }

                public String getVr_state() {
                    return vr_state;
                }

                public void setVr_state(String vr_state) {
                    this.vr_state = vr_state;
                }
            }
        }
    }
}
