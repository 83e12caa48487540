/*
 * A 54 by 58 hazard of type 1 that loops 19 frames and draws centered on its map position relative
 * to the camera.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class JXTX1 extends JXTX{

	public JXTX1(Bitmap[] tx, int x, int y) {
		this.tx = tx;
		this.x = x;
		this.y = y;
		w=54;
		h=58;
		m = 1;
	}
	
	
	
	@Override
	public void render(Canvas canvas, MC mc) {
		Paint paint = new Paint();
		canvas.drawBitmap(tx[fi], x-mc.cx - 27, y-mc.cy - 29, paint);
	}

	@Override
	public void upDate(MC mc) {
		fi ++;
		// Wraps after frame 18, so tx needs at least 19 images; JXTXManager passes 20.
		if(fi >= 19){
			fi = 0;
		}
	}
	
	
	
}
