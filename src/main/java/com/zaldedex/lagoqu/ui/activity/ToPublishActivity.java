/*
 * Screen for writing a short post with at least one picture and uploading it. Pictures come from a
 * gallery screen or from the camera, and their local paths go into one list that the grid adapter
 * shows. On publish, the text is checked and the pictures are rewritten to files on a worker
 * thread. They are posted as a multipart request, and the reply is handed to a Handler on the UI
 * thread, which reports the result and closes the screen on success. The pending camera file is
 * saved in the instance state, so a photo taken while the activity was recreated can still be
 * picked up.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.PublishPicAdapter;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.net.UploadFile;
import com.zaldedex.lagoqu.utils.CommonUtils;
import com.zaldedex.lagoqu.utils.EmojiFilter;
import com.zaldedex.lagoqu.utils.FileUtils;
import com.zaldedex.lagoqu.utils.ImageUtils;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.dialog.ImageSettingDialog;
import com.zaldedex.lagoqu.widget.dialog.LoadingDialog;
import com.zaldedex.lagoqu.widget.dialog.PromptDialog;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ToPublishActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PublishPicAdapter.OnDeletePicListener {


    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.tv_publish)
    TextView tvPublish;
    @Bind(R.id.gv_pic)
    GridView gvPic;
    /**
     * Grid adapter that shares mPic with this activity and is told to redraw through notifyPic
     * after every change.
     */
    private PublishPicAdapter adapter;
    /**
     * Local paths of the chosen pictures, in display and upload order. Gallery results are
     * appended, camera shots are appended, and a grid delete removes one entry.
     */
    private List<String> mPic;
    private Context mContext;
    // 用来标识请求照相功能的activity
    private static final int TO_CAMERA_REQUEST_CODE = 2;
    // 用来标识请求gallery的activity
    private static final int TO_GALLERY_REQUEST_CODE = 1;
    private int mSelctorSize = 0;// 选择图片的数量
    /**
     * File the camera is told to write into; read back when the camera returns.
     */
    private File temFile;
    /**
     * Shown when an upload starts and dismissed by mHandler when the reply arrives.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_to_publiish);
        mPic = new ArrayList<String>();
        mContext = this;
        // Binding has to come after the layout is set, since it looks the views up in that layout.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(mContext);
        if (savedInstanceState != null) {//相机运行期间页面被重建时取回照片路径
            temFile = (File) savedInstanceState.getSerializable("temFile");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path across recreation, paired with the restore in
        // setContentView.
        outState.putSerializable("temFile", temFile);
    }

    @Override
    protected void initView() {
        rlBack.setOnClickListener(this);
        tvPublish.setOnClickListener(this);
        adapter = new PublishPicAdapter(mContext, mPic);
        gvPic.setAdapter(adapter);
        gvPic.setOnItemClickListener(this);
        adapter.setOnDeletePicListener(this);

        rlContent.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                back();
                break;
            case R.id.rl_content:
                CommonUtils.openKeybord(etContent, mContext);
                break;
            case R.id.tv_publish:
                // Emoji are removed before trimming, so a post made only of emoji and spaces
                // counts as empty. Length is counted in Java chars, so 140 is the cap after
                // filtering.
                String content = EmojiFilter.filterEmoji(etContent.getText().toString()).trim();
                if (content.length() < 1) {
                    ToastUtils.showShort(mContext, "再输入一点内容吧~");
                    break;
                }
                if (content.length() > 140) {
                    ToastUtils.showShort(mContext, "发布内容最多为140字");
                    break;
                }
                if (mPic.size() < 1) {
                    ToastUtils.showShort(mContext, "请选择图片");
                    break;
                }
                // The dialog is shown here and dismissed only in mHandler, once the worker thread
                // has posted its result.
                loadingDialog.show();
                uploadInfo(content);
                break;

        }
    }


    /**
     * 上传信息
     *
     * @param content
     */
    private void uploadInfo(final String content) {
        // Runs off the UI thread, because decoding bitmaps, writing files and the network post all
        // block.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String actionUrl = "http://203.0.113.10/mo_bile/index.php?act=circle&op=post_circle";
                Map<String, String> params = new HashMap<String, String>();
                Map<String, File> files = new HashMap<String, File>();
                for (int i = 0; i < mPic.size(); i++) {
                    String uri = mPic.get(i);
                    // The part name uses the list index, so if a path is skipped or fails to load,
                    // the names keep their gap: uploadImg_0, uploadImg_2.
                    String name = "uploadImg_" + i;
                    if (!"".equals(uri)) {
                        // Each picture is decoded and written out again through
                        // CommonUtils.saveBitmapFile, and that new file is uploaded rather than
                        // the original path. A null reference skips the picture.
                        SoftReference<Bitmap> image = ImageUtils.loadBitmap(uri, true);
                        if (image != null) {
                            File imageFile = CommonUtils.saveBitmapFile(image.get());
                            files.put(name, imageFile);
                        }
                    }
                }
                // Values missing from SpUtils fall back to "", so the request is still sent
                // without them.
                params.put("key", (String) SpUtils.getInstance().get("UserKey", ""));
                params.put("lat", (String) SpUtils.getInstance().get("Latitude", ""));
                params.put("lng", (String) SpUtils.getInstance().get("Longitude", ""));
                params.put("content", content);
                params.put("name","无标题");
                params.put("c_id", "1");
                params.put("t_id", "");
                params.put("r_id", "");
                params.put("token", "");
                params.put("client", "android");
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // the user key is a credential and is kept out of the log
                    if ("key".equals(entry.getKey())) {
                        continue;
                    }
                    LogUtils.e("参数", entry + "");
                }
                LogUtils.e("actionUrl", actionUrl);
                String result = "";
                // An IOException is turned into RequestManager.ERROR_ANSWER, so the handler always
                // receives a string to parse.
                try {
                    result = UploadFile.post(actionUrl, params, files, "pic");
                } catch (IOException e) {
                    e.printStackTrace();
                    result = RequestManager.ERROR_ANSWER;
                }
                LogUtils.e("上传结果", result);
                // The result goes back through mHandler because dialogs, toasts and finish must
                // run on the UI thread. what = 1 is the only code the handler acts on.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread uploadThread = new Thread(runnable);
        uploadThread.start();
    }

    /**
     * Created when the activity is built, so it is tied to the main thread's looper and its
     * callbacks run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                loadingDialog.dismiss();
                String result = (String) msg.obj;
                try {
                    JSONObject json = new JSONObject(result);
                    // A code of 200 means success. Any other code shows the error string held
                    // inside the "datas" field, which is itself parsed as JSON. Any parse failure,
                    // including a missing field, falls to the generic failure toast.
                    int code = json.getInt("code");
                    if (code == 200) {
                        ToastUtils.showShort(mContext, "发布成功");
                        Intent intent = new Intent();
                        intent.putExtra("result", "success");
                        // Result code 1 with extra result=success tells the calling screen the
                        // post went through.
                        setResult(1, intent);
                        finish();
                    } else {
                        ToastUtils.showShort(mContext, new JSONObject(json.getString("datas")).getString("error"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(mContext, "发布失败");
                }
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cell just past the last picture opens the picker. With 3 pictures at positions 0–2,
        // position 3 opens it, and taps on the pictures themselves do nothing here.
        if (position == mPic.size()) {//点击加好图片时弹出图片设置dialog
            showSelectorPicDialog();
        }
    }

    /**
     * 选择图片和拍照的dialog
     */
    private void showSelectorPicDialog() {
        final ImageSettingDialog imageSettingDialog = new ImageSettingDialog(mContext);
        imageSettingDialog.show();
        imageSettingDialog.setOnOKClickListener(new ImageSettingDialog.OnOKClickListener() {
            @Override
            public void onOKClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_pic://选择图片
                        Intent intent = new Intent(mContext, PhotoGalleryActivity.class);
                        // Limits the gallery to the remaining slots out of 9. With 3 pictures
                        // already chosen, canSelectCount is 6.
                        intent.putExtra("canSelectCount", 9 - mSelctorSize);
                        startActivityForResult(intent, TO_GALLERY_REQUEST_CODE);
                        imageSettingDialog.dismiss();
                        break;
                    case R.id.iv_camera://拍照
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // Request code 3 must match the case in onRequestPermissionsResult,
                            // which starts the camera once access is granted.
                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA},
                                    3);
                        } else {
                            // The file is created before launching, so onActivityResult can read
                            // the photo from this known path.
                            temFile = new File(Environment.getExternalStorageDirectory(),
                                    FileUtils.getPhotoFileName());
                            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            //下面这句指定调用相机拍照后的照片存储的路径
                            intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temFile));
                            startActivityForResult(intent1, TO_CAMERA_REQUEST_CODE);
                        }
                        // The dialog closes whether the camera started or permission was
                        // requested.
                        imageSettingDialog.dismiss();
                        break;
                    case R.id.tv_cancel:
                        imageSettingDialog.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                // Only the CAMERA entry is acted on. If it is granted, the camera is started the
                // same way as from the dialog; otherwise a toast asks for permission.
                for (int i = 0; i < permissions.length; i++) {
                    switch (permissions[i]) {
                        case Manifest.permission.CAMERA:
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                temFile = new File(Environment.getExternalStorageDirectory(),
                                        FileUtils.getPhotoFileName());
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                //下面这句指定调用相机拍照后的照片存储的路径
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temFile));
                                startActivityForResult(intent, TO_CAMERA_REQUEST_CODE);
                            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                ToastUtils.showShort(mContext, "应用没有拍照权限，请授权！");
                            } else {
                                ToastUtils.showShort(mContext, "应用没有拍照权限，请授权！");
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void clickToDelete(int position) {
        mPic.remove(position);
        // Keeps the selection count equal to the list size, so the next gallery limit frees the
        // deleted slot.
        mSelctorSize = mPic.size();
        adapter.notifyPic(mPic);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TO_GALLERY_REQUEST_CODE://相册返回
                // A null intent, such as when the gallery is left without a choice, leaves the
                // list unchanged. The result code is not checked here, only the "Images" list.
                if (data != null) {
                    List<String> images = data.getExtras().getStringArrayList("Images");
                    if (images == null || images.size() <= 0) {
                        return;
                    } else {
                        for (int i = 0; i < images.size(); i++) {
                            mPic.add(images.get(i));
                        }
                        mSelctorSize = mPic.size();
                        adapter.notifyPic(mPic);
                    }
                }
                break;
            case TO_CAMERA_REQUEST_CODE:
                // temFile is read here before the result code is checked. Only RESULT_OK adds the
                // photo path.
                LogUtils.e("=================", temFile.getAbsolutePath());
                if (resultCode == RESULT_OK) {
                    String path = temFile.getAbsolutePath();
                    mPic.add(path);
                    mSelctorSize = mPic.size();
                    adapter.notifyPic(mPic);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent to back(), so it gets the same discard prompt as the
        // on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        String content = etContent.getText().toString().trim();
        // The screen closes at once only when the trimmed text is empty and no picture is chosen.
        // Otherwise a confirmation dialog decides, and its positive button closes the screen.
        if ("".equals(content) && mPic.size() <= 0) {
            finish();
        } else {
            final PromptDialog dialog = new PromptDialog(mContext, "确定退出编辑么");
            dialog.show();
            dialog.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
        }
    }
}
