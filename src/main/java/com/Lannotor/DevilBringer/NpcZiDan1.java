/*
 * Fixed 11 by 11 sprite that moves 8 pixels per upDate in its set direction and is drawn offset by
 * mc.cx and mc.cy.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class NpcZiDan1 extends NpcZiDan{

	public NpcZiDan1(Bitmap _npczidan,int _x,int _y,int _fangxiang){
		npczidan=_npczidan;
		x=_x;
		y=_y;
		h=11;
		w=11;
		fangxiang=_fangxiang;
	}
	@Override
	public void render(Canvas _canvas, MC mc) {
        Paint paint=new Paint();
		_canvas.drawBitmap(npczidan, x-(mc.cx),y-(mc.cy) ,paint);
	}

	@Override
	public void upDate() {
		
       // 0 moves up, 1 down, 2 left, 3 right; any other value stays still.
       switch (fangxiang) {
        case 0:
        	y-=8;
        	break;
        case 1:
        	y+=8;
        	break;
        case 2:
        	x-=8;
        	break;
        case 3:
        	x+=8;
        	break;
		}
	

	}

}
