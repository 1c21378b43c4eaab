/*
 * Bean tree for home screen data: a numeric status code plus a body holding an advertisement list
 * and a content item list. The top-level code field has the same name as the key
 * JsonToBean.ParserData reads, and only a value of 200 lets that method bind the full body. Both
 * lists are plain fields and stay null when the key is absent. Every nested type is a static class
 * with getters and setters so a JSON binder can fill it directly.
 */
package com.zaldedex.lagoqu.model;

import java.util.List;

public class HomeInfo {

    /**
     * Primitive int, so an absent key leaves it at 0 rather than null.
     */
    private int code;
    /**
     * Null when the response carries no datas object.
     */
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

    /**
     * Groups the two lists; neither is created here, so callers must null-check each one
     * separately.
     */
    public static class DatasEntity {
        /**
         * Advertisement entries, kept in the order the binder reads them.
         */
        private List<AdvlistEntity> advlist;
        /**
         * Content entries; each one carries display text, an image, a price string and a link.
         */
        private List<DatalistEntity> datalist;

        public List<AdvlistEntity> getAdvlist() {
            return advlist;
        }

        public void setAdvlist(List<AdvlistEntity> advlist) {
            this.advlist = advlist;
        }

        public List<DatalistEntity> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<DatalistEntity> datalist) {
            this.datalist = datalist;
        }

        /**
         * One advertisement: id, title, image, text and target URL as strings, plus an int flag.
         */
        public static class AdvlistEntity {

            private String advid;
            private String advtitle;
            private String advimg;
            private String advtext;
            private String advurl;
            /**
             * Left at 0 when the key is missing, so 0 cannot be told apart from an absent value.
             */
            private int isMark;

            public String getAdvid() {
                return advid;
            }

            public void setAdvid(String advid) {
                this.advid = advid;
            }

            public String getAdvtitle() {
                return advtitle;
            }

            public void setAdvtitle(String advtitle) {
                this.advtitle = advtitle;
            }

            public String getAdvimg() {
                return advimg;
            }

            public void setAdvimg(String advimg) {
                this.advimg = advimg;
            }

            public String getAdvtext() {
                return advtext;
            }

            public void setAdvtext(String advtext) {
                this.advtext = advtext;
            }

            public String getAdvurl() {
                return advurl;
            }

            public void setAdvurl(String advurl) {
                this.advurl = advurl;
            }

            public int getIsMark() {
                return isMark;
            }

            public void setIsMark(int isMark) {
                this.isMark = isMark;
            }
        }

        /**
         * One content entry; every field is a string, and an absent key leaves that field null.
         */
        public static class DatalistEntity {

            private String obj_id;
            private String obj_title;
            private String obj_title2;
            private String obj_img;
            /**
             * Price is kept as text; converting it to a number is left to the caller.
             */
            private String obj_price;
            private String obj_link;

            public String getObj_id() {
                return obj_id;
            }

            public void setObj_id(String obj_id) {
                this.obj_id = obj_id;
            }

            public String getObj_title() {
                return obj_title;
            }

            public void setObj_title(String obj_title) {
                this.obj_title = obj_title;
            }

            public String getObj_title2() {
                return obj_title2;
            }

            public void setObj_title2(String obj_title2) {
                this.obj_title2 = obj_title2;
            }

            public String getObj_img() {
                return obj_img;
            }

            public void setObj_img(String obj_img) {
                this.obj_img = obj_img;
            }

            public String getObj_price() {
                return obj_price;
            }

            public void setObj_price(String obj_price) {
                this.obj_price = obj_price;
            }

            public String getObj_link() {
                return obj_link;
            }

            public void setObj_link(String obj_link) {
                this.obj_link = obj_link;
            }
        }
    }
}
