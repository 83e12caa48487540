/*
 * Plays level 1 through Host and checks movement, bombs, enemies, hazards and sound against
 * positions and counters. The other test classes use playing() as their shared start. Map cells
 * are read as currMap[row][col], with cells 50 wide and 52 tall as RulesTest shows.
 */
package com.Lannotor.DevilBringer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** 关卡里的工作：走动、炸弹、敌人、机关、音乐和音效 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {

	static Host playing() {
		Host host = new Host();
		host.startPlay();
		return host;
	}

	/**
	 * Counts living enemies, leaving out those in fangxiang 4, the death animation.
	 */
	static int live(MC mc) {
		int n = 0;
		for (Npc npc : mc.npcm.npc) {
			if (npc != null && npc.fangxiang != 4) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void padWalksBlockedByWallsClampedAtEdgesWithCamera() {
		Host host = playing();
		Player p = host.mc.Player;
		// Puts a pickup cell (23) in row 0, column 3 and lowers blood to 5, so picking it up shows
		// as blood back at 16 and the cell at 0.
		host.mc.currMap[0][3] = 23;
		UI.blood = 5;
		host.hold(92, 267, 10);
		assertEquals(102, p.wjx);
		host.hold(92, 267, 40);
		// Column 5 starts at x 250, so the wall stops wjx between 240 and 268.
		assertTrue("第 5 格的墙挡住 " + p.wjx, p.wjx > 240 && p.wjx < 268);
		// The camera trails the player, keeping cx about 200 behind wjx.
		assertTrue("摄像机跟着 " + host.mc.cx, host.mc.cx > 0 && Math.abs(p.wjx - 200 - host.mc.cx) < 5);
		assertEquals("拾到补血", 16, UI.blood);
		assertEquals(0, host.mc.currMap[0][3]);
		boolean hp = false;
		for (TeXiao t : host.mc.texiaom.tx) {
			hp |= t != null && t.m == 2;
		}
		assertTrue("+HP 飘字", hp);
		host.hold(15, 267, 50);
		// 52 is the left limit and 111 the top limit; RulesTest's enemy at the top edge is also
		// held at y 111.
		assertEquals("左边界", 52, p.wjx);
		host.hold(54, 230, 3);
		assertEquals("上边界", 111, p.wjy);
		host.hold(54, 303, 5);
		assertEquals(131, p.wjy);
		host.hold(54, 303, 30);
		assertTrue("第 3 行的墙挡住 " + p.wjy, p.wjy > 180 && p.wjy < 220);
	}

	@Test
	public void bombExplodesClearsBombableKeepsHardAndKillsEnemy() {
		Host host = playing();
		MC mc = host.mc;
		host.hold(92, 267, 10); // 到第 1 列，下面第 (1,1) 格是硬墙
		// Value 2 is bombable; RulesTest's cleared() maps it to 0.
		mc.currMap[0][0] = 2;
		host.tap(475, 270);
		assertNotNull(mc.zdm.zd[0]);
		host.hold(92, 267, 30);
		// 30 + 23 = 53 frames after the tap the fuse still burns, and the bomb is gone on the
		// 54th.
		host.frames(23);
		assertNotNull("引信还在烧", mc.zdm.zd[0]);
		host.frames(1);
		assertNull(mc.zdm.zd[0]);
		assertTrue("有爆炸声", mc.bao.isPlaying());
		// The ten-enemy wave fills the earlier slots, so this enemy lands in slot 10.
		mc.npcm.create(0, 102, 111);
		Npc npc = mc.npcm.npc[10];
		host.frames(10);
		assertEquals(0, mc.currMap[0][0]);
		// The hard wall at (1,1) survives the blast.
		assertEquals(1, mc.currMap[1][1]);
		assertEquals("1 类敌人放死亡动画", 4, npc.fangxiang);
		assertEquals("站远了不掉血", 16, UI.blood);
	}

	@Test
	public void playerInTheBlastLosesBlood() {
		Host host = playing();
		host.tap(475, 270);
		host.frames(53);
		assertEquals(16, UI.blood);
		host.frames(1);
		assertEquals(15, UI.blood);
		// Ten more frames inside the blast cost no further blood.
		host.frames(10);
		assertEquals("不是每帧都掉", 15, UI.blood);
	}

	@Test
	public void waveAppearsOnFifthFrameContactAndBulletsCostBlood() {
		Host host = playing();
		MC mc = host.mc;
		// Counting startPlay's own frame, the wave arrives on the fifth frame.
		host.frames(3);
		assertEquals(0, live(mc));
		host.frames(1);
		assertEquals(10, live(mc));
		mc.npcm.create(0, mc.Player.wjx, mc.Player.wjy);
		host.frames(1);
		assertEquals(15, UI.blood);
		assertTrue("屏幕闪红", mc.shan1);
		// The bullet, placed 30 below the player, hits on the next frame, is removed and leaves a
		// splash effect with m == 1.
		mc.nzdm.create(0, mc.Player.wjx, mc.Player.wjy + 30);
		host.frames(1);
		assertEquals(14, UI.blood);
		assertNull(mc.nzdm.nzd[0]);
		boolean splash = false;
		for (TeXiao t : mc.texiaom.tx) {
			splash |= t != null && t.m == 1;
		}
		assertTrue("血溅", splash);
	}

	@Test
	public void levelThreeHazardCostsOneBloodPerContact() {
		Host host = playing();
		host.build(3);
		Player p = host.mc.Player;
		// x 80 on level 3 touches a hazard. The hit counts once per contact, so the player is
		// moved to x 200 and back to take a second hit.
		p.wjx = 80;
		host.frames(1);
		assertEquals(15, UI.blood);
		host.frames(2);
		assertEquals("一直碰着只掉一次", 15, UI.blood);
		p.wjx = 200;
		host.frames(1);
		p.wjx = 80;
		host.frames(1);
		assertEquals(14, UI.blood);
	}

	@Test
	public void musicAndSoundFollowTheirSwitches() {
		Host host = new Host();
		// From the menu: gear, both toggles off, gear again, all before play starts.
		host.tap(45, 45);
		host.frames(11);
		host.tap(145, 95);
		host.tap(245, 95);
		host.tap(45, 45);
		host.frames(11);
		host.startPlay();
		host.frames(2);
		assertFalse(MC.game.isPlaying());
		host.tap(475, 270);
		// 54 frames reach the explosion, as in the bomb test above.
		host.frames(54);
		assertNull(host.mc.zdm.zd[0]);
		assertFalse("音效关着不响", host.mc.bao.isPlaying());
	}
}
