/*
 * Holds one page of search results: page_total, and under datas an is_search flag and a list of
 * hits whose entries reuse ProductList's goods fields.
 */
package com.zaldedex.lagoqu.model;

import java.util.List;

public class SearchList {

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
         * is_search is an int, so it reads 0 when never set.
         */
        private int is_search;
        /**
         * The element type is SearchList's own subclass. A list typed with ProductList's entry
         * class cannot be assigned here without converting it.
         */
        private List<GoodsListEntity> goods_list;

        public int getIs_search() {
            return is_search;
        }

        public void setIs_search(int is_search) {
            this.is_search = is_search;
        }

        public List<GoodsListEntity> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListEntity> goods_list) {
            this.goods_list = goods_list;
        }

        /** A search hit has the same fields as a goods list entry. */
        public static class GoodsListEntity extends ProductList.DatasEntity.GoodsListEntity {
        }
    }
}
