/*
 * Fills home category tiles from theme data, each with an image, name and description. Until
 * setData arrives, the tiles stay as inflated, with no data and no click action. Afterwards each
 * tile shows one category from the class list and opens ProductListActivity for it on tap. setData
 * does not notify, so the caller must refresh the view after calling it.
 */
package com.zaldedex.lagoqu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.model.ThemInfo;
import com.zaldedex.lagoqu.ui.activity.ProductListActivity;

import java.util.List;

/**
 * Shows at most three category tiles. Until setData is called, type stays 0 and three empty
 * placeholder tiles are shown.
 */
public class HomeThemeAdapter extends BaseAdapter {
    private Context context;
    private ThemInfo themInfo;
    private int type;

    public HomeThemeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Setting type to 1 makes getCount and getView read the class list. type never returns to 0,
     * and a null themInfo here makes those later reads throw.
     */
    public void setData(ThemInfo themInfo) {
        this.themInfo = themInfo;
        this.type = 1;
    }

    @Override
    public int getCount() {
        int count;
        if (type == 0) {
            count = 3;
        } else {
            // After setData, getDatas() and its class list must not be null. The count is capped
            // at three, so 5 categories give 3 tiles and 2 categories give 2.
            int size = themInfo.getDatas().getClass_list().size();
            count = size >= 3 ? 3 : size;
        }
        return count;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_home_them, null);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // In the placeholder state the row is returned untouched, so a fresh view shows only its
        // layout and has no click listener.
        if (type != 0) {
            List<ThemInfo.DatasEntity.ClassListEntity> class_list = themInfo.getDatas().getClass_list();
            String url = class_list.get(position).getImage();

            //填充图片
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.iv_bg_default)
                    .dontAnimate()
                    .centerCrop()
                    .into(viewHolder.ivBg);

            viewHolder.tvDes.setText(class_list.get(position).getGc_description());

            final String id = class_list.get(position).getGc_id();
            final String name = class_list.get(position).getGc_name();
            viewHolder.tvTitle.setText(name);

            // The listener is set on each bind with this position's id and name, so a recycled
            // tile opens the category it now shows. ProductListActivity gets the name under
            // "title" and the id under "id".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProductListActivity.class);
                    intent.putExtra("title", name);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_bg)
        ImageView ivBg;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_des)
        TextView tvDes;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
