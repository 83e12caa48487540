/*
 * Moves, animates and draws the player in world coordinates, scrolling the camera offsets cx and
 * cy on the shared mc object to follow. Each upDate handles up, down, left and right in that
 * order: it steps the position, clamps it to the world bounds and undoes the step when a probe
 * point reads a blocking map value. It then advances the frame for the current facing and checks
 * the level's exit rectangle to switch screens. render draws the facing's frame centred on the
 * position, and a press in the fire square spawns a bullet from the player.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class Player {
	/**
	 * Four runs of eight frames: 0-7 up, 8-15 down, 16-23 left and 24-31 right, indexed by
	 * fiShang, fiXia, fiZuo and fiYou.
	 */
	Bitmap[] wj = new Bitmap[32];
	/**
	 * 0 up, 1 down, 2 left, 3 right; it picks which frame counter render uses.
	 */
	int fangxiang = 1;
	int wjx;
	int wjy;
	int fiShang;
	int fiXia;
	int fiZuo;
	int fiYou;
	/**
	 * Collision box size, also read by NpcZiDanManager for bullet overlap.
	 */
	int w;
	int h;
	/**
	 * Map column and row, from the same 33/86 origin and 50 by 52 cell size used to index currMap.
	 */
	int lie;                                
	int hang;
	boolean gengxin;

	public Player(MC mc) {

		wj[0] = Tools.readBitMap(mc.getContext(), R.drawable.wjs1);
		wj[1] = Tools.readBitMap(mc.getContext(), R.drawable.wjs2);
		wj[2] = Tools.readBitMap(mc.getContext(), R.drawable.wjs3);
		wj[3] = Tools.readBitMap(mc.getContext(), R.drawable.wjs4);
		wj[4] = Tools.readBitMap(mc.getContext(), R.drawable.wjs5);
		wj[5] = Tools.readBitMap(mc.getContext(), R.drawable.wjs6);
		wj[6] = Tools.readBitMap(mc.getContext(), R.drawable.wjs7);
		wj[7] = Tools.readBitMap(mc.getContext(), R.drawable.wjs8);

		wj[8] = Tools.readBitMap(mc.getContext(), R.drawable.wjx1);
		wj[9] = Tools.readBitMap(mc.getContext(), R.drawable.wjx2);
		wj[10] = Tools.readBitMap(mc.getContext(), R.drawable.wjx3);
		wj[11] = Tools.readBitMap(mc.getContext(), R.drawable.wjx4);
		wj[12] = Tools.readBitMap(mc.getContext(), R.drawable.wjx5);
		wj[13] = Tools.readBitMap(mc.getContext(), R.drawable.wjx6);
		wj[14] = Tools.readBitMap(mc.getContext(), R.drawable.wjx7);
		wj[15] = Tools.readBitMap(mc.getContext(), R.drawable.wjx8);

		wj[16] = Tools.readBitMap(mc.getContext(), R.drawable.wjz1);
		wj[17] = Tools.readBitMap(mc.getContext(), R.drawable.wjz2);
		wj[18] = Tools.readBitMap(mc.getContext(), R.drawable.wjz3);
		wj[19] = Tools.readBitMap(mc.getContext(), R.drawable.wjz4);
		wj[20] = Tools.readBitMap(mc.getContext(), R.drawable.wjz5);
		wj[21] = Tools.readBitMap(mc.getContext(), R.drawable.wjz6);
		wj[22] = Tools.readBitMap(mc.getContext(), R.drawable.wjz7);
		wj[23] = Tools.readBitMap(mc.getContext(), R.drawable.wjz8);

		wj[24] = Tools.readBitMap(mc.getContext(), R.drawable.wjy1);
		wj[25] = Tools.readBitMap(mc.getContext(), R.drawable.wjy2);
		wj[26] = Tools.readBitMap(mc.getContext(), R.drawable.wjy3);
		wj[27] = Tools.readBitMap(mc.getContext(), R.drawable.wjy4);
		wj[28] = Tools.readBitMap(mc.getContext(), R.drawable.wjy5);
		wj[29] = Tools.readBitMap(mc.getContext(), R.drawable.wjy6);
		wj[30] = Tools.readBitMap(mc.getContext(), R.drawable.wjy7);
		wj[31] = Tools.readBitMap(mc.getContext(), R.drawable.wjy8);

		// The start equals the lowest allowed x and y: map origin 33,86 plus half the sprite, 19
		// and 25.
		wjx = 52;
		wjy = 111;

		fiShang = 0;
		fiXia = 8;
		fiZuo = 16;
		fiYou = 24;

		w = 38;
		h = 50;
		
		fangxiang = 1;

	}

	public void render(Canvas canvas, MC mc) {
		Paint paint = new Paint();
		switch (fangxiang) {

		case 0:
			// Subtracting 19 and 25 centres the 38x50 sprite on wjx,wjy, and cx,cy shift it from
			// world to screen.
			canvas.drawBitmap(wj[fiShang], wjx - mc.cx - 19, wjy
					- mc.cy - 25, paint);
			break;
		case 1:
			canvas.drawBitmap(wj[fiXia], wjx - mc.cx - 19, wjy - mc.cy
					- 25, paint);
			break;
		case 2:
			canvas.drawBitmap(wj[fiZuo], wjx - mc.cx - 19, wjy - mc.cy
					- 25, paint);
			break;
		case 3:
			canvas.drawBitmap(wj[fiYou], wjx - mc.cx - 19, wjy - mc.cy
					- 25, paint);
			break;
		}

	}

	public void upDate(MC mc) {
		
		// E.g. wjx 52 and wjy 111 give column 0 and row 0.
		lie = (wjx - 33) / 50;
		hang = (wjy - 86) / 52 ;
		

		//玩家向上运动
		if (mc.anjian.up) {
			fangxiang = 0;
			wjy -= 4;
			if (wjy < 111) {
				wjy = 111;
			}
			// Three probes 22 above the centre, at x and 10 to either side, each undo the 4-pixel
			// step when they read 1 or more; value 23 never blocks.
			if (mc.isHit(wjx - 33, wjy - 22 - 86) >= 1
					&& mc.isHit(wjx - 33, wjy - 22 - 86) != 23) {
				wjy += 4;
			}
			if (mc.isHit(wjx - 33 - 10, wjy - 22 - 86) >= 1
					&& mc.isHit(wjx - 33 - 10, wjy - 22 - 86) != 23) {
				wjy += 4;
			}
			if (mc.isHit(wjx - 33 + 10, wjy - 22 - 86) >= 1
					&& mc.isHit(wjx - 33 + 10, wjy - 22 - 86) != 23) {
				wjy += 4;
			}
			// Reaching value 23 at the centre probe restores blood to 16, plays effect 2 and sets
			// that cell to 0, so it works once.
			if (mc.isHit(wjx - 33, wjy - 22 - 86) == 23) {
				mc.texiaom.create(2, wjx, wjy - 50);
				UI.blood = 16;	
				mc.currMap[(wjy - 22 - 86) / 52][(wjx - 33) / 50] = 0;
			}
		}
		// Vertical follow: when the player is under 160 below the view top, the camera scrolls up
		// 4, not past 0; the down block scrolls when over 160 and caps cy at 420.
		if (wjy - mc.cy < 160) {
			mc.cy -= 4;
			if (mc.cy < 0) {
				mc.cy = 0;
			}
		}
		//玩家向下运动
		if (mc.anjian.down) {
			fangxiang = 1;
			wjy += 4;
			// 690 is the lowest centre the player may reach.
			if (wjy > 690) {
				wjy = 690;
			}
			if (mc.isHit(wjx - 33, wjy + 22 - 86) >= 1
					&& mc.isHit(wjx - 33, wjy + 22 - 86) != 23) {
				wjy -= 4;
			}
			if (mc.isHit(wjx - 33 - 10, wjy + 22 - 86) >= 1
					&& mc.isHit(wjx - 33 - 10, wjy + 22 - 86) != 23) {
				wjy -= 4;
			}
			if (mc.isHit(wjx - 33 + 10, wjy + 22 - 86) >= 1
					&& mc.isHit(wjx - 33 + 10, wjy + 22 - 86) != 23) {
				wjy -= 4;
			}
			if (mc.isHit(wjx - 33, wjy + 22 - 86) == 23) {
				mc.texiaom.create(2, wjx, wjy - 25);
				UI.blood = 16;	
				mc.currMap[(wjy +22- 86) / 52][(wjx - 33) / 50] = 0;
			}
		}
		if (wjy - mc.cy > 160) {
			mc.cy += 4;
			if (mc.cy > 420) {
				mc.cy = 420;
			}
		}
		//玩家向左运动
		if (mc.anjian.left) {
			fangxiang = 2;
			wjx -= 5;
			if (wjx < 52) {
				wjx = 52;
			}
			// Horizontal probes sit 15 out from the centre, on the centre row and 18 above and
			// below it.
			if (mc.isHit(wjx - 33 - 15, wjy - 86) >= 1
					&& mc.isHit(wjx - 33 - 15, wjy  - 86) != 23) {
				wjx += 5;
			}
			if (mc.isHit(wjx - 33 - 15, wjy - 18 - 86) >= 1
					&& mc.isHit(wjx - 33 - 15, wjy - 18 - 86) != 23) {
				wjx += 5;
			}
			if (mc.isHit(wjx - 33 - 15, wjy + 18 - 86) >= 1
					&& mc.isHit(wjx - 33 - 15, wjy +18- 86) != 23) {
				wjx += 5;
			}
			if (mc.isHit(wjx - 33 - 15, wjy - 86) == 23) {
				mc.texiaom.create(2, wjx, wjy);
				UI.blood = 16;
				mc.currMap[(wjy - 86) / 52][(wjx - 33-15) / 50] = 0;
			}
		}
		// Same follow rule horizontally with a 200 margin, keeping cx within 0 to 560.
		if (wjx - mc.cx < 200) {
			mc.cx -= 5;
			if (mc.cx < 0) {
				mc.cx = 0;
			}
		}
		// 玩家向右运动
		if (mc.anjian.right) {
			fangxiang = 3;
			wjx += 5;
			if (wjx > 1060) {
				wjx = 1060;
			}
			if (mc.isHit(wjx - 33 + 15, wjy  - 86) >= 1
					&& mc.isHit(wjx - 33 + 15, wjy  - 86) != 23) {
				wjx -= 5;
			}
			if (mc.isHit(wjx - 33 + 15, wjy - 18 - 86) >= 1
					&& mc.isHit(wjx - 33 + 15, wjy - 18 - 86) != 23) {
				wjx -= 5;
			}
			if (mc.isHit(wjx - 33 + 15, wjy + 18 - 86) >= 1
					&& mc.isHit(wjx - 33 + 15, wjy + 18 - 86) != 23) {
				wjx -= 5;
			}
			if (mc.isHit(wjx - 33 + 15, wjy - 86) == 23) {
				mc.texiaom.create(2, wjx + 19, wjy - 25);
				UI.blood = 16;
				mc.currMap[(wjy - 86) / 52][(wjx - 33+15) /50] = 0;
			}
		}
		if (wjx - mc.cx > 200) {
			mc.cx += 5;
			if (mc.cx > 560) {
				mc.cx = 560;
			}
		}

		// A frame counter moves only while the key for the current facing is held, so on release
		// the last frame stays. Each wraps to the start of its run, e.g. fiXia 15 goes to 16 and
		// then back to 8.
		switch (fangxiang) {

		case 0:
			if (mc.anjian.up) {
				fiShang++;
				if (fiShang > 7) {
					fiShang = 0;
				}
			}
			break;

		case 1:
			if (mc.anjian.down) {
				fiXia++;
				if (fiXia > 15) {
					fiXia = 8;
				}
			}
			break;

		case 2:
			if (mc.anjian.left) {
				fiZuo++;
				if (fiZuo > 23) {
					fiZuo = 16;
				}
			}
			break;

		case 3:
			if (mc.anjian.right) {
				fiYou++;
				if (fiYou > 31) {
					fiYou = 24;
				}
			}
			break;
		}

		// Per level, standing inside a fixed world rectangle sets that level's flag, switches
		// canvasIndex to 13 and resets the camera to 0,0. Level 8 only sets canvasIndex 21.
		switch (MC.level) {

		case 1:
			if (wjx >= 1020 && wjx <= 1060 && wjy >= 678
					&& wjy <= 690) {
				MC.mid.zhen();
				mc.shengyi = true;
	    		MC.canvasIndex = 13;
				mc.cy = 0;
				mc.cx = 0;
			}
			break;
		case 2:
			if (wjx >= 1020 && wjx <= 1060 && wjy >= 466
					&& wjy <= 478) {
				MC.mid.zhen();
				mc.shenger = true;
	    		MC.canvasIndex = 13;
				mc.cy = 0;
				mc.cx = 0;
			}
			break;
		case 3:
			if (wjx >= 735 && wjx <= 775 && wjy >= 659
					&& wjy <= 690) {
				MC.mid.zhen();
				mc.shengsan = true;
	    		MC.canvasIndex = 13;
				mc.cy = 0;
				mc.cx = 0;
			}
			break;
		case 4:
			if (wjx >= 1005 && wjx <= 1060 && wjy >= 475
					&&  wjy <= 490) {
				MC.mid.zhen();
				mc.shengsi = true;
	    		MC.canvasIndex = 13;
				mc.cy = 0;
				mc.cx = 0;
			}
			break;
		case 5:
			if (wjx >= 777 && wjx <= 837 && wjy >= 400
					&&  wjy <= 426) {
				MC.mid.zhen();
				mc.shengwu = true;
	    		MC.canvasIndex = 13;
				mc.cy = 0;
				mc.cx = 0;
			}
			break;
		case 6:
			if (wjx >= 1050 && wjx <= 1065 && wjy >= 465
					&&  wjy <= 475) {
				MC.mid.zhen();
				mc.shengliu = true;
	    		MC.canvasIndex = 13;
				mc.cy = 0;
				mc.cx = 0;
			}
			break;
		case 7:
			if (wjx >= 1042 && wjx <= 1060 && wjy >= 460
					&&  wjy <= 470) {
				MC.mid.zhen();
				mc.shengqi = true;
	    		MC.canvasIndex = 13;
				mc.cy = 0;
				mc.cx = 0;
			}
			break;	
            
		case 8:
			if (wjx >= 400 && wjx <= 425 && wjy >= 350
					&&  wjy <= 360) {
				MC.mid.zhen();
	    		MC.canvasIndex = 21;
			}
			break;
		}
	}

	public void onTouchEventDown(MotionEvent e, MC mc) {
		float x = e.getX();
		float y = e.getY();
		// Rescales the touch point by the ratio of KF_SW/KF_SH to SJ_SW/SJ_SH, so the fixed fire
		// square bounds below are compared in KF units.
		x = x * MC.KF_SW / MID.SJ_SW;
		y = y * MC.KF_SH / MID.SJ_SH;
		// 按下屏幕右下区域时，从玩家位置发射子弹
		if (e.getAction() == MotionEvent.ACTION_DOWN && x > 430 && x < 520
				&& y > 225 && y < 315 && mc.dian) {

			// Fires only on ACTION_DOWN while mc.dian is true. The bullet starts 30 up and left of
			// the player centre, and that start and the player position are also stored on mc.
			mc.zX = wjx - 30;
			mc.zY = wjy - 30;
			mc.wx = wjx;
			mc.wy = wjy;
			mc.zdm.create(1, wjx - 30, wjy - 30);
		}
	}
}
