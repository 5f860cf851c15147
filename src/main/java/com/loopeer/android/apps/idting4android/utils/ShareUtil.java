/*
 * Lets a screen share an item to social platforms and rewards the user when a share succeeds.
 * doShare fetches the item's share text, title, link and image from the server. addPlatforms then
 * registers the platform handlers on the shared controller, and openShare sets default content and
 * shows a popup menu. Each menu row builds platform-specific media from the same ShareContent and
 * calls postShare. On a reported code of 200, postShare asks the server to add share points to the
 * current account and then shows the score message.
 */
package com.loopeer.android.apps.idting4android.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.laputapp.http.BaseHttpCallback;
import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.AccountService;
import com.loopeer.android.apps.idting4android.api.service.ProductService;
import com.loopeer.android.apps.idting4android.model.Account;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.ShareContent;
import com.loopeer.android.apps.idting4android.ui.activity.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import retrofit.Callback;
import retrofit.RetrofitError;

public class ShareUtil {
    /**
     * One controller shared by the whole app, which doShare passes to both addPlatforms and
     * openShare. Content and platform settings from one share stay on it until the next share
     * overwrites them.
     */
    public static UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

    /**
     * Registers handlers for two WeChat targets, chat and moments, plus QQ and QZone, then puts
     * Sina SSO on the controller's config. Returns at once if either argument is null.
     */
    public static void addPlatforms(UMSocialService controller, Activity activity) {
        if (controller == null || activity == null) return;

        String wechatAppId = "YOUR_WECHAT_APP_ID";
        String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";

        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(activity, wechatAppId, wechatAppSecret);
        wxHandler.addToSocialSDK();

        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(activity, wechatAppId, wechatAppSecret);
        // Same handler class as above; this flag makes the second instance post to the moments
        // feed (WEIXIN_CIRCLE) instead of a chat.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        // 添加QQ
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity,"YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();

        // 添加QZone平台
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity,"YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
        qZoneSsoHandler.addToSocialSDK();

        //新浪微博分享
        controller.getConfig().setSsoHandler(new SinaSsoHandler());

    }

