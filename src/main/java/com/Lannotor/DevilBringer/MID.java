/*
 * Runs the game as a full-screen Activity. onCreate records the device's pixel size in SJ_SW and
 * SJ_SH, which Menu uses to scale touches, then builds mc and shows an OpeningAnimation first.
 * That animation's callback sets MC's two sound flags and only then swaps mc in as the content
 * view. The static mid, set in the constructor, lets static exitGame reach the running instance.
 * Pausing or pressing Back while MC.canvasIndex is 20 stops and re-prepares MC.game and raises
 * MC.ispause. onDestroy clears mc's loop flag and releases mc.bao, mc.daqiang and MC.game.
 */
package com.Lannotor.DevilBringer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.emagsoftware.gamebilling.api.GameInterface;
import cn.emagsoftware.gamebilling.view.OpeningAnimation;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MID extends Activity{
	Vibrator vibrator;
	MC mc;
	/**
	 * Set by the constructor to the newest instance; exitGame dereferences it, so it must not be
	 * called before an MID exists.
	 */
	public static MID mid;
	/**
	 * Device screen size in pixels, filled in onCreate; Menu divides touch coordinates by these,
	 * so they must be set before any touch reaches it.
	 */
	public static int SJ_SW,SJ_SH;
	AlertDialog.Builder builder ;
	
	
	public MID() {
		super();
		mid=this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		GameInterface.initializeApp(this, "恶魔使者", "Example Studio", "0000-00000000");
		// 获取屏幕大小
		SJ_SW = dm.widthPixels;
		SJ_SH = dm.heightPixels;
		mc = new MC(this, this);
		// The flag reported at the end of the animation becomes both MC.yinyuedui and
		// MC.yinxiaodui, and only after that does mc replace the animation as the content.
		OpeningAnimation openingAnimation=new OpeningAnimation(this,true,new GameInterface.AnimationCompleteCallback() {
            @Override
            public void onAnimationCompleted(boolean isShowLogo) {
                if(isShowLogo){
                    MC.yinyuedui=true;
                    MC.yinxiaodui=true;
                }else{
                    MC.yinyuedui=false;
                    MC.yinxiaodui=false;
                }
                MID.this.setContentView(mc);
            }
        });
		setContentView(openingAnimation);
		
		
		// 构建退出对话框
		builder = new AlertDialog.Builder(this);
        builder.setTitle("退出游戏");
       
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Confirming ends the whole process without finishing the Activity first, so
                // onDestroy is not guaranteed to run.
                System.exit(0); 
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only when MC.canvasIndex is 20. Both exceptions from prepare are only logged, so ispause
		// is still set if prepare fails.
		if (MC.canvasIndex == 20) {
			MC.game.stop();
			try {
				MC.game.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			MC.ispause = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 活动没了：游戏视图的循环线程结束，它的播放器释放
		mc.xunhuan = false;
		mc.bao.release();
		mc.daqiang.release();
		MC.game.release();
	}

	// 触屏震动效果
	public void zhen() {
		// The service is looked up again on every call; vibrate(70) runs the motor for 70
		// milliseconds.
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(70);
	}

	// 退出游戏逻辑
	public static void exitGame() {
		 // The exit prompt is handed to GameInterface. On confirm the static mid is finished and
		 // the process ends; on cancel nothing changes.
		 GameInterface.exit(new GameInterface.GameExitCallback() {  
		     @Override  
		     public void onConfirmExit() {  
		         //用户选择不再继续游戏  
		         //调用系统方法退出  
		         mid.finish();  
		         System.exit(0);  
		          
		     }  

			@Override
			public void onCancelExit() {
			}  
		 });  
	}

	public void moreGames() {

		Uri uri = Uri.parse("http://g.10086.cn/");
		final Intent it = new Intent(Intent.ACTION_VIEW, uri);
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				startActivity(it);
			}
		};
		// The view intent starts from the timer thread about 1 ms later; the task then ends that
		// Timer's thread.
		timer.schedule(task, 1);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// flag stays true for Back, so that key is consumed and the default Back handling, which
		// would finish the Activity, never runs; all other keys go to the superclass.
		boolean flag = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back closes help (m 1, resetting h) or about (m 2, resetting w), the same way Menu's
			// on-screen close buttons do. After the first test sets m to 0, the second test cannot
			// also match.
			if (mc.menu.m == 1) {
				mc.menu.m = 0;
				mc.menu.h = 0;
			}
			if (mc.menu.m == 2) {
				mc.menu.m = 0;
				mc.menu.w = 0;
			}
			if (MC.canvasIndex == 20) {
				MC.ispause = true;
				MC.game.stop();
				try {
					MC.game.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Only a jiaoxue.m of 4 moves on to 5; other values are left alone.
			if (mc.jiaoxue.m == 4)
				mc.jiaoxue.m = 5;
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}
}
