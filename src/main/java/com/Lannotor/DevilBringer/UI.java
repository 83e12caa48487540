/*
 * Draws the top HUD and handles taps on it. render paints the bar bitmap and a red outlined blood
 * bar with one filled cell per point of the static blood value. While the static explosion_proof
 * flag is set, it also draws the item icon and a fading red label. update counts the item down
 * from 1800, one per call, and cycles the label alpha. onDown scales the touch into drawing
 * coordinates, requests a purchase from the buy button (its callback sets explosion_proof and
 * resumes play) and toggles MC.ispause from the settings button.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.Toast;

import cn.emagsoftware.gamebilling.api.GameInterface;

import java.io.IOException;

/**
 * 游戏顶部UI
 */
public class UI {
	Bitmap ui;//血量条UI
	Bitmap No_buy;//未购买
	/**
	 * 是否有防爆衣
	 */
	static boolean explosion_proof;
	/**
	 * Static, so it can be changed without a UI reference. render draws cells only for values 1 to
	 * 16, and 16 is the value the constructor sets.
	 */
	static int blood;
	int alpha = 255;//防爆状态提示文字的透明度
	/**
	 * Reset to 1800 on each successful purchase. When update brings it to 0 or below, it is
	 * clamped at 0 and explosion_proof is cleared.
	 */
	int goumai_t = 1800;//防爆衣剩余时间（帧）
	
	/**
	 * Resets the shared statics, so creating a new UI also removes a purchased item and refills
	 * blood.
	 */
	public UI(MC mc){
		explosion_proof = false;//默认开始没有
		blood = 16;//满血的血量
		ui = Tools.readBitMap(mc.getContext(), R.drawable.ui);//血条UI图片
		No_buy = Tools.readBitMap(mc.getContext(), R.drawable.fby2);//防爆衣购买按钮
	}

