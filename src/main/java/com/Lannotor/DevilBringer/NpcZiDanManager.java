/*
 * Keeps a fixed-size pool of enemy bullets that share one bitmap. create fills a free slot, render
 * draws the slots in use, and upDate moves each bullet, tests it against the player's box, and
 * frees its slot on a hit, at a blocked tile or past the map bounds. A hit costs one blood point;
 * at zero the game pauses and a billing request decides whether play resumes with full blood.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import cn.emagsoftware.gamebilling.api.GameInterface;

import java.io.IOException;

public class NpcZiDanManager {
	boolean peng=true;
	Bitmap npczidan;
	NpcZiDan[] nzd;
	
	public NpcZiDanManager(int count,MC mc){
		npczidan = Tools.readBitMap(mc.getContext(), R.drawable.npczidan);
		nzd = new NpcZiDan[count];
	}
	
	public void render(Canvas canvas,MC mc){
		for(int i=0;i<nzd.length;i++){
			if(nzd[i]!=null){
				nzd[i].render(canvas,mc);
			}
		}
	}
	
	public void upDate(MC mc){
		for(int i=0;i<nzd.length;i++){	
			if(nzd[i]!=null){
				nzd[i].upDate();
				// Centred boxes overlap when both centre gaps are within half the summed widths
				// and heights.
				if(Math.abs(nzd[i].x - mc.Player.wjx)<=(nzd[i].w + mc.Player.w)/2 && Math.abs(nzd[i].y - mc.Player.wjy)<=(nzd[i].h + mc.Player.h)/2){
					if(peng){
						UI.blood -= 1;
						peng = false;
						nzd[i] = null;
						mc.texiaom.create(1, mc.Player.wjx, mc.Player.wjy);
					}
					if(UI.blood<=0){
						MC.game.stop();
				   		try {
				   			MC.game.prepare();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						MC.ispause = true;
				   		
				   		// Cancel sets canvasIndex to 40, success refills blood to 16 and unpauses,
				   		// and failure exits the game.
				   		GameInterface.BillingCallback billingCallback = new GameInterface.BillingCallback() {
							public void onUserOperCancel() {
								MC.canvasIndex = 40;	
							}
							public void onBillingSuccess() {
								UI.blood = 16;
								MC.canvasIndex = 20;
								MC.ispause = false;
								if(MC.yinyuedui){
									MC.kaiqi = true;
						   		}
							}
							public void onBillingFail() {
								MID.exitGame();
							}
						};
						GameInterface.doBilling(true, true, "001", billingCallback);
					}
					// Any overlap ends the whole update, so bullets later in the array are not
					// moved this frame.
					return;
				}
				peng = true;
			}
			
			// A bullet is dropped when isHit at its leading edge gives 1 or more, or when it
			// passes the edge limit for its direction; 33 and 86 are the same map origin offsets
			// Player uses.
			if(nzd[i]!=null){
				switch(nzd[i].fangxiang){
				case 0:
					if(mc.isHit(nzd[i].x - 33, nzd[i].y - 86)<1 && nzd[i].y>=86){
					}else{
						nzd[i] = null;
					}
					break;
				case 1:
					if(mc.isHit(nzd[i].x - 33, nzd[i].y + nzd[i].h - 86)<1 && nzd[i].y<=710){
					}else{		
						nzd[i] = null;
					}
					break;
				case 2:
					if(mc.isHit(nzd[i].x - 33, nzd[i].y - 86)<1 && nzd[i].x>=33){
					}else{
						nzd[i] = null;
					}
					break;
				case 3:
					if(mc.isHit(nzd[i].x + nzd[i].w - 33, nzd[i].y - 86)<1 && nzd[i].x<=1070){
					}else{
						nzd[i] = null;
					}
					break;
				}
			}
		}	
	}
	
	public void create(int m,int x,int y){
		// Takes the first null slot, and a full pool drops the request; an m outside 0 to 3 leaves
		// the slot empty.
		for(int i=0;i<nzd.length;i++){
			if(nzd[i]!=null){
				continue;
			}
			switch(m){
			case 0:
				nzd[i] = new NpcZiDan1(npczidan,x,y,0);
				break;
			case 1:
				nzd[i] = new NpcZiDan1(npczidan,x,y,1);
				break;
			case 2:
				nzd[i] = new NpcZiDan1(npczidan,x,y,2);
				break;
			case 3:
				nzd[i] = new NpcZiDan1(npczidan,x,y,3);
				break;
			}
			break;
		}
	}
}
