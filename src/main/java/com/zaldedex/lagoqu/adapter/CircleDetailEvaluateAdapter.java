/*
 * Lists the replies of one circle post on its detail screen, one row per reply, with avatar,
 * display name, formatted time and text. getView recycles rows through a ViewHolder and marks only
 * the first row with a sign icon. When a reply answers someone, the replied-to name is colored.
 * Tapping a row calls showReply on the hosting DetailCircleContentActivity with the row index, so
 * the adapter must be built with that activity as its context.
 */
package com.zaldedex.lagoqu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.model.CircleDetail;
import com.zaldedex.lagoqu.ui.activity.DetailCircleContentActivity;
import com.zaldedex.lagoqu.utils.CommonUtils;

import java.util.List;

public class CircleDetailEvaluateAdapter extends BaseAdapter {

    private Context context;
    private List<CircleDetail.DatasBean.ReplyInfoBean> reply_info;

    public CircleDetailEvaluateAdapter(Context context, List<CircleDetail.DatasBean.ReplyInfoBean> reply_info) {
        this.context = context;
        this.reply_info = reply_info;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return reply_info == null?0:reply_info.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers cannot fetch a reply through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_circle_detail_evaluate, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the first row shows the sign icon; the else branch hides it again on recycled rows.
        if (position == 0) {
            holder.ivSign.setVisibility(View.VISIBLE);
        } else {
            holder.ivSign.setVisibility(View.GONE);
        }

        //设置头像
        String image = reply_info.get(position).getMember_avatar();

        Glide.with(context)
                .load(image)
                .placeholder(R.drawable.iv_user_image_rec)
                .dontAnimate()
                .centerCrop()
                .into(holder.ivUserImage);

        String name = reply_info.get(position).getMember_name();
        String nick = reply_info.get(position).getMember_nick();
        // An empty nickname falls back to the member name.
        if ("".equals(nick)) {
            holder.tvName.setText(name);
        } else {
            holder.tvName.setText(nick);
        }
        // Expects the add time as a date and a time separated by a space, with the date split by
        // dashes into year, month and day. parseInt drops leading zeros, so a month of "07" and a
        // day of "05" show as 7月5日, followed by a tab and the time part unchanged. A value with no
        // space or with fewer than three date parts throws.
        String[] dateAndTime = reply_info.get(position).getReply_addtime().split(" ");
        String[] dateParts = dateAndTime[0].split("-");
        holder.tvTime.setText(Integer.parseInt(dateParts[1]) + "月" + Integer.parseInt(dateParts[2]) + "日" + "\t" + dateAndTime[1]);

        String reply_replyid = reply_info.get(position).getReply_replyid();
        String content = reply_info.get(position).getReply_content();
        // A reply with no replied-to id, or no replied-to name, shows plain content. Otherwise it is
        // prefixed with "回复", the replied-to name and "：".
        if (reply_replyid == null || "".equals(reply_replyid) || reply_info.get(position).getReply_replyname() == null) {
            holder.tvContent.setText(content);
        } else {
            String reply_replyname = reply_info.get(position).getReply_replyname();
            holder.tvContent.setText("回复" + reply_replyname + "：" + content);
            if (reply_replyname != null) {
                int nameLength = reply_replyname.length();
                // Colors the replied-to name, which starts at index 2, right after the
                // two-character "回复", and runs for its own length; a three-letter name spans
                // indices 2 to 5.
                CommonUtils.setColorText(holder.tvContent, 2, nameLength + 2, R.color.colorCircleGrayText,context);
            }
        }
        //点击条目时显示回复
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast fails unless the adapter's context is a DetailCircleContentActivity.
                DetailCircleContentActivity activity= (DetailCircleContentActivity) context;
                activity.showReply(position);
            }
        });

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.iv_sign)
        ImageView ivSign;

        @Bind(R.id.iv_user_image)
        ImageView ivUserImage;

        @Bind(R.id.tv_name)
        TextView tvName;

        @Bind(R.id.tv_time)
        TextView tvTime;

        @Bind(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
