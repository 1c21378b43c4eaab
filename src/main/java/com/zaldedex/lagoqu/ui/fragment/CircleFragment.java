/*
 * Shows the classmates' circle feed as a paged pull-to-refresh list under a profile header, and
 * lets the user post, like, reply to and delete entries. Lists load through netWork, which sends
 * the current page to RequestCircle. getData receives the result and uses loadState to replace or
 * append adapter rows, and totalPage to allow further loads. Like, reply and delete go through
 * their own request objects, and on success their callbacks reload from page one via onRefresh.
 * The fields page, loadState, refreshState and totalPage are shared across these callbacks, while
 * the dialogs and request objects are created in initView and initData.
 */
package com.zaldedex.lagoqu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.CircleAdapter;
import com.zaldedex.lagoqu.base.BaseFragment;
import com.zaldedex.lagoqu.model.CircleHomeList;
import com.zaldedex.lagoqu.net.request.RequestCircle;
import com.zaldedex.lagoqu.net.request.RequestCircleDelete;
import com.zaldedex.lagoqu.net.request.RequestCircleLike;
import com.zaldedex.lagoqu.net.request.RequestReply;
import com.zaldedex.lagoqu.ui.activity.LoginActivity;
import com.zaldedex.lagoqu.ui.activity.MyMessageActivity;
import com.zaldedex.lagoqu.ui.activity.MyPublishActivity;
import com.zaldedex.lagoqu.ui.activity.ToPublishActivity;
import com.zaldedex.lagoqu.utils.ActivityUtils;
import com.zaldedex.lagoqu.utils.CommonUtils;
import com.zaldedex.lagoqu.utils.EmojiFilter;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.dialog.EvaluateDialog;
import com.zaldedex.lagoqu.widget.dialog.LoadingDialog;
import com.zaldedex.lagoqu.widget.dialog.UseCouponDialog;
import com.zaldedex.lagoqu.widget.dialog.WaitDialog;
import com.zaldedex.lagoqu.widget.refreshView.XListView;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同学圈页面
 */
