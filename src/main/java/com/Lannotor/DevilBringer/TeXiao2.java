/*
 * Floating image 25 by 21 pixels, drawn about centred on x, y minus the camera offset; each update
 * moves it up one pixel and lowers alpha by 5.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TeXiao2 extends TeXiao{

	public TeXiao2(Bitmap tx1, int _x, int _y) {
		this.tx1 = tx1;
		this.x = _x;
		this.y = _y;
		this.w = 25;
		this.h = 21;
		this.m = 2;
	}
	public void render(Canvas canvas,MC mc){
		Paint paint = new Paint();
		paint.setAlpha(alpha);
		canvas.drawBitmap(tx1,x-mc.cx-12,y-mc.cy-10, paint);
	}
	@Override
	public void upDate(MC mc) {
		y -- ;//飘字向上漂浮
		alpha -= 5;//飘字透明度值递减
	}
}
