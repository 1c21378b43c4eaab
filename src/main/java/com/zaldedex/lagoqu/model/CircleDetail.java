/*
 * Holds one theme's detail as plain data: the top level keeps a status code and a DatasBean, which
 * holds the theme's own fields, an int like field, and lists of replies, liking members and
 * pictures. Nothing here computes or validates anything; every getter returns its field as stored,
 * and every setter stores the given reference without copying. Fields start at Java defaults, so
 * code and theme_onlike read 0 and every object or list is null until its setter runs.
 */
package com.zaldedex.lagoqu.model;

import java.util.List;

/**
 * Has no constructor of its own, so the default no-arg constructor gives code 0 and datas null.
 */
public class CircleDetail {

    /**
     * Plain int, so an unset code reads as 0; no value is given a meaning here, so callers do the
     * checking.
     */
    private int code;

    /**
     * Null until setDatas runs; a chain such as getDatas().getTheme_info().getTheme_name() needs a
     * null check at each level.
     */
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

    /**
     * Keeps the caller's object, so later changes made to it show through getDatas.
     */
    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * Each list here is independent; nothing keeps their sizes or ids consistent with theme_info.
     */
    public static class DatasBean {

        private ThemeInfoBean theme_info;
        /**
         * The only int in DatasBean, so it is 0 when unset and can never be null; any int is
         * stored as given, with no range check.
         */
        private int theme_onlike;

        /**
         * Each ReplyInfoBean carries its own theme_id and circle_id, and nothing checks that they
         * match theme_info, so a caller relying on that must compare them.
         */
        private List<ReplyInfoBean> reply_info;
        /**
         * Each entry holds only an avatar and a member id; the list length is not tied to
         * theme_likecount, which is a separate String.
         */
        private List<LikeMemberlistBean> like_memberlist;

        /**
         * Typed with this file's own PicInfoBean, which is a different class from
         * CirrcleUserList.DatasBean.PicInfoBean even though the fields are identical, so a list of
         * one cannot be assigned to the other without copying.
         */
        private List<PicInfoBean> pic_info;

        public ThemeInfoBean getTheme_info() {
            return theme_info;
        }

        public void setTheme_info(ThemeInfoBean theme_info) {
            this.theme_info = theme_info;
        }

        public int getTheme_onlike() {
            return theme_onlike;
        }

        public void setTheme_onlike(int theme_onlike) {
            this.theme_onlike = theme_onlike;
        }

        /**
         * Returns the stored list itself, so adding or removing replies through it changes this
         * bean; the same holds for the other list getters here.
         */
        public List<ReplyInfoBean> getReply_info() {
            return reply_info;
        }

        /**
         * Stores the caller's list, not a copy; passing null makes getReply_info return null
         * again.
         */
        public void setReply_info(List<ReplyInfoBean> reply_info) {
            this.reply_info = reply_info;
        }

        public List<LikeMemberlistBean> getLike_memberlist() {
            return like_memberlist;
        }

        public void setLike_memberlist(List<LikeMemberlistBean> like_memberlist) {
            this.like_memberlist = like_memberlist;
        }

        public List<PicInfoBean> getPic_info() {
            return pic_info;
        }

        public void setPic_info(List<PicInfoBean> pic_info) {
            this.pic_info = pic_info;
        }

        /**
         * Every field here is a String, including counts, times and flags, so numeric use needs
         * parsing. For example, a like count of "12" becomes 13 only after Integer.parseInt,
         * adding 1 and writing "13" back via setTheme_likecount.
         */
        public static class ThemeInfoBean {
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
            /**
             * Kept as raw text; no format is fixed or checked here, so a date parser must cope
             * with whatever String was set.
             */
            private String theme_addtime;
            private String theme_editname;
            private String theme_edittime;
            /**
             * Integer.parseInt throws NumberFormatException for both null and "", so an unset
             * count must be guarded before it is converted.
             */
            private String theme_likecount;
            private String theme_commentcount;
            private String theme_browsecount;
            private String theme_exp;
            private String theme_readperm;
            private String theme_special;
            private String theme_sharecount;
            /**
             * Flag fields hold raw Strings with no allowed values defined here, so compare them
             * with equals against the exact text, not with ==.
             */
            private String is_stick;
            private String is_digest;
            /**
             * lastspeak_id, lastspeak_name and lastspeak_time are separate Strings that nothing
             * keeps in step; setting one leaves the other two unchanged.
             */
            private String lastspeak_id;
            private String lastspeak_name;
            private String lastspeak_time;
            private String has_goods;
            private String has_affix;
            private String is_closed;
            private String is_recommend;
            private String is_shut;
            /**
             * member_avatar and member_nick also appear in ReplyInfoBean, while LikeMemberlistBean
             * carries an avatar but no nick.
             */
            private String member_avatar;
            private String member_nick;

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