public class CircleFragment extends BaseFragment implements View.OnClickListener,
        CircleAdapter.OnAdapterClickListener, RequestCircle.OnGetCircleDataListener, XListView.IXListViewListener,
        RequestReply.OnGetReplyResultListener, RequestCircleLike.OnGetLikeListner, RequestCircleDelete.OnDeleteCircleListener {


    /**
     * These fields are package-visible because CircleFragment$$ViewBinder, in the same package,
     * assigns and clears them directly.
     */
    @Bind(R.id.listview)
    XListView listview;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.iv_right_confirm)
    ImageView ivRightConfirm;
    @Bind(R.id.rl_right)
    RelativeLayout rlRight;

    private CircleAdapter adapter;
    private Context mContext;
    /**
     * Header shown above the feed. It holds the message entry and the user avatar, and is found by
     * id here rather than by the binder.
     */
    private View headView;
    private ImageView ivUserImage;
    /**
     * A single reply dialog, reused by showEvaluateWindow and toReply, whose input and send button
     * are looked up again on each open.
     */
    private EvaluateDialog dialog;
    private RequestCircle requestCircle;

    private LoadingDialog loadingDialog;

    /**
     * 1-based number of the last requested page: onRefresh resets it, onLoadMore raises it, and
     * getData lowers it again when a load-more result is null.
     */
    private int page = 1;
    /**
     * 1 means the pending result replaces the list and 2 means it is appended; getData switches on
     * this value.
     */
    private int loadState = 1;
    /**
     * Set to 2 after a reply or delete so the reloaded list scrolls to the top, and to 1 after a
     * like so the position is kept.
     */
    private int refreshState = 0;
    /**
     * Page count taken from the last non-null result; onLoadMore stops asking once page reaches
     * it.
     */
    private int totalPage;
    private LinearLayout llMessage;
    /**
     * Re-read on each onResume. The click handlers send logged-out users to LoginActivity instead.
     */
    private boolean isLogin;
    private SpUtils sp;
    private RequestCircleLike requestCircleLike;
    private RequestReply requestReply;
    private RequestCircleDelete requestCircleDelete;
    private WaitDialog waitDialog;
    /**
     * True once the send-button text watcher is attached to the shared dialog input, so reopening
     * the dialog does not stack watchers.
     */
    private boolean inputWatched;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_circle, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        loadingDialog = new LoadingDialog(mContext);
        waitDialog = new WaitDialog(mContext);
        // Stays up until the first getData call dismisses it, covering the initial load started in
        // initData.
        waitDialog.show();
        // Inflated without a parent; initData adds it to the list as a header.
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_circle_home, null);
        llMessage = (LinearLayout) headView.findViewById(R.id.ll_message);
        ivUserImage = (ImageView) headView.findViewById(R.id.iv_user_image);
        sp = SpUtils.getInstance();
        return view;
    }

    @Override
    protected void initData() {
        dialog = new EvaluateDialog(mContext);
        requestCircle = new RequestCircle();
        requestCircle.setOnGetCircleDataListener(this);
        requestReply = new RequestReply();
        requestReply.setOnGetReplyResultListener(this);
        requestCircleLike = new RequestCircleLike();
        requestCircleLike.setOnGetLikeListner(this);
        requestCircleDelete = new RequestCircleDelete();
        requestCircleDelete.setOnDeleteCircleListener(this);
        tvTitle.setText("同学圈");
        rlBack.setVisibility(View.GONE);
        rlRight.setVisibility(View.VISIBLE);
        ivRightConfirm.setImageResource(R.drawable.iv_circle_pic);
        ivUserImage.setOnClickListener(this);
        rlRight.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        listview.setPullRefreshEnable(true);
        // Load-more stays off until getData learns that there is more than one page.
        listview.setPullLoadEnable(false);
        listview.setXListViewListener(this);
        adapter = new CircleAdapter(mContext);
        listview.setAdapter(adapter);
        listview.addHeaderView(headView);
        adapter.setOnAdapterClickListener(this);
        // First load: page is 1 and loadState is 1, so the result fills the adapter.
        netWork();

    }

    /**
     * 网络操作
     */
    private void netWork() {
        // Location is read from stored preferences, falling back to an empty string when none is
        // saved, and is sent along with the page number.
        String lat = (String) SpUtils.getInstance().get("Latitude", "");
        String lng = (String) SpUtils.getInstance().get("Longitude", "");
        StringRequest request = requestCircle.getCircleData(lat, lng, page, mContext);
        executeRequest(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_right:
                if (isLogin) {
                    Intent intent = new Intent(mContext, ToPublishActivity.class);
                    // Request code 1 is what onActivityResult checks before reloading after a
                    // successful post.
                    startActivityForResult(intent, 1);
                } else {
                    ActivityUtils.goToActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.iv_user_image:
                if (isLogin) {
                    Intent intent = new Intent(mContext, MyPublishActivity.class);
                    intent.putExtra("member_id", "");
                    startActivity(intent);
                } else {
                    ActivityUtils.goToActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.ll_message:
                if (isLogin) {
                    ActivityUtils.goToActivity(mContext, MyMessageActivity.class);
                } else {
                    ActivityUtils.goToActivity(mContext, LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            String result = data.getStringExtra("result");
            if ("success".equals(result)) {
                // Reloads from the first page, as a refresh does.
                onRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        listview.setFocusable(false);
        listview.setItemsCanFocus(false);
        // The login flag is taken from preferences on every resume, so a login made in another
        // screen takes effect when the user returns.
        isLogin = (Boolean) sp.get("false", false);
        /** 获取是否修改过个人资料,若修改，则刷新数据 */
        if (isLogin) {
            boolean isModify = (Boolean) sp.get("IsModify", false);
            String image = (String) sp.get("UserImage", "");
            if (isModify) {
                if (CommonUtils.isNotEmpty(image)) {
                    Uri uri = Uri.parse(image);
                    // The cached image for this URI is dropped first, so a changed avatar at the
                    // same address is fetched again rather than served from cache.
                    Picasso.with(mContext).invalidate(uri);
                    Picasso.with(mContext).load(image).placeholder(R.drawable.iv_user_image_rec).resize(166, 166).into
                            (ivUserImage);
                }
                // After a profile change the feed reloads, and the flag is cleared so the next
                // resume does not reload again.
                onRefresh();
                sp.put("IsModify", false);
            } else {
                if (CommonUtils.isNotEmpty(image)) {
                    Picasso.with(mContext).load(image).placeholder(R.drawable.iv_user_image_rec).resize(166, 166).into
                            (ivUserImage);
                }
            }
        }
        /*用于标示删除同学圈动态才调用此刷新方法*/
        boolean isDelete = (boolean) sp.get("IsDelete", false);
        // The delete flag is cleared after refreshing, so each deletion triggers only one reload.
        if (isDelete) {
            onRefresh();
            sp.put("IsDelete", false);
        }
    }

    /**
     * Comments on the post at position. The dialog is reused, and its send listener is replaced on
     * each open so that it captures the current position.
     */
    @Override
    public void showEvaluateWindow(final int position) {
        dialog.show();
        final EditText etInput = (EditText) dialog.findViewById(R.id.et_evaluate_content);
        final Button btnSend = (Button) dialog.findViewById(R.id.btn_send);
        // The dialog and its input are reused, so the watcher is added on the first open only.
        if (!inputWatched) {
            inputWatched = true;
            etInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Example: an empty box leaves the send button gray and unclickable, and
                    // typing one character turns it green and clickable.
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
        }

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emoji are stripped after trimming. If nothing is left, a toast asks for content
                // and no request is sent.
                String content = EmojiFilter.filterEmoji(etInput.getText().toString().trim());
                CircleHomeList.DatasBean datasEntity = (CircleHomeList.DatasBean) adapter.getItem(position);
                String tid = datasEntity.getTheme_id();
                if (!"".equals(content)) {
                    // An empty reply id makes this a comment on the post itself; toReply passes a
                    // reply id instead.
                    StringRequest request = requestReply.reply(content, tid, "", mContext);
                    executeRequest(request);
                    dialog.dismiss();
                    // The loading dialog stays up until getReplyResult runs; on success it closes
                    // when the reload reaches getData.
                    loadingDialog.show();
                } else {
                    ToastUtils.showShort(mContext, "评论内容不能为空");
                }

            }
        });
    }

    /**
     * Opens the same dialog to answer a given reply of a post, passing the post id and reply id
     * through to RequestReply.
     */
    public void toReply(final String tid, final String rid) {
        LogUtils.e("tid----", "tid");
        dialog.show();
        final EditText etInput = (EditText) dialog.findViewById(R.id.et_evaluate_content);
        final Button btnSend = (Button) dialog.findViewById(R.id.btn_send);
        // Focus is requested so the input is ready for typing when the dialog opens.
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        etInput.requestFocus();
        // Shares inputWatched with showEvaluateWindow, so whichever method opens the dialog first
        // attaches the watcher.
        if (!inputWatched) {
            inputWatched = true;
            etInput.addTextChangedListener(new TextWatcher() {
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
        }

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = EmojiFilter.filterEmoji(etInput.getText().toString().trim());
                if (!"".equals(content)) {
                    StringRequest request = requestReply.reply(content, tid, rid, mContext);
                    executeRequest(request);
                    dialog.dismiss();
                    loadingDialog.show();
                } else {
                    ToastUtils.showShort(mContext, "评论内容不能为空");
                }

            }
        });


    }

    /**
     * Likes or unlikes the post at position. is_cancel is passed unchanged to RequestCircleLike,
     * and getLikeResult handles the answer.
     */
    @Override
    public void toLike(int position, int is_cancel) {
        CircleHomeList.DatasBean datasEntity = (CircleHomeList.DatasBean) adapter.getItem(position);
        String tid = datasEntity.getTheme_id();
        StringRequest request = requestCircleLike.toLike(tid, is_cancel, mContext);
        executeRequest(request);
        // An open reply dialog is closed before the loading dialog appears.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        loadingDialog.show();
    }

    /**
     * Asks for confirmation before deleting the post with the given id. A fresh confirmation
     * dialog is built on each call, and this local dialog shadows the fragment's reply dialog
     * field.
     */
    @Override
    public void detailThem(final String tid) {
        final UseCouponDialog dialog = new UseCouponDialog(mContext, "确定删除么");
        dialog.show();
        final Button btnCancle = (Button) dialog.findViewById(R.id.btn_cancle);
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
                // Deletion starts only after the user confirms.
                deleteNetWork(tid);
            }
        });
    }

    public void deleteNetWork(String tid) {
        // The loading dialog shows until deleteResult dismisses it, whatever the outcome.
        loadingDialog.show();
        StringRequest request = requestCircleDelete.delete(tid, mContext);
        executeRequest(request);

    }

    /**
     * A code of 200 counts as success and reloads the list scrolled to the top. Any other code
     * shows a failure toast.
     */
    @Override
    public void deleteResult(String s) {
        try {
            JSONObject obj = new JSONObject(s);
            if (obj.getInt("code") == 200) {
                ToastUtils.showShort(mContext, "删除成功");
                refreshState = 2;
                onRefresh();
            } else {
                ToastUtils.showShort(mContext, "删除失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dismissed here as well as in getData after a successful reload.
        loadingDialog.dismiss();
    }

    /**
     * On success, page one is reloaded with the scroll position kept, and the loading dialog
     * closes when getData runs.
     */
    @Override
    public void getLikeResult(String s) {
        try {
            JSONObject obj = new JSONObject(s);
            if (obj.getInt("code") == 200) {
                refreshState = 1;
                onRefresh();
            } else {
                loadingDialog.dismiss();
                // On failure the datas value is itself a JSON string whose error field is shown as
                // a toast.
                String datas = obj.getString("datas");
                JSONObject object = new JSONObject(datas);
                String error = object.getString("error");
                ToastUtils.showShort(mContext, error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new comment reloads the list from page one and jumps to the top. Failures show the
     * server's error text, as in getLikeResult.
     */
    @Override
    public void getReplyResult(String s) {
        try {
            JSONObject obj = new JSONObject(s);
            if (obj.getInt("code") == 200) {
                ToastUtils.showShort(mContext, "评论成功");
                refreshState = 2;
                onRefresh();
            } else {
                loadingDialog.dismiss();
                String datas = obj.getString("datas");
                JSONObject object = new JSONObject(datas);
                String error = object.getString("error");
                ToastUtils.showShort(mContext, error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives each page result; only a non-null result changes totalPage and the adapter rows.
     */
    @Override
    public void getData(CircleHomeList circleHomeList) {
        /*请求结束关闭加载对话框*/
        if (circleHomeList != null) {
            /* 获取总页数 */
            totalPage = circleHomeList.getPage_total();
            // Example: a page_total of 1 disables load-more, while a page_total of 3 enables it
            // until onLoadMore reaches page 3.
            if (totalPage <= 1) {
                listview.setPullLoadEnable(false);
            } else {
                listview.setPullLoadEnable(true);
            }
            List<CircleHomeList.DatasBean> datas = circleHomeList.getDatas();
            switch (loadState) {
                /*为1，代表下拉刷新*/
                case 1:
                    adapter.setData(datas);
                    adapter.notifyDataSetChanged();
                    if (refreshState == 2) {
                        // Position 0 is the header view, so this scrolls the list to the very top.
                        listview.setSelection(0);
                    }
                    break;
                /*为2，代表上拉加载*/
                case 2:
                    // loadMore keeps the rows already shown and adds this page's rows after them.
                    adapter.loadMore(datas);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        } else if (loadState == 2) {
            // A failed page is asked for again by the next load-more.
            page--;
        }
        // The list's refresh and load indicators and both dialogs stop even when the result is
        // null.
        onLoadStop();
        loadingDialog.dismiss();
        waitDialog.dismiss();

    }

    /**
     * Both indicators are stopped because the same path ends both refreshes and load-mores.
     */
    private void onLoadStop() {
        listview.stopRefresh();
        listview.stopLoadMore();
    }

    /**
     * Resets page to 1 so the result replaces the list; loadState is set to 1 for getData to read.
     */
    @Override
    public void onRefresh() {
        page = 1;
        netWork();
        loadState = 1;
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPage 3 and page 2, page becomes 3 and is requested. With page 3 the
        // end is reached, the indicator stops and load-more is turned off.
        if (page < totalPage) {
            page++;
            netWork();
            // A loadState of 2 makes getData append this page, and lets a null result roll page
            // back.
            loadState = 2;
        } else {
            ToastUtils.showShort(mContext, "已经到底了~");
            onLoadStop();
            listview.setPullLoadEnable(false);
        }
    }
}
