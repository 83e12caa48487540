/*
 * Exercises the menu through Host taps in layout coordinates and reads the resulting statics and
 * pixels. The gear at (45,45) opens a panel whose scale shezhisuofang grows over frames. Its
 * toggles at (145,95) and (245,95) act only at full scale, and while the panel is open the other
 * buttons do nothing. The help and about pages open after an animation and close either by their
 * own button or by the back key. Exit raises an alert, and the yes path is observed by turning
 * System.exit into a SecurityException.
 */
package com.Lannotor.DevilBringer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.security.Permission;

/** 菜单的工作：声音设置、帮助、关于、更多游戏、退出 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

	@Test
	public void gearOpensSoundPanelWhoseTogglesWorkOnlyFullyOpen() {
		Host host = new Host();
		host.tap(45, 45);
		host.frames(5);
		// Half open after five frames and fully open six frames later, so waiting 11 frames is
		// enough to open or to close it.
		assertEquals(0.5f, MC.shezhisuofang, 0.01f);
		host.tap(145, 95);
		assertTrue("半开时音乐不变", MC.yinyuedui);
		host.frames(6);
		assertEquals(1f, MC.shezhisuofang, 0f);
		// The pixel at (132,113) shows the music toggle's state; (222,113) is checked the same way
		// for sound.
		assertTrue("勾是绿的", Color.green(host.pixel(132, 113)) > 100 && Color.red(host.pixel(132, 113)) < 100);
		host.tap(145, 95);
		host.tap(245, 95);
		host.frames(1);
		assertFalse(MC.yinyuedui);
		assertFalse(MC.yinxiaodui);
		assertTrue("叉是红的", Color.red(host.pixel(132, 113)) > 150 && Color.green(host.pixel(132, 113)) < 100);
		assertTrue(Color.red(host.pixel(222, 113)) > 150 && Color.green(host.pixel(222, 113)) < 100);
		host.tap(45, 45);
		host.frames(11);
		assertEquals(0f, MC.shezhisuofang, 0f);
		host.tap(145, 95);
		assertFalse("关上以后不再切换", MC.yinyuedui);
	}

	@Test
	public void openSettingsBlockTheOtherButtons() {
		Host host = new Host();
		host.tap(45, 45);
		// With the panel fully open, each tap below lands on a menu button that must be ignored:
		// start, help, about, more games and exit.
		host.frames(11);
		host.tap(500, 300);
		host.tap(500, 100);
		host.tap(500, 30);
		host.tap(260, 290);
		host.tap(30, 290);
		// 40 frames give time for any transition one of those taps might have started.
		host.frames(40);
		assertEquals(10, MC.canvasIndex);
		assertEquals(0, host.mc.menu.m);
		assertNull(host.dialog());
		assertNull(shadowOf(host.mid).getNextStartedActivity());
	}

	@Test
	public void helpSweepsThenShowsAndBothBacksReturn() {
		Host host = new Host();
		host.tap(500, 100);
		// The help page sets m to 1 only on the 19th frame after the tap; the 18 frames before are
		// the sweep.
		host.frames(18);
		assertEquals(0, host.mc.menu.m);
		host.frames(1);
		assertEquals(1, host.mc.menu.m);
		host.tap(500, 300); // 帮助页上开始不答应
		host.tap(30, 290);
		host.frames(40);
		assertEquals(10, MC.canvasIndex);
		assertNull(host.dialog());
		// (460,295) is the help page's own back button; it resets both m and h.
		host.tap(460, 295);
		assertEquals(0, host.mc.menu.m);
		assertEquals(0, host.mc.menu.h);
		host.tap(500, 100);
		host.frames(19);
		host.back();
		assertEquals(0, host.mc.menu.m);
		assertEquals(0, host.mc.menu.h);
	}

	@Test
	public void aboutGrowsThenShowsAndBothBacksReturn() {
		Host host = new Host();
		host.tap(500, 30);
		// About switches m to 2 on the 28th frame.
		host.frames(27);
		assertEquals(0, host.mc.menu.m);
		host.frames(1);
		assertEquals(2, host.mc.menu.m);
		host.tap(260, 290); // 关于页上更多游戏不答应
		assertNull(shadowOf(host.mid).getNextStartedActivity());
		// (465,290) closes about and resets its growth w to 0.
		host.tap(465, 290);
		assertEquals(0, host.mc.menu.m);
		assertEquals(0f, host.mc.menu.w, 0f);
		host.tap(500, 30);
		host.frames(28);
		host.back();
		assertEquals(0, host.mc.menu.m);
		assertEquals(0f, host.mc.menu.w, 0f);
	}

	@Test
	public void moreGamesOpensTheSite() throws InterruptedException {
		Host host = new Host();
		host.tap(260, 290);
		Intent it = null;
		// The intent is started from another thread, so the test polls up to 100 times at 10 ms,
		// about one second in all.
		for (int i = 0; i < 100 && it == null; i++) {
			Thread.sleep(10);
			it = shadowOf(host.mid).getNextStartedActivity();
		}
		assertNotNull(it);
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertEquals("http://g.10086.cn/", it.getDataString());
	}

	@Test
	public void exitAsksAndNoKeepsTheGame() {
		Host host = new Host();
		host.tap(30, 290);
		assertNotNull(host.dialog());
		// Declining leaves the activity unfinished and the menu at canvasIndex 10.
		host.dialog(false);
		host.frames(2);
		assertNull(host.dialog());
		assertFalse(host.mid.isFinishing());
		assertEquals(10, MC.canvasIndex);
	}

	/** 把 System.exit 变成异常，好在测试里看到它被调用 */
	@DoNotInstrument
	static class NoExit extends SecurityManager {
		/**
		 * Every other permission check passes, so installing this manager blocks nothing but exit.
		 */
		@Override
		public void checkPermission(Permission perm) {
		}

		/**
		 * The status goes into the message; exit(0) throws with "exit 0".
		 */
		@Override
		public void checkExit(int status) {
			throw new SecurityException("exit " + status);
		}
	}

	@Test
	public void exitYesFinishesAndEndsTheProcess() {
		Host host = new Host();
		host.tap(30, 290);
		// The manager is in place only around the yes click and is removed in finally, so other
		// tests run without it.
		System.setSecurityManager(new NoExit());
		Throwable thrown = null;
		try {
			host.dialog(true);
		} catch (Throwable t) {
			thrown = t;
		} finally {
			System.setSecurityManager(null);
		}
		// The exception may arrive wrapped, so the cause chain is walked; if no SecurityException
		// is found, thrown ends as null and the assertion fails.
		while (thrown != null && !(thrown instanceof SecurityException)) {
			thrown = thrown.getCause();
		}
		assertNotNull("确定调用了 System.exit", thrown);
		assertEquals("exit 0", thrown.getMessage());
		assertTrue(host.mid.isFinishing());
	}
}
