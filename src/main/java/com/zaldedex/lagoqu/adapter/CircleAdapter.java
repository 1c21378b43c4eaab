/*
 * Feeds a ListView of circle posts. Each row shows the poster's avatar and name, the post text and
 * time, either one picture or a picture grid, the likers' names and a nested reply list. getView
 * binds a recycled row through its ViewHolder and wires per-row click handlers. A single
 * PopupWindow, built once in initPop, offers like and comment actions for whichever row's handle
 * was tapped last; that row index reaches the popup through the mPosition field, and the like or
 * unlike choice through isLike. Server actions such as liking, commenting and deleting are handed
 * out through OnAdapterClickListener.
 */
package com.zaldedex.lagoqu.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.model.CircleHomeList;
import com.zaldedex.lagoqu.ui.activity.BigImageActivity;
import com.zaldedex.lagoqu.ui.activity.LoginActivity;
import com.zaldedex.lagoqu.ui.activity.MyPublishActivity;
import com.zaldedex.lagoqu.utils.ActivityUtils;
import com.zaldedex.lagoqu.utils.CommonUtils;
import com.zaldedex.lagoqu.utils.ScreenUtils;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.widget.GridViewHeight;
import com.zaldedex.lagoqu.widget.ListViewHeight;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends BaseAdapter {

    /**
     * Posts shown in row order. setData replaces this with the caller's list, and loadMore appends
     * into whichever list is held, so the caller's own list grows too.
     */
    private List<CircleHomeList.DatasBean> datasEntity;
    private PopupWindow mMorePopupWindow;// 操作气泡
    private int mShowMorePopupWindowWidth;
    private int mShowMorePopupWindowHeight;
    /**
     * Row index that the popup actions report. getView overwrites it with each row it binds, so
     * the handle click sets it again just before showing the popup.
     */
    private int mPosition;
    private boolean isLogin;
    /**
     * Whether the current user already liked the row the popup was opened for. showMore sets it,
     * and the praise click reads it to pick the is_cancel flag.
     */
    private boolean isLike=false;
    /**
     * Scratch flags for the row being bound in getView, used only to decide whether the divider
     * between likes and replies shows.
     */
    private boolean hasLikes, hasReplies;
    /**
     * Current user's id from preferences, compared with each liker's id in getIsLike and with the
     * poster's id for the delete button. It is read again before each use because the login state
     * can change.
     */
    private String memberId;
    /**
     * Reused on each single-image tap: cleared and refilled with one file name before being sent
     * to BigImageActivity.
     */
    private ArrayList<String> images=new ArrayList<>();
    private Context context;
    /**
     * Label inside the popup that showMore switches between the like text and the cancel text.
     */
    private TextView tvLikeState;

    /**
     * The context is cast to Activity for the screen setup, so the adapter must be built with an
     * Activity. The context is also used to inflate rows and to start activities.
     */
    public CircleAdapter(Context context) {
        this.context = context;
        //获取与系统相关的信息包括手机屏幕的宽和高
        ScreenUtils.initScreen((Activity) context);
        datasEntity = new ArrayList<>();
        memberId=(String) SpUtils.getInstance().get("UserId","");
        initPop(); //初始化气泡
    }

    /**
     * Keeps the list itself, not a copy. Neither this method nor loadMore calls
     * notifyDataSetChanged, so the ListView updates only when the caller does.
     */
    public void setData(List<CircleHomeList.DatasBean> datasEntity) {
        this.datasEntity = datasEntity;
    }

    /**
     * A null list is ignored; otherwise items are added in order after the existing ones.
     */
    public void loadMore(List<CircleHomeList.DatasBean> list){
        if (list!=null){
            for (CircleHomeList.DatasBean t : list) {
                datasEntity.add(t);
            }
        }
    }

    /**
     * Builds the action popup once. Its content is measured with unspecified specs (0, 0) so that
     * its wrap-content width and height are known before it is ever shown, because showMore needs
     * them to place it.
     */
    public void initPop() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获得XML视图
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.pw_show_circle_handle, null, false);
        mMorePopupWindow = new PopupWindow(view, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置PopupWindow的背景
        mMorePopupWindow.setOutsideTouchable(true);// 设置PopupWindow以外部分的是否可点击
        mMorePopupWindow.setTouchable(true);// 设置PopupWindow里面的内容是否可点击
        view.measure(0, 0);
        // 获得视图的宽和高
        mShowMorePopupWindowWidth = view.getMeasuredWidth();
        mShowMorePopupWindowHeight = view.getMeasuredHeight();
        //获取PopupWindow引用的中的控件
        RelativeLayout rlEvaluate = (RelativeLayout) view.findViewById(R.id.rl_evaluate);
        RelativeLayout rlPraise = (RelativeLayout) view.findViewById(R.id.rl_praise);
        tvLikeState = (TextView) view.findViewById(R.id.tv_like_state);
        //赞的点击事件
        rlPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //后台接口is_cancel:0赞，1取消赞
                int is_cancel = 0;
                if (isLike){
                    is_cancel = 1;
                }
                // The popup is dismissed before calling out, and mPosition still holds the row
                // that was set when the popup opened.
                mMorePopupWindow.dismiss();
                onAdapterClickListener.toLike(mPosition, is_cancel);
            }
        });
        //评论的点击事件
        rlEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMorePopupWindow.dismiss();
                onAdapterClickListener.showEvaluateWindow(mPosition);
            }
        });
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return datasEntity == null ? 0 : datasEntity.size();
    }

    @Override
    public Object getItem(int position) {
        return datasEntity.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled. A new row is inflated and its holder stored as the tag only when
        // convertView is null; otherwise the stored holder is reused. Every view state below must
        // therefore be set on both branches.
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_circle, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Overwritten by every row bound, so when a popup action runs it may point at another row;
        // the handle click below resets it.
        mPosition = position;
        //首先判断图片是单图还是多图
        final int size = datasEntity.get(position).getPic_info().size();
        final List<CircleHomeList.DatasBean.PicInfoBean> picInfoEntities = datasEntity.get(position).getPic_info();
        // Exactly one picture shows in the single ImageView as a 400 by 400 center-cropped
        // thumbnail. Any other count, zero included, hides that view and gives the grid a new
        // adapter over the full picture list.
        if (size == 1) {//如果该条目下只有一张图
            holder.ivContentImage.setVisibility(View.VISIBLE);
            holder.gvContentImage.setVisibility(View.GONE);
            //加载图片
            Picasso.with(context)
                    .load(picInfoEntities.get(0).getAffix_filethumb())
                    .placeholder(R.drawable.iv_bg_default_rec)
                    .resize(400, 400)
                    .centerCrop()
                    .into(holder.ivContentImage);
        } else {//将ivContentImage隐藏掉,显示gridView
            holder.ivContentImage.setVisibility(View.GONE);
            holder.gvContentImage.setVisibility(View.VISIBLE);
            //初始化布局
            CircleContentImageAdapter contentImageAdapter = new CircleContentImageAdapter(context, picInfoEntities);
            holder.gvContentImage.setAdapter(contentImageAdapter);
        }

        //图片的点击事件
        holder.ivContentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens BigImageActivity with a one-item list that holds the full file name, not
                // the thumbnail, starting at index 0.
                images.clear();
                images.add(picInfoEntities.get(0).getAffix_filename());
                Intent intent = new Intent(context, BigImageActivity.class);
                //传递的是list
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);//点击第几个item
                bundle.putStringArrayList("images", images);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });

        //加载用户头像
        Glide.with(context)
                .load(datasEntity.get(position).getMember_avatar())
                .placeholder(R.drawable.iv_user_image_rec)
                .dontAnimate()
                .centerCrop()
                .into(holder.ivUserImage);
        holder.ivUserImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login flag is read from preferences under the key "false" on each tap, so a
                // change of login state since binding is picked up.
                isLogin=(boolean) SpUtils.getInstance().get("false",false);
                if (isLogin) {
                    //如果是登录状态下
                    Intent intent = new Intent(context, MyPublishActivity.class);
                    intent.putExtra("member_id", datasEntity.get(position).getMember_id());
                    context.startActivity(intent);
                }else {
                    //如果是未登录状态下
                    ActivityUtils.goToActivity(context, LoginActivity.class);
                }
            }
        });

        //动态的昵称
        String nickName = datasEntity.get(position).getMember_nick();
        //动态发布者的用户名
        String memberName = datasEntity.get(position).getMember_name();
        //假如昵称是空的话，则显示该动态发布者的用户名
        if ("".equals(nickName)) {
            holder.tvName.setText(memberName);
        } else {//假如昵称不是空的话，则显示昵称
            holder.tvName.setText(nickName);
        }

        //加载的时间戳转换成时间格式
        String addTime = datasEntity.get(position).getTheme_addtime();
        holder.tvTime.setText(CommonUtils.timeStamp2Date(addTime));

        //加载主题内容
        holder.tvContent.setText(datasEntity.get(position).getTheme_content());
        // The delete button shows only when the user is logged in and the stored UserId equals
        // this post's member id. Both hiding branches are needed because a recycled row may still
        // carry a visible button.
        isLogin=(boolean) SpUtils.getInstance().get("false",false);
        if (isLogin) {
            memberId=(String) SpUtils.getInstance().get("UserId","");
            String member_id = datasEntity.get(position).getMember_id();
            if (memberId.equals(member_id)) {//如果memberId与member_id一致，则说明是自己发送的动态
                holder.tvDelete.setVisibility(View.VISIBLE);
            } else {
                holder.tvDelete.setVisibility(View.GONE);
            }
        } else {
            holder.tvDelete.setVisibility(View.GONE);
        }

        //动态删除点击事件
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //调接口
                onAdapterClickListener.detailThem(datasEntity.get(position).getTheme_id());
            }
        });

        //添加点赞列表
        List<CircleHomeList.DatasBean.LikeMemberlistBean> like_memberlist = datasEntity.get(position).getLike_memberlist();
        // Each name is added with a leading comma and the first character is then dropped. For
        // likers "a" and "b" this builds ",a,b" and shows "a,b".
        String names = "";
        if (like_memberlist.size() > 0) {
            holder.llLike.setVisibility(View.VISIBLE);
            hasLikes = true;
            for (int i = 0; i < like_memberlist.size(); i++) {
                names = names + "," + like_memberlist.get(i).getMember_name();
            }
            holder.tvLikeName.setText(names.substring(1, names.length()));
        } else {
            hasLikes = false;
            holder.llLike.setVisibility(View.GONE);
        }

        //添加回复列表
        List<CircleHomeList.DatasBean.ReplyInfoBean> reply_info = datasEntity.get(position).getReply_info();
        //判断回复列表是否存在
        if (reply_info != null && reply_info.size() > 0) {
            holder.llLinList.setVisibility(View.VISIBLE);
            hasReplies = true;
            CircleEvaluateAdapter adapter = new CircleEvaluateAdapter(context, reply_info);
            holder.listview.setAdapter(adapter);
        } else {//如果回复列表不存在，则不显示该控件
            hasReplies = false;
            holder.llLinList.setVisibility(View.GONE);
        }

        // The divider shows only when both likes and replies are visible; for example, one liker
        // and no replies leaves it hidden.
        if (hasLikes && hasReplies) {//该条目既有点赞列表也有回复列表
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }

        // Users who are not logged in are sent to LoginActivity instead of seeing the popup.
        holder.rlHandle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isLogin=(boolean) SpUtils.getInstance().get("false",false);
                if (isLogin) {
                    mPosition = position;
                    showMore(v);
                }

                else {
                    ActivityUtils.goToActivity(context, LoginActivity.class);
                }
            }

        });

        return convertView;
    }

    /**
     * Sets the popup's like label from whether the current user is among the row's likers, then
     * toggles the popup: a tap while it is open closes it instead.
     */
    @SuppressLint("SetTextI18n")
    private void showMore(View v) {
        memberId=(String) SpUtils.getInstance().get("UserId","");
        List<CircleHomeList.DatasBean.LikeMemberlistBean> like_memberlist = datasEntity.get(mPosition).getLike_memberlist();
        if (like_memberlist != null && like_memberlist.size() > 0) {
            isLike = getIsLike(like_memberlist);
            if (isLike) {
                tvLikeState.setText("取消");
            } else {
                tvLikeState.setText("赞");
            }
        } else {
            isLike = false;
            tvLikeState.setText("赞");
        }
        mMorePopupWindow.setFocusable(true);
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();// 关闭
        } else {
            // 设置弹出的位置，显示在按钮左侧
            int heightMoreBtnView = v.getHeight();
            // An x offset of minus the popup width puts it left of the button, and the y offset
            // centers it on the button. For a popup 60 high and a button 40 high, the popup moves
            // up (60 + 40) / 2 = 50 from the button's bottom, so both centers sit 20 above that
            // edge.
            mMorePopupWindow.showAsDropDown(v, -mShowMorePopupWindowWidth, -(mShowMorePopupWindowHeight + heightMoreBtnView)/2);
        }
    }

    /**
     * Linear scan that stops at the first liker whose member id equals memberId; an empty list
     * gives false. It reads the memberId field, so showMore refreshes that field first.
     */
    public boolean getIsLike(List<CircleHomeList.DatasBean.LikeMemberlistBean> like_memberlist) {
        boolean isLike = false;
        for (int i=0;i<like_memberlist.size();i++){
            String id = like_memberlist.get(i).getMember_id();
            if (memberId.equals(id)){
                isLike = true;
                break;
            }
        }
        return isLike;
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind through the matching ViewBinder and kept
     * as the row's tag for reuse.
     */
    static class ViewHolder {
        @Bind(R.id.iv_user_image)
        ImageView ivUserImage;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.iv_content_image)
        ImageView ivContentImage;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.rl_handle)
        RelativeLayout rlHandle;
        @Bind(R.id.listview)
        ListViewHeight listview;
        @Bind(R.id.gv_content_image)
        GridViewHeight gvContentImage;
        @Bind(R.id.ll_like)
        LinearLayout llLike;
        @Bind(R.id.tv_like_name)
        TextView tvLikeName;
        @Bind(R.id.ll_lin_list)
        LinearLayout llLinList;
        @Bind(R.id.line)
        View line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives like, comment and delete actions. It is called without a null check, so it must be
     * set before any of those controls is tapped.
     */
    private OnAdapterClickListener onAdapterClickListener;

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    //回调
    public interface OnAdapterClickListener {
        /**
         * showEvaluateWindow and toLike get the row index held in mPosition when the popup opened;
         * detailThem gets the post's theme id.
         */
        void showEvaluateWindow(int position);
        void detailThem(String theme_id);
        void toLike(int position, int flag);
    }

}
