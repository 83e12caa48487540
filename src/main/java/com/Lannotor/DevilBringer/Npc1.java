/*
 * Moves a creature one step per upDate, 4 pixels vertically or 5 horizontally, keeping y within
 * 111..690 and x within 52..1060. Reaching a bound or a tile that cv.isHit reports as blocked
 * picks a random new direction from the other three. Being exactly level with the player on either
 * axis turns it toward the player. Each direction cycles its own frame range, and direction 4
 * plays its frames once and holds the last. render draws the current frame centred on x, y,
 * shifted by gv.cx and gv.cy.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Npc1 extends Npc {

	int kx;

	public Npc1(Bitmap[] a_npc, int x1, int y1) {
		npc = a_npc;
		x = x1;
		y = y1;
		// Starting frame of each direction: frames 0–4 up, 5–9 down, 10–14 left, 15–19 right and
		// 20–28 dying.
		fis = 0;
		fix = 5;
		fiz = 10;
		fiy = 15;
		fiSi = 20;
		r = new Random();
		rfangxiang = new int[] { 0, 2, 3 };
		rfangxiang1 = new int[] { 0, 1, 3 };
		w = 50;
		h = 46;
		m=1;
	}

	@Override
	public void render(Canvas buf_g,MC gv) {
		Paint g=new Paint();
		switch (fangxiang) {
		case 0:
			buf_g.drawBitmap(npc[fis], x - gv.cx - 25, y -gv.cy - 23, g);

			break;
		case 1:
			buf_g.drawBitmap(npc[fix], x - gv.cx - 25, y - gv.cy - 23, g);

			break;
		case 2:
			buf_g.drawBitmap(npc[fiz], x - gv.cx - 25, y - gv.cy - 23,g);

			break;
		case 3:
			buf_g.drawBitmap(npc[fiy], x - gv.cx - 25, y - gv.cy - 23, g);

			break;
		case 4:
			buf_g.drawBitmap(npc[fiSi], x - gv.cx - 25, y - gv.cy - 23, g);

			break;
		}
	}

	@Override
	public void upDate(MC cv) {
		npc1T++;
		switch (fangxiang) {
		case 0:
			// npc1T resets only when the frames wrap. So after a wrap there is a 3-update pause,
			// then the frame advances every update until the next wrap.
			if (npc1T > 2) {
				fis++;
				if (fis > 4) {
					fis = 0;
					npc1T = 0;
				}
			}
			y -= 4;
			if (y < 111) {
				y = 111;
				// abs(nextInt() % 3) is 0..2, so adding 1 gives 1, 2 or 3: any direction except
				// up.
				fangxiang=Math.abs(r.nextInt()%3) + 1;
			}
			// Any isHit result of 1 or more counts as blocked, except 24.
			if (cv.isHit(x-33,y -86- 23)>=1&&cv.isHit(x-33,y -86- 23)!=24) {
				fangxiang=Math.abs(r.nextInt()%3) + 1;
			}

			break;
		case 1:
			if (npc1T > 2) {
				fix++;
				if (fix > 9) {
					fix = 5;
					npc1T = 0;
				}
			}
			y += 4;
			if (y > 690) {
				y = 690;
				// Only the last random pick from {0, 2, 3} is kept, so the new direction is never
				// down.
				for (int i = 0; i < rfangxiang.length; i++) {
					kx = Math.abs(r.nextInt() % rfangxiang.length);
					fangxiang=rfangxiang[kx];
				}
			}
			if (cv.isHit(x-33,y -86+ 23)>=1&&cv.isHit(x-33,y -86+ 23)!=24) {
				for (int i = 0; i < rfangxiang.length; i++) {
					kx = Math.abs(r.nextInt() % rfangxiang.length);
					fangxiang=rfangxiang[kx];
				}
			}

			break;
		case 2:
			if (npc1T > 2) {
				fiz++;
				if (fiz > 14) {
					fiz = 10;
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
			if (cv.isHit(x-33-17,y -86)>=1&&cv.isHit(x-33-17,y -86)!=24) {
				for (int i = 0; i < rfangxiang1.length; i++) {
					kx = Math.abs(r.nextInt() % rfangxiang1.length);
					fangxiang=rfangxiang1[kx];
				}
			}

			break;
		case 3:
			if (npc1T > 2) {
				fiy++;
				if (fiy > 19) {
					fiy = 15;
					npc1T = 0;
				}
			}
			x += 5;
			if (x > 1060) {
				x = 1060;
				// This gives 0..2 with no +1, so the new direction is never right.
				fangxiang = Math.abs(r.nextInt() % 3);
			}
			if (cv.isHit(x-33+17,y -86)>=1&&cv.isHit(x-33+17,y -86)!=24) {
				fangxiang=Math.abs(r.nextInt() % 3);
			}

			break;
		case 4:
			if (npc1T > 2) {
				// Dying frames advance every 3 updates and stop at 28; the creature does not move
				// in this state.
				if (fiSi == 28) {
				} else {
					fiSi++;
				}
				npc1T = 0;
			}
			break;
		}
		// Tracking is skipped while dying. Positions must match exactly: moving right in 5-pixel
		// steps from x = 100 visits 105 and 110, so a player at x = 107 is not matched on that
		// pass.
		if (fangxiang!=4) {
			if (x == cv.Player.wjx) {
				if (y > cv.Player.wjy) { // 上
					fangxiang = 0;
					// Here any isHit result of 1 or more turns it away, 24 included.
					if (cv.isHit(x-33,y -86- 23)>=1) {
						fangxiang = Math.abs(r.nextInt() % 3) + 1;
					}
				} else {// 下
					fangxiang = 1;
					if (cv.isHit(x-33,y -86+ 23)>=1) {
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
					if (cv.isHit(x-33-17,y -86)>=1) {
						for (int i = 0; i < rfangxiang1.length; i++) {
							kx = Math.abs(r.nextInt() % rfangxiang1.length);
							fangxiang=rfangxiang1[kx];
						}
					}
				} else {
					// 右
					fangxiang = 3;
					if (cv.isHit(x-33+17,y -86)>=1) {
						fangxiang=Math.abs(r.nextInt() % 3);
					}
				}

			}
		}
	}
}
