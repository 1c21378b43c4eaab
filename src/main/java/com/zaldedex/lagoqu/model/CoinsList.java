/*
 * Holds a coins answer as three nested levels: the top object with code, page_total and datas; a
 * DatasBean with ranking, point and a list; and SigninListBean entries in that list. Each level
 * only stores what its setters are given, with no checks or conversions. A null datas or
 * signin_list stays null, so callers must test for it.
 */
package com.zaldedex.lagoqu.model;

import java.util.List;

public class CoinsList {

    private int code;
    private int page_total;
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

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
        private int ranking;
        /**
         * point is a String while each entry's sl_points is an int, so adding entries to this
         * total or comparing them with it needs a parse first.
         */
        private String point;
        private List<SigninListBean> signin_list;

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * bean.
         */
        public List<SigninListBean> getSignin_list() {
            return signin_list;
        }

        public void setSignin_list(List<SigninListBean> signin_list) {
            this.signin_list = signin_list;
        }

        public static class SigninListBean {
            private String sl_addtime_text;
            private int sl_points;
            private String sl_desc;

            public String getSl_addtime_text() {
                return sl_addtime_text;
            }

            public void setSl_addtime_text(String sl_addtime_text) {
                this.sl_addtime_text = sl_addtime_text;
            }

            public int getSl_points() {
                return sl_points;
            }

            public void setSl_points(int sl_points) {
                this.sl_points = sl_points;
            }

            public String getSl_desc() {
                return sl_desc;
            }

            public void setSl_desc(String sl_desc) {
                this.sl_desc = sl_desc;
            }
        }
    }
}
