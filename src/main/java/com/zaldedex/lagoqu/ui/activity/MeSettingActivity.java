/*
 * Profile settings screen showing avatar, name and school, where the avatar and school can be
 * changed. initData fetches the user info and getInfo fills the views. A new avatar comes from the
 * gallery or the camera, is decoded and uploaded on a worker thread, and the reply comes back
 * through mHandler on the main thread. A new school comes from SchoolSearchActivity and is saved
 * with RequestMemberEdit, whose reply lands in getEditResult. Both successes set the IsModify and
 * IsChang flags. temFile links toCamera to the camera result, and schoolName links the school
 * result to getEditResult.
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
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.net.UploadFile;
import com.zaldedex.lagoqu.net.request.RequestMemberEdit;
import com.zaldedex.lagoqu.net.request.RequestUserInfo;
import com.zaldedex.lagoqu.utils.CommonUtils;
import com.zaldedex.lagoqu.utils.FileUtils;
import com.zaldedex.lagoqu.utils.ImageUtils;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.CircleImage.CircleImageView;
import com.zaldedex.lagoqu.widget.dialog.ImageSettingDialog;
import com.zaldedex.lagoqu.widget.dialog.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人设置页：头像、昵称、学校。学校和头像的修改保存到服务器。
 */
public class MeSettingActivity extends BaseActivity implements View.OnClickListener,
        RequestUserInfo.OnGetUserInfoListener, RequestMemberEdit.OnMemberEditListener {

    /**
     * Request codes 1, 2 and 4 tell the returning activities apart in onActivityResult; 3 is used
     * separately as the camera permission request code.
     */
    private static final int TO_GALLERY_REQUEST_CODE = 1;
    private static final int TO_CAMERA_REQUEST_CODE = 2;
    private static final int TO_SCHOOL_REQUEST_CODE = 4;

    private RelativeLayout rlBack;
    private TextView tvTitle;
    private RelativeLayout rlUserImage;
    private CircleImageView ivUserImage;
    private TextView tvName;
    private RelativeLayout rlSchool;
    private TextView tvSchool;
    private Context mContext;
    private SpUtils sp;
    private LoadingDialog loadingDialog;
    private RequestMemberEdit requestMemberEdit;
    /**
     * Photo file the camera writes to, set in toCamera and read when the camera returns.
     */
    private File temFile;
    /**
     * School chosen last, kept until the server confirms the save so the view only changes then.
     */
    private String schoolName;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_me_setting);
        mContext = this;
        sp = SpUtils.getInstance();
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlUserImage = (RelativeLayout) findViewById(R.id.rl_user_image);
        ivUserImage = (CircleImageView) findViewById(R.id.iv_user_image);
        tvName = (TextView) findViewById(R.id.tv_name);
        rlSchool = (RelativeLayout) findViewById(R.id.rl_school);
        tvSchool = (TextView) findViewById(R.id.tv_school);
        loadingDialog = new LoadingDialog(mContext);
    }

    @Override
    protected void initView() {
        tvTitle.setText("个人资料");
        rlBack.setOnClickListener(this);
        rlUserImage.setOnClickListener(this);
        rlSchool.setOnClickListener(this);
        // Created once and reused for every school save, with this activity as its listener.
        requestMemberEdit = new RequestMemberEdit();
        requestMemberEdit.setOnMemberEditListener(this);
    }

    @Override
    protected void initData() {
        RequestUserInfo requestUserInfo = new RequestUserInfo();
        requestUserInfo.setOnGetUserInfoListener(this);
        executeRequest(requestUserInfo.getUserInfo(mContext));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_user_image:
                showSelectorPicDialog();
                break;
            case R.id.rl_school:
                startActivityForResult(new Intent(mContext, SchoolSearchActivity.class), TO_SCHOOL_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void getInfo(String s) {
        try {
            JSONObject json = new JSONObject(s);
            // Any code other than 200 leaves the views as they were.
            if (json.getInt("code") == 200) {
                JSONObject datas = json.getJSONObject("datas");
                String member_nick = datas.getString("member_nick");
                // Falls back to member_name when the nickname is empty; a missing member_nick key
                // throws and skips the rest.
                tvName.setText("".equals(member_nick) ? datas.getString("member_name") : member_nick);
                // optString gives "" for a missing school, while the avatar key must be present or
                // the JSONException ends the method after the name and school are shown.
                tvSchool.setText(datas.optString("member_school_name"));
                showAvatar(datas.getString("member_avatar"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showAvatar(String avatar) {
        // An empty or null avatar address keeps whatever image is shown.
        if (CommonUtils.isNotEmpty(avatar)) {
            // 新头像可能与旧头像同一个地址，先清掉缓存
            Picasso.with(mContext).invalidate(Uri.parse(avatar));
            // The placeholder shows until the download finishes; the image is resized to 166×166
            // pixels.
            Picasso.with(mContext).load(avatar).placeholder(R.drawable.iv_user_image_default)
                    .resize(166, 166).into(ivUserImage);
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
                        intent.putExtra("canSelectCount", 1);
                        // canSelectCount 1 lets the gallery return a single image.
                        startActivityForResult(intent, TO_GALLERY_REQUEST_CODE);
                        imageSettingDialog.dismiss();
                        break;
                    case R.id.iv_camera://拍照
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // The literal 3 must match the check in onRequestPermissionsResult,
                            // which starts the camera once permission is granted.
                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA},
                                    3);
                        } else {
                            toCamera();
                        }
                        imageSettingDialog.dismiss();
                        break;
                    case R.id.tv_cancel:
                        imageSettingDialog.dismiss();
                        break;
                }
            }
        });
    }

    private void toCamera() {
        // The file name carries the time down to milliseconds, so each photo gets a new file in
        // the external storage root.
        temFile = new File(Environment.getExternalStorageDirectory(), FileUtils.getPhotoFileName());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //下面这句指定调用相机拍照后的照片存储的路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temFile));
        // With EXTRA_OUTPUT the camera writes the full photo into temFile and returns no image in
        // data.
        startActivityForResult(intent, TO_CAMERA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores other request codes and empty results, which come back when the permission
        // dialog is cancelled.
        if (requestCode == 3 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toCamera();
            } else {
                ToastUtils.showShort(mContext, "应用没有拍照权限，请授权！");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TO_GALLERY_REQUEST_CODE://相册返回
                // The result code is not checked here; a returned list of images alone triggers
                // the upload, and only its first entry is used.
                if (data != null) {
                    List<String> images = data.getStringArrayListExtra("Images");
                    if (images != null && images.size() > 0) {
                        uploadAvatar(images.get(0));
                    }
                }
                break;
            case TO_CAMERA_REQUEST_CODE:
                // Uses temFile from toCamera, since the camera returns no path itself.
                if (resultCode == RESULT_OK) {
                    uploadAvatar(temFile.getAbsolutePath());
                }
                break;
            case TO_SCHOOL_REQUEST_CODE:
                // SchoolSearchActivity answers with result code 0; back gives no data
                if (data != null) {
                    String schoolId = data.getStringExtra("member_school_id");
                    schoolName = data.getStringExtra("member_school_name");
                    // An empty school name ends handling without a request; a missing school id is
                    // sent as "".
                    if ("".equals(schoolName)) {
                        return;
                    }
                    executeRequest(requestMemberEdit.edit(schoolId == null ? "" : schoolId, schoolName));
                }
                break;
        }
    }

    @Override
    public void getEditResult(String s) {
        try {
            // A failed request arrives as RequestManager.ERROR_ANSWER; if that is not JSON with a
            // code, the exception is caught and the page just stays as it was.
            JSONObject json = new JSONObject(s);
            if (json.getInt("code") == 200) {
                // The view only shows the new school once the server has accepted it.
                tvSchool.setText(schoolName);
                sp.put("IsModify", true);
                sp.put("IsChang", true);
                ToastUtils.showShort(mContext, "保存成功");
            } else {
                // On failure the server's own error text from datas.error is shown.
                ToastUtils.showShort(mContext, json.getJSONObject("datas").getString("error"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(final String path) {
        // The dialog stays up until mHandler gets the reply, including when the upload failed.
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                Map<String, File> files = new HashMap<String, File>();
                // Sampled down to about 1280 px on the long side and turned upright before upload;
                // a null result means no file part is sent.
                SoftReference<Bitmap> image = ImageUtils.loadBitmap(path, true);
                if (image != null) {
                    // saveBitmapFile may return null; UploadFile skips null files, so the request
                    // then holds only the text fields.
                    files.put("pic", CommonUtils.saveBitmapFile(image.get()));
                }
                params.put("key", (String) sp.get("UserKey", ""));
                params.put("token", "");
                params.put("client", "android");
                // Stays "" on an IOException; parsing that fails in mHandler, which has already
                // dismissed the dialog, so the user just sees the dialog close.
                String result = "";
                try {
                    result = UploadFile.post("http://203.0.113.10/mo_bile/index.php?act=member_index&op=avatar_upload", params, files, "pic");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Message msg = Message.obtain();
                msg.obj = result;
                // Hands the reply to the main thread, since views may only be changed there.
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Made while the activity is being constructed on the main thread, so it is bound to the main
     * looper and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadingDialog.dismiss();
            try {
                JSONObject json = new JSONObject((String) msg.obj);
                if (json.getInt("code") == 200) {
                    String avatar = json.getJSONObject("datas").getString("member_avatar");
                    // Stores the new avatar address so that other pages can read it.
                    sp.put("UserImage", avatar);
                    sp.put("IsModify", true);
                    sp.put("IsChang", true);
                    // showAvatar clears Picasso's cache for this address, so a reused address
                    // still shows the new picture.
                    showAvatar(avatar);
                    ToastUtils.showShort(mContext, "头像已更新");
                } else {
                    ToastUtils.showShort(mContext, json.getJSONObject("datas").getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
