/*
 * Shows the image files of one directory as cells in which the user can tick up to a set number of
 * pictures. Selection lives in static lists shared by every instance. mSelectedImage holds full
 * paths, while mSelected and mSelectedImageView hold each ticked cell's button and image, added
 * and removed in pairs. getView draws a cell from its file name and restores the ticked look for a
 * selected path. Each tick change reports the new count to the hosting PhotoGalleryActivity.
 */
package com.zaldedex.lagoqu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.ui.activity.BigImageActivity;
import com.zaldedex.lagoqu.ui.activity.PhotoGalleryActivity;
import com.zaldedex.lagoqu.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoGalleryAdapter extends BaseAdapter {

    private Context context;
    private String mDirPath;
    protected List<String> mDatas;
    /**
     * The largest number of paths mSelectedImage may hold, set from maxCount.
     */
    private int canSelectCount = 0;

    /**
     * These lists are static, so they are shared by every instance and outlive any one adapter.
     * The constructor empties only mSelectedImage; the gallery screen empties the two view lists
     * when it is destroyed, so they keep none of its views.
     */
    public static ArrayList<String> mSelectedImage = new ArrayList<>();//被勾选的图片
    public static ArrayList<ImageView> mSelectedImageView = new ArrayList<>(); //被勾选的 imageview
    public static ArrayList<ImageView> mSelected = new ArrayList<>(); //被勾选的 imageButton


    public PhotoGalleryAdapter(Context context, List<String> mDatas, String dirPath, int maxCount) {
        this.context = context;
        // The list is kept, not copied. addPHoto inserts into it, and the cell click casts it to
        // ArrayList, so it must be one.
        this.mDatas = mDatas;
        this.mDirPath = dirPath;
        this.canSelectCount = maxCount;
        mSelectedImage.clear();
    }

    /**
     * Gives null, not an empty list, when nothing is ticked; otherwise it returns the shared
     * static list itself.
     */
    public ArrayList<String> getmSelectedImage() {
        if (mSelectedImage.size() != 0) {
            return mSelectedImage;
        } else {
            return null;
        }
    }

    //设置为未点击的情况
    public void clearSelectedImage() {
        if (mSelectedImage != null) {
            for (int i = 0; i < mSelectedImageView.size(); i++) {
                mSelectedImageView.get(i).setImageResource(R.drawable.iv_bg_default);
                mSelected.get(i).setImageResource(R.drawable.picture_unselected);
                mSelectedImage.clear();
            }
            mSelectedImageView.clear();
            mSelected.clear();
            notifyDataSetChanged();

        }
    }

    /**
     * Inserts at index 1, right after the first entry, so the list must already hold at least one
     * name. The caller must refresh the view.
     */
    public void addPHoto(String pathFile) {
        mDatas.add(1, pathFile);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_photo_gallery, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // item is a file name inside mDirPath. The path mDirPath + "/" + item is the key used in
        // mSelectedImage throughout.
        final String item = (String) getItem(position);
        // Start from the unticked look, because a recycled cell may still show another picture's
        // tick. The check further down restores it for a selected path.
        holder.itemSelect.setImageResource(R.drawable.picture_unselected);


        File f = new File(mDirPath + "/" + item);
        Glide.with(context)
                .load(f)
                .centerCrop()
                .into(holder.itemImage);

        holder.itemImage.setColorFilter(null);

        //设置上ImageView的点击事件
        holder.itemSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedImage.contains(mDirPath + "/" + item)) {
                    //已经选择过该图片
                    mSelectedImage.remove(mDirPath + "/" + item);
                    mSelected.remove(holder.itemSelect);
                    mSelectedImageView.remove(holder.itemImage);

                    holder.itemSelect.setImageResource(R.drawable.picture_unselected);
                    holder.itemImage.setColorFilter(null);
                } else {
                    //未选择该图片

                    if (mSelectedImage.size() >= canSelectCount) {
                        ToastUtils.showShort(context, "最多只能选择" + canSelectCount + "张");
                        return;
                    }

                    mSelectedImage.add(mDirPath + "/" + item);

                    holder.itemSelect.setImageResource(R.drawable.pictures_selected);
                    holder.itemImage.setColorFilter(Color.parseColor("#77000000"));

                    mSelected.add(holder.itemSelect);
                    mSelectedImageView.add(holder.itemImage);

                }
                // The context must be a PhotoGalleryActivity, or this cast throws.
                PhotoGalleryActivity activity = (PhotoGalleryActivity) context;
                activity.setSelectedCount(mSelectedImage.size());

            }

        });
        if (mSelectedImage.contains(mDirPath + "/" + item)) {
            holder.itemSelect.setImageResource(R.drawable.pictures_selected);
            holder.itemImage.setColorFilter(Color.parseColor("#77000000"));
        }

        // Tapping elsewhere in the cell opens the viewer with this position and the list of bare
        // file names, not full paths.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BigImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArrayList("images", (ArrayList<String>) mDatas);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.item_image)
        ImageView itemImage;
        @Bind(R.id.item_select)
        ImageButton itemSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
