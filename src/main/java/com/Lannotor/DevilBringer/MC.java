/*
 * Runs a tile-map game on a SurfaceView with its own loop thread. Each frame goes into a fixed
 * 533x320 offscreen bitmap, and the whole bitmap is then scaled onto the screen rectangle
 * MID.SJ_SW x MID.SJ_SH. Touch coordinates are scaled back into the same 533x320 space.
 * canvasIndex picks what run updates, what paint draws and how onTouchEvent reacts, and level
 * picks one of eight 12x21 grids that initGame loads before rebuilding every manager. onTouchEvent
 * runs on the UI thread and writes many of the same fields, most of them static, that the loop
 * thread reads every frame.
 */
package com.Lannotor.DevilBringer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.emagsoftware.gamebilling.api.GameInterface;

import java.io.IOException;

/**
 * run is the loop body; the constructor starts it on a new thread, so each MC instance has its own
 * loop.
 */
public class MC extends SurfaceView implements Runnable{
	/**
	 * Offscreen frame that every screen is drawn into before it is scaled to the display.
	 */
	Bitmap buf;
	public static Context context;
	/**
	 * Canvas wrapping buf; paint and every render call receive it.
	 */
	static Canvas buf_g;
	
	Bitmap home;
	
	JiaoXue jiaoxue;
	/**
	 * Logical resolution. Touch points are scaled into this space, so all hit boxes in
	 * onTouchEvent use these coordinates.
	 */
	public static final int KF_SW = 533;
	public static final int KF_SH = 320;
	
	/**
	 * Screen selector read by run, paint and onTouchEvent. The values handled are 10, 11, 13, 20,
	 * 21 and 40; any other value draws only the black clear.
	 */
	static int canvasIndex;
	  
	UI ui;
	ZhaDanManager zdm;
	NpcManager npcm;
	AnJian anjian;
	GameMap gm;
	Player Player;
	/**
	 * Animation frame for tile value 16. It cycles 0, 1, 2 once per unpaused play frame and
	 * indexes qie.
	 */
	int fi;
	/**
	 * Set to 86 and 33 in initGame, the same vertical and horizontal offsets that drawMap adds to
	 * every tile.
	 */
	int wy;
	int wx;
	/**
	 * Chooses the grid in initGame (cases 1 to 8) and the extra tu[7] position in paint.
	 */
	static int level;
	/**
	 * Rows are 52 px tall and columns 50 px wide in both isHit and drawMap. Every grid here is 12
	 * rows by 21 columns, which gives a 1050x624 world.
	 */
	int[][] currMap;
	int cx;//摄像机x坐标
	int cy;//摄像机y坐标
	ZDManager zidanm;
	NpcZiDanManager nzdm;
	
	SurfaceHolder holder;
	
	MediaPlayer daqiang;
	
