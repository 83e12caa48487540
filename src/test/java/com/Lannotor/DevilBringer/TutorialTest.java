/*
 * Walks the tutorial that opens from the start button and checks the step counter jx.m after each
 * input. Each step answers only taps on its own box, and at step 4 the back key is the input that
 * moves on. Step 5 waits for an icon animation to finish, and the skip at (338,200) goes straight
 * into level 1 with full blood.
 */
package com.Lannotor.DevilBringer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** 开始、教程的每一步、跳过，以及返回键在各处的情形 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialTest {

	@Test
	public void everyStepInOrderStartsLevelOne() {
		Host host = new Host();
		host.tap(500, 300);
		// The menu is still animating after 33 frames, and by 36 the tutorial (canvasIndex 11) is
		// showing, which is why Host.startPlay waits 36.
		host.frames(33);
		assertEquals("菜单还在转", 10, MC.canvasIndex);
		host.frames(3);
		assertEquals(11, MC.canvasIndex);
		JiaoXue jx = host.mc.jiaoxue;
		assertEquals(0, jx.m);
		host.tap(230, 200);
		assertEquals(1, jx.m);
		// This single tap takes m from 1 straight to 3.
		host.tap(470, 240);
		assertEquals(3, jx.m);
		host.tap(50, 260);
		assertEquals(4, jx.m);
		host.back();
		assertEquals(5, jx.m);
		host.frames(10);
		// (100,190) is tapped twice, ten frames apart; m reaches 6 only 32 frames after the first
		// tap, once the icon has shrunk back.
		host.tap(100, 190);
		host.frames(10);
		host.tap(100, 190);
		host.frames(10);
		assertEquals("图标缩回以前不进第 6 步", 5, jx.m);
		host.frames(2);
		assertEquals(6, jx.m);
		host.tap(100, 250);
		assertEquals(7, jx.m);
		host.tap(100, 110);
		host.frames(1);
		assertEquals(20, MC.canvasIndex);
		assertEquals(1, MC.level);
		assertTrue(MC.game.isPlaying());
	}

	@Test
	public void stepsAnswerOnlyTheirOwnBox() {
		Host host = new Host();
		host.tap(500, 300);
		host.frames(36);
		JiaoXue jx = host.mc.jiaoxue;
		host.tap(470, 240); // 第 1 步的框
		// Back at step 0 does nothing.
		host.back();
		assertEquals(0, jx.m);
		host.tap(230, 200);
		// A second tap on step 0's box and a tap on another step's box leave m at 1.
		host.tap(230, 200);
		host.tap(50, 260);
		assertEquals(1, jx.m);
		assertEquals(11, MC.canvasIndex);
	}

	@Test
	public void skipAtStepZeroStartsLevelOneAtOnce() {
		Host host = new Host();
		host.tap(500, 300);
		host.frames(36);
		host.tap(338, 200);
		assertEquals(20, MC.canvasIndex);
		assertEquals(1, MC.level);
		assertEquals(16, UI.blood);
		host.frames(1);
		assertTrue(MC.game.isPlaying());
	}

	@Test
	public void backKeyLeavesMenuAndGameRunning() {
		Host host = new Host();
		// Back on the menu brings up no dialog and leaves the activity unfinished.
		host.back();
		host.frames(2);
		assertEquals(10, MC.canvasIndex);
		assertFalse(host.mid.isFinishing());
	}
}
