/*
 * Runs a script taken from the play system property against a Host and prints one state line after
 * each step, so the game can be driven by hand from the command line. Steps are split on ";" and
 * then on whitespace; the first word picks the Host call and the rest are its arguments. An
 * unknown word throws and ends the run. The state line reads statics and mc's managers after the
 * step, plus the latest intent, dialog and toast.
 */
package com.Lannotor.DevilBringer;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 开始游戏：mvn -q test -Dtest=Play -Dplay="tap 500 300; frames 40; shot target/start.png"
 * 每一步之后打印一行游戏的状态。没有 play 时走 20 帧，截图到 target/screen.png。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	/**
	 * getNextStartedActivity consumes each intent, so the last one is kept here and later lines
	 * still show it.
	 */
	private Intent intent;

	@Test
	public void play() throws Exception {
		Host host = new Host();
		String steps = System.getProperty("play", "");
		// An unset or blank property falls back to 20 frames and a screenshot.
		if (steps.isBlank()) {
			steps = "frames 20; shot target/screen.png";
		}
		for (String step : steps.split(";")) {
			step = step.trim();
			// Empty pieces, such as the one after a trailing ";", are skipped.
			if (step.isEmpty()) {
				continue;
			}
			// Arguments are not counted before parsing, so "tap 500" throws
			// ArrayIndexOutOfBoundsException.
			String[] w = step.split("\\s+");
			switch (w[0]) {
			case "tap":
				host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "hold":
				host.hold(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Integer.parseInt(w[3]));
				break;
			case "back":
				host.back();
				break;
			case "pause":
				host.pause();
				break;
			case "frames":
				host.frames(Integer.parseInt(w[1]));
				break;
			case "dialog":
				// Any word other than "yes" presses the negative button.
				host.dialog(w[1].equals("yes"));
				break;
			case "shot":
				host.shot(w[1]);
				break;
			default:
				throw new IllegalArgumentException("不认识的步骤: " + step);
			}
			System.out.println(state(host, step));
		}
	}

	private String state(Host host, String step) throws InterruptedException {
		MC mc = host.mc;
		int enemies = 0;
		// Enemies in fangxiang 4 are playing their death animation (see PlayTest) and are not
		// counted.
		for (Npc n : mc.npcm.npc) {
			if (n != null && n.fangxiang != 4) {
				enemies++;
			}
		}
		boolean bomb = false;
		for (ZhaDan z : mc.zdm.zd) {
			bomb |= z != null;
		}
		Thread.sleep(5); // “更多游戏”的意图由计时器线程约 1 毫秒后发出
		Intent next = shadowOf(host.mid).getNextStartedActivity();
		if (next != null) {
			intent = next;
		}
		AlertDialog d = host.dialog();
		String dialog = "none";
		if (d != null) {
			ShadowAlertDialog sd = shadowOf(d);
			// Shows the title when it is non-empty, and the message otherwise.
			dialog = String.valueOf(sd.getTitle() != null && sd.getTitle().length() > 0 ? sd.getTitle() : sd.getMessage());
		}
		CharSequence toast = ShadowToast.getTextOfLatestToast();
		return "step=\"" + step + "\" screen=" + MC.canvasIndex + " page=" + mc.menu.m + " tut=" + mc.jiaoxue.m
				+ " level=" + MC.level + " blood=" + UI.blood + " paused=" + MC.ispause + " suit=" + UI.explosion_proof
				+ " music=" + (MC.yinyuedui ? "on" : "off") + " sound=" + (MC.yinxiaodui ? "on" : "off")
				+ " playing=" + MC.game.isPlaying() + " player=" + mc.Player.wjx + "," + mc.Player.wjy
				+ " enemies=" + enemies + " bomb=" + bomb + " dialog=\"" + dialog + "\""
				+ " intent=" + (intent == null ? "none" : intent.getAction() + ":" + intent.getData())
				+ " toast=\"" + (toast == null ? "none" : toast) + "\"";
	}
}
