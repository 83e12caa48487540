/*
 * Completion is posted, so it runs after onAttachedToWindow returns, not inside it.
 */
package cn.emagsoftware.gamebilling.view;

import android.content.Context;
import android.view.View;

import cn.emagsoftware.gamebilling.api.GameInterface;

/**
 * 替身（stand-in）：计费 SDK 的开场动画。一张空白视图，显示出来以后，
 * 把构造时给的标志交给回调（在主线程上，作为动画结束）。
 */
public class OpeningAnimation extends View {
	private final boolean showLogo;
	private final GameInterface.AnimationCompleteCallback callback;

	public OpeningAnimation(Context context, boolean showLogo, GameInterface.AnimationCompleteCallback callback) {
		super(context);
		this.showLogo = showLogo;
		this.callback = callback;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(() -> callback.onAnimationCompleted(showLogo));
	}
}
