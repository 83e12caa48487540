/*
 * Call initializeApp before exit, because exit builds its dialog on the Activity stored there;
 * doBilling also reads and resets next without locking.
 */
package cn.emagsoftware.gamebilling.api;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 替身（stand-in）：游戏所用的计费 SDK 没有仓库提供，这里只有游戏调用的成员，不连任何计费服务。
 * doBilling 当场在调用者的线程上回答，回答总是“用户取消”（未付费）；
 * 只有测试自己调用 answerNext，才能让下一次计费回答付费成功或失败。
 * exit 在 initializeApp 给的 Activity 的 UI 线程上弹出退出确认框。
 */
public class GameInterface {

	public interface BillingCallback {
		void onBillingSuccess();
		void onBillingFail();
		void onUserOperCancel();
	}

	public interface GameExitCallback {
		void onConfirmExit();
		void onCancelExit();
	}

	public interface AnimationCompleteCallback {
		void onAnimationCompleted(boolean isShowLogo);
	}

	/** answerNext 的取值：取消（未付费）、付费成功、计费失败 */
	public static final int CANCEL = 0, PAID = 1, FAILED = 2;
	private static volatile int next = CANCEL;
	private static Activity activity;
	/** 最近一次请求的计费点，没有请求过为 null */
	public static volatile String lastBillingPoint;

	public static void initializeApp(Activity a, String gameName, String company, String phone) {
		activity = a;
	}

	/** 只供测试：定下一次计费的回答，用过一次即回到取消 */
	public static void answerNext(int answer) {
		next = answer;
	}

	public static void doBilling(boolean useSms, boolean repeated, String billingIndex, BillingCallback callback) {
		lastBillingPoint = billingIndex;
		int answer = next;
		next = CANCEL;
		if (answer == PAID) {
			callback.onBillingSuccess();
		} else if (answer == FAILED) {
			callback.onBillingFail();
		} else {
			callback.onUserOperCancel();
		}
	}

	public static void exit(final GameExitCallback callback) {
		final Activity a = activity;
		a.runOnUiThread(() -> new AlertDialog.Builder(a)
				.setMessage("确定退出游戏吗？")
				.setPositiveButton("确定", (dialog, which) -> callback.onConfirmExit())
				.setNegativeButton("取消", (dialog, which) -> callback.onCancelExit())
				.show());
	}
}
