/*
 * Holds one page of goods: page_total at the top and, under datas, a list of GoodsListEntity
 * entries with id, name, price and image URL. SearchList reuses GoodsListEntity by extending it,
 * so a field added or renamed here changes search hits as well.
 */
package com.zaldedex.lagoqu.model;

import java.util.List;

public class ProductList {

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
         * goods_list is null until set. getGoods_list returns that same reference, so callers must
         * check it for null, and their edits show up in the bean.
         */
        private List<GoodsListEntity> goods_list;

        public List<GoodsListEntity> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListEntity> goods_list) {
            this.goods_list = goods_list;
        }

        public static class GoodsListEntity {
            private String goods_id;
            private String goods_name;
            /**
             * goods_price is a String, so sorting or summing by price needs a parse first.
             */
            private String goods_price;
            private String goods_image_url;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public void setGoods_image_url(String goods_image_url) {
                this.goods_image_url = goods_image_url;
            }
        }
    }
}