	public void render(Canvas canvas,MC mc){
		Paint p=new Paint();
		canvas.drawBitmap(ui, 0, 0, p);
		//血量背景
		p.setColor(0xff990000);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(3);
		// The outline spans x 200–300 and encloses the sixteen cells drawn below, the last of
		// which ends at 297.
		canvas.drawRect(200, 13, 300, 37, p);
		//血量格子
		p.setStyle(Paint.Style.FILL);

		// Each case draws the cells of the previous case plus one more. Cell k spans x 203+6(k−1)
		// to 207+6(k−1); for example, blood 3 fills 203–207, 209–213 and 215–219. Blood of 0,
		// below 0 or above 16 matches no case, so only the empty outline shows.
		switch (blood) {
		case 1:
			canvas.drawRect(203, 16, 207, 35, p);
			break;
		case 2:
			canvas.drawRect(203, 16, 207, 35, p);
			canvas.drawRect(209, 16, 213, 35, p);
			break;
		case 3:
			canvas.drawRect(203, 16, 207, 35, p);
			canvas.drawRect(209, 16, 213, 35, p);
			canvas.drawRect(215, 16, 219, 35, p);
			break;
		case 4:
			canvas.drawRect(203, 16, 207, 35, p);
			canvas.drawRect(209, 16, 213, 35, p);
			canvas.drawRect(215, 16, 219, 35, p);
			canvas.drawRect(221, 16, 225, 35, p);
			break;
		case 5:
			canvas.drawRect(203, 16, 207, 35, p);
			canvas.drawRect(209, 16, 213, 35, p);
			canvas.drawRect(215, 16, 219, 35, p);
			canvas.drawRect(221, 16, 225, 35, p);
			canvas.drawRect(227, 16, 231, 35, p);
			break;
		case 6:
			canvas.drawRect(203, 16, 207, 35, p);
			canvas.drawRect(209, 16, 213, 35, p);
			canvas.drawRect(215, 16, 219, 35, p);
			canvas.drawRect(221, 16, 225, 35, p);
			canvas.drawRect(227, 16, 231, 35, p);
			canvas.drawRect(233, 16, 237, 35, p);
			break;
		case 7:
			canvas.drawRect(203, 16, 207, 35, p);
			canvas.drawRect(209, 16, 213, 35, p);
			canvas.drawRect(215, 16, 219, 35, p);
			canvas.drawRect(221, 16, 225, 35, p);
			canvas.drawRect(227, 16, 231, 35, p);
			canvas.drawRect(233, 16, 237, 35, p);
			canvas.drawRect(239, 16, 243, 35, p);
			break;
		case 8:
			canvas.drawRect(203, 16, 207, 35, p);
			canvas.drawRect(209, 16, 213, 35, p);
			canvas.drawRect(215, 16, 219, 35, p);
			canvas.drawRect(221, 16, 225, 35, p);
			canvas.drawRect(227, 16, 231, 35, p);
			canvas.drawRect(233, 16, 237, 35, p);
			canvas.drawRect(239, 16, 243, 35, p);
			canvas.drawRect(245, 16, 249, 35, p);
			break;
		case 9:
			canvas.drawRect(203, 16, 207, 35, p);
			canvas.drawRect(209, 16, 213, 35, p);
			canvas.drawRect(215, 16, 219, 35, p);
			canvas.drawRect(221, 16, 225, 35, p);
			canvas.drawRect(227, 16, 231, 35, p);
			canvas.drawRect(233, 16, 237, 35, p);
			canvas.drawRect(239, 16, 243, 35, p);
			canvas.drawRect(245, 16, 249, 35, p);
			canvas.drawRect(251, 16, 255, 35, p);
			break;
		case 10:
			canvas.drawRect(203, 16, 207, 35, p);
			canvas.drawRect(209, 16, 213, 35, p);
			canvas.drawRect(215, 16, 219, 35, p);
			canvas.drawRect(221, 16, 225, 35, p);
			canvas.drawRect(227, 16, 231, 35, p);
			canvas.drawRect(233, 16, 237, 35, p);
			canvas.drawRect(239, 16, 243, 35, p);
			canvas.drawRect(245, 16, 249, 35, p);
			canvas.drawRect(251, 16, 255, 35, p);
			canvas.drawRect(257, 16, 261, 35, p);
			break;
		case 11:
			canvas.drawRect(203, 16, 207, 35, p);
			canvas.drawRect(209, 16, 213, 35, p);
			canvas.drawRect(215, 16, 219, 35, p);
			canvas.drawRect(221, 16, 225, 35, p);
			canvas.drawRect(227, 16, 231, 35, p);
			canvas.drawRect(233, 16, 237, 35, p);
			canvas.drawRect(239, 16, 243, 35, p);
			canvas.drawRect(245, 16, 249, 35, p);
			canvas.drawRect(251, 16, 255, 35, p);
			canvas.drawRect(257, 16, 261, 35, p);
			canvas.drawRect(263, 16, 267, 35, p);
			break;
		case 12:
			canvas.drawRect(203, 16, 207, 35, p);
			canvas.drawRect(209, 16, 213, 35, p);
			canvas.drawRect(215, 16, 219, 35, p);
			canvas.drawRect(221, 16, 225, 35, p);
			canvas.drawRect(227, 16, 231, 35, p);
			canvas.drawRect(233, 16, 237, 35, p);
			canvas.drawRect(239, 16, 243, 35, p);
			canvas.drawRect(245, 16, 249, 35, p);
			canvas.drawRect(251, 16, 255, 35, p);
			canvas.drawRect(257, 16, 261, 35, p);
			canvas.drawRect(263, 16, 267, 35, p);
			canvas.drawRect(269, 16, 273, 35, p);
			break;
		case 13:
			canvas.drawRect(203, 16, 207, 35, p);
			canvas.drawRect(209, 16, 213, 35, p);
			canvas.drawRect(215, 16, 219, 35, p);
			canvas.drawRect(221, 16, 225, 35, p);
			canvas.drawRect(227, 16, 231, 35, p);
			canvas.drawRect(233, 16, 237, 35, p);
			canvas.drawRect(239, 16, 243, 35, p);
			canvas.drawRect(245, 16, 249, 35, p);
			canvas.drawRect(251, 16, 255, 35, p);
			canvas.drawRect(257, 16, 261, 35, p);
			canvas.drawRect(263, 16, 267, 35, p);
			canvas.drawRect(269, 16, 273, 35, p);
			canvas.drawRect(275, 16, 279, 35, p);
			break;
		case 14:
			canvas.drawRect(203, 16, 207, 35, p);
			canvas.drawRect(209, 16, 213, 35, p);
			canvas.drawRect(215, 16, 219, 35, p);
			canvas.drawRect(221, 16, 225, 35, p);
			canvas.drawRect(227, 16, 231, 35, p);
			canvas.drawRect(233, 16, 237, 35, p);
			canvas.drawRect(239, 16, 243, 35, p);
			canvas.drawRect(245, 16, 249, 35, p);
			canvas.drawRect(251, 16, 255, 35, p);
			canvas.drawRect(257, 16, 261, 35, p);
			canvas.drawRect(263, 16, 267, 35, p);
			canvas.drawRect(269, 16, 273, 35, p);
			canvas.drawRect(275, 16, 279, 35, p);
			canvas.drawRect(281, 16, 285, 35, p);
			break;
		case 15:
			canvas.drawRect(203, 16, 207, 35, p);
			canvas.drawRect(209, 16, 213, 35, p);
			canvas.drawRect(215, 16, 219, 35, p);
			canvas.drawRect(221, 16, 225, 35, p);
			canvas.drawRect(227, 16, 231, 35, p);
			canvas.drawRect(233, 16, 237, 35, p);
			canvas.drawRect(239, 16, 243, 35, p);
			canvas.drawRect(245, 16, 249, 35, p);
			canvas.drawRect(251, 16, 255, 35, p);
			canvas.drawRect(257, 16, 261, 35, p);
			canvas.drawRect(263, 16, 267, 35, p);
			canvas.drawRect(269, 16, 273, 35, p);
			canvas.drawRect(275, 16, 279, 35, p);
			canvas.drawRect(281, 16, 285, 35, p);
			canvas.drawRect(287, 16, 291, 35, p);
			break;
		case 16:
			canvas.drawRect(203, 16, 207, 35, p);
			canvas.drawRect(209, 16, 213, 35, p);
			canvas.drawRect(215, 16, 219, 35, p);
			canvas.drawRect(221, 16, 225, 35, p);
			canvas.drawRect(227, 16, 231, 35, p);
			canvas.drawRect(233, 16, 237, 35, p);
			canvas.drawRect(239, 16, 243, 35, p);
			canvas.drawRect(245, 16, 249, 35, p);
			canvas.drawRect(251, 16, 255, 35, p);
			canvas.drawRect(257, 16, 261, 35, p);
			canvas.drawRect(263, 16, 267, 35, p);
			canvas.drawRect(269, 16, 273, 35, p);
			canvas.drawRect(275, 16, 279, 35, p);
			canvas.drawRect(281, 16, 285, 35, p);
			canvas.drawRect(287, 16, 291, 35, p);
			canvas.drawRect(293, 16, 297, 35, p);
			break;
		}
		
		Paint p1 = new Paint();//用来绘制文字
		// The icon sits inside the area onDown tests for the buy button (x 468–520, y 5–48), and
		// the label uses the alpha that update cycles.
		if(explosion_proof){
			//防爆状态下
			canvas.drawBitmap(No_buy, 477, 8, p);
			p1.setTextSize(20);//设置字体大小
			p1.setColor(Color.RED);//设置颜色为红色
			p1.setAlpha(alpha);//设置文字透明度
			canvas.drawText("防爆状态", 450, 70, p1);
			p1.reset();//恢复
		}
	}
	
