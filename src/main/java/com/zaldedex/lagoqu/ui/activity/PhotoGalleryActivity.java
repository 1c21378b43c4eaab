/*
 * Lets the user pick up to canSelectCount images from external storage and returns their paths.
 * initData scans MediaStore on a background thread, collecting every image path into allImgs and
 * one ImageFloder per distinct parent folder, while keeping the folder with the most .jpg/.jpeg
 * files in mImgDir. It then posts to mHandler, whose handleMessage calls data2View on the main
 * thread to fill the grid. setSelectedCount rewrites the confirm label for a given count, and
 * confirm returns the adapter's selection as the Images list in the result intent.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.PhotoGalleryAdapter;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.model.ImageFloder;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class PhotoGalleryActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Read from the launch extra, and 0 when the extra is absent; it appears in the confirm label
     * and is passed to the adapter.
     */
    private int canSelectCount = 0;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.gv_pic)
    GridView gvPic;
    private Context mContext;

    /**
     * 图片数量最多的文件夹中的图片数量
     */
    private int mPicsSize;
    /**
     * 图片数量最多的文件夹
     */
    private File mImgDir;
    /**
     * 扫描拿到所有的图片文件夹
     */
    private HashSet<String> mDirPaths = new HashSet<String>();
    /**
     * 所有图片文件夹的信息
     */
    private List<ImageFloder> mImageFloders = new ArrayList<>();
    private List<String> mImgs;
    private List<String> allImgs = new ArrayList<>();
    private PhotoGalleryAdapter adapter;
    /**
     * Sum of matching file counts over distinct folders; each folder adds once because repeats are
     * skipped before counting.
     */
    int totalCount = 0;
    /**
     * Built as a field on the main thread, so handleMessage runs there and may touch views; the
     * message code sent by the scan is not checked.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            data2View();
        }
    };

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_gallery);
        mContext = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("照片");
        canSelectCount = getIntent().getIntExtra("canSelectCount", 0);
        tvConfirm.setText("完成" + "(0/" + canSelectCount + ")");
        rlBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Without mounted storage the scan never starts, so adapter stays null and confirm later
        // does nothing.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scan runs off the main thread; allImgs, mImageFloders, mPicsSize and mImgDir are
        // written here and read by data2View only after the closing message is posted.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String firstImage = null;
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getContentResolver();
                // 只查询jpeg的图片
                Cursor mCursor = mContentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                                MediaStore.Images.Media._ID,
                                MediaStore.Images.Media.DATA
                        },
                        MediaStore.Images.Media.MIME_TYPE + "=? OR "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg"},
                        MediaStore.Images.Media._ID + " DESC");
                // Rows come highest id first, so allImgs, and with it the grid, lists images in
                // descending id order, and each folder's first image path is its highest-id image.
                while (mCursor.moveToNext()) {
                    // 获取图片的路径
                    String path = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    allImgs.add(path);
                    // 拿到第一张图片的路径
                    if (firstImage == null)
                        firstImage = path;
                    // 获取该图片的父路径名
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null)
                        continue;
                    String dirPath = parentFile.getAbsolutePath();
                    // A folder seen before is skipped before it is counted, so imageFloder is
                    // never null by the time setCount is reached.
                    ImageFloder imageFloder = null;
                    // 利用一个HashSet防止多次扫描同一个文件夹
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        mDirPaths.add(dirPath);
                        // 初始化imageFloder
                        imageFloder = new ImageFloder();
                        imageFloder.setDir(dirPath);
                        imageFloder.setFirstImagePath(path);
                    }
                    int picSize = 0;
                    // parentFile.list() is null when the folder cannot be listed, which leaves
                    // that folder's count at 0.
                    if (parentFile.list() != null) {
                        // Only names ending in ".jpg" or ".jpeg", in any case, count. For example,
                        // a.jpg, B.JPEG and c.png give 2.
                        picSize = parentFile.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String filename) {
                                String name = filename.toLowerCase();
                                if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                                    return true;
                                }
                                return false;
                            }
                        }).length;
                    }
                    totalCount += picSize;

                    imageFloder.setCount(picSize);
                    mImageFloders.add(imageFloder);

                    // The strict comparison keeps the first folder among ties: counts 3, 5, 5
                    // leave mImgDir at the first folder with 5. Since mPicsSize starts at 0, a
                    // scan where every count is 0 leaves mImgDir null.
                    if (picSize > mPicsSize) {
                        mPicsSize = picSize;
                        mImgDir = parentFile;
                    }
                }
                mCursor.close();

                // 扫描完成，辅助的HashSet也就可以释放内存了
                mDirPaths = null;

                // 通知Handler扫描图片完成
                mHandler.sendEmptyMessage(0x110);
            }
        }).start();
    }

    /**
     * 为View绑定数据
     */
    private void data2View() {
        // A null mImgDir means no folder held a counted file; no adapter is made then, so confirm
        // later does nothing.
        if (mImgDir == null) {
            Toast.makeText(getApplicationContext(), "未发现照片",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        mImgs = Arrays.asList(mImgDir.list());
        // The grid shows every scanned path in allImgs, not only the files of mImgDir.
        adapter = new PhotoGalleryAdapter(mContext, allImgs, "", canSelectCount);
        gvPic.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's static view lists would otherwise keep this screen's views.
        PhotoGalleryAdapter.mSelectedImageView.clear();
        PhotoGalleryAdapter.mSelected.clear();
    }

    public void setSelectedCount(int num) {
        // For num 2 and canSelectCount 9 the label reads 完成(2/9).
        tvConfirm.setText("完成" + "(" + num + "/" + canSelectCount + ")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_confirm:
                ArrayList<String> images;
                // With no adapter or a null selection, the screen stays open and sets no result.
                if (adapter != null) {
                    images = adapter.getmSelectedImage();
                    if (images != null) {
                        // The selection goes back inside the launching intent itself, under the
                        // Images key, with RESULT_OK.
                        Intent intent = getIntent();
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("Images", images);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }
}
