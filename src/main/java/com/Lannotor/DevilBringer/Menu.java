/*
 * Runs the title menu as a small state machine driven by three outside calls: onTouchEvent starts
 * transitions, upDate advances them once per frame, and render draws the current state. m selects
 * the screen. shan sweeps a black sector to open help, bian grows a grid of squares to open about,
 * and bian1 shrinks and spins the menu image before setting MC.canvasIndex to 11. setting opens or
 * closes a panel whose scale lives in the shared MC.shezhisuofang. The music and sound toggles
 * react only once that scale is exactly 1.0f.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

//菜单
public class Menu {
	// 菜单图片
	Bitmap caidan, bangzhu, guanyu;
	int t;
	// 设置图片
	private Bitmap setImage;
	/**
	 * Side length of each grid square while about is opening; render also uses it to decide
	 * whether to draw the about image.
	 */
	float w;
	// 缩小
	float suofang = 1;
	/**
	 * Rotation in degrees applied to the menu image; it grows by 10 on each update while bian1
	 * runs.
	 */
	float xuanzhuan;
	/**
	 * Current screen: 0 main menu, 1 help image, 2 about image. MID's Back handling also resets
	 * it.
	 */
	int m;
	/**
	 * Sweep angle in degrees of the black sector that opens help; reset to 0 on leaving help.
	 */
	int h;
	/**
	 * bian opens about, bian1 starts the game transition and shan opens help; each clears itself
	 * in upDate when its animation is done.
	 */
	boolean bian, bian1, shan;
	private boolean setting;
	/**
	 * Set once Start is pressed and never cleared in this class, so the settings icon stays hidden
	 * from then on.
	 */
	private boolean isplay;

	/**
	 * Draws a filled sector in the given color, then restores the paint's earlier color so the
	 * caller's paint is unchanged. A start angle of 360 is the same as 0, and a sweep above 360
	 * covers the whole oval.
	 */
	public void drawFillCircle(Canvas graphics, int color, RectF oval,
			int startAngle, int arcAngle, boolean useCenter, Paint paint) {

		int backColor = paint.getColor();
		paint.setColor(color);
		graphics.drawArc(oval, startAngle, arcAngle, useCenter, paint);
		paint.setColor(backColor);
	}

	// 渲染
	public void render(Canvas buf_g) {
		Paint paint = new Paint();
		switch (m) {
		case 0:
			// 旋转矩阵
			Matrix matrix = new Matrix();
			// Moves the image centre to the origin, scales and rotates there, then moves it back,
			// so shrinking and spinning happen about the image centre rather than its top-left
			// corner.
			matrix.postTranslate(-caidan.getWidth() / 2,-caidan.getHeight() / 2);
			matrix.postScale(suofang, suofang);
			matrix.postRotate(xuanzhuan);
			matrix.postTranslate(caidan.getWidth() / 2, caidan.getHeight() / 2);
			// 绘制旋转图片
			buf_g.drawBitmap(caidan, matrix, paint);
			// 16 columns by 26 rows on a 33 by 32 pitch. Each square is w wide from its cell
			// corner, so once w passes 33 the squares meet. At 1.2 per update that takes about 28
			// updates (28 × 1.2 = 33.6).
			for (int x = 0; x < 16; x++) {
				for (int y = 0; y < 26; y++) {
					buf_g.drawRect(x * 33, y * 32, w + x * 33, w
							+ y * 32, paint);
				}
			}
			// 扇型扩大
			RectF rectf = new RectF(-500, -650, 1000, 1000);
			// The oval reaches well past the screen on every side, so the sector of h degrees from
			// its centre covers the visible area as h nears 360.
			drawFillCircle(buf_g, Color.BLACK, rectf, 360, h, true,
					paint);
			// 设置
			if (!isplay) {
				buf_g.drawBitmap(setImage, 20, 20, paint);
			}
			if (setting||!setting){
				Matrix sMatrix = new Matrix();  
				sMatrix.postTranslate(0, 0);   
				sMatrix.postScale(MC.shezhisuofang,MC.shezhisuofang);
				sMatrix.postTranslate(60, 60);
				MC.buf_g.drawBitmap(MC.yinyue, sMatrix, paint);
			} 
			// Toggle icons are drawn only when the panel is fully open; upDate clamps the scale to
			// exactly 1.0f, so this equality can hold.
			if (MC.shezhisuofang==1.0f){
				if (MC.yinyuedui) {
	        	    MC.buf_g.drawBitmap(MC.yinyueduicha[0],130, 90, paint);
	        	}else{
	        	    MC.buf_g.drawBitmap(MC.yinyueduicha[1],130, 90, paint);
	        	}
	        	if (MC.yinxiaodui) {
	        	    MC.buf_g.drawBitmap(MC.yinxiaoduicha[0],220, 90, paint);
	        	}else{
	        	    MC.buf_g.drawBitmap(MC.yinxiaoduicha[1],220, 90, paint);
	        	}
			}
			
			break;
		case 1:
			buf_g.drawBitmap(bangzhu, 0, 0, paint);
			break;
		case 2:
			paint.setColor(Color.RED);
			// w is already above 33 when m becomes 2 and is not reset until about closes, so the
			// image shows the whole time.
			if (w > 30)
				buf_g.drawBitmap(guanyu, 0, 0, paint);
			break;
		}
	}

	// 更新
	public void upDate(MC view) {
		// The scale moves 0.1 per update toward 1 while setting is on and toward 0 while it is
		// off, clamped at both ends.
		if (setting){
			MC.shezhisuofang+=0.1f;
			if (MC.shezhisuofang>=1.0f) {
				MC.shezhisuofang=1.0f;
			}
		}else{
			MC.shezhisuofang-=0.1f;
			if (MC.shezhisuofang<0.0f) {
				MC.shezhisuofang=0.0f;
			}
		}
		if (bian) {
			w += 1.2;
			// Once the grid has closed up, the menu switches to about and w stops growing.
			if (w > 33) {
				m = 2;
				bian = false;
			}
		}
		if (bian1) {
			suofang -= 0.03f;
			// After about 34 updates at 0.03 each, the scale is pinned at 0 and MC.canvasIndex
			// becomes 11.
			if (suofang <= 0) {
				suofang = 0;
				MC.canvasIndex = 11;
				bian1 = false;
			}
			xuanzhuan += 10;
		}
		if (shan) {
			h += 20;
			// h passes 370 on the 19th update (19 × 20 = 380), by which time the sector has swept
			// a full circle, so help opens.
			if (h > 370) {
				m = 1;
				shan = false;
			}
		}
	}

	/**
	 * Loads the four bitmaps through the view's context; render draws them unchecked, so they must
	 * load before the first render.
	 */
	public Menu(MC cv) {
		super();
		caidan = Tools.readBitMap(cv.getContext(), R.drawable.caidan);
		bangzhu = Tools.readBitMap(cv.getContext(), R.drawable.bangzhu);
		guanyu = Tools.readBitMap(cv.getContext(), R.drawable.guanyu);
		setImage = Tools.readBitMap(cv.getContext(), R.drawable.setting);
	}

	// 触屏事件处理
	public void onTouchEvent(MotionEvent e, MC view) {

		float x = e.getX();
		float y = e.getY();

		// 屏幕大小为533比320
		x = MC.KF_SW * x / MID.SJ_SW;
		y = MC.KF_SH * y / MID.SJ_SH;
		// Only touch-down counts. Every test below runs on the same event, so their guards on m,
		// the animation flags and setting keep one tap from starting two actions.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// 按设置按钮.的搜索范围比实际范围大一点
			if (m != 1) {
				if (m != 2) {
					if (shan == false) { 
						if (bian == false&&x>20 && x < 70 && y > 20 && y < 70) {
							if (setting){
								setting=false;
							}else{
								setting=true;
							}
						}
					}
				}
			}
			if (MC.shezhisuofang==1.0f&&setting) {
				if (x>120 && x < 170&&y>70&&y<120) {
					if (MC.yinyuedui)
						MC.yinyuedui=false;
					else
						MC.yinyuedui=true;
				}
				if (x>230 && x < 260&&y>70&&y<120) {
					if (MC.yinxiaodui)
						MC.yinxiaodui=false;
					else
						MC.yinxiaodui=true;
				}
			}
			// 开始按钮.的搜索范围比实际范围大一点
			if (m != 1 && m != 2) {
				if (shan == false && bian == false&&!setting) {
					// Start sets isplay, begins the shrink-and-spin transition and replaces
					// view.jiaoxue with a fresh JiaoXue.
					if (x > 469 && x < 533 && y > 269 && y < 320) {
						isplay = true;
						bian1 = true;
						view.jiaoxue = new JiaoXue(view);
					}
				}
			}
			if (m != 2 && bian == false&&!bian1&&!setting) {
				// 按帮助
				if (x > 483 && x < 533 && y > 70 && y < 125) {
					shan = true;
				}
			}
			if (m != 1 && shan == false && bian1 == false&&!setting) {
				// 按关于
				if (x > 483 && x < 533 && y > 0 && y < 55) {
					bian = true;
				}
			}

			if (m != 1 && m != 2 && shan == false && bian == false && !setting) {
				// 按更多游戏
				if (x > 180 && x < 350 && y > 265 && y < 320) {
					MC.mid.moreGames();
				}
			}
			if (m != 1 && m != 2 && shan == false && bian == false&& bian1 == false&&!setting) {
				// 按退出
				if ((x > 9 && x < 67 && y > 269 && y < 320)) {
					MID.exitGame();
				}
			}
			// 退出帮助菜单
			if (m == 1) {
				// Close box of help; it resets h so the sector sweeps from zero next time.
				if (x > 435 && x < 490 && y > 270 && y < 320) {
					m = 0;
					h = 0;
				}
			}
			// 退出关于菜单
			if (m == 2) {
				if (x > 430 && x < 505 && y > 265 && y < 320) {
					m = 0;
					w = 0;
				}
			}
		}
	}
}
