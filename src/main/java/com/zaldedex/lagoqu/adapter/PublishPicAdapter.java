/*
 * Drives the picture grid of the post composer. getView draws the extra cell as the add button and
 * every other cell as a Glide-loaded local picture with a delete mark. A delete is reported by
 * position through OnDeletePicListener, and the owner hands the changed list back through
 * notifyPic.
 */
package com.zaldedex.lagoqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;

import java.util.List;

/**
 * The pictures chosen for a new post (local file paths), each with a delete mark, followed by an
 * "add" cell at position pics.size() while fewer than MAX_PIC are chosen.
 */
public class PublishPicAdapter extends BaseAdapter {

    /**
     * When 9 pictures are chosen the add cell disappears, so the grid never shows more than nine
     * cells.
     */
    private static final int MAX_PIC = 9;

    private Context context;
    private List<String> pics;
    private OnDeletePicListener onDeletePicListener;

    public interface OnDeletePicListener {
        void clickToDelete(int position);
    }

    public PublishPicAdapter(Context context, List<String> pics) {
        this.context = context;
        this.pics = pics;
    }

    public void setOnDeletePicListener(OnDeletePicListener onDeletePicListener) {
        this.onDeletePicListener = onDeletePicListener;
    }

    /**
     * Replaces the list reference and redraws; the owner calls it after adding or removing
     * pictures.
     */
    public void notifyPic(List<String> pics) {
        this.pics = pics;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With 3 pictures there are 4 cells: positions 0 to 2 are pictures and position 3 is the
        // add cell. With 9 pictures there are 9 cells and no add cell.
        return pics.size() < MAX_PIC ? pics.size() + 1 : pics.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no picture, so it returns null.
        return position < pics.size() ? pics.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the grid as parent so the layout's fixed height is kept.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_publish_pic, parent, false);
        }
        ImageView ivPic = (ImageView) convertView.findViewById(R.id.iv_publish_pic);
        TextView tvDelete = (TextView) convertView.findViewById(R.id.tv_publish_delete);
        // The add label's visibility is set on every bind, because a recycled view may have been
        // either kind of cell.
        convertView.findViewById(R.id.tv_publish_add).setVisibility(position == pics.size() ? View.VISIBLE : View.GONE);
        if (position == pics.size()) {
            // Clearing Glide's pending request first keeps an earlier picture load for this
            // recycled view from overwriting the add icon.
            Glide.clear(ivPic);
            ivPic.setImageResource(R.drawable.iv_circle_pic);
            tvDelete.setVisibility(View.GONE);
        } else {
            Glide.with(context)
                    .load(pics.get(position))
                    .placeholder(R.drawable.iv_bg_default)
                    .dontAnimate()
                    .centerCrop()
                    .into(ivPic);
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set before any delete mark is tapped; it receives the
                    // index into pics.
                    onDeletePicListener.clickToDelete(position);
                }
            });
        }
        return convertView;
    }
}
