/*
 * Feeds a list of circle posts into an AdapterView, one row per post. setData and loadMore fill or
 * extend the backing list, and the caller refreshes the view. getView reads the post at a
 * position, picks an image layout from its picture count, and shows its text with a date or a
 * "today" label plus a time. It also makes the row open the post's detail screen. Rows are
 * recycled through a ViewHolder kept in each row view's tag, so every bind must reset whatever an
 * earlier post left showing.
 */
package com.zaldedex.lagoqu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.model.CirrcleUserList;
import com.zaldedex.lagoqu.ui.activity.DetailCircleContentActivity;
import com.zaldedex.lagoqu.utils.CommonUtils;
import com.zaldedex.lagoqu.widget.CircleImage.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyPublishAdapter extends BaseAdapter {
    private Context context;
    /**
     * This list is never null after construction or setData, so getView and loadMore use it
     * without checks.
     */
    private List<CirrcleUserList.DatasBean> datasEntities;

    public MyPublishAdapter(Context context) {
        this.context = context;
        datasEntities = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, not a copy, so later loadMore calls append into the caller's
     * list; a null list is kept as a new empty one. The adapter does not call
     * notifyDataSetChanged here, so the caller must.
     */
    public void setData(List<CirrcleUserList.DatasBean> datasEntities) {
        this.datasEntities = datasEntities != null ? datasEntities : new ArrayList<CirrcleUserList.DatasBean>();
    }

    /**
     * Appends in order, and a null list adds nothing.
     */
    public void loadMore(List<CirrcleUserList.DatasBean> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                datasEntities.add(list.get(i));
            }
        }
    }

    @Override
    public int getCount() {
        // setData keeps a null list as an empty one, so the count is 0 then.
        return datasEntities == null ? 0 : datasEntities.size();
    }

    /**
     * getView reads rows from datasEntities by position, so getItem returns null and getItemId
     * returns 0 for any position.
     */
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
        // A null convertView means there is no recycled row: inflate the layout once and store its
        // ViewHolder in the tag. Otherwise reuse the stored holder, so no id lookup is repeated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_my_publish, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // The image layout depends on how many pictures the post has. A post without pictures (a
        // null or empty list) hides every image view, since a recycled row may still show another
        // post's; any picture shows iv1, and the branches below set the others.
        List<CirrcleUserList.DatasBean.PicInfoBean> pic_info = datasEntities.get(position).getPic_info();
        boolean hasPic = pic_info != null && pic_info.size() > 0;
        viewHolder.iv1.setVisibility(hasPic ? View.VISIBLE : View.GONE);
        viewHolder.iv2.setVisibility(hasPic ? View.VISIBLE : View.GONE);
        viewHolder.llPic.setVisibility(hasPic ? View.VISIBLE : View.GONE);
        // An empty list passes this test but matches no branch, so only the hiding done above
        // applies.
        if (pic_info != null) {
            int picSize = pic_info.size();
            // One picture: iv1 is shown alone at 280×200 pixels, with iv2 and the llPic group
            // hidden. centerCrop fills that size, and the placeholder shows until Picasso delivers
            // the image.
            if (picSize == 1) {
                viewHolder.llPic.setVisibility(View.GONE);
                viewHolder.iv2.setVisibility(View.GONE);
                Picasso.with(context)
                        .load(pic_info.get(0).getAffix_filethumb())
                        .placeholder(R.drawable.iv_bg_default_rec)
                        .resize(280, 200)
                        .centerCrop()
                        .into(viewHolder.iv1);
            } else if (picSize == 2) {

                // Two pictures: iv1 and iv3 at 135×200 each, with iv2 and iv4 hidden.
                viewHolder.llPic.setVisibility(View.VISIBLE);
                viewHolder.iv2.setVisibility(View.GONE);
                viewHolder.iv3.setVisibility(View.VISIBLE);
                viewHolder.iv4.setVisibility(View.GONE);

                Picasso.with(context)
                        .load(pic_info.get(0).getAffix_filethumb())
                        .placeholder(R.drawable.iv_bg_default_rec)
                        .resize(135, 200)
                        .centerCrop()
                        .into(viewHolder.iv1);
                Picasso.with(context)
                        .load(pic_info.get(1).getAffix_filethumb())
                        .placeholder(R.drawable.iv_bg_default_rec)
                        .resize(135, 200)
                        .centerCrop()
                        .into(viewHolder.iv3);
            } else if (picSize == 3) {

                // Three pictures: the first two at 135×95 in iv1 and iv2, the third at 135×200 in
                // iv3, and iv4 hidden.
                viewHolder.llPic.setVisibility(View.VISIBLE);
                viewHolder.iv2.setVisibility(View.VISIBLE);
                viewHolder.iv3.setVisibility(View.VISIBLE);
                viewHolder.iv4.setVisibility(View.GONE);

                Picasso.with(context)
                        .load(pic_info.get(0).getAffix_filethumb())
                        .placeholder(R.drawable.iv_bg_default_rec)
                        .resize(135, 95)
                        .centerCrop()
                        .into(viewHolder.iv1);
                Picasso.with(context)
                        .load(pic_info.get(1).getAffix_filethumb())
                        .placeholder(R.drawable.iv_bg_default_rec)
                        .resize(135, 95)
                        .centerCrop()
                        .into(viewHolder.iv2);
                Picasso.with(context)
                        .load(pic_info.get(2).getAffix_filethumb())
                        .placeholder(R.drawable.iv_bg_default_rec)
                        .resize(135, 200)
                        .centerCrop()
                        .into(viewHolder.iv3);


            } else if (picSize >= 4) {

                // Four or more: all four views at 135×95 each, filled from the first four entries.
                // A fifth picture onward is not shown.
                viewHolder.llPic.setVisibility(View.VISIBLE);
                viewHolder.iv2.setVisibility(View.VISIBLE);
                viewHolder.iv3.setVisibility(View.VISIBLE);
                viewHolder.iv4.setVisibility(View.VISIBLE);

                Picasso.with(context)
                        .load(pic_info.get(0).getAffix_filethumb())
                        .placeholder(R.drawable.iv_bg_default_rec)
                        .resize(135, 95)
                        .centerCrop()
                        .into(viewHolder.iv1);
                Picasso.with(context)
                        .load(pic_info.get(1).getAffix_filethumb())
                        .placeholder(R.drawable.iv_bg_default_rec)
                        .resize(135, 95)
                        .centerCrop()
                        .into(viewHolder.iv2);
                Picasso.with(context)
                        .load(pic_info.get(2).getAffix_filethumb())
                        .placeholder(R.drawable.iv_bg_default_rec)
                        .resize(135, 95)
                        .centerCrop()
                        .into(viewHolder.iv3);
                Picasso.with(context)
                        .load(pic_info.get(3).getAffix_filethumb())
                        .placeholder(R.drawable.iv_bg_default_rec)
                        .resize(135, 95)
                        .centerCrop()
                        .into(viewHolder.iv4);
            }

        }

        viewHolder.tvContent.setText(datasEntities.get(position).getTheme_content());

        // The formatted time is split on spaces, with the first part taken as the date and the
        // second as the time. The text must hold at least one space, or split[1] throws.
        String[] split = CommonUtils.timeStamp2Date(datasEntities.get(position).getTheme_addtime()).split(" ");
        boolean isToday = CommonUtils.isToday(split[0]);
        // When isToday accepts the date part, the date field reads 今天 ("today") instead of the
        // date. The time is shown either way.
        if (isToday) {
            viewHolder.tvYearAndMonth.setText("今天");
        } else {
            viewHolder.tvYearAndMonth.setText(split[0]);
        }
        viewHolder.tvMinute.setText(split[1]);

        // Each bind sets a new listener that replaces the older one. A recycled row therefore
        // opens the post now at this position, passing its theme id as t_id and its member id to
        // the detail screen.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailCircleContentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("t_id", datasEntities.get(position).getTheme_id());
                bundle.putString("member_id", datasEntities.get(position).getMember_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.iv_1)
        RoundedImageView iv1;
        @Bind(R.id.iv_2)
        RoundedImageView iv2;
        @Bind(R.id.iv_3)
        RoundedImageView iv3;
        @Bind(R.id.iv_4)
        RoundedImageView iv4;
        @Bind(R.id.ll_pic)
        LinearLayout llPic;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.imageview)
        ImageView imageview;
        @Bind(R.id.tv_year_and_month)
        TextView tvYearAndMonth;
        @Bind(R.id.tv_minute)
        TextView tvMinute;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
