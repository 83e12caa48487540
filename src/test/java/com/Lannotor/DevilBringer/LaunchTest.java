package com.Lannotor.DevilBringer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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
}
