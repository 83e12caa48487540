/*
 * Moves a creature one step per upDate, 4 pixels vertically or 5 horizontally, within y 111..690
 * and x 52..1060. At a bound or a blocked tile it picks a random direction from the other three.
 * Its frame ranges are 0–7 up, 8–16 down, 17–24 for both left and right, and 25–33 dying. On each
 * update in which it is exactly level with the player, it turns toward the player and also calls
 * cv.nzdm.create with the new direction and its own position. render draws the sprite from x − 40,
 * y − 26, shifted by gv.cx and gv.cy.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Npc2 extends Npc {

	int kx;

	public Npc2(Bitmap[] a_npc, int x1, int y1) {
		npc = a_npc;
		x = x1;
		y = y1;
		fis = 0;
		fix = 8;
		fiz = 17;
		// Left and right start from, and cycle through, the same frames 17–24.
		fiy = 17;
		fiSi = 25;
		r = new Random();
		rfangxiang = new int[] { 0, 2, 3 };
		rfangxiang1 = new int[] { 0, 1, 3 };
		w = 80;
		h = 52;
		m=2;
	}

	@Override
	public void render(Canvas buf_g,MC gv) {
		Paint g=new Paint();
		switch (fangxiang) {
		case 0:
			buf_g.drawBitmap(npc[fis], x - gv.cx - 40, y -gv.cy - 26, g);

			break;
		case 1:
			buf_g.drawBitmap(npc[fix], x - gv.cx - 40, y - gv.cy - 26, g);

			break;
		case 2:
			buf_g.drawBitmap(npc[fiz], x - gv.cx - 40, y - gv.cy - 26, g);

			break;
		case 3:
			// Right draws the left-facing frame range through Tools.paintFImage instead of
			// drawBitmap.
			Tools.paintFImage(npc[fiy], buf_g, x - gv.cx - 40, y - gv.cy -26, g);

			break;
		case 4:
			buf_g.drawBitmap(npc[fiSi], x - gv.cx - 40, y - gv.cy - 26, g);

			break;
		}
	}

	@Override
	public void upDate(MC cv) {
		npc1T++;
		switch (fangxiang) {
		case 0:
			if (npc1T > 2) {
				fis++;
				// Up loops frames 0–7, with the same 3-update pause after each wrap as in the
				// other directions.
				if (fis > 7) {
					fis = 0;
					npc1T = 0;
				}
			}
			y -= 4;
			if (y < 111) {
				y = 111;
				fangxiang=Math.abs(r.nextInt()%3)+1;
			}
			// Any isHit result of 1 or more counts as blocked; no value is exempt in this class.
			if (cv.isHit(x-33,y -86- 26)>=1) {
				fangxiang=Math.abs(r.nextInt()%3)+1;
			}

			break;
		case 1:
			if (npc1T > 2) {
				fix++;
				if (fix > 16) {
					fix = 8;
					npc1T = 0;
				}
			}
			y += 4;
			if (y > 690) {
				y = 690;
				// Only the final random pick from {0, 2, 3} is kept, so a blocked downward move
				// never continues down.
				for (int i = 0; i < rfangxiang.length; i++) {
					kx = Math.abs(r.nextInt() % rfangxiang.length);
					fangxiang=rfangxiang[kx];
				}
			}
			if (cv.isHit(x-33,y -86+ 26)>=1) {
				for (int i = 0; i < rfangxiang.length; i++) {
					kx = Math.abs(r.nextInt() % rfangxiang.length);
					fangxiang=rfangxiang[kx];
				}
			}

			break;
		case 2:
			if (npc1T > 2) {
				fiz++;
				if (fiz > 24) {
					fiz = 17;
					npc1T = 0;
				}
			}
			x -= 5;
			if (x < 52) {
				x = 52;
				for (int i = 0; i < rfangxiang1.length; i++) {
					kx = Math.abs(r.nextInt() % rfangxiang1.length);
					fangxiang=rfangxiang1[kx];
				}
			}
			if (cv.isHit(x-33-40,y -86)>=1) {
				for (int i = 0; i < rfangxiang1.length; i++) {
					kx = Math.abs(r.nextInt() % rfangxiang1.length);
					fangxiang=rfangxiang1[kx];
				}
			}

			break;
		case 3:
			if (npc1T > 2) {
				fiy++;
				if (fiy > 24) {
					fiy = 17;
					npc1T = 0;
				}
			}
			x += 5;
			if (x > 1060) {
				x = 1060;
				// abs(nextInt() % 3) gives 0..2, never 3, so it stops moving right.
				fangxiang = Math.abs(r.nextInt() % 3);
			}
			if (cv.isHit(x-33+40,y -86)>=1) {
				fangxiang=Math.abs(r.nextInt() % 3);
			}

			break;
		case 4:
			// Dying frames climb every 3 updates to 33 and stay there.
			if (npc1T > 2) {
				if(fiSi==33){
				}else{
					fiSi++;
				}
				npc1T = 0;
			}
			break;
		}
		// Skipped while dying, so a dying creature neither turns nor calls nzdm.create.
		if (fangxiang!=4) {
			if (x == cv.Player.wjx) {
				if (y > cv.Player.wjy) { // 上
					fangxiang = 0;
					// This runs on every update while x equals the player's, not only the first
					// time, because nothing here records an earlier call.
					cv.nzdm.create(0, x, y);
					if (cv.isHit(x-33,y -86- 26)>=1) {
						fangxiang = Math.abs(r.nextInt() % 3) + 1;
					}
				} else {// 下
					fangxiang = 1;
					cv.nzdm.create(1, x, y);
					if (cv.isHit(x-33,y -86+ 26)>=1) {
						for (int i = 0; i < rfangxiang.length; i++) {
							kx = Math.abs(r.nextInt() % rfangxiang.length);
							fangxiang=rfangxiang[kx];
						}
					}
				}

			}
			if (y == cv.Player.wjy) {
				if (x > cv.Player.wjx) {
					// 左
					fangxiang = 2;
					cv.nzdm.create(2, x, y);
					if (cv.isHit(x-33-20,y -86)>=1) {
						for (int i = 0; i < rfangxiang1.length; i++) {
							kx = Math.abs(r.nextInt() % rfangxiang1.length);
							fangxiang=rfangxiang1[kx];
						}
					}
				} else {
					// 右
					fangxiang = 3;
					cv.nzdm.create(3, x, y);
					if (cv.isHit(x-33+17,y -86)>=1) {
						fangxiang=Math.abs(r.nextInt() % 3);
					}
				}

			}
		}
	}
}
