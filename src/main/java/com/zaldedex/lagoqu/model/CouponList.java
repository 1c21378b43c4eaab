/*
 * Holds a coupon answer: a top object wrapping a single DatasEntity, which carries counts, a sign
 * flag and a list of VListEntity entries. It keeps no code or page_total field, unlike CoinsList
 * and several other beans beside it.
 */
package com.zaldedex.lagoqu.model;

import java.util.List;

public class CouponList {

    private DatasEntity datas;

    public DatasEntity getDatas() {
        return datas;
    }

    public void setDatas(DatasEntity datas) {
        this.datas = datas;
    }

    public static class DatasEntity {
        /**
         * vcount, point and continuity are Strings, not ints, so any sum or comparison must parse
         * them, and a missing value reads null rather than 0.
         */
        private String vcount;
        private String point;
        /**
         * is_sign is the only int in this level, so an unset value reads 0, the same as an
         * explicit 0.
         */
        private int is_sign;
        private String continuity;
        private List<VListEntity> v_list;

        public String getVcount() {
            return vcount;
        }

        public void setVcount(String vcount) {
            this.vcount = vcount;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        public String getContinuity() {
            return continuity;
        }

        public void setContinuity(String continuity) {
            this.continuity = continuity;
        }

        /**
         * Hands back the stored list reference, which is null until set, so loop over it only
         * after a null check.
         */
        public List<VListEntity> getV_list() {
            return v_list;
        }

        public void setV_list(List<VListEntity> v_list) {
            this.v_list = v_list;
        }

        /**
         * Every field of an entry, price and points included, is a String. Nothing ties
         * voucher_t_store_id to voucher_t_storename, so each one is set on its own.
         */
        public static class VListEntity {
            private String voucher_t_id;
            private String voucher_t_price;
            private String voucher_t_store_id;
            private String voucher_t_storename;
            private String voucher_t_points;

            public String getVoucher_t_id() {
                return voucher_t_id;
            }

            public void setVoucher_t_id(String voucher_t_id) {
                this.voucher_t_id = voucher_t_id;
            }

            public String getVoucher_t_price() {
                return voucher_t_price;
            }

            public void setVoucher_t_price(String voucher_t_price) {
                this.voucher_t_price = voucher_t_price;
            }

            public String getVoucher_t_store_id() {
                return voucher_t_store_id;
            }

            public void setVoucher_t_store_id(String voucher_t_store_id) {
                this.voucher_t_store_id = voucher_t_store_id;
            }

            public String getVoucher_t_storename() {
                return voucher_t_storename;
            }

            public void setVoucher_t_storename(String voucher_t_storename) {
                this.voucher_t_storename = voucher_t_storename;
            }

            public String getVoucher_t_points() {
                return voucher_t_points;
            }

            public void setVoucher_t_points(String voucher_t_points) {
                this.voucher_t_points = voucher_t_points;
            }
        }
    }
}
