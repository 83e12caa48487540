/*
 * Holds bullets in fixed slots, where null means free. create fills the first free slot. upDate
 * moves each bullet and tests it against every npc, then a second pass removes bullets that hit
 * the map or leave the area. render draws the occupied slots.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 子弹管理类
 */
public class ZDManager {
	/**
	 * 子弹对象数组
	 */
	ZD[] zd;
	/**
	 * 子弹效果数组
	 */
	Bitmap[] zidan=new Bitmap[4];
	
	public ZDManager(int max,MC mc){
		//子弹效果
		zidan[0] = Tools.readBitMap(mc.getContext(), R.drawable.zd1);
		zidan[1] = Tools.readBitMap(mc.getContext(), R.drawable.zd2);
		zidan[2] = Tools.readBitMap(mc.getContext(), R.drawable.zd3);
		zidan[3] = Tools.readBitMap(mc.getContext(), R.drawable.zd4);
		//子弹
		zd=new ZD[max];
	}
	/**
	 * 绘制子弹
	 * @param canvas
	 * @param mc
	 */
	public void render(Canvas canvas,MC mc){
		for(int i=0;i<zd.length;i++){
			if(zd[i]!=null){
				zd[i].render(canvas, mc);
			}
		}
	}
	/*
	 * 子弹状态更新和碰撞检测
	 */
	public void upDate(MC mc){
		/**
		 * 碰到怪物处理
		 */
		for(int i=0;i<zd.length;i++){
			if(zd[i]!=null){
				zd[i].upDate(mc);
				for(int j=0;j<mc.npcm.npc.length;j++){
					if(mc.npcm.npc[j]!=null){
						// Overlap test on centre distances: a bullet of w 10 and an npc of w 40
						// collide when |dx| ≤ 25. The repeated null check is needed because an
						// earlier npc may already have cleared zd[i].
						if(zd[i]!=null && Math.abs(zd[i].x-mc.npcm.npc[j].x)<=(zd[i].w+mc.npcm.npc[j].w)/2 &&
								Math.abs(zd[i].y-mc.npcm.npc[j].y)<=(zd[i].h+mc.npcm.npc[j].h)/2){
							// For npc type m 1 or 6, the npc's fangxiang becomes 4 and the bullet
							// is absorbed. For 2, 4 or 5, both are removed. Any other value lets
							// the bullet pass.
							switch (mc.npcm.npc[j].m) {
							case 0:
								break;
							case 1:
							case 6:
								mc.npcm.npc[j].fangxiang = 4;
								zd[i] = null;
								break;
							case 2:
							case 4:
							case 5:
								mc.npcm.npc[j] = null;
								zd[i] = null;
								break;
							default:
								break;
							}
						}
					}
				}
			}
		}
		
		/**
		 * 碰到地图或者飞出地图处理
		 */
		for(int i=0;i<zd.length;i++){
			if(zd[i] != null){
				switch(zd[i].fangxiang){
				case 0:
					// Each direction probes mc.isHit at its leading edge shifted by (−33, −86) and
					// checks only the bound it is heading toward.
					if(mc.isHit(zd[i].x-33, zd[i].y-86) < 1 && zd[i].y >= 86){
						
					}else{
						zd[i]=null;
					}
					break;
				case 1:
					if(mc.isHit(zd[i].x-33, zd[i].y+zd[i].h-86) < 1 && zd[i].y <= 710){
						
					}else{
						zd[i]=null;
					}
					break;
				case 2:
					if(mc.isHit(zd[i].x-33, zd[i].y-86) < 1 && zd[i].x >= 33){
						
					}else{
						zd[i]=null;
					}
					break;
				case 3:
					if(mc.isHit(zd[i].x+zd[i].w-33, zd[i].y-86) < 1 && zd[i].x <= 1070){
						
					}else{
						zd[i]=null;
					}
					break;
				}	
			}
		}
	}
	/**
	 * 产生子弹
	 * @param m
	 *       哪种子弹
	 * @param x
	 *       x坐标
	 * @param y
	 *       y坐标
	 * @param w
	 *       宽
	 * @param h
	 *       高
	 */
	public void create(int m,int x,int y,int w,int h){
		// m selects both the image and the direction. A full array or an m outside 0–3 creates
		// nothing.
		for(int i=0;i<zd.length;i++){
			if(zd[i] == null){
				switch (m) {
				case 0:
					zd[i]=new ZD1(zidan[0], x, y, w, h, 0);
					break;
				case 1:
					zd[i]=new ZD1(zidan[1], x, y, w, h, 1);
					break;
				case 2:
					zd[i]=new ZD1(zidan[2], x, y, w, h, 2);
					break;
				case 3:
					zd[i]=new ZD1(zidan[3], x, y, w, h, 3);
					break;
				}
				break;
			}
		}
	}
}
