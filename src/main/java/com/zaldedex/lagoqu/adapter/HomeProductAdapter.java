/*
 * Shows the products from the home page data as list rows, each with a picture, title, price and a
 * second line of text. Tapping a row opens the product's link, either as a URI handed to the
 * system or inside WebviewActivity.
 */
package com.zaldedex.lagoqu.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.model.HomeInfo;
import com.zaldedex.lagoqu.ui.activity.WebviewActivity;

import java.util.List;

public class HomeProductAdapter extends BaseAdapter {

    private Context context;
    private List<HomeInfo.DatasEntity.DatalistEntity> datalist;

    public HomeProductAdapter(Context context, HomeInfo homeInfo) {
        this.context = context;
        // homeInfo and its getDatas() result must be non-null; a null product list gives zero
        // rows.
        datalist = homeInfo.getDatas().getDatalist();
    }

    @Override
    public int getCount() {
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_home_product, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String url = datalist.get(position).getObj_img();
        // Glide shows the default background until the image arrives and skips the fade-in;
        // centerCrop fills the image view and cuts off whatever overflows.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.iv_bg_default)
                .dontAnimate()
                .centerCrop()
                .into(viewHolder.ivImage);

        viewHolder.tvTitle.setText(datalist.get(position).getObj_title());

        viewHolder.tvPrice.setText("￥" + datalist.get(position).getObj_price());

        viewHolder.tvDes.setText(datalist.get(position).getObj_title2());

        // The link is read now and captured by the listener, so a recycled row opens the link of
        // the product it currently shows.
        final String obj_link = datalist.get(position).getObj_link();

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A link starting with a lowercase z is sent as an ACTION_VIEW intent for that
                // URI. Any other link opens in WebviewActivity, with the link under "url" and
                // "product" under "tag". A null link throws here when the row is tapped.
                if (obj_link.startsWith("z")) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(obj_link)));
                } else {
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("url", obj_link);
                    intent.putExtra("tag", "product");
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_image)
        ImageView ivImage;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_des)
        TextView tvDes;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
