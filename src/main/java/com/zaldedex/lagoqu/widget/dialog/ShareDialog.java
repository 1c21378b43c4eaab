/*
 * Bottom sheet that shares one link to QQ, QZone, WeChat or WeChat circle. The five-argument
 * constructor stores the url, image, title and description. onCreate registers the four platform
 * handlers, wires the icons to onClick and stretches the window to screen width. A click builds
 * that platform's content object from the stored values, sets it on mController and calls
 * performShare, whose listener toasts the result and dismisses the dialog. Both the creation steps
 * and the content builders read context, which only the five-argument constructor sets.
 */
package com.zaldedex.lagoqu.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 通用分享Dialog,根据类型不同各自做处理
 *
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private Activity context;
    private String title;
    private String url;
    private String image;
    private String desc;
    /**
     * One service per dialog instance. Each click overwrites its share media with that platform's
     * content just before sharing.
     */
    UMSocialService mController = UMServiceFactory.getUMSocialService(
            "com.umeng.share", RequestType.SOCIAL);
    /**
     * 关闭
     **/
    private RelativeLayout share_dismiss;
    /**
     * 分享到QQ
     **/
    private ImageView share_qq;
    /**
     * 分享到qzone
     **/
    private ImageView share_zone;
    private ImageView share_weiXin;
    private ImageView share_wxCircle;

    /**
     * Sets only the theme and the cancel flags. The fields that onCreate and the share builders
     * read are filled in by the five-argument constructor.
     */
    public ShareDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    public ShareDialog(Activity context, String sharedUrl, String image,
                       String title, String desc) {
        // Chains to the two-argument constructor with the bottom-sheet theme, then fills the
        // fields. init runs in both constructors and sets the same two flags each time.
        this(context, R.style.Theme_Dialog_From_Bottom);
        this.context = context;
        this.image = image;
        this.url = sharedUrl;
        this.title = title;
        this.desc = desc;
        LogUtils.e("desc", desc);
        LogUtils.e("url", url);
        init();
    }

    private void init() {
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharedialog);
        // Handlers are registered before the views are wired, so they exist by the time any icon
        // can be clicked.
        initSocialSDK();
        initViews();
        initValues();
    }

    private void initViews() {
        share_dismiss = (RelativeLayout) findViewById(R.id.share_dismiss);

        // 分享QQ
        share_qq = (ImageView) findViewById(R.id.share_QQ);
        share_zone = (ImageView) findViewById(R.id.share_zoneQQ);
        // 分享微信
        share_weiXin = (ImageView) findViewById(R.id.share_weiXin);
        // 分享微信朋友圈
        share_wxCircle = (ImageView) findViewById(R.id.share_wxCircle);

        share_dismiss.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_zone.setOnClickListener(this);
        share_weiXin.setOnClickListener(this);
        share_wxCircle.setOnClickListener(this);
    }

    private void initValues() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Full display width in pixels, e.g. 1080 on a screen 1080 pixels wide, with the window
        // pinned to the bottom.
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 关闭
            case R.id.share_dismiss:
                this.dismiss();
                break;
            // QQ
            case R.id.share_QQ:
                qq();
                performShare(SHARE_MEDIA.QQ);
                break;
            // QZone
            case R.id.share_zoneQQ:
                zoneQQ();
                // QZone and WeChat circle also get url as the app web site before sharing. QQ and
                // WeChat rely on the content's target url alone.
                mController.setAppWebSite(SHARE_MEDIA.QZONE, url);
                performShare(SHARE_MEDIA.QZONE);
                break;
            // 微信
            case R.id.share_weiXin:
                weiXin();
                performShare(SHARE_MEDIA.WEIXIN);
                break;
            // 微信朋友圈
            case R.id.share_wxCircle:
                wxCircle();
                mController.setAppWebSite(SHARE_MEDIA.WEIXIN_CIRCLE, url);
                performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            default:
                break;
        }
    }

    /**
     * The four builders differ only in the content class. Each sets image, title, target url and
     * text from the constructor's values and installs the result on mController.
     */
    private void zoneQQ() {
        QZoneShareContent qZoneShareContent = new QZoneShareContent();
        qZoneShareContent.setShareImage(new UMImage(context, image));
        qZoneShareContent.setTitle(title);
        qZoneShareContent.setTargetUrl(url);
        qZoneShareContent.setShareContent(desc);
        mController.setShareMedia(qZoneShareContent);
    }

    private void wxCircle() {
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareImage(new UMImage(context, image));
        circleMedia.setTitle(title);
        circleMedia.setTargetUrl(url);
        circleMedia.setShareContent(desc);
        mController.setShareMedia(circleMedia);
    }

    private void qq() {
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(desc);
        qqShareContent.setTitle(title);
        qqShareContent.setTargetUrl(url);
        qqShareContent.setShareImage(new UMImage(context, image));
        mController.setShareMedia(qqShareContent);
    }

    private void weiXin() {
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(desc);
        weixinContent.setTitle(title);
        weixinContent.setTargetUrl(url);
        weixinContent.setShareImage(new UMImage(context, image));
        mController.setShareMedia(weixinContent);
    }

    private void performShare(SHARE_MEDIA platform) {
        // Each share resets the panel's platform list, which here also names DOUBAN. It then opens
        // the panel on context and posts to the chosen platform with a result listener.
        mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                SHARE_MEDIA.DOUBAN);
        mController.openShare(context, true);
        mController.postShare(context, platform, new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode,
                                   SocializeEntity entity) {
                // The platform name is only a fallback text. A toast appears just for eCode 200
                // (success text) and 5029 (WeChat failure text); any other code closes the dialog
                // with no message.
                String showText = platform.toString();
                if (eCode == 200) {
                    showText = "分享成功";
                    ToastUtils.showShort(context, showText);
                } else if (eCode == 5029) {
                    showText = "微信分享失败";
                    ToastUtils.showShort(context, showText);
                }
                // Runs for every result code, so the dialog closes once the SDK reports back.
                dismiss();
            }

        });
    }

    /**
     * The QQ app ID and key are shared by the QQ and QZone handlers, and the WeChat pair by both
     * WeChat handlers. The circle handler is marked with setToCircle(true) and shows no compress
     * toast.
     */
    private void initSocialSDK() {
        String appID = "YOUR_QQ_APP_ID";
        String appKey = "YOUR_QQ_APP_KEY";
        // 添加QQ平台
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(context, appID,
                appKey);
        qqSsoHandler.addToSocialSDK();
        // 添加QZone平台
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(context, appID,
                appKey);
        qZoneSsoHandler.addToSocialSDK();
        // 添加微信平台
        String appId = "YOUR_WX_APP_ID";
        String appSecret = "YOUR_WX_APP_SECRET";
        UMWXHandler wxHandler = new UMWXHandler(context, appId, appSecret);
        wxHandler.addToSocialSDK();
        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(context, appId, appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.showCompressToast(false);
        wxCircleHandler.addToSocialSDK();
    }
}
