/*
 * Holds one page of the circle feed: page_total, plus the posts in datas. Each post carries its
 * text, add time, author fields and lists of pictures, likers and replies. Picture and reply
 * entries subclass the CircleDetail bean classes, so they have the same fields as the detail
 * screen's entries.
 */
package com.zaldedex.lagoqu.model;

import java.util.ArrayList;
import java.util.List;

public class CircleHomeList {

    private int page_total;
    /**
     * No default list is created, so this is null until setDatas is called, unlike pic_info and
     * like_memberlist.
     */
    private List<DatasBean> datas;

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One post of the feed, with its author and the lists attached to it.
     */
    public static class DatasBean {
        private String theme_id;
        private String theme_content;
        private String theme_addtime;
        private String member_id;
        private String member_name;
        private String member_nick;
        private String member_avatar;
        /**
         * Starts as an empty list, so a post with no pictures gives CircleContentImageAdapter zero
         * cells rather than a null list, unless setPic_info is later given null.
         */
        private List<PicInfoBean> pic_info = new ArrayList<>();
        /**
         * Also starts empty, so likers can be counted or looped over without a null check unless
         * the list is replaced with null.
         */
        private List<LikeMemberlistBean> like_memberlist = new ArrayList<>();
        /**
         * Unlike the two lists above, it has no default and stays null until set.
         */
        private List<ReplyInfoBean> reply_info;

        public String getTheme_id() {
            return theme_id;
        }

        public void setTheme_id(String theme_id) {
            this.theme_id = theme_id;
        }

        public String getTheme_content() {
            return theme_content;
        }

        public void setTheme_content(String theme_content) {
            this.theme_content = theme_content;
        }

        public String getTheme_addtime() {
            return theme_addtime;
        }

        public void setTheme_addtime(String theme_addtime) {
            this.theme_addtime = theme_addtime;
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

        public String getMember_nick() {
            return member_nick;
        }

        public void setMember_nick(String member_nick) {
            this.member_nick = member_nick;
        }

        public String getMember_avatar() {
            return member_avatar;
        }

        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

        public List<PicInfoBean> getPic_info() {
            return pic_info;
        }

        /**
         * Replaces the default list, so passing null brings back the null case that the default
         * avoids.
         */
        public void setPic_info(List<PicInfoBean> pic_info) {
            this.pic_info = pic_info;
        }

        public List<LikeMemberlistBean> getLike_memberlist() {
            return like_memberlist;
        }

        public void setLike_memberlist(List<LikeMemberlistBean> like_memberlist) {
            this.like_memberlist = like_memberlist;
        }

        public List<ReplyInfoBean> getReply_info() {
            return reply_info;
        }

        public void setReply_info(List<ReplyInfoBean> reply_info) {
            this.reply_info = reply_info;
        }

        /** A feed picture has the fields of a detail picture. */
        public static class PicInfoBean extends CircleDetail.DatasBean.PicInfoBean {
        }

        /**
         * Holds only a liker's id and name; the avatar grid on the detail screen reads
         * CircleDetail's liker bean, which has member_avatar.
         */
        public static class LikeMemberlistBean {
            private String member_id;
            private String member_name;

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
        }

        /** A feed reply has the fields of a detail reply that the feed shows. */
        public static class ReplyInfoBean extends CircleDetail.DatasBean.ReplyInfoBean {
        }
    }
}
