/*
 * Plain data holder for a list of per-date goods price entries, each with id, goods id, date,
 * price and inventory fields. All entry values are held as strings, so any numeric or date parsing
 * is left to the caller. Property names come from the getter and setter pairs, which is what a
 * binder such as fastjson matches against JSON keys.
 */
package com.zaldedex.lagoqu.model;

import java.util.List;

public class DetailPrice {

    /**
     * Stays null until a setter or a binder assigns it; nothing here creates an empty list.
     */
    private List<GoodsDatepriceEntity> goods_dateprice;

    public List<GoodsDatepriceEntity> getGoods_dateprice() {
        return goods_dateprice;
    }

    public void setGoods_dateprice(List<GoodsDatepriceEntity> goods_dateprice) {
        this.goods_dateprice = goods_dateprice;
    }

    /**
     * Static nested class, so a binder can instantiate it without an outer DetailPrice instance.
     */
    public static class GoodsDatepriceEntity {

        private String dpriceid;
        private String goodsid;
        /**
         * Date, price and inventory count are all text; a missing key leaves the field null rather
         * than zero.
         */
        private String goodsdate;
        private String price;
        private String invnum;

        public String getDpriceid() {
            return dpriceid;
        }

        public void setDpriceid(String dpriceid) {
            this.dpriceid = dpriceid;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getGoodsdate() {
            return goodsdate;
        }

        public void setGoodsdate(String goodsdate) {
            this.goodsdate = goodsdate;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getInvnum() {
            return invnum;
        }

        public void setInvnum(String invnum) {
            this.invnum = invnum;
        }
    }
}
