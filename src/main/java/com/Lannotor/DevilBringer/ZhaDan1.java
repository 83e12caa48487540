/*
 * An explosion of fixed size 50×52 that draws zhadan[fi] offset by the camera and advances fi once
 * every nine upDate calls, as t counts to 9 and then resets.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ZhaDan1 extends ZhaDan {
	public ZhaDan1(Bitmap[] _zhadan,int _x,int _y){
		zhadan=_zhadan;
		x=_x;
		y=_y;
		w=50;
		h=52;
	}
	
	@Override
	public void render(Canvas canvas, MC mc) {
		Paint p=new Paint();
		canvas.drawBitmap(zhadan[fi], x-mc.cx,y-mc.cy, p);
	}

	@Override
	public void upDate() {
		/*
		 * 更换爆炸图片
		 * 减少速度出现
		 */
		t++;
		if(t > 8){
			fi++;
			t = 0;
		}
	}
}
