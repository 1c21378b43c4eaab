/*
 * Feeds a list of circle replies to a list view as one text row per reply, starting with the
 * author's display name and, when the reply answers someone, that person's name, each coloured
 * grey. Rows are recycled through a ViewHolder kept in the view's tag. Tapping a row asks the
 * hosting MainActivity's circle fragment to open a reply form for that theme and reply. If the
 * stored login flag is false, the tap opens the login screen instead.
 */
package com.zaldedex.lagoqu.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.model.CircleHomeList;
import com.zaldedex.lagoqu.ui.MainActivity;
import com.zaldedex.lagoqu.ui.activity.LoginActivity;
import com.zaldedex.lagoqu.ui.fragment.CircleFragment;
import com.zaldedex.lagoqu.utils.ActivityUtils;
import com.zaldedex.lagoqu.utils.CommonUtils;
import com.zaldedex.lagoqu.utils.SpUtils;

import java.util.List;

public class CircleEvaluateAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is kept by reference, so changes to it appear once the list view is
     * notified; a null list gives zero rows.
     */
    List<CircleHomeList.DatasBean.ReplyInfoBean> reply_info;

    public CircleEvaluateAdapter(Context context, List<CircleHomeList.DatasBean.ReplyInfoBean> replyinfo) {
        mContext = context;
        reply_info = replyinfo;
    }

    @Override
    public int getCount() {
        return reply_info == null ? 0 : reply_info.size();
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
        // A row view is inflated only when there is none to recycle; its holder goes into the tag
        // so a recycled row skips the view lookup.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_circle_evaluate, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String reply_replyid = reply_info.get(position).getReply_replyid();
        String content = reply_info.get(position).getReply_content();
        String name = reply_info.get(position).getMember_name();

        String nick = reply_info.get(position).getMember_nick();
        String cname;
        // A missing or empty nickname falls back to the member name; any other nickname is shown
        // instead of the name.
        if(nick == null || "".equals(nick)){
            cname = name;
        }else{
            cname = nick;
        }
        // A null or empty reply id means the reply has no target, and a target without a name is
        // shown the same way, so only the author's name is coloured.
        if (reply_replyid == null || "".equals(reply_replyid) || reply_info.get(position).getReply_replyname() == null) {
            // cname is null only when the nickname is missing or empty and the member name is
            // null; cname.length() then throws, so such a reply needs a member name.
            viewHolder.tvContent.setText(cname + "：" + content);
            CommonUtils.setColorText(viewHolder.tvContent, 0, cname.length(), R.color.colorCircleGrayText,mContext);
        } else {
            String reply_replyname = reply_info.get(position).getReply_replyname();
            if (reply_replyname != null) {
                // The connector between the two names is two characters, so the target span runs
                // from cname.length()+2 to end; for cname "Ann" and target "Bo" the author span is
                // 0 to 3 and the target span 5 to 7, leaving the connector and the content
                // uncoloured.
                String replyLine = cname + "回复" + reply_replyname + ":\t" + content;
                int end = reply_replyname.length() + 2 + cname.length();

                SpannableStringBuilder style = new SpannableStringBuilder(replyLine);
                ForegroundColorSpan nameColor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorCircleGrayText));
                ForegroundColorSpan targetColor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorCircleGrayText));
                style.setSpan(nameColor, 0, cname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(targetColor, cname.length()+2, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                viewHolder.tvContent.setText(style);
            }
        }
        // The listener is set again on every call, so a recycled row acts on the position it now
        // shows, not the one it was built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's context must be a MainActivity or this cast throws on tap; when
                // that activity has no circle fragment the tap does nothing.
                MainActivity activity = (MainActivity) mContext;
                CircleFragment circleFragment = activity.getCircleFragment();

                if (circleFragment != null) {
                    boolean isLogin = (boolean) SpUtils.getInstance().get("false",false);
                    if(isLogin){
                    String tid = reply_info.get(position).getTheme_id();
                    String rid = reply_info.get(position).getReply_id();
                    circleFragment.toReply(tid, rid);}else {
                        ActivityUtils.goToActivity(mContext, LoginActivity.class);
                    }
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
