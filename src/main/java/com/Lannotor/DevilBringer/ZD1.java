/*
 * A bullet that moves 8 units per update in a straight line in one of four directions and draws
 * itself offset by the camera position mc.cx/mc.cy.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 直线飞行的子弹
 */
public class ZD1 extends ZD {
	/*
	 * 构造函数（自定义）
	 */
	public ZD1(Bitmap _zidan,int _x,int _y,int _w,int _h,int _fangxiang){
		zidan=_zidan;
		x=_x;
		y=_y;
		w=_w;
		h=_h;
		fangxiang=_fangxiang;
	}
	
	@Override
	public void render(Canvas canvas,MC mc) {
		Paint p=new Paint();
		canvas.drawBitmap(zidan, x-mc.cx, y-mc.cy, p);
	}

	/**
	 * Direction codes 0–3 move up, down, left and right; any other code leaves the position
	 * unchanged.
	 */
	@Override
	public void upDate(MC mc) {
		// 子弹运动的方向
		switch(fangxiang){
			//上
		case 0:
			y -= 8;
			break;
			//下
		case 1:
			y += 8;
			break;
			//左
		case 2:
			x -= 8;
			break;
			//右
		case 3:
			x += 8;
			break;
		}	
	}
}
