/*
 * Frame animation 66 by 54 pixels: render draws frame fi centred on x, y minus the camera offset,
 * and upDate advances one frame.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TeXiao1 extends TeXiao {
	public TeXiao1(Bitmap [] tx,int x,int y){
		this.tx=tx;
		this.x=x;
		this.y=y;
		this.w=66;
		this.h=54;
		this.m=1;
	}
	public void render(Canvas canvas,MC mc){
		Paint paint=new Paint();
		canvas.drawBitmap(tx[fi],x-mc.cx-33,y-mc.cy-27, paint);
	}
	@Override
	public void upDate(MC mc) {
		fi++;
		
	}

}