	/**
	 * Looping background music. After stop it must be prepared again before start can play it, so
	 * every stop here is followed by prepare.
	 */
	static MediaPlayer game;
	/**
	 * Request to start the music. Touch code sets it and the play branch of run calls game.start()
	 * once, then clears it.
	 */
	static boolean kaiqi;
	Bitmap zanting;
	static Bitmap yinyue;
	/**
	 * Index 0 holds the "dui" image and index 1 the "cha" image. paint chooses between them from
	 * yinyuedui and yinxiaodui.
	 */
	static Bitmap[] yinyueduicha=new Bitmap[2];
	/**
	 * Same dui/cha layout as yinyueduicha, used for the yinxiaodui toggle.
	 */
	static Bitmap[] yinxiaoduicha=new Bitmap[2];
	Bitmap quedingquxiao;
	/**
	 * Settings panel open flag; shezhisuofang moves toward 1 while it is true and toward 0 while
	 * false.
	 */
	static boolean shezhi;
	Bitmap shibai;
	Bitmap shengli;
	Bitmap sheng;
	
	
	static boolean yinxiaodui;
	/**
	 * When false, setting kaiqi is skipped everywhere, so the music is not restarted on resume or
	 * on a new level.
	 */
	static boolean yinyuedui;
	/**
	 * Panel scale factors between 0 and 1, stepped by 0.1 per play frame in run; touch handling
	 * only acts when they sit exactly at 0 or 1.
	 */
	static float quedingsuofang;
	static float shezhisuofang;
	static float zansuofang;
	static boolean ispause; 
	TXManager txm;
	
	
	Menu menu;
	/**
	 * Frame counters for screens 21 and 40; each returns to the menu after 21 frames.
	 */
	int shengliT;
	int shibaiT;
	static MID mid;
	boolean dian;
	boolean queding;
	/**
	 * 0 or 1, loaded from and saved to the CunChu preference "unlock". When it is 1, moving from
	 * level 1 to 2 skips billing.
	 */
	int unlock_level2;
	TeXiaoManager texiaom;
	JXTXManager jxtxm;
	int zX;
	int zY;
	//素材的总装载
	public void initBitmap(){
	   tu[0]=Tools.readBitMap(context, R.drawable.tu1);
	   tu[1]=Tools.readBitMap(context, R.drawable.tu2);
	   tu[2]=Tools.readBitMap(context, R.drawable.tu3);
	   tu[3]=Tools.readBitMap(context, R.drawable.tu4);
	   tu[4]=Tools.readBitMap(context, R.drawable.tu5);
	   tu[5]=Tools.readBitMap(context, R.drawable.tu6);
	   tu[6]=Tools.readBitMap(context, R.drawable.tu7);
	   tu[7]=Tools.readBitMap(context, R.drawable.tu8);
	   tu[8]=Tools.readBitMap(context, R.drawable.tu9);
	   tu[9]=Tools.readBitMap(context, R.drawable.tu10);
	   tu[10]=Tools.readBitMap(context, R.drawable.tu11);
	   tu[11]=Tools.readBitMap(context, R.drawable.tu12);
	   tu[12]=Tools.readBitMap(context, R.drawable.tu13);
	   tu[13]=Tools.readBitMap(context, R.drawable.tu14);
	   tu[14]=Tools.readBitMap(context, R.drawable.tu15);
	   tu[15]=Tools.readBitMap(context, R.drawable.tu16);
	   tu[16]=Tools.readBitMap(context, R.drawable.tu17);
	   tu[17]=Tools.readBitMap(context, R.drawable.tu18);
	   tu[18]=Tools.readBitMap(context, R.drawable.tu19);
	   tu[19]=Tools.readBitMap(context, R.drawable.tu20);
	   tu[20]=Tools.readBitMap(context, R.drawable.daoju1);
	   tu[21]=Tools.readBitMap(context, R.drawable.tu5);
	   
	   zanting=Tools.readBitMap(context, R.drawable.zanting);
	   // Three frames for tile value 16, chosen by fi.
	   qie[0]=Tools.readBitMap(context, R.drawable.tu7);
	   qie[1]=Tools.readBitMap(context, R.drawable.tu16);
	   qie[2]=Tools.readBitMap(context, R.drawable.tu19);
	   yinyue=Tools.readBitMap(context, R.drawable.yinyue);
	   yinyueduicha[0]=Tools.readBitMap(context, R.drawable.dui);
	   yinyueduicha[1]=Tools.readBitMap(context, R.drawable.cha);
	   yinxiaoduicha[0]=Tools.readBitMap(context, R.drawable.dui);
	   yinxiaoduicha[1]=Tools.readBitMap(context, R.drawable.cha);
	   quedingquxiao=Tools.readBitMap(context, R.drawable.queding);
	   shibai=Tools.readBitMap(context, R.drawable.shibai);
	   sheng=Tools.readBitMap(context, R.drawable.win);
	   zhe=Tools.readBitMap(context, R.drawable.zhe);
	   shengli=Tools.readBitMap(context, R.drawable.youxishengli);
	   // Ten frames of the full-screen flash drawn while shan1 is true, indexed by shanFi.
	   shan=new Bitmap[10];
	   shan[0]=Tools.readBitMap(context, R.drawable.shan1);
	   shan[1]=Tools.readBitMap(context, R.drawable.shan2);
	   shan[2]=Tools.readBitMap(context, R.drawable.shan3);
	   shan[3]=Tools.readBitMap(context, R.drawable.shan4);
	   shan[4]=Tools.readBitMap(context, R.drawable.shan5);
	   shan[5]=Tools.readBitMap(context, R.drawable.shan6);
	   shan[6]=Tools.readBitMap(context, R.drawable.shan7);
	   shan[7]=Tools.readBitMap(context, R.drawable.shan8);
	   shan[8]=Tools.readBitMap(context, R.drawable.shan9);
	   shan[9]=Tools.readBitMap(context, R.drawable.shan10);
	}
	MediaPlayer bao;
	/**
	 * Order matters here. MC.context is set before initBitmap because every bitmap load reads it,
	 * buf_g exists before anything can paint, and the thread starts last so run sees the finished
	 * fields. canvasIndex 10 makes the menu the first screen.
	 */
	public MC(Context context,MID m) {
		super(context);
		mid=m;
		MC.context=context;
		holder = getHolder();
		this.setFocusable(true);
		// 通过 setFocusable()来设置是否获得输入焦点。这个方法很重要。
		this.setKeepScreenOn(true);
		// paint clears and the touch mapping assumes exactly this area.
		buf = Bitmap.createBitmap(KF_SW, KF_SH, Bitmap.Config.ARGB_8888);
		buf_g = new Canvas(buf);
		initBitmap();
		initGame();
		initSound();
		level=1;
		jiaoxue=new JiaoXue(this);
		yinxiaodui=true;
		yinyuedui=true;
		unlock_level2=0;
		// Any stored value other than 0 counts as unlocked.
		if(CunChu.getPreference(mid, "unlock")==0)
		{
			unlock_level2=0;
		}
		else{
			unlock_level2=1;
		}
		
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		
		
		// Display size in pixels taken from the activity's window manager.
		w = mid.getWindowManager().getDefaultDisplay().getWidth();
		h = mid.getWindowManager().getDefaultDisplay().getHeight();
		
		
		canvasIndex=10;
		// From here the loop thread and the UI thread both touch this object.
		new Thread(this).start();
	}

