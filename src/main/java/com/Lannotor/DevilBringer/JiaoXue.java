/*
 * Runs a step-by-step tutorial whose current step is m. render draws the step's panel and a
 * blinking red outline around the control to tap. upDate advances the blink counter and per-step
 * animations. onTouchEvent advances the step when the outlined area is tapped. Step 0 zooms and
 * spins the title in and offers a button into the tutorial and one that starts level 1 directly.
 * Step 5 grows a panel and toggles a settings image before moving to step 6 after a delay. Tapping
 * in step 7 starts level 1 through mc.initGame.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

public class JiaoXue {
	
	Bitmap bj;
	Bitmap jiaocheng;
	Bitmap anniu;
	Bitmap anniu1;
	Bitmap kuang;
	Bitmap kuang1;
	Bitmap kuang2;
	Bitmap kuang3;
	Bitmap kuang4;
	Bitmap kuang5;
	Bitmap kuang6;
	Bitmap kuang7;
	Bitmap kuang8;
	Bitmap anjian;
	Bitmap shezhi;
	
	/**
	 * Current step; the code handles 0, 1 and 3 to 7.
	 */
	int m;
	/**
	 * Blink counter cycling 0 to 10. Outlines draw only when t%10==0, which holds at t=0 and t=10,
	 * two ticks of every eleven.
	 */
	int t;
	/**
	 * Step 0 title scale, growing from 0 to 1; xuanzhuan is its rotation in degrees, which turns
	 * only while the scale is below 1.
	 */
	float suofang;
	float xuanzhuan;
	/**
	 * Step 5 panel scale. shezhisuofang scales the settings image, and huishezhi decides whether
	 * that image grows or shrinks.
	 */
	float zansuofang;
	float shezhisuofang;
	boolean huishezhi;

	/**
	 * Once shijian is set in step 5, t1 counts ticks, and step 6 begins on the 11th.
	 */
	int t1;
	boolean shijian;

	public JiaoXue(MC mc) {

		bj = Tools.readBitMap(mc.getContext(), R.drawable.jiaochengbj);
		jiaocheng = Tools.readBitMap(mc.getContext(), R.drawable.jiaocheng);
		anniu = Tools.readBitMap(mc.getContext(), R.drawable.anniu);
		kuang = Tools.readBitMap(mc.getContext(), R.drawable.waikuang);
		kuang1 = Tools.readBitMap(mc.getContext(), R.drawable.waikuang1);
		kuang2 = Tools.readBitMap(mc.getContext(), R.drawable.waikuang2);
		kuang3 = Tools.readBitMap(mc.getContext(), R.drawable.waikuang3);
		kuang4 = Tools.readBitMap(mc.getContext(), R.drawable.waikuang4);
		kuang5 = Tools.readBitMap(mc.getContext(), R.drawable.zanting);
		kuang6 = Tools.readBitMap(mc.getContext(), R.drawable.waikuang5);
		kuang7 = Tools.readBitMap(mc.getContext(), R.drawable.waikuang7);
		kuang8 = Tools.readBitMap(mc.getContext(), R.drawable.waikuang6);
		anjian = Tools.readBitMap(mc.getContext(), R.drawable.anjian);
		shezhi = Tools.readBitMap(mc.getContext(), R.drawable.yinyue);
	}

	public void render(Canvas canvas) {
		Paint paint = new Paint();

		switch (m) {
		case 0:

			// Scales and rotates the title about its own center: move the center to the origin,
			// scale, rotate, then move back.
			Matrix matrix = new Matrix();
			matrix.postTranslate(-(jiaocheng.getWidth() / 2), -(jiaocheng
					.getHeight() / 2));
			matrix.postScale(suofang, suofang);
			matrix.postRotate(xuanzhuan);
			matrix.postTranslate((jiaocheng.getWidth() / 2), (jiaocheng
					.getHeight() / 2));
			canvas.drawBitmap(jiaocheng, matrix, paint);

			break;
		case 1:
			canvas.drawBitmap(bj, 0, 0, paint);
			canvas.drawBitmap(anniu, 430, 220, paint);
			canvas.drawBitmap(kuang, 240, 170, paint);
			paint.setColor(Color.RED);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(5);
			// Blinks an outline at the button, roughly matching this step's tap area of x 430 to
			// 520 and y 200 to 280.
			if (t % 10 == 0) {
				canvas.drawRect(430, 220, 520, 310, paint);
			}

			break;
		case 3:
			canvas.drawBitmap(bj, 0, 0, paint);
			canvas.drawBitmap(anjian, 10, 220, paint);
			canvas.drawBitmap(kuang1, 110, 220, paint);
			paint.setColor(Color.RED);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(5);
			if (t % 10 == 0) {
				canvas.drawRect(10, 222, 106, 312, paint);
				canvas.drawCircle(60, 267, 17, paint);
			}
			break;
		case 4:
			canvas.drawBitmap(bj, 0, 0, paint);
			canvas.drawBitmap(kuang4, 170, 160, paint);
			break;
		case 5:
			canvas.drawBitmap(bj, 0, 0, paint);
			Matrix matrix1 = new Matrix();
			// Scales the panel about its point 298 pixels down, then places that point at y=320.
			// With zansuofang 0.5, the image's top row lands at 320-149=171.
			matrix1.postTranslate(0, -298);
			matrix1.postScale(zansuofang, zansuofang);
			matrix1.postTranslate(0, 320);
			canvas.drawBitmap(kuang5, matrix1, paint);
			paint.setColor(Color.RED);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(5);
			// The outline and the next hint appear only once the panel has nearly finished
			// growing.
			if (zansuofang >= 0.9f) {
				if (t % 10 == 0) {
					canvas.drawRect(30, 160, 165, 210, paint);
				}
				canvas.drawBitmap(kuang6, 170, 180, paint);
			}
			// drawn in both states so the shrink animation stays visible
			Matrix shezhiMatrix = new Matrix();
			shezhiMatrix.postTranslate(0, -66);
			shezhiMatrix.postScale(shezhisuofang, shezhisuofang);
			// The settings image scales about its point 66 pixels down, which is placed at (160,
			// 170); at scale 0 it has no visible size.
			shezhiMatrix.postTranslate(160, 170);
			canvas.drawBitmap(shezhi, shezhiMatrix, paint);

			break;
		case 6:
			canvas.drawBitmap(bj, 0, 0, paint);
			Matrix matrix2 = new Matrix();
			matrix2.postTranslate(0, -298);
			// Steps 6 and 7 draw the panel at a fixed 0.9 scale, close to where step 5's growth
			// settles.
			matrix2.postScale(0.9f, 0.9f);
			matrix2.postTranslate(0, 320);
			canvas.drawBitmap(kuang5, matrix2, paint);
			paint.setColor(Color.RED);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(5);
			if (t % 10 == 0) {
				canvas.drawRect(30, 232, 165, 280, paint);
			}
			canvas.drawBitmap(kuang7, 170, 260, paint);
			break;
		case 7:
			canvas.drawBitmap(bj, 0, 0, paint);
			Matrix matrix3 = new Matrix();
			matrix3.postTranslate(0, -298);
			matrix3.postScale(0.9f, 0.9f);
			matrix3.postTranslate(0, 320);
			canvas.drawBitmap(kuang5, matrix3, paint);
			paint.setColor(Color.RED);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(5);
			if (t % 10 == 0) {
				canvas.drawRect(30, 88, 165, 140, paint);
			}
			canvas.drawBitmap(kuang8, 170, 100, paint);
			break;

		}
	}

	public void upDate() {
		t++;
		if (t > 10) {
			t = 0;
		}
		switch (m) {
		case 0:
			// The scale reaches 1.02 on the 34th tick and is clamped to 1. Rotation runs on the 33
			// ticks before that, and 33×10.91=360.03 is clamped to -360, one full turn.
			suofang += 0.03f;
			if (suofang >= 1.0f) {
				suofang = 1.0f;
			}
			if (suofang < 1.0f) {
				xuanzhuan -= 10.91f;
				if (xuanzhuan < -360) {
					xuanzhuan = -360;
				}
			}
			break;
		case 5:
			// Adding and then stepping back once it reaches 1 holds the scale just under 1, for
			// example 0.95 to 1.05 and back to 0.95.
			zansuofang+=0.1f;
			if(zansuofang >= 1){
				zansuofang-=0.1f;
			}
			// The settings image moves 0.1 per tick, toward 1 while huishezhi is set and toward 0
			// otherwise.
			if(huishezhi){
				shezhisuofang+=0.1f;
				if(shezhisuofang >= 1){
					shezhisuofang = 1;
				}
			}else{
				shezhisuofang-=0.1f;
				if(shezhisuofang < 0){
					shezhisuofang = 0;
				}
			}
			if(shijian){
				t1++;
				if(t1 > 10){
					m = 6;
					t1 = 0;
					shijian = false;
				}
			}
			break;
		}

	}

	public void onTouchEvent(MotionEvent e, MC mc) {
		float x = e.getX();
		float y = e.getY();
		// Rescales the touch into the layout space every hit box below uses.
		x = x * MC.KF_SW / MID.SJ_SW;
		y = y * MC.KF_SH / MID.SJ_SH;

		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			switch (m) {
			case 0:				
				if (x > 216 && x < 253 && y > 190 && y < 223) {
					m = 1;
				}
				// Skips the tutorial: sets screen 20 and level 1, zeroes the three MC scale
				// fields, sets MC.kaiqi when MC.yinyuedui is set, and calls mc.initGame last.
				if (x > 318 && x < 358 && y > 180 && y < 224) {
					MC.canvasIndex = 20;
					MC.level = 1;
					MC.zansuofang = 0;
					MC.quedingsuofang = 0;
					MC.shezhisuofang = 0;
					if( MC.yinyuedui ){
						MC.kaiqi = true;
					}
					mc.initGame();
				}
				break;
			case 1:
				if (x > 430 && x < 520 && y > 200 && y < 280) {
					m = 3;
				}
				break;
			case 3:
				if (x > 10 && x < 106 && y > 222 && y < 312) {
					m = 4;
				}
				break;
				
			case 5:
				// The first tap in the outlined area shows the settings image. The next tap hides
				// it and starts the delay that leads to step 6.
				if(!huishezhi){
					if (x > 30 && x < 165 && y > 160 && y < 225) {
						huishezhi = true;
					}									
				}else if(huishezhi){
					if (x > 30 && x < 165 && y > 160 && y < 225) {
						huishezhi = false;
						shijian = true;
					}		
				}
				break;
			case 6:
				if (x > 30 && x < 165 && y > 232 && y < 280) {
					m = 7;
				}
				break;
			case 7:
				// Ends the tutorial with the same state as the skip button in step 0, assigned in
				// a different order but still calling mc.initGame last.
				if (x > 30 && x < 165 && y > 88 && y < 140) {
					if(MC.yinyuedui){
						MC.kaiqi = true;
					}
					MC.level = 1;
					MC.zansuofang = 0;
					MC.quedingsuofang = 0;
					MC.shezhisuofang = 0;
					MC.canvasIndex = 20;
					mc.initGame();
				}
				break;
			}

		}
	}
}
