/*
 * Holds a login or profile answer: an int code and, under datas, a key, userid, userImg and
 * member_mobile. toString builds a log line from the code and three of the four DatasBean fields.
 */
package com.zaldedex.lagoqu.model;

public class UserInfo {

    private int code;
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        /**
         * key is a plain String like the others; nothing here masks or checks it, so the getter
         * returns it as set.
         */
        private String key;
        private String userid;
        private String userImg;
        private String member_mobile;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getMember_mobile() {
            return member_mobile;
        }

        public void setMember_mobile(String member_mobile) {
            this.member_mobile = member_mobile;
        }
    }

    /**
     * Leaves out the login key, since this text goes to the log.
     */
    @Override
    public String toString() {
        // With datas null only the code is printed, e.g. UserInfo{code=0}. A datas whose fields
        // are unset gives UserInfo{code=0, userid=null, member_mobile=null, userImg=null}.
        return "UserInfo{code=" + code + (datas == null ? "" : ", userid=" + datas.getUserid()
                + ", member_mobile=" + datas.getMember_mobile() + ", userImg=" + datas.getUserImg()) + "}";
    }
}
