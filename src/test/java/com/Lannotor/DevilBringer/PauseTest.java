/*
 * Checks the three ways play pauses (the button at (390,27), the back key and leaving the app) and
 * what the pause panel allows. Pausing sets ispause and stops the music. The panel scales
 * zansuofang, shezhisuofang and quedingsuofang grow over frames. Buttons answer only while no
 * panel is over them, and a panel's own toggles answer only when it is fully open.
 */
package com.Lannotor.DevilBringer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** 暂停：暂停按钮、返回键、离开应用；继续、设置、退出确认 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseTest {

	@Test
	public void pauseButtonBackKeyAndLeavingEachPause() {
		Host host = PlayTest.playing();
		assertTrue(MC.game.isPlaying());
		host.tap(390, 27);
		assertTrue(MC.ispause);
		assertFalse(MC.game.isPlaying());
		host.frames(5);
		assertEquals("面板在长", 0.5f, MC.zansuofang, 0.01f);
		int y = host.mc.Player.wjy;
		// Holding the pad while paused must leave wjy where it was.
		host.hold(54, 303, 5);
		assertEquals("暂停时不走", y, host.mc.Player.wjy);

		// (100,110) is resume; the music restarts within one frame.
		host.tap(100, 110);
		host.frames(1);
		assertFalse(MC.ispause);
		assertTrue(MC.game.isPlaying());

		host.back();
		assertTrue(MC.ispause);
		assertFalse(MC.game.isPlaying());
		host.tap(390, 27); // 再按暂停按钮也继续
		host.frames(1);
		assertFalse(MC.ispause);
		assertTrue(MC.game.isPlaying());

		// Leaving and returning leaves the game paused, not resumed.
		host.pause();
		assertTrue(MC.ispause);
		assertFalse(MC.game.isPlaying());
	}

	@Test
	public void settingsPanelTogglesOnlyWhenFullyOpen() {
		Host host = PlayTest.playing();
		host.tap(390, 27);
		host.frames(10);
		// (100,187) opens settings; after 3 frames it is only part open, so the toggle at
		// (235,137) is ignored.
		host.tap(100, 187);
		host.frames(3);
		host.tap(235, 137);
		assertTrue("未全开不切换", MC.yinyuedui);
		host.tap(100, 110);
		assertTrue("设置开着时继续不答应", MC.ispause);
		// Eight more frames, eleven in all, open it fully.
		host.frames(8);
		assertEquals(1f, MC.shezhisuofang, 0f);
		host.tap(235, 137);
		host.tap(335, 137);
		assertFalse(MC.yinyuedui);
		assertFalse(MC.yinxiaodui);
		host.tap(235, 137);
		assertTrue(MC.yinyuedui);
		host.tap(100, 187);
		host.frames(11);
		assertEquals(0f, MC.shezhisuofang, 0f);
		// Resuming with music switched back on starts playback again.
		host.tap(100, 110);
		host.frames(1);
		assertFalse(MC.ispause);
		assertTrue("音乐重新打开后继续就响", MC.game.isPlaying());
	}

	@Test
	public void quitConfirmationNoClosesYesGoesToMenu() {
		Host host = PlayTest.playing();
		host.tap(390, 27);
		host.frames(10);
		// (100,258) opens the quit box; once it is fully open, resume and settings are both
		// blocked.
		host.tap(100, 258);
		host.frames(11);
		assertEquals(1f, MC.quedingsuofang, 0f);
		host.tap(100, 110);
		host.tap(100, 187);
		assertTrue("确认框开着时继续和设置不答应", MC.ispause);
		assertFalse(MC.shezhi);
		// (313,205) answers no, closing the box and leaving play at 20; (207,205) below answers
		// yes and returns to the menu.
		host.tap(313, 205);
		host.frames(11);
		assertEquals(0f, MC.quedingsuofang, 0f);
		assertEquals(20, MC.canvasIndex);
		host.tap(100, 258);
		host.frames(11);
		host.tap(207, 205);
		assertEquals(10, MC.canvasIndex);
		host.frames(2);
		assertFalse(MC.game.isPlaying());
		assertEquals(0, host.mc.menu.m);
	}
}
