/*
 * Holds one page of a theme list as plain data: a status code, a hasmore flag, a page_total count
 * and a list of DatasBean rows, each of which can carry its own PicInfoBean list. Every getter
 * returns its field as stored and every setter keeps the given reference; nothing is computed or
 * validated. Three row fields are typed Object rather than String, so their runtime type has to be
 * checked before use.
 */
package com.zaldedex.lagoqu.model;

import java.util.List;

public class CirrcleUserList {

    /**
     * Plain int, so an unset code reads as 0.
     */
    private int code;
    /**
     * hasmore and page_total are stored independently and nothing keeps them consistent; a bean
     * can hold hasmore true with page_total 1, and which of the two ends paging is the caller's
     * choice.
     */
    private boolean hasmore;
    /**
     * Primitive int, so an unset total reads as 0 rather than null.
     */
    private int page_total;

    /**
     * Null until set; a missing list and an empty page are different states, so a size() call
     * needs a null check first.
     */
    private List<DatasBean> datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isHasmore() {
        return hasmore;
    }

    public void setHasmore(boolean hasmore) {
        this.hasmore = hasmore;
    }

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    /**
     * Returns the live list, so appending the next page's rows to it grows this bean in place.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Holds the same core theme fields as CircleDetail.DatasBean.ThemeInfoBean but has no
     * member_avatar or member_nick, and the two classes share no type, so turning one into the
     * other means copying field by field.
     */
    public static class DatasBean {
        private String theme_id;
        private String theme_name;
        private String theme_content;
        private String circle_id;
        private String circle_name;
        private String thclass_id;
        private String thclass_name;
        private String member_id;
        private String member_name;
        private String is_identity;
        private String theme_addtime;
        /**
         * theme_editname, theme_edittime and lastspeak_name are Object here but String in
         * CircleDetail. Casting to String throws ClassCastException when another runtime type was
         * stored, so check with instanceof first.
         */
        private Object theme_editname;
        private Object theme_edittime;
        /**
         * Counts are Strings, as in CircleDetail; a browse count of "99" becomes 100 only after
         * parsing, adding 1 and formatting it back.
         */
        private String theme_likecount;
        private String theme_commentcount;
        private String theme_browsecount;
        private String theme_exp;
        private String theme_readperm;
        private String theme_special;
        private String theme_sharecount;
        private String is_stick;
        private String is_digest;
        private String lastspeak_id;
        /**
         * The lastspeak_id and lastspeak_time fields around it stay String, so the three lastspeak
         * fields cannot be handled the same way.
         */
        private Object lastspeak_name;
        private String lastspeak_time;
        private String has_goods;
        private String has_affix;
        private String is_closed;
        private String is_recommend;
        private String is_shut;

        /**
         * Null until set; nothing ties this list to has_affix, so each must be checked on its own.
         */
        private List<PicInfoBean> pic_info;

        public String getTheme_id() {
            return theme_id;
        }

        public void setTheme_id(String theme_id) {
            this.theme_id = theme_id;
        }

        public String getTheme_name() {
            return theme_name;
        }

        public void setTheme_name(String theme_name) {
            this.theme_name = theme_name;
        }

        public String getTheme_content() {
            return theme_content;
        }

        public void setTheme_content(String theme_content) {
            this.theme_content = theme_content;
        }

        public String getCircle_id() {
            return circle_id;
        }

        public void setCircle_id(String circle_id) {
            this.circle_id = circle_id;
        }

        public String getCircle_name() {
            return circle_name;
        }

        public void setCircle_name(String circle_name) {
            this.circle_name = circle_name;
        }

        public String getThclass_id() {
            return thclass_id;
        }

        public void setThclass_id(String thclass_id) {
            this.thclass_id = thclass_id;
        }

        public String getThclass_name() {
            return thclass_name;
        }

