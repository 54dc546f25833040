/*
 * Drives UnionActivity's static entry points under Robolectric and checks only visible effects:
 * started intents, toasts, the exit dialog, and scripts sent through Cocos2dxJavascriptJavaBridge,
 * which here logs them under the "cocos2d-x" tag. Every test first launches the activity from the
 * package's launch intent, and offline paths clear the ConnectivityManager's active network.
 */
package com.valdaro.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnionActivityTest {
    private Intent launch;
    private UnionActivity activity;

    @Before
    public void startFromTheLauncher() {
        Context app = RuntimeEnvironment.getApplication();
        launch = app.getPackageManager().getLaunchIntentForPackage("com.valdaro.vivo_sdk");
        // setup() drives create, start and resume, and intents from the static calls are read back
        // from this activity's shadow.
        activity = Robolectric.buildActivity(UnionActivity.class, launch).setup().get();
    }

    private void goOffline() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    @Test
    public void starts() {
        assertEquals(UnionActivity.class.getName(), launch.getComponent().getClassName());
        assertSame(activity, UnionActivity.mActivity);
    }

    @Test
    public void localConfigNamesThePlatform() {
        assertEquals("{\"platformid\":2}", UnionActivity.getLocalConfig());
    }

    @Test
    public void rewardVideoAnswersTheScriptOnlineAndOnlyToastsOffline() {
        UnionActivity.showRewardVideoAd(1);
        goOffline();
        UnionActivity.showRewardVideoAd(1);
        assertEquals("请连接网络，获取视频激励", ShadowToast.getTextOfLatestToast());
        List<ShadowLog.LogItem> scripts = ShadowLog.getLogsForTag("cocos2d-x");
        // The online call sends one script to the bridge; the offline call only toasts, so the log
        // holds that single entry.
        assertEquals(1, scripts.size());
        assertEquals("AdInterface.EarnedRewarded(false,'暂无广告')", scripts.get(0).msg);
    }

    @Test
    public void agreementsAndFeedbackOpenTheirPageOnlyOnline() throws InterruptedException {
        Runnable[] calls = {() -> UnionActivity.userAgreement(0), () -> UnionActivity.privacyAgreement(0),
                () -> UnionActivity.feedback(0)};
        String[] titles = {"用户协议", "隐私协议", "意见反馈"};
        // Arrays line up by index: call i must open WebActivity titled titles[i] at the base URL
        // plus pages[i].
        String[] pages = {"agreement.html", "guidance.html", "gameFeed?game_id=15"};
        for (int i = 0; i < calls.length; i++) {
            calls[i].run();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            // Building the captured intent's WebActivity checks the extras end to end: the title
            // becomes the window title and the url is loaded.
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            assertEquals(titles[i], web.getTitle());
            // The WebView is the activity's whole content view, hence the first child of
            // android.R.id.content.
            WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("https://console.gamestudio.example/Public/" + pages[i], shadowOf(view).getLastLoadedUrl());
        }
        goOffline();
        // The offline call runs off the main thread; the toast is checked only after idling the
        // main looper, which runs anything posted there.
        Thread glThread = new Thread(() -> UnionActivity.userAgreement(0));
        glThread.start();
        glThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未检测到网络，请检查", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void navigateToGameOpensTheMarketOrToastsTheError() {
        UnionActivity.navigateToGame("com.example.game");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.game", intent.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // An empty package name yields the server-error toast instead of an intent.
        UnionActivity.navigateToGame("");
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
        // checkActivities(true) makes starting an unresolvable intent throw, so the same call now
        // ends in the internal-error toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        UnionActivity.navigateToGame("com.example.game");
        assertEquals("内部错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uiToastShowsFromAnotherThread() throws InterruptedException {
        Thread thread = new Thread(() -> activity.showUIToast("hello"));
        thread.start();
        thread.join();
        // Asserting after the idle covers showUIToast either showing at once or posting to the
        // main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backPressShowsOneExitDialogAndCancelKeepsTheGame() {
        // Neither key event counts as handled, yet the pair shows exactly one exit dialog.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The negative button takes the exit callback's cancel path, so the activity stays alive
        // and remains in mActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertSame(activity, UnionActivity.mActivity);
    }
}
