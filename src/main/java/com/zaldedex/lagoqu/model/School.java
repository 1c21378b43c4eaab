/*
 * Holds a list of schools, each a DatasBean pairing a schoolid with a schoolname. Unlike most
 * beans here, datas is itself the list, with no wrapper object and no code or page_total, and it
 * is null until set.
 */
package com.zaldedex.lagoqu.model;

import java.util.List;

public class School {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        private String schoolid;
        private String schoolname;

        public String getSchoolid() {
            return schoolid;
        }

        public void setSchoolid(String schoolid) {
            this.schoolid = schoolid;
        }

        public String getSchoolname() {
            return schoolname;
        }

        public void setSchoolname(String schoolname) {
            this.schoolname = schoolname;
        }
    }
}
