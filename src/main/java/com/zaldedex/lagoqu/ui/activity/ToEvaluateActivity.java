/*
 * Lets the user review an order: the order id and time arrive as intent extras, a request fetches
 * the order's goods details, and the getInfo callback shows the image, name, formatted time and
 * amount while storing goods_id. Pressing send checks the text and star rating, then posts the
 * emoji-filtered review. saveResult reads the JSON reply, closing the screen on code 200 or
 * showing the server's error message otherwise. RequestEvaluate reports both replies through the
 * listener set in initView.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.model.EvaluateInfo;
import com.zaldedex.lagoqu.net.request.RequestEvaluate;
import com.zaldedex.lagoqu.utils.CommonUtils;
import com.zaldedex.lagoqu.utils.EmojiFilter;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.dialog.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ToEvaluateActivity extends BaseActivity implements View.OnClickListener, RequestEvaluate.OnEvaluateListener {

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.ll_send)
    LinearLayout llSend;
    @Bind(R.id.rb_score)
    RatingBar rbScore;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    private RequestEvaluate requestEvaluate;
    private Context mContext;
    private String order_id;
    /**
     * Created once when the content view is set; shown only when a review is sent, and dismissed
     * on every path through saveResult, including a parse failure.
     */
    private LoadingDialog loadingDialog;
    private String time;
    private String goods_id;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_to_evaluate);
        mContext = this;
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(mContext);
    }

    @Override
    protected void initView() {
        requestEvaluate = new RequestEvaluate();
        // The listener is set before initData issues the first request, so the details reply has a
        // receiver.
        requestEvaluate.setOnEvaluateListener(this);
        // Either extra is null if the caller omits it; order_id is passed as is to both requests.
        order_id = getIntent().getStringExtra("order_id");
        time = getIntent().getStringExtra("time");
        tvTitle.setText("评价");
        rlBack.setOnClickListener(this);
        llSend.setOnClickListener(this);
        rlContent.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // This response fills goods_id. Until it arrives with code 200, send does nothing.
        StringRequest request = requestEvaluate.getInfo(order_id, mContext);
        executeRequest(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_content:
                CommonUtils.openKeybord(etContent, mContext);
                break;
            case R.id.ll_send:
                String content = etContent.getText().toString().trim();
                // The rating is truncated, not rounded: 3.5 stars becomes 3, and half a star
                // becomes 0, which is rejected below.
                int score = (int) rbScore.getRating();
                // Content was trimmed above, so whitespace-only input counts as empty.
                if ("".equals(content)) {
                    ToastUtils.showShort(mContext, "请输入评论的内容");
                } else if (score == 0) {
                    ToastUtils.showShort(mContext, "亲,请打分~");
                } else if (goods_id != null) {
                    loadingDialog.show();
                    StringRequest request = requestEvaluate.saveEvaluate(goods_id,
                            EmojiFilter.filterEmoji(content), score, order_id, mContext);
                    executeRequest(request);
                }
                break;
        }
    }

    @Override
    public void getInfo(EvaluateInfo evaluateInfo) {
        // On a null reply or any code other than 200, the views keep their layout contents and
        // goods_id stays null.
        if (evaluateInfo != null) {
            if (evaluateInfo.getCode() == 200) {
                EvaluateInfo.DatasEntity.OrderInfoEntity orderGoodsEntity = evaluateInfo.getDatas().getOrder_info();
                goods_id = orderGoodsEntity.getGoods_id();
                String image = orderGoodsEntity.getGoods_image();
                // Shows the placeholder while loading, skips the fade-in and center-crops the
                // image to fill the view.
                Glide.with(mContext).load(image)
                        .placeholder(R.drawable.iv_bg_default)
                        .dontAnimate()
                        .centerCrop().into(ivImage);
                String title = orderGoodsEntity.getGoods_name();
                tvDes.setText(title);
                tvTime.setText(CommonUtils.timeStamp2Date(time));
                String price = orderGoodsEntity.getOrder_amount();
                tvPrice.setText(price);
            }
        }
    }

    @Override
    public void saveResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (json.getInt("code") == 200) {
                ToastUtils.showShort(mContext, "评价成功");
                loadingDialog.dismiss();
                finish();
            } else {
                loadingDialog.dismiss();
                // On failure the datas field is read as text and parsed again to pull out its
                // error message; if any of these lookups fails, the catch below still dismisses
                // the loading dialog.
                String datas = json.getString("datas");
                JSONObject jsonObject = new JSONObject(datas);
                String error = jsonObject.getString("error");
                ToastUtils.showShort(mContext, error);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            loadingDialog.dismiss();
        }
    }
}
