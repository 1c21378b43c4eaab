/*
 * Holds one page of the user's vouchers: page_total at the top and, under datas, a list of
 * VoucherListBean entries with id, state, price, start and end dates, and the store's id and name.
 * Nothing here derives or checks a field; each setter stores its argument as given.
 */
package com.zaldedex.lagoqu.model;

import java.util.List;

public class MyCouponList {

    private int page_total;
    /**
     * datas is null until set, so check getDatas for null before reading its list.
     */
    private DatasBean datas;

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        private List<VoucherListBean> voucher_list;

        /**
         * Returns the stored list reference, not a copy. It is null until set.
         */
        public List<VoucherListBean> getVoucher_list() {
            return voucher_list;
        }

        public void setVoucher_list(List<VoucherListBean> voucher_list) {
            this.voucher_list = voucher_list;
        }

        public static class VoucherListBean {
            private String voucher_id;
            /**
             * voucher_state is a String rather than an int, so any check against it is a string
             * comparison, and it reads null when never set.
             */
            private String voucher_state;
            private String voucher_price;
            /**
             * The start and end dates are plain Strings. This class parses neither, so any
             * ordering or expiry test must parse them first.
             */
            private String voucher_start_date;
            private String voucher_end_date;
            private String store_id;
            private String store_name;

            public String getVoucher_id() {
                return voucher_id;
            }

            public void setVoucher_id(String voucher_id) {
                this.voucher_id = voucher_id;
            }

            public String getVoucher_state() {
                return voucher_state;
            }

            public void setVoucher_state(String voucher_state) {
                this.voucher_state = voucher_state;
            }

            public String getVoucher_price() {
                return voucher_price;
            }

            public void setVoucher_price(String voucher_price) {
                this.voucher_price = voucher_price;
            }

            public String getVoucher_start_date() {
                return voucher_start_date;
            }

            public void setVoucher_start_date(String voucher_start_date) {
                this.voucher_start_date = voucher_start_date;
            }

            public String getVoucher_end_date() {
                return voucher_end_date;
            }

            public void setVoucher_end_date(String voucher_end_date) {
                this.voucher_end_date = voucher_end_date;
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
        }
    }
}
