/*
 * Holds the answer for a single order under evaluation: an int code, and datas wrapping one
 * OrderInfoEntity with the goods id, image, name and order amount. It has no list, unlike the
 * paged beans beside it.
 */
package com.zaldedex.lagoqu.model;

public class EvaluateInfo {

    /**
     * code is an int, so when it is never set it reads 0, not a missing value.
     */
    private int code;
    private DatasEntity datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DatasEntity getDatas() {
        return datas;
    }

    public void setDatas(DatasEntity datas) {
        this.datas = datas;
    }

    public static class DatasEntity {
        /**
         * order_info is null until set, so check getOrder_info for null before calling its
         * getters.
         */
        private OrderInfoEntity order_info;

        public OrderInfoEntity getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfoEntity order_info) {
            this.order_info = order_info;
        }

        public static class OrderInfoEntity {
            private String goods_id;
            private String goods_image;
            private String goods_name;
            /**
             * order_amount is kept as a String, so callers parse it before any arithmetic; null
             * means it was never set.
             */
            private String order_amount;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }
        }
    }
}
