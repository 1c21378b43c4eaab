/*
 * Shows one circle post: its author, text, pictures, likes and replies. From this screen the user
 * can like or unlike the post, comment on it, reply to a comment and delete their own post.
 * initData picks the request form by comparing the passed member id with the stored user id, sends
 * the request and builds the like/comment popup; the response arrives in getDetailDinfo, which
 * fills every view and stores mCircleDetail. Like and reply actions send their own requests, and a
 * successful result calls initData again so the whole screen reloads from the server. replyType
 * and mPosition are shared between showReply and the send button, and decide whether a comment
 * targets the post or an existing reply.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.CircleDetailCollectionAdapter;
import com.zaldedex.lagoqu.adapter.CircleDetailEvaluateAdapter;
import com.zaldedex.lagoqu.adapter.CircleDetailImageAdapter;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.model.CircleDetail;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.net.request.RequestCircleDetail;
import com.zaldedex.lagoqu.net.request.RequestCircleLike;
import com.zaldedex.lagoqu.net.request.RequestReply;
import com.zaldedex.lagoqu.utils.CommonUtils;
import com.zaldedex.lagoqu.utils.EmojiFilter;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.ScreenUtils;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.GridViewHeight;
import com.zaldedex.lagoqu.widget.ListViewHeight;
import com.zaldedex.lagoqu.widget.dialog.UseCouponDialog;
import com.zaldedex.lagoqu.widget.dialog.WaitMatchDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the page views and the popup rows, and receives the
 * detail, reply and like callbacks from the three request helpers.
 */