    /**
     * Sets a fallback text of title and link joined by a comma, plus the image, and chooses the
     * platforms before opening the popup. The media each row builds on click replaces this media
     * before posting.
     */
    public static void openShare(UMSocialService controller, final Activity activity, final ShareContent content) {
        controller.setShareContent(content.title + "," + content.link);
        // Appending an empty string turns url into a String for the image constructor.
        UMImage umImage = new UMImage(activity, content.url + "");
        controller.setShareMedia(umImage);
        controller.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN);
        controller.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
        showPopMenu(controller, activity, content);
    }

    /**
     * Builds a full-screen popup with one row per platform. Each row builds that platform's media
     * object from content, sets it on the controller and posts to that platform.
     */
    private static void showPopMenu(final UMSocialService controller, final Activity activity, final ShareContent content) {
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        View view = View.inflate(activity, R.layout.view_popup_window_share, null);

        LinearLayout wechatLL = (LinearLayout) view.findViewById(R.id.wechat);
        LinearLayout weiboLL = (LinearLayout) view.findViewById(R.id.weibo);
        LinearLayout friendLL = (LinearLayout) view.findViewById(R.id.friends);
        LinearLayout qqLL = (LinearLayout) view.findViewById(R.id.qq);
        LinearLayout qzoneLL = (LinearLayout) view.findViewById(R.id.qzone);


        wechatLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeiXinShareContent weixinContent = new WeiXinShareContent();
                weixinContent.setShareContent(content.content);
                weixinContent.setTitle(content.title);
                weixinContent.setTargetUrl(content.link);
                weixinContent.setShareImage(new UMImage(activity, content.url + ""));
                controller.setShareMedia(weixinContent);
                postShare(SHARE_MEDIA.WEIXIN, activity, controller);
            }
        });

        weiboLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SinaShareContent shareContent = new SinaShareContent();
                // Unlike the other platforms, the Sina text carries the link after the content,
                // separated by a space.
                shareContent.setShareContent(content.content + " " + content.link);
                shareContent.setTitle(content.title);
                shareContent.setShareImage(new UMImage(activity, content.url + ""));
                shareContent.setTargetUrl(content.link);
                controller.setShareMedia(shareContent);
                postShare(SHARE_MEDIA.SINA, activity, controller);
            }
        });

        friendLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleShareContent circleMedia = new CircleShareContent();
                circleMedia.setShareContent(content.content);
                circleMedia.setTitle(content.title);
                circleMedia.setShareImage(new UMImage(activity, content.url + ""));
                circleMedia.setTargetUrl(content.link);
                controller.setShareMedia(circleMedia);
                postShare(SHARE_MEDIA.WEIXIN_CIRCLE, activity, controller);
            }
        });

        qqLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QQShareContent qqShareContent = new QQShareContent();
                qqShareContent.setShareContent(content.content);
                qqShareContent.setTitle(content.title);
                qqShareContent.setShareImage(new UMImage(activity, content.url + ""));
                qqShareContent.setTargetUrl(content.link);
                controller.setShareMedia(qqShareContent);
                postShare(SHARE_MEDIA.QQ, activity, controller);
            }
        });

        qzoneLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QZoneShareContent qzone = new QZoneShareContent();
                //设置分享文字
                qzone.setShareContent(content.content);
                //设置点击消息的跳转URL
                qzone.setTargetUrl(content.link);
                //设置分享内容的标题
                qzone.setTitle(content.title);
                //设置分享图片
                qzone.setShareImage(new UMImage(activity, content.url + ""));
                controller.setShareMedia(qzone);

                postShare(SHARE_MEDIA.QZONE,activity,controller);
            }
        });


        // The platform rows handle their own clicks, so only taps on the rest of the full-screen
        // view reach this listener and close the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Two animations run together: the whole view fades in while the ll_popup panel slides up
        // from the bottom.
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_bottom_in));

        popupWindow.setContentView(view);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
    }

    /**
     * Posts the share through the controller. Only a completion with code 200 leads to the
     * share-reward request. A start event, any other code, or a failed reward request is not acted
     * on here.
     */
    private static void postShare(SHARE_MEDIA type, final Activity activity, UMSocialService controller) {
        controller.postShare(activity, type,
                new SocializeListeners.SnsPostListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform,
                                           int eCode, SocializeEntity entity) {
                        // Treated as a successful share. The server is asked to award share points
                        // to the current account, and the score message appears only after that
                        // request completes.
                        if (eCode == 200) {
                            ProductService productService = ServiceUtils.getApiService().productService();
                            productService.scoreByShare(AccountUtils.getCurrentAccountId(), new BaseHttpCallback<Response>() {
                                @Override
                                public void onRequestComplete(Response<Response> response) {
                                    super.onRequestComplete(response);
                                    AccountUtils.showScoreMessage(activity, Account.SignType.SHARE);
                                }

                                @Override
                                public void onRequestFailure(Response<Response> response) {
                                    super.onRequestFailure(response);
                                }
                            });
                        }
                    }


                });
    }

    /**
     * Entry point for a share action. It shows a progress indicator and asks the server for the
     * share content of the item with this id and type, with the type sent as type.toString(). On
     * success it registers platforms and opens the popup; on failure it shows a toast. The
     * indicator is dismissed on both paths.
     */
    public static void doShare(final BaseActivity activity, String id, Product.ProductType type) {
        AccountService accountService = ServiceUtils.getApiService().accountService();
        activity.showProgressLoading("");
        accountService.getShareLink(id, type.toString(), new Callback<Response<ShareContent>>() {

            @Override
            public void success(Response<ShareContent> shareContentResponse, retrofit.client.Response response) {
                activity.dismissProgressLoading();
                // This payload supplies the text, title, link and image used for every platform.
                ShareContent content = shareContentResponse.mData;
                // Platforms are registered again on every share, just before the popup opens, with
                // this activity passed to the handlers.
                addPlatforms(mController, activity);
                openShare(mController, activity, content);
            }

            @Override
            public void failure(RetrofitError error) {
                activity.dismissProgressLoading();
                activity.showToast("获取分享内容失败");
            }
        });
    }
}
