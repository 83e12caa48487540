/*
 * Covers each billing point the game reaches through GameInterface: the suit, revival after death,
 * the level 1 unlock and the last level. Each test starts a fresh level 1 through playing(),
 * optionally sets the answer the next billing call gets with answerNext, acts, and then checks
 * lastBillingPoint and the game state. In these tests, a call made without a prepared answer ends
 * the same way as a decline.
 */
package com.Lannotor.DevilBringer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cn.emagsoftware.gamebilling.api.GameInterface;

/** 计费点的工作：防爆衣、复活、过关（第 2 关解锁）、通关 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaidTest {

	private static Host playing() {
		// lastBillingPoint is static and survives between tests, so it is cleared before each new
		// game.
		GameInterface.lastBillingPoint = null;
		return PlayTest.playing();
	}

	@Test
	public void suitDeclinedPaidThenWornAsksNoMore() {
		Host host = playing();
		host.tap(490, 25);
		assertEquals("002", GameInterface.lastBillingPoint);
		assertFalse(UI.explosion_proof);
		assertEquals(20, MC.canvasIndex);
		GameInterface.answerNext(GameInterface.PAID);
		host.tap(490, 25);
		assertTrue(UI.explosion_proof);
		host.frames(1);
		// One frame after payment goumai_t reads 1799; RulesTest shows the suit goes off after
		// 1800 ui updates.
		assertEquals(1799, host.mc.ui.goumai_t);
		int c = host.pixel(495, 25);
		assertTrue("防爆衣图标", Color.red(c) > 200 && Color.green(c) > 150 && Color.blue(c) < 100);
		// The bomb is placed at the player's feet. 70 frames is well past the blast that costs 1
		// blood in PlayTest, yet blood stays 16 while the suit is on.
		host.tap(475, 270);
		host.frames(70);
		assertEquals("穿着不掉血", 16, UI.blood);
		GameInterface.lastBillingPoint = null;
		// Once the suit is worn, tapping it only shows a toast and makes no billing call.
		host.tap(490, 25);
		assertNull(GameInterface.lastBillingPoint);
		assertEquals("已经装备", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void suitBillingFailedAsksToExit() {
		Host host = playing();
		GameInterface.answerNext(GameInterface.FAILED);
		host.tap(490, 25);
		assertFalse(UI.explosion_proof);
		assertNotNull(host.dialog());
	}

	/** 血降到 0 的各种原因，各走各的计费回调 */
	private static final String[] CAUSES = { "bullet", "contact", "blast", "hazard" };

	/**
	 * Drops blood to 1 and lets one hit land in the final frame. For "hazard", the player is put
	 * at x 80 on level 3, the spot PlayTest shows touching a hazard. For "blast", a bomb is set
	 * and 53 frames pass so that the explosion falls in the last frame.
	 */
	private static void die(Host host, String cause) {
		MC mc = host.mc;
		if (cause.equals("hazard")) {
			host.build(3);
			mc.Player.wjx = 80;
		}
		UI.blood = 1;
		switch (cause) {
		case "bullet":
			// The bullet appears 30 below the player and hits on the next frame, as in PlayTest.
			mc.nzdm.create(0, mc.Player.wjx, mc.Player.wjy + 30);
			break;
		case "contact":
			mc.npcm.create(0, mc.Player.wjx, mc.Player.wjy);
			break;
		case "blast":
			host.tap(475, 270);
			host.frames(53);
			break;
		}
		host.frames(1);
		// Every cause must reach the revival billing point within that one frame.
		assertEquals(cause, "001", GameInterface.lastBillingPoint);
	}

	@Test
	public void deathDeclinedByAnyCauseShowsFailThenMenu() {
		for (String cause : CAUSES) {
			Host host = playing();
			die(host, cause);
			assertEquals(0, UI.blood);
			assertTrue(MC.ispause);
			assertFalse(MC.game.isPlaying());
			assertEquals(cause, 40, MC.canvasIndex);
			// Declined: the fail screen 40 holds for 20 frames and gives way to the menu within
			// two more.
			host.frames(20);
			assertEquals(40, MC.canvasIndex);
			host.frames(2);
			assertEquals(10, MC.canvasIndex);
		}
	}

	@Test
	public void deathPaidRevivesAndResumes() {
		for (String cause : CAUSES) {
			Host host = playing();
			GameInterface.answerNext(GameInterface.PAID);
			die(host, cause);
			// Paid: play resumes at once, and blood is back to 16 after the next frame.
			assertEquals(cause, 20, MC.canvasIndex);
			host.frames(1);
			assertEquals(cause, 16, UI.blood);
			assertFalse(MC.ispause);
			assertTrue(MC.game.isPlaying());
		}
	}

	@Test
	public void deathBillingFailedAsksToExit() {
		for (String cause : CAUSES) {
			Host host = playing();
			GameInterface.answerNext(GameInterface.FAILED);
			die(host, cause);
			assertNotNull(cause, host.dialog());
			host.dialog(false);
		}
	}

	/**
	 * Moves the player straight onto a level's exit and lets one frame notice it; the callers
	 * supply each level's exit position.
	 */
	private static void reachExit(Host host, int x, int y) {
		host.mc.Player.wjx = x;
		host.mc.Player.wjy = y;
		host.frames(1);
	}

	@Test
	public void levelOneExitThenContinueAsksForUnlockOnce() {
		Host host = playing();
		reachExit(host, 1040, 684);
		// Reaching the exit switches to canvasIndex 13 and vibrates for 70 ms.
		assertEquals(13, MC.canvasIndex);
		Vibrator v = (Vibrator) host.mid.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(70, shadowOf(v).getMilliseconds());
		host.frames(1);
		assertTrue("第 1 关的记号", Color.red(host.pixel(90, 70)) > 200 && Color.blue(host.pixel(90, 70)) < 100);
		assertFalse(MC.game.isPlaying());
		host.tap(145, 300);
		// The first continue from level 1 asks for the unlock billing point.
		assertEquals("000", GameInterface.lastBillingPoint);
		assertNotNull("拒付就问退出", host.dialog());
		host.dialog(false);
		assertEquals(1, MC.level);
		GameInterface.answerNext(GameInterface.PAID);
		host.tap(145, 300);
		host.frames(1);
		assertEquals(2, MC.level);
		assertEquals(20, MC.canvasIndex);
		assertTrue(MC.game.isPlaying());
		// Payment stores unlock=1, which is why the second game below makes no billing call.
		assertEquals(1, CunChu.getPreference(host.mid, "unlock"));

		GameInterface.lastBillingPoint = null;
		// A new activity starting its own game finds the stored unlock and goes straight to level
		// 2.
		Host again = new Host();
		again.startPlay();
		reachExit(again, 1040, 684);
		again.tap(145, 300);
		assertNull("已解锁不再计费", GameInterface.lastBillingPoint);
		assertEquals(2, MC.level);
		assertEquals(20, MC.canvasIndex);
	}

	@Test
	public void fromLevelTwoContinueBuildsTheNextLevel() {
		Host host = playing();
		host.build(2);
		// Level 2's exit is at (1040,470); continuing from it builds level 3 with no billing, full
		// blood and six filled slots in jxtxm.jx.
		reachExit(host, 1040, 470);
		assertEquals(13, MC.canvasIndex);
		host.tap(145, 300);
		assertNull(GameInterface.lastBillingPoint);
		assertEquals(3, MC.level);
		assertEquals(20, MC.canvasIndex);
		assertEquals(16, UI.blood);
		host.frames(1);
		assertTrue("音乐由循环线程开", MC.game.isPlaying());
		assertEquals("新关卡的机关", 6, count(host.mc.jxtxm.jx));
	}

	/**
	 * Counts the non-null entries of a fixed-size array whose unused slots hold null.
	 */
	private static int count(Object[] slots) {
		int n = 0;
		for (Object o : slots) {
			n += o == null ? 0 : 1;
		}
		return n;
	}

	@Test
	public void levelEightExitWinsThenMenu() {
		Host host = playing();
		host.build(8);
		reachExit(host, 410, 355);
		// The last level's exit leads to screen 21, which holds for 20 frames and returns to the
		// menu two frames later with the music stopped.
		assertEquals(21, MC.canvasIndex);
		host.frames(20);
		assertEquals(21, MC.canvasIndex);
		host.frames(2);
		assertEquals(10, MC.canvasIndex);
		assertFalse(MC.game.isPlaying());
	}
}
