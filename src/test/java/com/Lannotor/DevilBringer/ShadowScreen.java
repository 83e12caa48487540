/*
 * Gives the game loop a real bitmap canvas under Robolectric and turns drawing into a lock-step
 * handshake with the test thread. lockCanvas records the calling thread and makes one screen-sized
 * bitmap on first use, then reuses it for every frame. unlockCanvasAndPost signals done and then
 * blocks on go. The test side calls waitFrame to wait for done and nextFrame to release go, so
 * each release lets exactly one more frame be drawn.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * 替身屏幕：Robolectric 的 SurfaceView 不给画布，这里给 MC 的循环一张屏幕大小的位图，
 * 每画完一帧就停住，等驱动放行下一帧。状态跟着每个视图走（旧测试的循环线程一直停着）。
 */
@Implements(SurfaceView.class)
public class ShadowScreen extends ShadowSurfaceView {
	/**
	 * One Screen per shadowed SurfaceView, so every view has its own semaphores and bitmap.
	 */
	final Screen screen = new Screen();

	@Override
	@Implementation
	protected SurfaceHolder getHolder() {
		return screen;
	}

	public static class Screen extends FakeSurfaceHolder {
		Bitmap bitmap;
		Thread loop;
		/**
		 * Starts with no permits, so the loop blocks after its first frame until the test releases
		 * one.
		 */
		final Semaphore go = new Semaphore(0);
		private final Semaphore done = new Semaphore(0);

		@Override
		public Canvas lockCanvas(Rect dirty) {
			// The thread is recorded so a test can join it after destroy.
			loop = Thread.currentThread();
			if (bitmap == null) {
				bitmap = Bitmap.createBitmap(MID.SJ_SW, MID.SJ_SH, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(bitmap);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			// done is released before the loop blocks, so the test sees the frame as finished
			// while the loop is parked. Interrupting the loop thread does not free it from
			// acquireUninterruptibly.
			done.release();
			go.acquireUninterruptibly();
		}

		/** 等循环画完当前这一帧 */
		void waitFrame() {
			try {
				// The 20-second limit turns a stalled loop into a test failure instead of a hang.
				if (!done.tryAcquire(20, TimeUnit.SECONDS)) {
					throw new AssertionError("游戏循环没有画完一帧");
				}
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}

		/** 放行下一帧并等它画完 */
		void nextFrame() {
			go.release();
			waitFrame();
		}
	}
}