        public void setThclass_name(String thclass_name) {
            this.thclass_name = thclass_name;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getIs_identity() {
            return is_identity;
        }

        public void setIs_identity(String is_identity) {
            this.is_identity = is_identity;
        }

        public String getTheme_addtime() {
            return theme_addtime;
        }

        public void setTheme_addtime(String theme_addtime) {
            this.theme_addtime = theme_addtime;
        }

        /**
         * Returns whatever object was stored; String.valueOf on it yields "null" for a null value
         * instead of throwing, which matters when it is shown as text.
         */
        public Object getTheme_editname() {
            return theme_editname;
        }

        public void setTheme_editname(Object theme_editname) {
            this.theme_editname = theme_editname;
        }

        public Object getTheme_edittime() {
            return theme_edittime;
        }

        public void setTheme_edittime(Object theme_edittime) {
            this.theme_edittime = theme_edittime;
        }

        public String getTheme_likecount() {
            return theme_likecount;
        }

        public void setTheme_likecount(String theme_likecount) {
            this.theme_likecount = theme_likecount;
        }

        public String getTheme_commentcount() {
            return theme_commentcount;
        }

        public void setTheme_commentcount(String theme_commentcount) {
            this.theme_commentcount = theme_commentcount;
        }

        public String getTheme_browsecount() {
            return theme_browsecount;
        }

        public void setTheme_browsecount(String theme_browsecount) {
            this.theme_browsecount = theme_browsecount;
        }

        public String getTheme_exp() {
            return theme_exp;
        }

        public void setTheme_exp(String theme_exp) {
            this.theme_exp = theme_exp;
        }

        public String getTheme_readperm() {
            return theme_readperm;
        }

        public void setTheme_readperm(String theme_readperm) {
            this.theme_readperm = theme_readperm;
        }

        public String getTheme_special() {
            return theme_special;
        }

        public void setTheme_special(String theme_special) {
            this.theme_special = theme_special;
        }

        public String getTheme_sharecount() {
            return theme_sharecount;
        }

        public void setTheme_sharecount(String theme_sharecount) {
            this.theme_sharecount = theme_sharecount;
        }

        public String getIs_stick() {
            return is_stick;
        }

        public void setIs_stick(String is_stick) {
            this.is_stick = is_stick;
        }

        public String getIs_digest() {
            return is_digest;
        }

        public void setIs_digest(String is_digest) {
            this.is_digest = is_digest;
        }

        public String getLastspeak_id() {
            return lastspeak_id;
        }

        public void setLastspeak_id(String lastspeak_id) {
            this.lastspeak_id = lastspeak_id;
        }

        public Object getLastspeak_name() {
            return lastspeak_name;
        }

        public void setLastspeak_name(Object lastspeak_name) {
            this.lastspeak_name = lastspeak_name;
        }

        public String getLastspeak_time() {
            return lastspeak_time;
        }

        public void setLastspeak_time(String lastspeak_time) {
            this.lastspeak_time = lastspeak_time;
        }

        public String getHas_goods() {
            return has_goods;
        }

        public void setHas_goods(String has_goods) {
            this.has_goods = has_goods;
        }

        public String getHas_affix() {
            return has_affix;
        }

        public void setHas_affix(String has_affix) {
            this.has_affix = has_affix;
        }

        public String getIs_closed() {
            return is_closed;
        }

        public void setIs_closed(String is_closed) {
            this.is_closed = is_closed;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getIs_shut() {
            return is_shut;
        }

        public void setIs_shut(String is_shut) {
            this.is_shut = is_shut;
        }

        public List<PicInfoBean> getPic_info() {
            return pic_info;
        }

        public void setPic_info(List<PicInfoBean> pic_info) {
            this.pic_info = pic_info;
        }

        /**
         * A separate class from CircleDetail.DatasBean.PicInfoBean with the same ten String
         * fields, so code that shows pictures from both needs two paths or a copy into one type.
         */
        public static class PicInfoBean {
            /**
             * equals is not overridden, so removing duplicate pictures means comparing affix_id
             * explicitly rather than the objects.
             */
            private String affix_id;
            private String member_id;
            private String theme_id;
            private String reply_id;
            private String circle_id;
            private String affix_filename;
            private String affix_filethumb;
            /**
             * Stored as text: Long.parseLong("1536") / 1024 gives 1, because integer division
             * drops the remainder.
             */
            private String affix_filesize;
            private String affix_addtime;
            private String affix_type;

            public String getAffix_id() {
                return affix_id;
            }

            public void setAffix_id(String affix_id) {
                this.affix_id = affix_id;
            }

            public String getAffix_filename() {
                return affix_filename;
            }

            public void setAffix_filename(String affix_filename) {
                this.affix_filename = affix_filename;
            }

            public String getAffix_filethumb() {
                return affix_filethumb;
            }

            public void setAffix_filethumb(String affix_filethumb) {
                this.affix_filethumb = affix_filethumb;
            }

            public String getAffix_filesize() {
                return affix_filesize;
            }

            public void setAffix_filesize(String affix_filesize) {
                this.affix_filesize = affix_filesize;
            }

            public String getAffix_addtime() {
                return affix_addtime;
            }

            public void setAffix_addtime(String affix_addtime) {
                this.affix_addtime = affix_addtime;
            }

            public String getAffix_type() {
                return affix_type;
            }

            public void setAffix_type(String affix_type) {
                this.affix_type = affix_type;
            }

            public String getMember_id() {
                return member_id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public String getTheme_id() {
                return theme_id;
            }

            public void setTheme_id(String theme_id) {
                this.theme_id = theme_id;
            }

            public String getReply_id() {
                return reply_id;
            }

            public void setReply_id(String reply_id) {
                this.reply_id = reply_id;
            }

            public String getCircle_id() {
                return circle_id;
            }

            public void setCircle_id(String circle_id) {
                this.circle_id = circle_id;
            }
        }
    }
}