	/**
	 * 50 slots; initBitmap fills indices 0 to 21.
	 */
	Bitmap[] tu=new Bitmap[50];
	Bitmap[] qie=new Bitmap[3];
	/**
	 * Resets the camera, replaces currMap with the grid for level, then builds fresh managers and
	 * clears pause, panel and sheng flags, so the previous level's objects are dropped. A level
	 * with no case here keeps the previous currMap.
	 */
	public void initGame(){
		cy = 0;
		cx = 0;
		switch (level) {
		case 1:	
			// A cell value picks the image drawMap draws, and 0 draws nothing. isHit returns these
			// values for collision.
			currMap = new int[][] {			
		//	 0   1  2  3  4  5  6  7  8  9 10 11 12 13 14 15 16 17 18 19 20 
			{ 0, 0, 0, 0, 0,14, 0, 0, 0, 0, 1, 0, 0, 5, 0, 1, 2, 1, 4, 0, 5},//0
			{ 0, 1, 2, 1, 2, 1, 0, 1, 5, 0, 3, 0, 4, 1, 5, 0, 1, 0, 1, 0, 0},//1
			{ 0,14, 0, 3, 0, 0, 0, 3, 0, 0, 3, 0, 0, 0, 0, 4, 0, 5, 3, 0, 4},//2
			{ 4, 1, 0, 1, 4, 1, 4, 1,14, 1, 1, 9, 1, 9, 1, 0, 0, 0, 1, 2, 1},//3
			{ 0, 0, 0,14, 5, 0, 0, 3, 0, 0, 1, 4, 5, 0, 3, 1, 4, 5, 0, 0, 0},//4
			{ 4, 1, 2, 1, 0, 1, 2, 1, 0, 1, 5, 0, 0, 0, 1, 0, 0, 0, 4, 0, 5},//5
			{ 5, 3, 5, 0, 5, 0, 0, 0,14, 0, 1, 0, 1, 0, 3, 1, 9, 1, 0, 0, 1},//6
			{ 4, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 3},//7
			{ 5, 3, 0, 0, 0, 0, 0, 0, 0, 0, 4, 0, 1, 0, 0, 1, 5, 1, 4, 9, 1},//8
			{ 0, 1, 2, 1, 4, 1, 4, 1, 0, 1, 0, 5, 3, 0, 4, 0, 0, 3, 1, 0, 0},//9
			{ 5, 4, 0, 0, 3, 0, 0, 3, 0, 3, 1, 2, 1, 0, 1, 0, 0, 1, 3,24, 0},//10
			{ 0, 1, 2, 1, 4, 1, 5, 1, 4, 1, 4, 0, 1, 0, 5, 4, 0, 5, 1, 0, 0},//11
			};
			break;
		case 2:
			currMap = new int[][] {			
			//	 0   1  2  3  4  5  6  7  8  9 10 11 12 13 14 15 16 17 18 19 20 
				{ 0, 0, 0,14, 0, 0, 0, 4, 0, 0, 0, 0, 6, 0, 0, 1, 0, 0, 0,13, 6},//0
				{ 0,16, 9,16, 9,16, 9, 1,13, 6,24,16, 1, 5,13, 6,12, 9, 1, 0, 3},//1
				{ 0,13, 0, 0, 0, 0, 0, 3, 0, 0, 0, 4, 0, 0, 0, 3, 0, 0, 0, 5, 1},//2
				{ 4, 6, 0, 6, 0, 6, 0, 1,13, 4, 2,10, 9, 1,16, 6, 4, 6, 9,13, 4},//3
				{ 0, 5, 5, 0, 0,14, 0,14, 0, 0, 0, 0, 0, 3, 0, 0, 0, 0, 0, 0, 5},//4
				{ 0, 1, 4, 1, 2, 1, 4, 1,24, 6, 9, 1, 4,16,10, 9, 1, 5, 1, 6,12},//5
				{ 0, 0, 0, 0, 0, 3, 0, 4, 0, 0, 0, 0, 5, 0, 0, 0, 3, 0,16,11, 0},//6
				{ 4, 1, 0, 1, 0, 1,16, 1,16, 5, 6, 9, 1,12,11,12, 6,12, 2, 5, 0},//7
				{ 0,14, 0, 0, 6,13, 5,14, 4, 0, 4, 0, 6, 0, 0, 0, 0, 1, 0, 1, 4},//8
				{16, 2, 6, 5, 0,19, 0, 0,11, 9, 6, 0, 4, 6,16,13, 5, 1, 4, 5, 0},//9
				{ 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 3, 0,24, 0, 4, 0, 4, 0, 0, 1, 0},//10
				{12,13, 5, 1, 9,10, 2, 6, 5, 0, 6,11, 0, 4, 0, 1, 0, 5, 0, 4, 0},//11
			};
			break;
		case 3:
			currMap = new int[][] {			
			//  0   1  2  3  4  5  6  7  8  9 10 11 12 13 14 15 16 17 18 19 20 
				{ 0, 0, 0, 0, 0,20,20, 0,20, 0, 0,20, 0,20, 0,20, 0, 0,20, 0,20},//0  
				{ 0,20, 0,20,21,20,20,20, 5, 0,20, 0,21, 0,20, 0, 0, 0, 0, 0,20},//1
				{ 0,20,21,20, 0, 0,20, 0,20, 0, 0,21,20, 0, 0,20, 0,20, 0, 0,20},//2
				{22,20,21,20,20,21,20,20, 0,20,20, 0,20,20, 0, 5, 0,20, 0, 0,20},//3
				{ 0,20,17,20,20, 0,20, 0,20,20, 0, 0,20, 0,20,20,20,20, 0, 0,20},//4
				{20,20,20,20,20,21,20,20, 0, 5, 0,20, 0, 0, 0, 0, 0, 0,20,21,20},//5
				{ 0,21, 0, 5,21, 0, 0, 0,22, 0,20,20,20,20,20, 0, 0, 0,20, 0,20},//6
				{ 0,20,20,20,20,20, 0, 0, 0,21, 0,20, 0, 0, 0, 0, 0, 0,20, 0,20},//7
				{21, 0, 0,20, 0,20, 0, 0,20,20,20,20, 0, 0,20,20,20,20, 0, 0,20},//8
				{ 0, 0, 0,20, 0,20, 0, 0, 0, 0,20, 0, 0,20, 0,21, 0, 0, 0, 0,20},//9
				{20,17,20, 0,20,20, 0, 0, 0, 0,20, 0, 0,20, 0,20, 0, 0, 0, 0,20},//10
				{20,20,20,20,20,20,20,20,20,20,20,20,20,20, 0,20,20,20,20,20,20},//11
			};
			break;
		case 4: currMap= new int[][] {			
				//  0   1  2  3  4  5  6  7  8  9 10 11 12 13 14 15 16 17 18 19 20 
				{ 0, 0,14,13, 0, 0, 0, 0,16, 0, 0, 0, 4, 0, 0, 0,10, 0, 0, 0, 6},//0  
				{ 0,16, 0,16,11,16, 0,16,11,16, 0,16, 0, 5,15,11, 4, 6, 9,12,16},//1
				{14, 0, 5,20,14, 0,17,12, 0, 0,17, 0,14, 0, 0, 1, 0, 0, 0, 0, 5},//2
				{20,16,14,16,20,16, 5,16, 0,15, 5,16, 0, 0,16, 0, 0,17, 0, 6, 0},//3
				{ 0, 5, 0,11, 0,11, 0,11, 0,16, 0, 0, 0,10, 0,11, 9,10, 9,11,16},//4
				{ 0,16, 0,16, 0,16, 0,16, 0,11, 0,16, 0, 3, 0, 3, 0,16, 0,16, 0},//5
				{ 0, 0,20, 0, 5, 0,20, 0, 5,16,20, 0, 5,10, 0, 6, 0, 0, 5, 0,15},//6
				{ 0,16, 0, 0, 0, 0, 4, 0, 0, 0,14,16, 0,16,17,15, 0,12, 0,12, 0},//7
				{ 5,20, 0,16, 0,16, 0,16,17, 0, 0, 0, 4, 0, 0,16, 5,16, 5,16, 5},//8
				{ 0,16, 0, 0, 0,11, 0,11, 0, 5, 0,16, 0,16, 0, 4, 0, 4, 0, 4, 0},//9
				{ 0, 0, 0,16, 0,16,14,16, 0,20, 0,15, 0,20, 0, 0,15, 0,15, 0,15},//10
				{ 0,16, 0, 0, 0, 0, 5,14, 0,16, 0, 0, 5, 0, 0,16, 0,16, 0,16, 0},//11
			};
				break;
		case 5:
			currMap = new int[][] {			
			//  0   1  2  3  4  5  6  7  8  9 10 11 12 13 14 15 16 17 18 19 20 
			{ 0, 1, 0,14, 0, 0, 0, 0, 0,14,10,12, 5,12,13, 0, 0, 5, 0, 4, 6},//0 
			{ 0, 1, 0, 5,16, 2,16, 2, 7, 5, 0, 0, 0, 0, 0, 0,13,16, 9,16, 0},//1
			{ 0, 0,13, 6, 6, 0, 0, 0, 6, 6, 4, 1, 1, 1,11, 9,11, 0, 0, 3,16},//2
			{ 0, 1, 0, 0, 0, 0, 0, 0, 5, 0,13,16, 0,13, 1, 1,16, 5, 0,16, 3},//3
			{ 1, 1, 0,11,14,11,14,11,14, 0, 0, 3, 5, 0, 0, 0, 1, 0, 0,10,16},//4
			{ 0, 0,14, 0, 0, 0, 0, 0, 0,14, 6,16, 0,13, 1, 1,16, 9,16,14, 0},//5
			{ 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, 3, 0,11, 0, 0, 0, 5, 0, 0, 6},//6
			{ 0, 0, 0, 1, 0,15, 0, 1, 0, 4, 4,16, 0, 0,10, 0, 1, 0, 1, 0, 4},//7
			{ 4, 1, 1, 1, 0, 0, 0, 1, 0, 0, 0,10,16, 9,16, 0, 0, 0, 0,16,13},//8
			{ 0, 0, 0, 1,16, 2,16, 1,10, 1, 0, 0, 0, 0, 1, 1, 1, 1, 4, 3, 0},//9
			{ 0, 0, 0, 5, 0, 0,11, 0, 0,16, 9,16, 0, 0, 3, 0, 0,16, 9,16,14},//10
			{ 1, 1, 1, 1, 0, 0,16, 0, 0, 0, 0, 6, 0, 0, 1, 0, 0, 5, 0, 0, 1},//11
			};
			break;
		case 6:
			currMap = new int[][] {			
			//  0   1  2  3  4  5  6  7  8  9 10 11 12 13 14 15 16 17 18 19 20 
				{ 0,16, 0, 1, 0, 1,16, 0,16, 0, 1, 0,15, 0,12, 1, 0,15,12,13, 1},//0
				{ 0, 0, 0, 3, 0,11, 0, 0, 0, 1, 0, 6, 0, 0, 0, 6, 0, 0, 0,12, 0},//1
				{16, 0,16, 1, 0, 1, 1, 0, 6, 5,12,16, 0, 6,15, 0, 0,12, 0, 0, 6},//2
				{13, 0,13, 1, 0,13, 1, 6, 0,12, 0, 1, 9, 1, 0,11, 0, 5, 0,10, 0},//3
				{ 1,13, 1, 1, 0, 1, 0, 0, 5,16,12, 5, 0, 4, 5,10, 6, 0, 0,17, 0},//4
				{14,15, 0, 4, 0, 1, 4, 0,16, 4, 0, 6, 0,12, 0, 4, 0, 1, 0, 0,10},//5
				{ 0,14, 0, 1,13, 1, 0, 5, 0, 0,10, 0, 6, 0, 1, 6, 0, 0,12, 0, 4},//6
				{ 0,15, 0, 1,14, 1, 0, 0,16, 0,16, 0, 5, 0, 0, 0,11, 0, 0,12, 0},//7
				{ 0, 0, 0, 1, 5,16, 1, 2, 1, 0,15, 0, 1,16, 6, 0, 4, 0,16, 0, 0},//8
				{ 6, 4, 6, 1, 5, 0, 0, 0,15, 0, 1, 0, 0, 0,15, 0, 1, 0,10, 0, 0},//9
				{ 0, 0, 0, 4, 0,16, 1, 2, 1, 0, 4, 0,12,16,12, 0, 4, 0, 5, 0, 0},//10
				{16, 0,16, 1, 0, 0, 5, 0, 1, 0,12, 0, 1, 0,15, 0,12, 0,12, 0,10},//11
			};
			break;
		case 7:
			currMap = new int[][] {			
			//  0   1  2  3  4  5  6  7  8  9 10 11 12 13 14 15 16 17 18 19 20 
				{ 0,11, 5, 0, 0, 0, 5, 0, 1, 6, 1, 0, 6,12, 0, 4, 1, 0, 5,15, 1},//0
				{ 0, 0, 0,16, 9,16,14, 0, 6, 0,12, 0,11, 0, 0, 0, 0,10, 0, 0, 0},//1
				{ 4,13, 0, 5, 0, 0, 0, 0,16, 0, 0,12, 4, 0, 5,15,11, 0, 5, 0, 1},//2
				{14, 0, 0,16, 9,16, 0, 0, 3, 0,15, 0, 0, 0, 0,10,10, 0, 0,16, 0},//3
				{ 6, 6, 6, 6, 0, 6, 6, 6,16, 0,10, 4,12, 0,11, 0, 0, 0,15, 0, 0},//4
				{14, 0, 0, 0, 0,14, 0,11, 0,15, 0,10, 0, 0, 4, 0,10,16, 9,16, 0},//5
				{14,13, 0,17, 0,17, 0, 0, 0, 0,16, 0, 0, 0,11, 0, 5, 0, 0, 0, 0},//6
				{ 0, 0, 0, 0,13, 0, 0, 0, 0, 6, 0,17, 0, 0,16, 6, 1, 0, 6,12, 0},//7
				{14,13, 0,16, 9,16, 9,16, 0, 0, 1, 0, 0, 0, 3, 0, 0,11, 0, 0,12},//8
				{ 0, 0,14, 0, 0, 0, 0, 3, 0,15, 7, 0,16, 0,16, 0,11, 0, 0,16, 0},//9
				{ 0,13, 0,16, 9,16, 0,16, 0, 4, 0, 0, 6, 0, 0, 0, 0, 5, 0, 0,15},//10
				{12, 0, 0, 5, 0,15, 0, 1, 0, 6, 0,10, 0, 0,15, 0,10, 0, 0,19, 0},//11
			};
			break;
		case 8:
			currMap = new int[][] {			
			//  0   1  2  3  4  5  6  7  8  9 10 11 12 13 14 15 16 17 18 19 20 
				{ 0,10,14, 0, 7, 0, 0, 6, 0, 1, 2, 1,12,16, 0, 5, 1,16, 0,16, 0},//0
				{ 0, 0, 6, 0, 1, 5, 0, 1, 0, 5, 0, 0, 0, 0, 0, 0, 6, 0,15, 0,10},//1
				{ 6, 0, 0,10, 0, 0, 1, 0, 0, 1, 1, 6, 6,16,24, 0, 0, 0, 0,12, 0},//2
				{ 0, 6, 5, 0,11, 1, 6,16,12, 0, 0, 0, 0, 0, 0, 1, 0,12, 0, 6, 0},//3
				{ 0, 0, 0,16, 0, 0, 0, 0, 5, 0, 6, 1,16, 1,10, 0, 6, 0, 0, 3, 0},//4
				{24, 4, 0, 0,16, 0, 0, 0, 1, 0,12, 5, 0, 0, 0, 4, 0,16, 0, 6, 0},//5
				{16, 0,16, 0, 4, 1, 6,16, 0,10, 6, 0,16, 1,10, 0, 6, 0, 0, 0,15},//6
				{12, 0, 3, 0, 1, 0, 0, 0, 6, 0, 0, 0, 0, 0, 4, 0, 1, 0, 0, 4, 0},//7
				{ 0, 6,16, 0, 0, 0, 0, 0, 0, 0,11,11,16, 1,10, 1, 0, 0, 0, 6, 0},//8
				{ 1, 0, 0, 0, 6,16, 9,16,12, 1, 4, 0, 0,24, 0, 0, 0, 0, 1, 0,12},//9
				{ 0, 0,10, 0, 0,10,11, 0, 0, 0, 0, 0,16, 0, 6,17, 6, 0, 4, 6, 0},//10
				{ 1,12,15,12, 0, 4, 0, 0,16,12, 1, 4,12, 0, 0, 1, 0,16, 0,12, 1},//11
			};
			break;
		
		}
		// Built after currMap is assigned, so GameMap receives the new grid.
		menu=new Menu(this);
		gm = new GameMap(this,currMap);
		Player = new Player(this);
		zdm = new ZhaDanManager(1,this);
		txm = new TXManager(30,this);
		
        
       // Clears pause and closes all three panels at once, so a new level starts with no overlay
       // showing.
       ispause=false;
       quedingsuofang=0;
       shezhisuofang=0;
       zansuofang=0;
       anjian=new AnJian(this);
       npcm=new NpcManager(100,this);
       zidanm=new ZDManager(1,this);
       nzdm=new NpcZiDanManager(1,this);
       ui=new UI(this);
       dian=true;
       wy=86;
       wx=33;
       queding=false;
       shibaiT=0;
       texiaom=new TeXiaoManager(100,this);
       jxtxm=new JXTXManager(100,this);
       // paint reads these flags on screen 13 to decide how many zhe marks to draw.
       shengqi=false;
       shengliu=false;
       shengwu=false;
       shengsi=false;
       shengsan=false;
       shenger=false;
       shengyi=false;
	}
	/**
	 * MediaPlayer.create returns a prepared player, so game can start as soon as kaiqi is set;
	 * only game is set to loop.
	 */
	public void initSound(){
		bao= MediaPlayer.create(MC.context,R.raw.bao);
		daqiang= MediaPlayer.create(MC.context,R.raw.daqiang);
		game=MediaPlayer.create(MC.context,R.raw.game);
		game.setLooping(true);
	}
	
