/*
 * Loads four level backgrounds and draws the one for MC.level, shifted by the negated camera
 * offset mc.cx, mc.cy so the map scrolls as the camera moves.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class GameMap {
	
	Bitmap[] bj = new Bitmap [4]; 
	int[][] map;
	
	public GameMap(MC mc, int[][] map) {
		this.map = map;

		bj[0] = Tools.readBitMap(mc.getContext(), R.drawable.beijing1);
		bj[1] = Tools.readBitMap(mc.getContext(), R.drawable.beijing2);
		bj[2] = Tools.readBitMap(mc.getContext(), R.drawable.beijing3);
		bj[3] = Tools.readBitMap(mc.getContext(), R.drawable.beijing4);
				
	}

	public void render(Canvas canvas, MC mc) {
		Paint paint = new Paint();
		
		// A level outside 1 to 4 draws no background at all.
		switch (MC.level) {
		case 1:
			// The image starts 52 pixels lower; with mc.cx=100 and mc.cy=10 its top-left lands at
			// (-100, 42).
			canvas.drawBitmap(bj[0], -mc.cx, 52-mc.cy, paint);
			break;
		case 2:
			canvas.drawBitmap(bj[1], -mc.cx, 52-mc.cy, paint);
			break;
		case 3:
			canvas.drawBitmap(bj[2], -mc.cx, 52-mc.cy, paint);
			break;
		case 4:
			canvas.drawBitmap(bj[3], -mc.cx, 52-mc.cy, paint);
			break;
		}
		
		
	}
	
	
	
	
}
