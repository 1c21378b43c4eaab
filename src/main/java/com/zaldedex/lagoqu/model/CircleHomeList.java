package com.zaldedex.lagoqu.model;

import java.util.ArrayList;
import java.util.List;

public class CircleHomeList {

    private int page_total;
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

    public static class DatasBean {
        private String theme_id;
        private String theme_content;
        private String theme_addtime;
        private String member_id;
        private String member_name;
        private String member_nick;
        private String member_avatar;
        private List<PicInfoBean> pic_info = new ArrayList<>();
        private List<LikeMemberlistBean> like_memberlist = new ArrayList<>();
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

        public static class PicInfoBean {
            private String affix_filename;
            private String affix_filethumb;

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
        }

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

        public static class ReplyInfoBean {
            private String reply_id;
            private String theme_id;
            private String reply_replyid;
            private String reply_replyname;
            private String reply_content;
            private String member_name;
            private String member_nick;

            public String getReply_id() {
                return reply_id;
            }

            public void setReply_id(String reply_id) {
                this.reply_id = reply_id;
            }

            public String getTheme_id() {
                return theme_id;
            }

            public void setTheme_id(String theme_id) {
                this.theme_id = theme_id;
            }

            public String getReply_replyid() {
                return reply_replyid;
            }

            public void setReply_replyid(String reply_replyid) {
                this.reply_replyid = reply_replyid;
            }

            public String getReply_replyname() {
                return reply_replyname;
            }

            public void setReply_replyname(String reply_replyname) {
                this.reply_replyname = reply_replyname;
            }

            public String getReply_content() {
                return reply_content;
            }

            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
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
        }
    }
}
