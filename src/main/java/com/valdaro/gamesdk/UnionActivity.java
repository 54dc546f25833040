/*
 * Hosts the Cocos2d-x game activity and offers static methods for rewarded ads, web pages, store
 * links, platform config and exit. onCreate stores the instance in the static mActivity, which
 * most static methods read, so they depend on onCreate having run. Toasts are posted to the UI
 * thread and replies to JavaScript to the GL thread. The back key and quitGame both open the vivo
 * exit dialog, whose confirm path finishes the activity, clears mActivity and ends the process.
 */
package com.valdaro.gamesdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class UnionActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate and set back to null in onExitConfirm, so methods that read it need a live
     * activity between those two points.
     */
    public static UnionActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }

    // SDK
    public static void showRewardVideoAd(final int type) {
        // The type argument is not read.
        Tools.getInstance().info("展示激励广告");
        boolean networkConnected = Tools.getInstance().isNetworkConnected(mActivity);
        if (!networkConnected) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Tools.getInstance().showToast(mActivity, "请连接网络，获取视频激励");
                }
            });
            return;
        }
        // With a network this always answers JavaScript with EarnedRewarded(false,'暂无广告') on the
        // GL thread, so no reward is granted; without a network only a toast is shown and
        // JavaScript gets no callback.
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AdInterface.EarnedRewarded(false,'暂无广告')");
            }
        });
    }

    public static void showInterstitialAd(int type) {

    }

    public static void showBannerAd(String data) {

    }

    public static void closeBannerAd() {}

    public static void moreGame() {}

    public static void feedback(int i) {
        showWeb(2);
    }

    public static void userAgreement(int i) {
        showWeb(0);
    }

    public static void privacyAgreement(int i) {
        showWeb(1);
    }

    /**
     * Type 0 opens the user agreement, 1 the privacy page and 2 the feedback page in WebActivity;
     * any other value starts WebActivity with no url or title extras.
     */
    public static void showWeb(int type) {
        boolean networkConnected = Tools.getInstance().isNetworkConnected(mActivity);
        if (!networkConnected) {
            mActivity.showUIToast("未检测到网络，请检查");
            return;
        }
        Intent intent = new Intent(mActivity, WebActivity.class);

        switch (type) {// 用户协议////隐私协议////意见反馈
            case 0:
                intent.putExtra("url", "https://console.gamestudio.example/Public/agreement.html");
                intent.putExtra("title", "用户协议");
                break;
            case 1:
                intent.putExtra("url", "https://console.gamestudio.example/Public/guidance.html");
                intent.putExtra("title", "隐私协议");
                break;
            case 2:
                intent.putExtra("url", "https://console.gamestudio.example/Public/gameFeed?game_id=15");
                intent.putExtra("title", "意见反馈");
                break;
        }
        mActivity.startActivity(intent);
    }

    // 获取登陆平台
    public static String getLocalConfig() {
        // On success the result is {"platformid":2}; if building the JSON throws, the empty string
        // is returned instead.
        String origin = "";
        try {
            JSONObject object = new JSONObject();
            object.put("platformid", 2);// vivo
            origin = object.toString();
        } catch (Exception e) {
            return origin;
        }
        return origin;
    }

    /**
     * 跳转到应用市场详情页
     */
    public static void navigateToGame(String packageName) {
        try {
            if (!TextUtils.isEmpty(packageName)) {
                String url_market = "market://details?id=" + packageName;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url_market));
                // Opens the store page in its own task, separate from the game's task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
            } else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Tools.getInstance().showToast(mActivity, "服务器错误");
                    }
                });
            }
        } catch (Exception e) {
            // Any exception thrown while starting the intent, such as when no app handles the
            // market scheme, is caught here and shown as a toast.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Tools.getInstance().showToast(mActivity, "内部错误");
                }
            });
        }

    }

    /**
     * 拦截物理键，退出按钮
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-up of a press calls quitGame, so one press shows one exit dialog. Returning
        // false without calling super keeps the default back handling from running.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {// 物理返回键
            if (event.getAction() == KeyEvent.ACTION_UP) quitGame();
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    // VivoSDK
    public static void quitGame() {
        // The dialog and its callbacks are owned by the vivo SDK; cancelling it leaves the game
        // running unchanged.
        VivoUnionSDK.exit(mActivity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm() {
                // Finish runs first, then the static reference is dropped, then System.exit(0)
                // ends the whole process.
                mActivity.finish();
                mActivity = null;
                System.exit(0);
            }
        });
    }

    /**
     * Posts through the static mActivity rather than this, so a toast appears only while that
     * reference is set.
     */
    public void showUIToast(String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Tools.getInstance().showToast(mActivity, msg);
            }
        });

    }
}
