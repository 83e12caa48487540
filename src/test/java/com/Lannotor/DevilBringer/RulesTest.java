/*
 * Checks game rules directly on the objects, mostly by calling upDate on managers and Npcs outside
 * the frame loop. This works because the loop thread stays parked between Host frames. isHit maps
 * world coordinates to map cells, cleared() gives the value each cell should take after a blast,
 * and the enemy tests place Npcs by hand and update them once.
 */
package com.Lannotor.DevilBringer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import cn.emagsoftware.gamebilling.api.GameInterface;

/** 各项工作所依的规则：地图边界、爆炸清格、各类敌人的死法、敌人的转向和射击、冷却、防爆衣时长 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

	@Test
	public void isHitGivesTheCellInsideAndMinusOneOutside() {
		MC mc = PlayTest.playing().mc;
		// Cells are 50 wide and 52 tall over 21 columns and 12 rows, so (1049,623) is the last
		// cell [11][20]. For x 210 and y 207, 207/52 = 3 and 210/50 = 4, giving row 3, column 4.
		assertEquals(mc.currMap[0][0], mc.isHit(0, 0));
		assertEquals(mc.currMap[11][20], mc.isHit(1049, 623));
		assertEquals(mc.currMap[3][4], mc.isHit(4 * 50 + 10, 3 * 52 + 51));
		// At or past 1050 or 624, or at negative coordinates, isHit returns -1.
		assertEquals(-1, mc.isHit(1050, 0));
		assertEquals(-1, mc.isHit(0, 624));
		assertEquals(-1, mc.isHit(-50, 0));
		assertEquals(-1, mc.isHit(0, -52));
	}

	@Test
	public void clippedPaintImageDrawsItsWindowAndLeavesTheCanvasUnclipped() {
		Bitmap out = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		Bitmap im = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		im.eraseColor(Color.RED);
		Canvas g = new Canvas(out);
		// Each call draws a 10x10 window of the red source, the first at x 0 and the second at x
		// 20.
		Tools.paintImage(g, im, 0f, 0f, 0f, 0f, 10f, 10f, null);
		Tools.paintImage(g, im, 20, 0, 0, 0, 10, 10, null);
		assertEquals(Color.RED, out.getPixel(5, 5));
		assertEquals(Color.RED, out.getPixel(25, 5));
		// x 15 lies between the two windows and stays transparent.
		assertEquals("窗外不画", 0, out.getPixel(15, 5));
		// drawColor fills the whole canvas, so blue at (35,15), outside both windows, shows that
		// no clip was left behind.
		g.drawColor(Color.BLUE);
		assertEquals("之后的画不被裁", Color.BLUE, out.getPixel(35, 15));
	}

	/**
	 * Expected value of a cell next to an explosion; for example 17 becomes 18, 22 becomes 23, and
	 * 1 stays 1.
	 */
	private static int cleared(int v) {
		switch (v) {
		case 2: case 3: case 4: case 5: case 9: case 13: case 14: case 19: case 21:
			return 0;
		case 17:
			return 18;
		case 20:
			return 12;
		case 22: case 24:
			return 23;
		default:
			return v;
		}
	}

	@Test
	public void explosionClearsItsFourNeighboursByTheRule() {
		MC mc = PlayTest.playing().mc;
		// The explosion is set at hang 5, lie 5, so its four neighbours are (6,5), (5,4), (4,5)
		// and (5,6).
		mc.zdm.hang = 5;
		mc.zdm.lie = 5;
		mc.zX = 600;
		mc.zY = 400;
		mc.txm.create(1, 600, 400);
		int[][] cells = { { 6, 5 }, { 5, 4 }, { 4, 5 }, { 5, 6 } };
		// Each pass writes four consecutive values, v+k capped at 24, one into each neighbour, so
		// seven passes cover 0 to 24; the pass with v=24 writes 24 into all four.
		for (int v = 0; v <= 24; v += 4) {
			for (int k = 0; k < 4; k++) {
				mc.currMap[cells[k][0]][cells[k][1]] = Math.min(v + k, 24);
			}
			// Each pass relies on one more upDate of the same blast effect applying the rule
			// again.
			mc.txm.upDate(mc);
			for (int k = 0; k < 4; k++) {
				int was = Math.min(v + k, 24);
				assertEquals("格子 " + was, cleared(was), mc.currMap[cells[k][0]][cells[k][1]]);
			}
		}
	}

	@Test
	public void blastKillsEachKindItsWayFromItsFifthFrame() {
		MC mc = PlayTest.playing().mc;
		mc.zX = 600;
		mc.zY = 400;
		// Kinds 1, 3 and 4 vanish from their slot; kinds 0 and 5 stay and switch to fangxiang 4.
		int[] types = { 0, 1, 3, 4, 5 };
		boolean[] vanish = { false, true, true, true, false };
		for (int i = 0; i < types.length; i++) {
			Arrays.fill(mc.npcm.npc, null);
			Arrays.fill(mc.txm.tx, null);
			mc.npcm.create(types[i], 600, 400);
			Npc npc = mc.npcm.npc[0];
			mc.txm.create(1, 600, 400);
			// Four updates leave the enemy untouched, and the fifth kills it.
			for (int f = 0; f < 4; f++) {
				mc.txm.upDate(mc);
			}
			assertNotNull(mc.npcm.npc[0]);
			assertNotEquals(4, npc.fangxiang);
			mc.txm.upDate(mc);
			if (vanish[i]) {
				assertNull("种类 " + npc.m, mc.npcm.npc[0]);
			} else {
				assertEquals("种类 " + npc.m, 4, npc.fangxiang);
			}
		}
	}

	@Test
	public void enemiesTurnAtEdgesAndWallsAndShootersFireAtALinedUpPlayer() {
		MC mc = PlayTest.playing().mc;
		int[] types = { 0, 1, 3, 4, 5 };
		boolean[] shoots = { false, true, true, true, true };
		for (int i = 0; i < types.length; i++) {
			Arrays.fill(mc.npcm.npc, null);
			Arrays.fill(mc.nzdm.nzd, null);
			// Each kind is placed at y 191 (kind 5 at x 47, the rest at x 52), where one update
			// turns it to fangxiang 0; every kind except 0 fires a bullet.
			mc.npcm.create(types[i], types[i] == 5 ? 47 : 52, 191);
			Npc npc = mc.npcm.npc[0];
			npc.upDate(mc);
			assertEquals("朝玩家转", 0, npc.fangxiang);
			assertEquals("种类 " + npc.m, shoots[i], mc.nzdm.nzd[0] != null);
		}
		// With the player far away, one enemy at the top limit y 111 turns back without moving,
		// and one set to fangxiang 1 at y 215 turns before the wall.
		mc.Player.wjx = 500;
		mc.Player.wjy = 500;
		Arrays.fill(mc.npcm.npc, null);
		mc.npcm.create(0, 52, 111);
		mc.npcm.create(0, 52, 215);
		Npc edge = mc.npcm.npc[0];
		Npc wall = mc.npcm.npc[1];
		wall.fangxiang = 1;
		edge.upDate(mc);
		wall.upDate(mc);
		assertEquals(111, edge.y);
		assertNotEquals("上边界掉头", 0, edge.fangxiang);
		assertNotEquals("墙前转向", 1, wall.fangxiang);
	}

	@Test
	public void contactDamageWaitsForTheCoolDown() {
		Host host = PlayTest.playing();
		MC mc = host.mc;
		// Four frames let the wave arrive before the touching enemy is made.
		host.frames(4);
		mc.npcm.create(0, mc.Player.wjx, mc.Player.wjy);
		host.frames(1);
		assertEquals(15, UI.blood);
		mc.npcm.create(0, mc.Player.wjx, mc.Player.wjy);
		host.frames(1);
		assertEquals("冷却中", 15, UI.blood);
		// canBeHit stays false during the cool-down that follows a contact hit.
		assertFalse(mc.npcm.canBeHit);
		for (int i = 0; i < mc.npcm.npc.length; i++) {
			if (mc.npcm.npc[i] != null && Math.abs(mc.npcm.npc[i].x - mc.Player.wjx) < 100
					&& Math.abs(mc.npcm.npc[i].y - mc.Player.wjy) < 100) {
				mc.npcm.npc[i] = null; // 只留远处的敌人给冷却计数
			}
		}
		int n = 0;
		// Counts frames until canBeHit comes back, capped at 200; the assertion puts the cool-down
		// between 31 and 199 frames.
		while (!mc.npcm.canBeHit && n < 200) {
			host.frames(1);
			n++;
		}
		assertTrue("冷却了 " + n + " 帧", n > 30 && n < 200);
		mc.npcm.create(0, mc.Player.wjx, mc.Player.wjy);
		host.frames(1);
		assertEquals(14, UI.blood);
	}

	@Test
	public void suitLasts1800Frames() {
		Host host = PlayTest.playing();
		GameInterface.answerNext(GameInterface.PAID);
		host.tap(490, 25);
		// ui.update is called directly, without drawing frames: 1799 calls keep the suit on and
		// the 1800th takes it off.
		for (int i = 0; i < 1799; i++) {
			host.mc.ui.update();
		}
		assertTrue(UI.explosion_proof);
		host.mc.ui.update();
		assertFalse(UI.explosion_proof);
	}
}
