/*
 * Checks both ends of the activity's life. After launch, mc is the first child of the content
 * view, canvasIndex is 10, and both sound flags and the looping music are on. After pause, stop
 * and destroy, the loop thread ends and both players reach END.
 */
package com.Lannotor.DevilBringer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

	@Test
	public void launchReachesMenuWithMusicAndSoundOn() {
		Host host = new Host();
		host.frames(2);
		assertSame(host.mc, ((ViewGroup) host.mid.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals(10, MC.canvasIndex);
		assertTrue(MC.yinyuedui);
		assertTrue(MC.yinxiaodui);
		assertTrue(MC.game.isLooping());
	}

	@Test
	public void destroyEndsTheLoopAndReleasesThePlayers() throws InterruptedException {
		Host host = new Host();
		host.controller.pause().stop().destroy();
		// The loop can be parked on go after its last frame, so one permit is released before
		// join, which waits at most 5 seconds.
		host.screen.go.release();
		host.screen.loop.join(5000);
		assertFalse("循环线程结束", host.screen.loop.isAlive());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(MC.game).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(host.mc.bao).getState());
	}
}