            public String getTheme_editname() {
                return theme_editname;
            }

            public void setTheme_editname(String theme_editname) {
                this.theme_editname = theme_editname;
            }

            public String getTheme_edittime() {
                return theme_edittime;
            }

            public void setTheme_edittime(String theme_edittime) {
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

            public String getLastspeak_name() {
                return lastspeak_name;
            }

            public void setLastspeak_name(String lastspeak_name) {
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

            public String getMember_avatar() {
                return member_avatar;
            }

            public void setMember_avatar(String member_avatar) {
                this.member_avatar = member_avatar;
            }

            public String getMember_nick() {
                return member_nick;
            }

            public void setMember_nick(String member_nick) {
                this.member_nick = member_nick;
            }
        }

        /**
         * Describes one reply. Besides reply_id it holds theme_id, circle_id, reply_replyid and
         * reply_replyname, and no code here links one reply to another, so any threading must be
         * built by the caller from these id fields.
         */
        public static class ReplyInfoBean {
            private String reply_exp;
            private String member_id;
            private String member_name;
            private String reply_content;
            private String reply_addtime;
            private String reply_replyid;
            private String reply_replyname;
            private String circle_id;
            /**
             * Same name as ThemeInfoBean's is_closed but a separate field, so setting one never
             * changes the other.
             */
            private String is_closed;
            private String member_avatar;
            private String member_nick;
            private String reply_id;

            private String theme_id;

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

            public String getReply_content() {
                return reply_content;
            }

            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
            }

            public String getReply_addtime() {
                return reply_addtime;
            }

            public void setReply_addtime(String reply_addtime) {
                this.reply_addtime = reply_addtime;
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

            public String getIs_closed() {
                return is_closed;
            }

            public void setIs_closed(String is_closed) {
                this.is_closed = is_closed;
            }

            public String getReply_exp() {
                return reply_exp;
            }

            public void setReply_exp(String reply_exp) {
                this.reply_exp = reply_exp;
            }

            public String getMember_avatar() {
                return member_avatar;
            }

            public void setMember_avatar(String member_avatar) {
                this.member_avatar = member_avatar;
            }

            public String getMember_nick() {
                return member_nick;
            }

            public void setMember_nick(String member_nick) {
                this.member_nick = member_nick;
            }
        }

        /**
         * Neither this nor any other bean here overrides equals or hashCode, so two entries with
         * the same member_id are still different objects to List.contains, remove or a HashSet.
         */
        public static class LikeMemberlistBean {
            private String member_avatar;

            private String member_id;

            public String getMember_id() {
                return member_id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public String getMember_avatar() {
                return member_avatar;
            }

            public void setMember_avatar(String member_avatar) {
                this.member_avatar = member_avatar;
            }
        }

        /**
         * Ten String fields for one attachment. theme_id and reply_id can both be set at once, and
         * no code here chooses between them.
         */
        public static class PicInfoBean {

            private String affix_id;
            private String member_id;
            private String theme_id;
            private String reply_id;
            private String circle_id;
            /**
             * affix_filename and affix_filethumb are separate Strings; neither is built from the
             * other, so a thumbnail is absent whenever affix_filethumb was never set.
             */
            private String affix_filename;
            private String affix_filethumb;
            /**
             * Stored as text, so size math needs parsing first: Long.parseLong("2048") / 1024
             * gives 2 for kilobytes.
             */
            private String affix_filesize;
            private String affix_addtime;
            /**
             * Raw String with no fixed set of values here; compare it with equals.
             */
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
