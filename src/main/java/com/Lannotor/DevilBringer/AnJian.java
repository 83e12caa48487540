/*
 * Draws an on-screen direction pad and a second button, and turns touches into four direction
 * flags that other code reads. Touch points are first rescaled into layout space. A press sets the
 * flag of the pad zone under the finger, a drag makes that zone's flag the only one set, and
 * lifting the finger clears all four.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class AnJian {

	Bitmap anjian,zhadan;
	boolean isDown;
     int gx1=63,gy1=253;
     int gr1=30;
     int gr2=40;
     int gr3=20;
     float r;
     boolean b;
     boolean a;
     boolean down,up,right,left;

 	public AnJian(MC mc) {
 		anjian=Tools.readBitMap(mc.getContext(), R.drawable.anjian);
 		zhadan=Tools.readBitMap(mc.getContext(), R.drawable.anniu);
        b = false;
 		a = false;
 		
 		down=false;
 		up=false;
 		right=false;
 		left=false;
 		r = -1000000;
 	}

 	public void render(Canvas canvas) {
 		Paint paint = new Paint();
 		canvas.drawBitmap(anjian, 5, 210, paint);
 		canvas.drawBitmap(zhadan, 430, 225, paint);
 	}

 	public void onTouchEvent(MotionEvent e,MC mc) {
 		float x = e.getX();
 		float y = e.getY();
 		// Float rescaling into the fixed layout space the zone bounds use; if MC.KF_SW is half of
 		// MID.SJ_SW, a touch at x=100 becomes 50.
 		x = x * MC.KF_SW / MID.SJ_SW;
 		y = y * MC.KF_SH / MID.SJ_SH;

 		if (e.getAction() == MotionEvent.ACTION_DOWN) {
 			// The four zones are disjoint rectangles: left and right span y 247 to 287, and up and
 			// down span x 33 to 76. At most one matches per event, and a press outside all of them
 			// changes nothing.
 			if( x >0 && x<33 && y >247 && y<287 ){
 				left = true;
 			}
			if( x >76 && x<109 && y >247 && y<287 ){
 				right = true;
 			}
			if( y >214 && y<247 && x >33 && x<76 ){
 				up = true;
 			}
			if( y >287 && y<320 && x >33 && x<76 ){
 				down = true;
 			}			
 		}
 		// Entering a zone while dragging clears the other three flags so the direction follows the
 		// finger. Dragging outside every zone keeps the last direction until the finger lifts.
 		if (e.getAction() == MotionEvent.ACTION_MOVE) {
 			if( x >0 && x<33 && y >247 && y<287 ){
 				left = true;			
 				up=false;
 				down=false;
 				right=false;
 			}
			if( x >76 && x<109 && y >247 && y<287 ){
 				right = true;
 				up=false;
 				down=false;
 				left=false;
 			}
			if( y >214 && y<247 && x >33 && x<76 ){
 				up = true;
 				right=false;
 				down=false;
 				left=false;
 			}
			if( y >287 && y<320 && x >33 && x<76 ){
 				down = true; 	
 				right=false;
 				up=false;
 				left=false;
 			}				
 		}
 		if (e.getAction() == MotionEvent.ACTION_UP) {
 			down = false;
			up = false;
			right = false;
			left = false;
 		}
 	}
	
}
