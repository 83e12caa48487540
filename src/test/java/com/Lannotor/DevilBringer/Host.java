/*
 * Drives the real activity under Robolectric so tests can step the game loop one frame at a time
 * and feed it input. The constructor builds and sets up the activity, takes the Screen from the
 * ShadowScreen attached to mc, and waits for the loop's first frame. From then on the loop thread
 * stays parked in unlockCanvasAndPost until frames or hold releases it. Every input method ends by
 * idling the main looper, so posted work such as dialogs has run before the caller asserts. pixel
 * and shot read the same bitmap the loop draws into.
 */
package com.Lannotor.DevilBringer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 测试宿主：像启动器一样启动 MID，让真正的游戏循环在替身屏幕上一帧一帧地走，
 * 按 533x320 布局的坐标发触摸和按键。Play 和各个测试都用它。
 */
public class Host {
	final ActivityController<MID> controller;
	final MID mid;
	final MC mc;
	final ShadowScreen.Screen screen;

	/** 启动游戏，开场动画结束，游戏视图画出第一帧 */
	public Host() {
		// 宿主的部分：Robolectric 的 MediaPlayer 要先知道媒体，MC.initSound 才拿得到播放器。
		// 媒体长 10 分钟：循环的音乐每绕一圈，ShadowMediaPlayer 在主线程排的消息就翻一倍，一局里不让它绕圈
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// setup() carries the activity through create, start and resume before the first frame is
		// awaited.
		controller = Robolectric.buildActivity(MID.class).setup();
		mid = controller.get();
		mc = mid.mc;
		// getHolder on the shadow returns this same Screen, so the test and the loop share one set
		// of semaphores and one bitmap.
		screen = ((ShadowScreen) Shadow.extract(mc)).screen;
		// Blocks until the first frame is drawn, failing after 20 seconds, then runs whatever
		// setup left queued on the main looper.
		screen.waitFrame();
		ShadowLooper.idleMainLooper();
	}

	/** 走 n 帧，每帧 50 毫秒，主线程上排着的事（对话框等）也跟着跑 */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Moves the main looper's clock 50 ms before releasing each frame, so timed messages
			// due in that window run; frames(3) advances 150 ms and draws three frames.
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			screen.nextFrame();
		}
		// One last idle runs whatever the final frame posted.
		ShadowLooper.idleMainLooper();
	}

	private void touch(int action, float x, float y) {
		// Down time and event time are both now. The layout point is scaled by SJ_SW/KF_SW and
		// SJ_SH/KF_SH into screen pixels, the same mapping pixel uses.
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
				x * MID.SJ_SW / MC.KF_SW, y * MID.SJ_SH / MC.KF_SH, 0);
		// The event goes straight to mc and is recycled afterwards because it came from obtain.
		mc.dispatchTouchEvent(e);
		e.recycle();
		ShadowLooper.idleMainLooper();
	}

	public void tap(float x, float y) {
		// Down and up are sent with no frame in between, so the parked loop never draws while the
		// finger is down.
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void hold(float x, float y, int n) {
		// n frames are drawn while the point stays pressed, so per-frame logic sees a held touch
		// for n updates.
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(n);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void back() {
		// onKeyDown is called directly with a down event only; no up event follows.
		mid.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}

	/** 用户离开再回来 */
	public void pause() {
		// Pause and resume are chained, so the activity is left resumed again.
		controller.pause().resume();
		ShadowLooper.idleMainLooper();
	}

	/** 正在显示的对话框，没有则为 null */
	public AlertDialog dialog() {
		// Only the latest dialog is considered; one that is not an AlertDialog, or is no longer
		// showing, gives null.
		Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
	}

	public void dialog(boolean yes) {
		// true presses the positive button and false the negative one; with no alert showing,
		// dialog() is null and this throws NullPointerException.
		dialog().getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** 从菜单点开始，跳过教程，进入第 1 关 */
	public void startPlay() {
		// 36 frames are enough because TutorialTest shows canvasIndex still at 10 after 33 frames
		// and at 11 after 36; the second tap is the skip.
		tap(500, 300);
		frames(36);
		tap(338, 200);
		frames(1);
	}

	/** 只供测试：在解锁之后直接建好第 level 关 */
	public void build(int level) {
		// level is set before initGame runs. canvasIndex 20 is the value the tests check while a
		// level is being played.
		MC.level = level;
		mc.initGame();
		MC.canvasIndex = 20;
	}

	/** 屏幕上布局点 x,y 的颜色 */
	public int pixel(float x, float y) {
		// Uses the same scaling as touch, truncated to int, so it samples the pixel a tap at this
		// point would land on.
		return screen.bitmap.getPixel((int) (x * MID.SJ_SW / MC.KF_SW), (int) (y * MID.SJ_SH / MC.KF_SH));
	}

	public void shot(String file) throws IOException {
		// The stream is closed even if compress throws; PNG is lossless, so the quality argument
		// has no effect.
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