	/**
	 * 地图数据块坐标（x，y）地图D块的大小（图片大小50像素*52像素）
	 */
	
	public  int isHit(int x, int y) {
		/**
		 *  isHit()函数返回的是由x，y坐标转化过来的currMap数组元素，如(0，0)返回的就是currMap[0][0]；
		 *  currMap数组内保存着现在关卡的地图情况；返回的数如果为0表示这一格地图没有东西；
		 *  坐标超出地图范围时返回-1。
		 */      
			if (y < 0 || y / 52 >= currMap.length || x < 0
					|| x / 50 >= currMap[0].length) {
				return -1;
			}		
			// Example: x=120, y=110 gives column 2, row 2, so currMap[2][2]. Negative x or y is
			// tested before dividing, because division truncates toward zero.
			return currMap[y / 52][x / 50];
	}
	/**
	 *  画图函数drawMap();负责将整张地图显示出来；
	 *  currMap数组内的值决定这一格画哪张图片，为0表示什么也不画；
	 */
	
	public void drawMap(Canvas g) {
		for (int m = 0; m < currMap.length; m++) {
			for (int n = 0; n < currMap[m].length; n++) {
					 switch ( currMap[m][n] ) {
					  case 1: g.drawBitmap( tu[0],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 2: g.drawBitmap( tu[1],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 3: g.drawBitmap( tu[2],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 4: g.drawBitmap( tu[3],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 5: g.drawBitmap( tu[4],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 6: g.drawBitmap( tu[5],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 7: g.drawBitmap( tu[6],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 8: g.drawBitmap( tu[7],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 9: g.drawBitmap( tu[8],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 10: g.drawBitmap( tu[9],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 11: g.drawBitmap( tu[10],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 12: g.drawBitmap( tu[11],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 13: g.drawBitmap( tu[12],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 14: g.drawBitmap( tu[13],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 15: g.drawBitmap( tu[14],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 16: g.drawBitmap( qie[fi],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 17: g.drawBitmap( tu[16],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 18: g.drawBitmap( tu[17],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 19: g.drawBitmap( tu[18],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 20: g.drawBitmap( tu[12],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 21: g.drawBitmap( tu[12],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 22: g.drawBitmap( tu[12],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 23: g.drawBitmap( tu[20],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					  case 24: g.drawBitmap( tu[21],n * 50 - cx + 33, m * 52 - cy + 86,null);break;
					 
					 }
			}
		}
	}
	Bitmap shan[];
	/**
	 * volatile lets the loop thread see a write made from another thread.
	 */
	volatile boolean xunhuan=true;// 置 false（MID.onDestroy）后循环线程走完这一帧就结束
	@Override
	public void run() {
		// Runs until xunhuan is cleared. Each frame's exception is caught below, so a failed frame
		// is skipped rather than ending the thread.
		while (xunhuan) {
			try {
				// Start time, used below to pace each frame to at least 50 ms.
				long st=System.currentTimeMillis();
				switch (canvasIndex) {
				case 10:
					menu.upDate(this);
					break;
				case 11:
					jiaoxue.upDate();
					break;
				
				// Keeps the music stopped and re-prepared on every frame of this screen, so it is
				// ready for the next start.
				case 13:
					game.stop();
					game.prepare();
					break;	
				case 20:
						// Updates run only while unpaused and always in this order, before paint
						// draws the frame.
						if (ispause == false) {
							npcm.upDate(this);
							Player.upDate(this);
							zdm.upDate(this);
							txm.upDate(this);
							zidanm.upDate(this);
							nzdm.upDate(this);
							texiaom.upDate(this);
							jxtxm.upDate(this);
							ui.update();
							// Flash animation: shanFi counts up each frame and, on reaching 9, the
							// flash ends and the index goes back to 0 for the next flash.
							if(shan1==true){
								shanFi++;
								if(shanFi>=9){
									shan1=false;
									shanFi=0;
								}
							}
							fi++;
							if(fi>2)
							{
								fi=0;
							}
							// While unpaused the pause panel shrinks back toward 0 by 0.1 per
							// frame.
							zansuofang-=0.1F;
							if(zansuofang<0)
							{
								zansuofang=0;
							}
							// The music is started here on the loop thread, not in the touch code
							// that set kaiqi.
							if(kaiqi==true){
								game.start();
								kaiqi=false;
							}

					}
					// While paused the panel grows by 0.1 per frame, and a step that reaches 1 is
					// taken back, so it stops growing there.
					if (ispause == true) {
						zansuofang+=0.1F;
						if ( zansuofang >= 1) {
							zansuofang -=0.1F;
						}					
					}
					// Unlike zansuofang, these scales are clamped to exactly 1 and 0, which the
					// touch handler tests with ==.
					if (shezhi) {
						shezhisuofang+=0.1F;
						if ( shezhisuofang >= 1) {
							shezhisuofang =1;
						}					
					}
					else {
						shezhisuofang-=0.1F;
						if ( shezhisuofang < 0) {
							shezhisuofang =0;
						}					
					}
					if (queding) {
						quedingsuofang+=0.1F;
						if ( quedingsuofang >= 1) {
							quedingsuofang =1;
						}					
					}
					else {
						quedingsuofang-=0.1F;
						if ( quedingsuofang < 0) {
							quedingsuofang =0;
						}					
					}
					break;
				
				// Music is held stopped and re-prepared while this image shows; after 21 frames,
				// about one second at 50 ms each, control returns to the menu.
				case 21:
					game.stop();
					game.prepare();
					shengliT++;
					if(shengliT>20)
					{
						canvasIndex=10;
						shengliT=0;
					}
					break;
				case 40:
					game.stop();
					game.prepare();
					shibaiT++;
					if(shibaiT>20)
					{
						canvasIndex=10;
						shibaiT=0;
					}
						
					break;
				default:
					break;
				
				}
				// paint draws into buf, then the whole 533x320 bitmap is stretched to the screen
				// rectangle. lockCanvas returns null when no surface is available; the resulting
				// exception is caught below and that frame is skipped.
				paint(buf_g);			
				Canvas canvas = holder.lockCanvas(null);
				canvas.drawBitmap(buf, null, new Rect(0, 0, MID.SJ_SW,
						MID.SJ_SH), new Paint());
				holder.unlockCanvasAndPost(canvas);
				long et=System.currentTimeMillis();
				// Sleeps out the rest of the 50 ms budget. For example, a 30 ms frame sleeps 20
				// ms, and a frame over 50 ms does not sleep.
				if(et-st<50)
				{
					Thread.sleep(50-et+st);
				}
						
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	int shanFi;
	boolean shengqi;
	boolean shengliu;
	boolean shengwu;
	boolean shengsi;
	boolean shengsan;
	boolean shenger;
	boolean shengyi;

	boolean shan1;
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Maps screen pixels to logical pixels. For example, if MID.SJ_SW is 1066, a touch at
		// x=800 becomes 800*533/1066 = 400. menu and jiaoxue receive the raw event, not these
		// scaled values.
		float x = e.getX();
		float y = e.getY();
		x=x*MC.KF_SW/MID.SJ_SW;
		y=y*MC.KF_SH/MID.SJ_SH;
		
		
		
		switch (canvasIndex) {
		case 10:
			if(e.getAction()==MotionEvent.ACTION_DOWN){
				menu.onTouchEvent(e, this);
			}
			break;
		case 11:
			if(e.getAction()==MotionEvent.ACTION_DOWN){
				jiaoxue.onTouchEvent(e,  this);
			}
			break;
		case 13:
			if(e.getAction()==MotionEvent.ACTION_DOWN)
			{
				// Button area on the level-clear screen, in logical coordinates.
				if(x>90&&x<200&&y>275&&y<320){
					if(level == 1)
					{
						 // Leaving level 1 without the saved unlock goes through billing first,
						 // and the level only advances inside the callback.
						 if(unlock_level2==0)
						 {
						// On success the level advances, play starts and the unlock is saved, so
						// later runs skip billing. Failure or cancel exits the game.
						final GameInterface.BillingCallback billingCallback = new GameInterface.BillingCallback(){
							@Override
					         public void onBillingSuccess()
					        	{
					        		level++;
									initGame();
									ispause=false;
									if(yinyuedui==true)
									{
										kaiqi=true;
									}
										
									canvasIndex=20;
									unlock_level2 = 1;
									CunChu.setPreference(mid, "unlock", unlock_level2);
					        	}
							@Override
					         public void onBillingFail()
				            {
				                MID.exitGame();
				            }
							@Override
							public void onUserOperCancel() {
								MID.exitGame();
							}
				        };
				        // The billing callback's advance happens later, once billing reports a
				        // result, not on this touch.
				        GameInterface.doBilling(true, true, "000", billingCallback);
						 }
						 else
						 {
								level++;
								initGame();
								if(yinyuedui==true)
								{
									kaiqi=true;
								}
								canvasIndex=20;	
						 }
					}
					else
					{
						// Levels after the first advance with no billing check.
						level++;
						initGame();
						canvasIndex=20;	
						if(yinyuedui==true)
						{
							kaiqi=true;
						}
					}
				}	
			}
			break;
		case 20:
			// In play, all three handlers get every event of any action before the pause overlay
			// is checked.
			ui.onDown(e, this);//game
			anjian.onTouchEvent(e,this);	
			Player.onTouchEventDown(e, this);//小男人
			if (ispause) {
				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					// Resume works only while both the settings and the confirm panels are fully
					// closed (scale exactly 0).
					if (x > 36 && x < 160 && y > 90 && y < 138&&shezhisuofang==0&&quedingsuofang==0) {
						ispause = false;		
						if(yinyuedui)
						{
							kaiqi=true;
						}
					}
					
					
				    // The settings button opens the panel only when it is fully closed and closes
				    // it only when fully open, so a tap during the 0.1-per-frame animation does
				    // nothing.
				    if (shezhi==false) {
					    if (x > 36 && x < 160 && y > 164 && y < 210&&quedingsuofang==0&&shezhisuofang==0) {
						    shezhi = true;
				      		}
					}
				    else  
				    {
						 if (x > 36 && x < 160 && y > 164 && y < 210&&quedingsuofang==0&&shezhisuofang==1) {
							    shezhi = false;
							 }
				    }
				    
				    
				    // Same rule for the confirm panel, with the settings panel required to be
				    // fully closed.
				    if (queding==false) {
					    if (x > 36 && x < 160 && y > 236 && y < 280&&shezhisuofang==0&&quedingsuofang==0) {
						    queding = true;
				      		}
					}
				    else  
				    {
						 if (x > 36 && x < 160 && y > 236 && y < 280&&shezhisuofang==0&&quedingsuofang==1) {
							 queding = false;
							 }
				    }
				    
				    
				    // Toggle boxes respond only while the settings panel is fully open, matching
				    // where paint draws the dui/cha marks.
				    if(shezhisuofang==1)
				    {
				    	if (x > 210 && x < 260 && y > 120&& y < 155) {	
							if(yinyuedui)
							{
								// Turning music off stops it and prepares it again at once, so a
								// later kaiqi can start it without another prepare.
								yinyuedui=false;
								game.stop();
								try {
									game.prepare();
								} catch (IllegalStateException e1) {
									e1.printStackTrace();
								} catch (IOException e1) {
									e1.printStackTrace();
								}
							}
							else
							{
								yinyuedui=true;
								kaiqi=true;
							}
						}
						if (x > 310 && x < 360 && y > 120&& y < 155) {	
							if(yinxiaodui)
							{
								yinxiaodui=false;
							}
							else
							{
								yinxiaodui=true;
							}
						}
				    }
				    if(quedingsuofang==1)
				    {
				    	// The left box goes straight back to the menu; the right box only closes
				    	// the confirm panel.
				    	if (x > 174 && x < 240 && y > 190 && y < 220) {
							canvasIndex = 10;
						}
						if (x > 282 && x < 344 && y > 190 && y < 220) {
							queding = false;
						}
				    }	
					}							
			}
			break;
		
		default:
			break;
		}
		return true;
	}
	Bitmap zhe;
	public void paint(Canvas g) {
		// Clears the logical frame to black every time, so screens that draw only part of it leave
		// black around.
		Paint p = new Paint();
		{
			p.setColor(Color.BLACK);
			g.drawRect(0, 0, MC.KF_SW, MC.KF_SH, p);
		}
		switch (canvasIndex) {
		
		case 10:
			menu.render(buf_g);
			break;
		case 11:
			jiaoxue.render(buf_g);
			break;
		case 20:
			// Draw order is back to front: map, effects and bombs, then the tile grid, then shots,
			// player, NPCs, buttons, UI, and finally the overlays.
			gm.render(buf_g,this);
			jxtxm.render(buf_g, this);
			zdm.render(buf_g, this);
			txm.render(buf_g, this);
			texiaom.render(buf_g, this);
			drawMap(buf_g);
			
			// One extra tu[7] per level at a fixed world position, shifted by the camera like the
			// tiles.
			switch (level) {
			case 1:buf_g.drawBitmap( tu[7],1030-cx, 650-cy,p);break;
			case 2:buf_g.drawBitmap( tu[7],1030-cx, 450-cy,p);break;
			case 3:buf_g.drawBitmap( tu[7],737-cx, 658-cy,p);break;
			case 4:buf_g.drawBitmap( tu[7],1035-cx, 440-cy,p);break;
			case 5:buf_g.drawBitmap( tu[7],790-cx, 400-cy,p);break;
			case 6:buf_g.drawBitmap( tu[7],1030-cx, 440-cy,p);break;
			case 7:buf_g.drawBitmap( tu[7],1035-cx, 435-cy,p);break;
			case 8:buf_g.drawBitmap( tu[7],395-cx, 340-cy,p);break;
			default:
				break;
			}
			
			zidanm.render(buf_g,this);
			nzdm.render(buf_g,this);
			Player.render(buf_g, this);
			npcm.render(buf_g, this);
			
			anjian.render(buf_g);
			ui.render(buf_g,this);
			// The pause panel is drawn every frame; at zansuofang 0 it collapses to nothing. Image
			// row 298 stays pinned to logical y=320 at x=0, so it grows upward. For example, at
			// scale 0.5 its top lands at (0-298)*0.5+320 = 171.
			if(ispause==true||ispause==false)
			{
				Matrix matrix = new Matrix();
				matrix.postTranslate(0,-298);			
				matrix.postScale(zansuofang, zansuofang);
				matrix.postTranslate(0,320);
				buf_g.drawBitmap(zanting,matrix, p);
			}
			if(shezhi==true||shezhi==false)
			{
				// Settings panel scaled about its row 66, which stays at (160, 170). At scale 1
				// its top edge is at 104.
				Matrix matrix1 = new Matrix();
				matrix1.postTranslate(0,-66);			
				matrix1.postScale(shezhisuofang, shezhisuofang);
				matrix1.postTranslate(160,170);
				buf_g.drawBitmap(yinyue,matrix1, p);		
			}
			// The dui/cha marks appear only when the panel is fully open.
			if(shezhisuofang==1)
			{
				if(yinyuedui)
					{
						buf_g.drawBitmap(yinyueduicha[0], 230,130,p);
					}
				else
					{
						buf_g.drawBitmap(yinyueduicha[1], 230,130,p);
					}
			if(yinxiaodui)
			{
				buf_g.drawBitmap(yinxiaoduicha[0], 320,130,p);
			}
			else
			{
				buf_g.drawBitmap(yinxiaoduicha[1], 320,130,p);
			}
		}
			if(queding==true||queding==false)
			{
				// Confirm panel scaled about its row 66, pinned at (160, 240).
				Matrix matrix2 = new Matrix();
				matrix2.postTranslate(0,-66);			
				matrix2.postScale(quedingsuofang, quedingsuofang);
				matrix2.postTranslate(160,240);
				buf_g.drawBitmap(quedingquxiao,matrix2, p);
			}
			// The flash is drawn last so it covers the whole play frame.
			if(shan1==true)
			{
				buf_g.drawBitmap(shan[shanFi],0,0,p);
			}
			
			break;
		case 21:
				buf_g.drawBitmap(shengli,0,0,p);
			break;
		case 40:
			buf_g.drawBitmap(shibai,0,0,p);
			break;
		// Each sheng flag draws the first N zhe marks down column x=79, with N from 1 (shengyi) to
		// 7 (shengqi). When several flags are set the marks overlap at the same places, so the
		// largest N decides what shows.
		case 13:
			buf_g.drawBitmap(sheng,0,0,p);
			if(shengyi==true)
			{
				buf_g.drawBitmap(zhe,79,58,p);
			}
			if(shenger==true)
			{
				buf_g.drawBitmap(zhe,79,58,p);
				buf_g.drawBitmap(zhe,79,87,p);
			}
			if(shengsan==true)
			{
				buf_g.drawBitmap(zhe,79,58,p);
				buf_g.drawBitmap(zhe,79,87,p);
				buf_g.drawBitmap(zhe,79,113,p);
			}
			if(shengsi==true)
			{
				buf_g.drawBitmap(zhe,79,58,p);
				buf_g.drawBitmap(zhe,79,87,p);
				buf_g.drawBitmap(zhe,79,113,p);
				buf_g.drawBitmap(zhe,79,141,p);
			}
			if(shengwu==true)
			{
				buf_g.drawBitmap(zhe,79,58,p);
				buf_g.drawBitmap(zhe,79,87,p);
				buf_g.drawBitmap(zhe,79,113,p);
				buf_g.drawBitmap(zhe,79,141,p);				
				buf_g.drawBitmap(zhe,79,168,p);
			}
			if(shengliu==true)
			{
				buf_g.drawBitmap(zhe,79,58,p);
				buf_g.drawBitmap(zhe,79,87,p);
				buf_g.drawBitmap(zhe,79,113,p);
				buf_g.drawBitmap(zhe,79,141,p);				
				buf_g.drawBitmap(zhe,79,168,p);
				buf_g.drawBitmap(zhe,79,194,p);
			}
			if(shengqi==true)
			{
				buf_g.drawBitmap(zhe,79,58,p);
				buf_g.drawBitmap(zhe,79,87,p);
				buf_g.drawBitmap(zhe,79,113,p);
				buf_g.drawBitmap(zhe,79,141,p);				
				buf_g.drawBitmap(zhe,79,168,p);
				buf_g.drawBitmap(zhe,79,194,p);
				buf_g.drawBitmap(zhe,79,222,p);
			}
			break;
		default:
			break;
		}

	}
	/**
	 * Display width and height captured in the constructor.
	 */
	int w;
	int h;

	
}
