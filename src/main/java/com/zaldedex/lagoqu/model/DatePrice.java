/*
 * Holds a status code and a list of DatasEntity rows, each pairing a goods id and a date with a
 * price and an inventory number, all as Strings; the classes only store and return values.
 */
package com.zaldedex.lagoqu.model;

import java.util.List;

public class DatePrice {

    private int code;

    /**
     * Null until set, and no order by goodsdate is kept, so a caller that needs dates in sequence
     * must sort the list.
     */
    private List<DatasEntity> datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DatasEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasEntity> datas) {
        this.datas = datas;
    }

    public static class DatasEntity {
        private String dpriceid;
        private String goodsid;
        private String goodsdate;
        /**
         * price is text; new BigDecimal("19.90") keeps two exact decimals for money math, whereas
         * a double cannot represent 19.90 exactly.
         */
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
