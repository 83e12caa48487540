/*
 * A 65 by 48 hazard of type 2 that loops 7 frames and draws centered on its map position relative
 * to the camera.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class JXTX2 extends JXTX{

	public JXTX2(Bitmap[] tx, int x, int y) {
		this.tx = tx;
		this.x = x;
		this.y = y;
		w=65;
		h=48;
		m = 2;
	}
	
	
	
	@Override
	public void render(Canvas canvas, MC mc) {
		Paint paint = new Paint();
		// The offsets 33 and 24 are half of w and h, with 32.5 rounded up to 33.
		canvas.drawBitmap(tx[fi], x - mc.cx - 33, y - mc.cy - 24, paint);
	}

	@Override
	public void upDate(MC mc) {
		fi ++;
		if(fi >= 7){
			fi = 0;
		}
	}
	
	
	
}
