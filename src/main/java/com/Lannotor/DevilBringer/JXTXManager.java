/*
 * Owns a fixed-size pool of animated hazards. Each upDate first spawns the level's hazards, then
 * advances every hazard's animation, then tests each against the player's bounding box. A hit
 * costs one UI.blood per contact. At zero blood it stops and re-prepares MC.game, pauses, and
 * requests billing. The billing callbacks restore blood and resume, switch to screen 40, or exit.
 * render draws every occupied slot.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import cn.emagsoftware.gamebilling.api.GameInterface;

import java.io.IOException;

public class JXTXManager {
	/**
	 * Per-level tick counters for ZL that are never reset, so each level's layout is spawned only
	 * on the first update, once per manager.
	 */
	int t,t1;
	/**
	 * A null slot is free, and create fills the lowest free index.
	 */
	JXTX[] jx;
	Bitmap[] tx1 = new Bitmap [20];
	Bitmap[] huang = new Bitmap [8];
	
	public JXTXManager(int max, MC mc) {
		tx1[0] = Tools.readBitMap(mc.getContext(), R.drawable.tx2_1);
		tx1[1] = Tools.readBitMap(mc.getContext(), R.drawable.tx2_2);
		tx1[2] = Tools.readBitMap(mc.getContext(), R.drawable.tx2_3);
		tx1[3] = Tools.readBitMap(mc.getContext(), R.drawable.tx2_4);
		tx1[4] = Tools.readBitMap(mc.getContext(), R.drawable.tx2_5);
		tx1[5] = Tools.readBitMap(mc.getContext(), R.drawable.tx2_6);
		tx1[6] = Tools.readBitMap(mc.getContext(), R.drawable.tx2_7);
		tx1[7] = Tools.readBitMap(mc.getContext(), R.drawable.tx2_8);
		tx1[8] = Tools.readBitMap(mc.getContext(), R.drawable.tx2_9);
		tx1[9] = Tools.readBitMap(mc.getContext(), R.drawable.tx2_10);
		tx1[10] = Tools.readBitMap(mc.getContext(), R.drawable.tx2_11);
		tx1[11] = Tools.readBitMap(mc.getContext(), R.drawable.tx2_12);
		tx1[12] = Tools.readBitMap(mc.getContext(), R.drawable.tx2_13);
		tx1[13] = Tools.readBitMap(mc.getContext(), R.drawable.tx2_14);
		tx1[14] = Tools.readBitMap(mc.getContext(), R.drawable.tx2_15);
		tx1[15] = Tools.readBitMap(mc.getContext(), R.drawable.tx2_16);
		tx1[16] = Tools.readBitMap(mc.getContext(), R.drawable.tx2_17);
		tx1[17] = Tools.readBitMap(mc.getContext(), R.drawable.tx2_18);
		tx1[18] = Tools.readBitMap(mc.getContext(), R.drawable.tx2_19);
		tx1[19] = Tools.readBitMap(mc.getContext(), R.drawable.tx2_20);	
		
		huang[0] = Tools.readBitMap(mc.getContext(), R.drawable.huang1_1);
		huang[1] = Tools.readBitMap(mc.getContext(), R.drawable.huang1_2);
		huang[2] = Tools.readBitMap(mc.getContext(), R.drawable.huang1_3);
		huang[3] = Tools.readBitMap(mc.getContext(), R.drawable.huang1_4);
		huang[4] = Tools.readBitMap(mc.getContext(), R.drawable.huang1_5);
		huang[5] = Tools.readBitMap(mc.getContext(), R.drawable.huang1_6);
		huang[6] = Tools.readBitMap(mc.getContext(), R.drawable.huang1_7);
		huang[7] = Tools.readBitMap(mc.getContext(), R.drawable.huang1_8);
		jx = new JXTX[max];
	}
	public void render(Canvas canvas, MC mc) {
		for(int i = 0; i < jx.length; i ++){
			if(jx[i] != null){
				jx[i].render(canvas, mc);
			}
		}
	}
	public void upDate(MC mc) {
		// Spawning comes first, so hazards created this tick already animate and can collide.
		ZL(mc);
		for(int i = 0; i < jx.length; i ++){
			if(jx[i] != null){
				jx[i].upDate(mc);
			}
		}
		for(int i = 0; i < jx.length; i ++){
			if(jx[i] != null){
				// Center-distance overlap test per axis with integer halving. For example, a
				// 54-wide hazard and a 30-wide player collide when their x differ by at most
				// (54+30)/2=42.
				if(Math.abs(jx[i].x - mc.Player.wjx) <= (jx[i].w + mc.Player.w) /2 &&
						Math.abs(jx[i].y - mc.Player.wjy) <= (jx[i].h + mc.Player.h) /2 ){
					// peng stays false while contact lasts, so a hazard costs one blood per entry
					// rather than every frame.
					if( jx[i].peng ){
						UI.blood--;
						jx[i].peng = false;
					}
					
					if( UI.blood <= 0 ){
						MC.game.stop();
						try {
							MC.game.prepare();
						} catch (IllegalStateException e1) {
							e1.printStackTrace();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						MC.ispause = true;
						// Cancel moves to screen 40. Success refills blood to 16, returns to
						// screen 20, unpauses, and sets MC.kaiqi when MC.yinyuedui is set. Failure
						// exits the game.
						GameInterface.BillingCallback callback = new GameInterface.BillingCallback() {

							@Override
							public void onUserOperCancel() {
								MC.canvasIndex = 40;
							}

							@Override
							public void onBillingSuccess() {
								UI.blood = 16;
								MC.canvasIndex = 20;
								MC.ispause = false;
								if( MC.yinyuedui ){
									MC.kaiqi = true;
								}
								
							}

							@Override
							public void onBillingFail() {
								MID.exitGame();
							}

						};
						GameInterface.doBilling(true, true, "001", callback);
					}
					
					// Returning on the first overlapping hazard skips the rest of the pool this
					// frame, so later hazards are neither tested nor re-armed until a frame
					// without an earlier hit.
					return;
				}
				// Reached only without overlap, re-arming the hazard so its next contact costs
				// blood again.
				jx[i].peng = true;
			}
		}
	}
	/**
	 * Puts a hazard of type m at map point x,y in the first free slot. A full pool adds nothing.
	 * So does any m other than 1 or 2, because the outer break runs even when the switch created
	 * nothing.
	 */
	public void create(int m, int x, int y) {
		for(int i = 0; i < jx.length; i ++){
			if(jx[i] == null){
				switch(m){
				case 1:
					jx[i] = new JXTX1(tx1, x, y);
					break;
				case 2:
					jx[i] = new JXTX2(huang, x, y);
					break;
				}
				break;
			}
		}
	}
	/**
	 * Level 3 places six type-1 hazards. Level 4 places four type-1 and six type-2 hazards. Other
	 * levels spawn none. If the pool holds fewer slots, the later creates are dropped.
	 */
	public void ZL(MC mc) {
		switch(MC.level){

		case 3:
			t++;
			switch(t){
			case 1:
				create(1, 100, 100);
				create(1, 310, 425);
				create(1, 415, 630);
				create(1, 612, 165);
				create(1, 977, 171);
				create(1, 1015, 525);
				break;
			}
			break;
			
		case 4:
			t1++;
			switch(t1){
			case 1:
				create(1, 155, 160);
				create(2, 357, 155);
				create(2, 557, 155);
				create(1, 717, 263);
				create(2, 962, 371);
				create(1, 657, 371);
				create(2, 657, 475);
				create(2, 662, 575);
				create(2, 357, 371);
				create(1, 557, 371);
				break;
			}
			break;
		}
	}
}
