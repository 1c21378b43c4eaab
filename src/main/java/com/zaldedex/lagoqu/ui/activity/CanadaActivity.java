/*
 * Shows a month calendar of dated sessions for one goods id and lets the user confirm a day that
 * has a session. initView reads the "tag" extra to style the screen and registers the listeners.
 * initData sends the date-price request for the "goods_id" extra and shows a wait dialog, which
 * getPrice dismisses once it has stored the sessions and handed them to the calendar. Pressing the
 * right button makes toConfirm match the selected day against the stored sessions and return the
 * match as result code 1, or show a toast.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.model.DatePrice;
import com.zaldedex.lagoqu.net.request.RequestDatePrice;
import com.zaldedex.lagoqu.utils.CommonUtils;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.canada.MonthDateView;
import com.zaldedex.lagoqu.widget.dialog.WaitMatchDialog;

/**
 * 功能: 日期选择
 */
public class CanadaActivity extends BaseActivity implements MonthDateView.DateClick, View.OnClickListener, RequestDatePrice.OnGetDatePriceListener {
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_right)
    RelativeLayout rlRight;
    @Bind(R.id.tv_today)
    TextView tvToday;
    @Bind(R.id.monthDateView)
    MonthDateView monthDateView;
    private Context mContext;
    private RequestDatePrice requestDatePrice;
    private String goods_id;
    private DatePrice mDatePrice;
    private String dpriceid;
    private String price;
    private String goodsdate;
    /**
     * Set from the "tag" extra: "detail" hides the confirm button and recolours the selection,
     * "order" shows the button, and any other value keeps the layout defaults.
     */
    private String tag;
    private WaitMatchDialog dialog;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_canada);
        mContext = this;
        ButterKnife.bind(this);
        dialog = new WaitMatchDialog(mContext);
    }

    @Override
    protected void initView() {
        tag = getIntent().getStringExtra("tag");
        if ("detail".equals(tag)) {
            rlRight.setVisibility(View.GONE);
            tvTitle.setText("活动场次");
            monthDateView.setmSelectBGColor(Color.parseColor("#ffffff"));
            monthDateView.setmSelectDayColor(Color.parseColor("#000000"));
            monthDateView.setmCurrentColor(Color.parseColor("#ff0000"));

        } else if ("order".equals(tag)) {
            rlRight.setVisibility(View.VISIBLE);
            tvTitle.setText("日期选择");
        }


        goods_id = getIntent().getStringExtra("goods_id");

        requestDatePrice = new RequestDatePrice();
        requestDatePrice.setOnGetDatePriceListener(this);
        monthDateView.setTextView(tvToday, null);
        monthDateView.setDateClick(this);
        rlBack.setOnClickListener(this);
        rlRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The wait dialog stays up until getPrice runs, so only a delivered response closes it.
        StringRequest request = requestDatePrice.getDatePrice(goods_id, mContext);
        executeRequest(request);
        dialog.show();
    }

    @Override
    public void onClickOnDate() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.rl_right:
                toConfirm();
                break;
        }
    }

    private void toConfirm() {
        boolean isHave = false;
        // The month is compared below as selMonth + 1, so the calendar's month counts from 0: June
        // is 5 here.
        int selMonth = monthDateView.getmSelMonth();
        int selDay = monthDateView.getmSelDay();
        int selYear = monthDateView.getmSelYear();

        // mDatePrice is null until getPrice brings the sessions, or after it failed: then no day
        // matches.
        for (int i = 0; mDatePrice != null && i < mDatePrice.getDatas().size(); i++) {
            String date = mDatePrice.getDatas().get(i).getGoodsdate();
            // The session time becomes text like the sample; splitting on " " and then "-" gives
            // year, month and day. For "2015-06-05 16:35:18" this gives "2015", "06", "05", and
            // parseInt reads "06" as 6, which matches selMonth 5.
            String dSelectDate = CommonUtils.timeStamp2Date(date);//2015-06-05 16:35:18
            String[] dateAndTime = dSelectDate.split(" ");//2015-06-05
            String[] dateParts = dateAndTime[0].split("-");

            String day = dateParts[2];
            String month = dateParts[1];
            String year = dateParts[0];
            if (selYear == Integer.parseInt(year)) {
                if ((selMonth + 1) == Integer.parseInt(month)) {
                    if (selDay == Integer.parseInt(day)) {
                        isHave = true;
                        dpriceid = mDatePrice.getDatas().get(i).getDpriceid();
                        price = mDatePrice.getDatas().get(i).getPrice();
                        goodsdate = mDatePrice.getDatas().get(i).getGoodsdate();
                        // The first session on the selected day wins, and the break keeps later
                        // sessions on the same day from overwriting it.
                        break;
                    }
                }
            }
        }

        if (isHave) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("dpriceid", dpriceid);
            bundle.putString("price", price);
            bundle.putString("goodsdate", goodsdate);
            intent.putExtras(bundle);
            // The caller gets result code 1 with the extras "dpriceid", "price" and the raw,
            // unformatted "goodsdate".
            this.setResult(1, intent);
            this.finish();
        } else {
            ToastUtils.showShort(mContext, "该日期没有场次");
        }
    }

    @Override
    public void getPrice(DatePrice datePrice) {
        dialog.dismiss();
        mDatePrice = datePrice;
        monthDateView.setDaysHasThingList(mDatePrice);
    }
}