public class DetailCircleContentActivity extends BaseActivity implements View.OnClickListener, RequestCircleDetail.OnGetCircleDetailListener, RequestReply.OnGetReplyResultListener, RequestCircleLike.OnGetLikeListner {


    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_evaluate_content)
    EditText etEvaluateContent;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.iv_user_image)
    ImageView ivUserImage;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.gv_content_image)
    GridViewHeight gvContentImage;
    @Bind(R.id.iv_content_image)
    ImageView ivContentImage;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.rl_handle)
    RelativeLayout rlHandle;
    @Bind(R.id.gv_collection_image)
    GridViewHeight gvCollectionImage;
    @Bind(R.id.ll_collection)
    LinearLayout llCollection;
    @Bind(R.id.listview)
    ListViewHeight listview;
    /**
     * mContext is this activity, passed to requests as their context and used by deleteNetWork as
     * the tag for cancelAll.
     */
    private Context mContext;
    private String tid;
    /**
     * Set to true when the current user's id appears in the like list, and toggled after each
     * successful like or unlike; it decides whether the next tap on the popup's praise row cancels
     * or adds a like.
     */
    private boolean isMeLike;
    /**
     * Natural size of the popup content, measured once in initPoP, used by showAt to place the
     * popup beside the handle button.
     */
    private int mShowMorePopupWindowWidth;
    private int mShowMorePopupWindowHeight;
    private PopupWindow mMorePopupWindow;
    /**
     * Label inside the popup that shows the like action; initPoP reassigns it each time the popup
     * is rebuilt.
     */
    private TextView tvLike;
    private CircleDetailEvaluateAdapter evaluateAdapter;
    /**
     * Stays null until the first detail response arrives; the handle and send paths check it
     * before reading theme or reply ids.
     */
    private CircleDetail mCircleDetail;
    private RequestReply requestReply;
    private RequestCircleLike requestCircleLike;
    /**
     * 0 sends a comment on the post; 1 sends a reply to the entry at mPosition in the reply list.
     * The send button resets it to 0 after each send.
     */
    private int replyType = 0;
    private int mPosition;
    /**
     * Holds the single picture URL when the post has exactly one image, and is passed to
     * BigImageActivity.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * The logged-in user's id from preferences, with an empty-string default, compared with the
     * author id to decide whether delete is shown.
     */
    private String memberId;
    private WaitMatchDialog waitDialog;

    /**
     * The wait dialog opened here stays up until getDetailDinfo dismisses it, so the user sees it
     * until the first detail response.
     */
    @Override
    protected void setContentView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_detail_circle);
        ButterKnife.bind(this);
        mContext = this;
        ScreenUtils.initScreen(this);
        memberId = (String) SpUtils.getInstance().get("UserId", "");
        waitDialog = new WaitMatchDialog(mContext);
        waitDialog.show();
    }

    @Override
    protected void initView() {
        tvTitle.setText("详情");
        rlBack.setOnClickListener(this);

        btnSend.setOnClickListener(this);
        rlHandle.setOnClickListener(this);

        // Turns the send button green and clickable once the input has any character, and back to
        // gray and unclickable when it is empty; whitespace-only text still enables it, so
        // btn_send does its own check.
        etEvaluateContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    btnSend.setBackgroundResource(R.drawable.shape_corner_green);
                    btnSend.setTextColor(getResources().getColor(R.color.colorWhite));
                    btnSend.setClickable(true);
                } else {
                    btnSend.setBackgroundResource(R.drawable.shape_text_gray_corner);
                    btnSend.setTextColor(getResources().getColor(R.color.colorGrayText));
                    btnSend.setClickable(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The like and reply helpers are created once here and reused for every request; their
        // results arrive in getLikeResult and getReplyResult.
        requestCircleLike = new RequestCircleLike();
        requestReply = new RequestReply();
        requestReply.setOnGetReplyResultListener(this);
        requestCircleLike.setOnGetLikeListner(this);


        ivContentImage.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        //获取数据
        Bundle bundle = getIntent().getExtras();
        // The caller must pass t_id and member_id in the extras, because member_id is compared
        // directly below.
        tid = bundle.getString("t_id");
        String member_id = bundle.getString("member_id");
        StringRequest stringRequest = null;
        RequestCircleDetail requestCircleDetail = new RequestCircleDetail();
        requestCircleDetail.setOnGetCircleDetailListener(this);
        //判断自己和他人
        if (member_id.equals(SpUtils.getInstance().get("UserId", ""))) {
            stringRequest = requestCircleDetail.getData(tid, "", (String) SpUtils.getInstance().get("UserKey", ""), mContext);
        } else {
            stringRequest = requestCircleDetail.getData(tid, member_id, "", mContext);
        }
        executeRequest(stringRequest);
        // initPoP inflates a fresh popup on each call, so every reload through initData replaces
        // mMorePopupWindow and tvLike.
        initPoP();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.rl_back:
                finish();
                break;

            //查看大图
            case R.id.iv_content_image:
                // The viewer opens at index 0 of images, which getDetailDinfo fills only for
                // single-picture posts.
                Intent intent = new Intent(mContext, BigImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                bundle.putStringArrayList("images", images);
                intent.putExtras(bundle);
                startActivity(intent);
                break;


            //删除
            case R.id.tv_delete:
                deletThem();
                break;

            //显示操作菜单
            case R.id.rl_handle:
                if (mCircleDetail != null) {//详情未加载时无可操作的内容
                    showAt(rlHandle);
                }
                break;

            //评论回复
            case R.id.btn_send:
                StringRequest requestEv = null;
                // The text is trimmed and stripped of emoji before sending; if nothing is left,
                // for example input of only spaces or emoji, a toast is shown and the input is
                // kept.
                String content = etEvaluateContent.getText().toString().trim();
                String contentFliter = EmojiFilter.filterEmoji(content);
                if ("".equals(contentFliter)) {
                    ToastUtils.showShort(mContext, "请输入正确的内容");
                    return;
                }
                if (mCircleDetail == null) {//详情未加载时不发送，保留输入
                    return;
                }
                String t_id = mCircleDetail.getDatas().getTheme_info().getTheme_id();
                // If replyType is 1, the reply id is read from reply_info at mPosition as set by
                // showReply, so the list must still have that index.
                if (replyType == 0) {
                    requestEv = requestReply.reply(contentFliter, t_id, "", mContext);
                } else if (replyType == 1) {
                    String rid = mCircleDetail.getDatas().getReply_info().get(mPosition).getReply_id();
                    requestEv = requestReply.reply(contentFliter, t_id, rid, mContext);
                }
                executeRequest(requestEv);
                // After the request is queued, the type returns to a plain comment and the
                // keyboard and input are cleared; the result is handled later in getReplyResult.
                replyType = 0;
                CommonUtils.closeKeybord(etEvaluateContent, mContext);
                etEvaluateContent.setText("");


                break;

            //点赞
            case R.id.rl_praise:
                String tid = mCircleDetail.getDatas().getTheme_info().getTheme_id();
                int is_cancel;
                // An existing like turns into an unlike: is_cancel is 1 when isMeLike is true and
                // 0 otherwise. isMeLike itself changes only after the server confirms in
                // getLikeResult.
                if (isMeLike) {
                    is_cancel = 1;
                } else {
                    is_cancel = 0;
                }

                StringRequest request = requestCircleLike.toLike(tid, is_cancel, mContext);
                executeRequest(request);
                if (mMorePopupWindow.isShowing()) {
                    mMorePopupWindow.dismiss();
                }
                break;

            //评论
            case R.id.rl_evaluate:
                // Chooses a plain comment on the post by opening the keyboard and resetting
                // replyType to 0.
                CommonUtils.openKeybord(etEvaluateContent, mContext);
                mMorePopupWindow.dismiss();
                replyType = 0;
                break;

            default:
                break;
        }
    }


    //删除
    public void deletThem() {
        // Deletion runs only after the confirm button of this dialog; cancel simply closes it.
        final UseCouponDialog dialog = new UseCouponDialog(mContext, "确定删除么");
        dialog.show();
        Button btnCancle = (Button) dialog.findViewById(R.id.btn_cancle);
        Button btnConfirm = (Button) dialog.findViewById(R.id.btn_confirm);

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteNetWork();
            }
        });
    }

    //删除网络请求
    private void deleteNetWork() {
        // The user key is read once before the request is built and captured by getParams.
        final String key = (String) SpUtils.getInstance().get("UserKey", "");
        StringRequest request = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?act=circle&op=del_circle", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cancels every queued request tagged with this activity's context before handling
                // the result.
                RequestManager.mRequestQueue.cancelAll(mContext);
                LogUtils.e("-----详情删除结果----", response);
                try {
                    JSONObject json = new JSONObject(response);
                    // Only code 200 counts as success. In that case the IsDelete flag is stored in
                    // preferences and the screen closes. A different code, a body that is not
                    // JSON, or a network error all show the same failure toast.
                    if (json.getInt("code") == 200) {
                        ToastUtils.showShort(mContext, "删除成功");
                        SpUtils.getInstance().put("IsDelete", true);
                        finish();
                    } else {
                        ToastUtils.showShort(mContext, "删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(mContext, "删除失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(mContext, "删除失败");
            }
        }) {

            //这里设置参数
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // The post is identified by the tid taken from the extras in initData, and the
                // user by the stored key.
                Map<String, String> params = new HashMap<String, String>();
                params.put("tid", tid);
                params.put("key", key);
                params.put("cid", "1");
                params.put("token", "");
                params.put("client", "android");
                return params;
            }
        };
        // Caching is turned off for this request.
        request.setShouldCache(false);
        executeRequest(request);
    }




    //初始化PopupWindow
    private void initPoP() {

        View content = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pw_show_circle_handle, null, false);
        // 注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的

        mMorePopupWindow = new PopupWindow(content,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable lets outside touches close the popup, together with
        // setOutsideTouchable.
        mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mMorePopupWindow.setOutsideTouchable(true);
        mMorePopupWindow.setTouchable(true);

        // 获得弹框的宽度和高度
        content.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so these are the content's natural width and
        // height, read before the popup is ever shown.
        mShowMorePopupWindowWidth = content.getMeasuredWidth();
        mShowMorePopupWindowHeight = content.getMeasuredHeight();
        View parent = mMorePopupWindow.getContentView();
        RelativeLayout rlEvaluate = (RelativeLayout) parent.findViewById(R.id.rl_evaluate);
        RelativeLayout rlPraise = (RelativeLayout) parent.findViewById(R.id.rl_praise);
        tvLike = (TextView) parent.findViewById(R.id.tv_like_state);

        // The praise and evaluate rows send their clicks to this activity's onClick, under the ids
        // rl_praise and rl_evaluate.
        rlPraise.setOnClickListener(this);
        rlEvaluate.setOnClickListener(this);

    }

    //显示PopupWindow
    private void showAt(RelativeLayout rlHandle) {
        mMorePopupWindow.setFocusable(true);


        // A tap on the handle toggles the popup: it closes if already showing, otherwise it opens.
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            int heightMoreBtnView = rlHandle.getHeight();
            // The x offset places the popup's right edge at the handle's left edge. The y offset
            // centres it vertically on the handle. For example, with a popup 80 tall and a handle
            // 40 tall, y is -(80+40)/2 = -60, so the popup spans from 20 above to 60 below the
            // handle's top, centred at 20, the handle's middle.
            mMorePopupWindow.showAsDropDown(rlHandle, -mShowMorePopupWindowWidth, -(mShowMorePopupWindowHeight + heightMoreBtnView) / 2);
        }

    }

    //详情网络请求回调
    @Override
    public void getDetailDinfo(CircleDetail circleDetail) {

        // A null response leaves the views and mCircleDetail unchanged, but the wait dialog is
        // still dismissed below.
        if (circleDetail != null) {
            mCircleDetail = circleDetail;
            CircleDetail.DatasBean.ThemeInfoBean theme_info = circleDetail.getDatas().getTheme_info();
            //头像和名字
            String image = theme_info.getMember_avatar();
            Glide.with(mContext)
                    .load(image)
                    .placeholder(R.drawable.iv_user_image_rec)
                    .dontAnimate()
                    .centerCrop()
                    .into(ivUserImage);
            String nick = theme_info.getMember_nick();
            String name = theme_info.getMember_name();
            // The nickname is shown unless it is an empty string, in which case the account name
            // is used.
            if ("".equals(nick)) {
                tvName.setText(name);
            } else {
                tvName.setText(nick);
            }
            //内容
            String content = theme_info.getTheme_content();
            tvContent.setText(content);
            //时间
            String[] dateAndTime = theme_info.getTheme_addtime().split(" ");
            String[] dateParts = dateAndTime[0].split("-");
            tvTime.setText(Integer.parseInt(dateParts[1]) + "月" + Integer.parseInt(dateParts[2]) + "日" + "\t" + dateAndTime[1]);

            List<CircleDetail.DatasBean.PicInfoBean> pic_info = circleDetail.getDatas().getPic_info();

            //内容图片
            if (pic_info.size() == 1) {
                ivContentImage.setVisibility(View.VISIBLE);
                gvContentImage.setVisibility(View.GONE);
                Glide.with(mContext)
                        .load(pic_info.get(0).getAffix_filename())
                        .placeholder(R.drawable.iv_bg_default_rec)
                        .dontAnimate()
                        .centerCrop()
                        .into(ivContentImage);
                images.clear();
                images.add(pic_info.get(0).getAffix_filename());
            } else {
                ivContentImage.setVisibility(View.GONE);
                gvContentImage.setVisibility(View.VISIBLE);
                CircleDetailImageAdapter contentImageAdapter = new CircleDetailImageAdapter(mContext, pic_info);
                gvContentImage.setAdapter(contentImageAdapter);
            }


            //判断是否可删除
            String id = circleDetail.getDatas().getTheme_info().getMember_id();
            // The delete label appears only when the post's author id equals the stored user id.
            if (memberId.equals(id)) {
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                tvDelete.setVisibility(View.GONE);
            }

            List<CircleDetail.DatasBean.LikeMemberlistBean> like_memberlist = circleDetail.getDatas().getLike_memberlist();
            if (like_memberlist != null && like_memberlist.size() != 0) {
                //点赞


                llCollection.setVisibility(View.VISIBLE);
                CircleDetailCollectionAdapter collectionAdapter = new CircleDetailCollectionAdapter(mContext, like_memberlist);
                gvCollectionImage.setAdapter(collectionAdapter);

                //判断自己是否点过赞
                String memberId = (String) SpUtils.getInstance().get("UserId", "");
                // The scan sets isMeLike and the popup label to the cancel text when the user's id
                // appears in the like list; it never sets isMeLike back to false.
                for (int i = 0; i < like_memberlist.size(); i++) {
                    String likeId = like_memberlist.get(i).getMember_id();
                    if (memberId.equals(likeId)) {
                        isMeLike = true;
                        tvLike.setText("取消");
                    }
                }

            } else {
                llCollection.setVisibility(View.GONE);
            }

            //评论结果
            List<CircleDetail.DatasBean.ReplyInfoBean> reply_info = circleDetail.getDatas().getReply_info();
            // The reply list is shown only when it is non-null and non-empty; its order gives the
            // positions that showReply later uses.
            if (reply_info != null && reply_info.size() > 0) {
                listview.setVisibility(View.VISIBLE);
                evaluateAdapter = new CircleDetailEvaluateAdapter(mContext, reply_info);
                listview.setAdapter(evaluateAdapter);
            } else {
                listview.setVisibility(View.GONE);
            }


        }
        waitDialog.dismiss();

    }

    //点赞和取消返回
    @Override
    public void getLikeResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (json.getInt("code") == 200) {
                // On success the flag and the popup label are flipped to match, then initData
                // reloads the post so the like list updates.
                isMeLike = !isMeLike;
                if (isMeLike) {
                    tvLike.setText("取消");
                } else {
                    tvLike.setText("赞");
                }
                initData();
            } else {
                // On failure the datas field holds a JSON string whose error entry is shown as a
                // toast; any parse failure is only printed.
                ToastUtils.showShort(mContext, new JSONObject(json.getString("datas")).getString("error"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取评论返回结果
    @Override
    public void getReplyResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (json.getInt("code") == 200) {
                // A successful comment or reply reloads the whole detail through initData so the
                // new entry appears in the list.
                initData();
            } else {
                ToastUtils.showShort(mContext, new JSONObject(json.getString("datas")).getString("error"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //显示回复
    public void showReply(int position) {
        // Opens the keyboard and switches the next send to a reply to the entry at position in
        // reply_info; the send button resets this back to a plain comment.
        CommonUtils.openKeybord(etEvaluateContent, mContext);
        replyType = 1;
        mPosition = position;
    }


}