	/**
	 * Does nothing unless explosion_proof is set, so the countdown and alpha stay frozen while the
	 * item is not owned.
	 */
	public void update(){
		/**
		 *更新防爆衣计时和提示透明度
		 */
		if(explosion_proof){
			goumai_t --;
			if(goumai_t <=0){
				explosion_proof = false;
				goumai_t = 0;
			}
			// Alpha steps 255, 225, … 15; the next step gives −15, which resets it to 255, so the
			// label blinks with a period of nine calls.
			alpha -=30;
			if(alpha <=0){
				alpha = 255;
			}
		}
	}
	
	public void onDown(MotionEvent event,MC mc){
		float x = event.getX();
		float y = event.getY();

		// Scales the touch by MC.KF_SW / MID.SJ_SW and the matching height ratio, so it can be
		// compared with the fixed rectangles below, which use render's drawing units. For example,
		// with a ratio of 2 a touch at x 250 becomes 500 and falls inside the buy button.
		x = x * MC.KF_SW / MID.SJ_SW;
		y = y * MC.KF_SH / MID.SJ_SH;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			/**
			 * 购买按钮
			 */
			if(x>468 && x<520 && y >5 && y<48){
				// A purchase is requested only while the item is inactive; otherwise a toast is
				// shown instead.
				if(!explosion_proof){
					//这里处理购买后事件 
					GameInterface.BillingCallback myCallback = new GameInterface.BillingCallback() {
						
						// These methods run when the billing request finishes. Cancel only sets
						// MC.canvasIndex to 20 and leaves the item unbought.
						@Override
						public void onUserOperCancel() {
							// 取消购买
							System.out.println("你不买么????");
							MC.canvasIndex = 20;
						}
						
						// On success the item is granted and play resumes. MC.game gets stop then
						// prepare, with prepare's exceptions printed and ignored. Alpha and the
						// 1800 countdown are also reset, so the label and timer start over.
						@Override
						public void onBillingSuccess() {
							// 购买成功
							System.out.println("购买防爆衣成功");
							explosion_proof = true;
							MC.canvasIndex = 20;
							MC.game.stop();
							try {
								MC.game.prepare();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							MC.ispause = false;//恢复游戏
							alpha = 255;//重新显示防爆衣字体
							goumai_t = 1800;//重新开始计时
							if(MC.yinyuedui){
								MC.kaiqi = true;//重新播放背景音乐
							}
						}
						
						@Override
						public void onBillingFail() {
							// 购买失败
							System.out.println("购买防爆衣失败");
							// A failed purchase ends the game through MID.exitGame instead of
							// returning to play.
							MID.exitGame();
						}
					};
					//调用游戏购买点
					GameInterface.doBilling(true, true, "002", myCallback);
				}else{
					// MC.mid supplies the context for the toast.
					Toast.makeText(MC.mid, "已经装备", Toast.LENGTH_SHORT).show();
				}
			}else if(x>345 && y > 15 && x < 435 && y < 40){
				//设置按钮
				if(MC.shezhisuofang == 0 && MC.quedingsuofang == 0){
					// Settings taps count only when both MC.shezhisuofang and MC.quedingsuofang
					// are 0. Each counted tap flips MC.ispause: pausing stops and re-prepares
					// MC.game, and resuming sets MC.kaiqi only if MC.yinyuedui is true.
					if (!MC.ispause){
						MC.ispause = true;
						MC.game.stop();
						try {
							MC.game.prepare();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}else{
						//恢复游戏
						if(MC.yinyuedui){
							MC.kaiqi = true;//重新播放背景音乐
						}
						MC.ispause = false;//恢复游戏
					}
				}
			}
		}
	}
}
