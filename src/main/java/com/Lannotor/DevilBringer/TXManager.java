/*
 * Runs a fixed pool of explosion effects that share fifteen preloaded frames. create puts a new
 * blast in the first free slot, and render draws every live one. upDate is called once per frame:
 * it advances each live blast, hits NPCs and the player, spawns follow-up blasts around mc.zX,
 * mc.zY, and rewrites the cells of mc.currMap next to the mc.zdm cell. The class reads and writes
 * shared game state held in MC and UI, including blood, pause flags and the current map.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import cn.emagsoftware.gamebilling.api.GameInterface;

import java.io.IOException;

public class TXManager {
	/**
	 * Fixed pool of live explosions; a null entry is a free slot that create may fill.
	 */
	TX tx[];
	/**
	 * Row and column copied from mc.zdm on every live-slot visit; they decide which follow-up
	 * blasts may spawn and which map cells are rewritten.
	 */
	int hang=0;
	int lie=0;
	/**
	 * Counts live-slot visits across all frames and is never reset in this class, so the spawn
	 * switch in upDate acts only as it passes 5 and 10.
	 */
	int t=0;
	/**
	 * Hit latch shared by every slot: a hit on the player clears it, and a visit to a slot freed
	 * that frame sets it again, so the player is not hit on the following frames until some blast
	 * ends.
	 */
	boolean peng=true;
	/**
	 * Fifteen explosion frames, loaded once and handed to every blast that create builds.
	 */
	Bitmap baopo[]=new Bitmap[15];

	public TXManager(int max,MC mc){
		baopo[0]=Tools.readBitMap(mc.getContext(),R.drawable.baopo1);
		baopo[1]=Tools.readBitMap(mc.getContext(),R.drawable.baopo2);
		baopo[2]=Tools.readBitMap(mc.getContext(),R.drawable.baopo3);
		baopo[3]=Tools.readBitMap(mc.getContext(),R.drawable.baopo4);
		baopo[4]=Tools.readBitMap(mc.getContext(),R.drawable.baopo5);
		baopo[5]=Tools.readBitMap(mc.getContext(),R.drawable.baopo6);
		baopo[6]=Tools.readBitMap(mc.getContext(),R.drawable.baopo7);
		baopo[7]=Tools.readBitMap(mc.getContext(),R.drawable.baopo8);
		baopo[8]=Tools.readBitMap(mc.getContext(),R.drawable.baopo9);
		baopo[9]=Tools.readBitMap(mc.getContext(),R.drawable.baopo10);
		baopo[10]=Tools.readBitMap(mc.getContext(),R.drawable.baopo11);
		baopo[11]=Tools.readBitMap(mc.getContext(),R.drawable.baopo12);
		baopo[12]=Tools.readBitMap(mc.getContext(),R.drawable.baopo13);
		baopo[13]=Tools.readBitMap(mc.getContext(),R.drawable.baopo14);
		baopo[14]=Tools.readBitMap(mc.getContext(),R.drawable.baopo15);
		// max sets the pool size; slots start empty.
		tx=new TX[max];
	}
	/**
	 * Draws live slots in index order, so a higher slot paints over a lower one.
	 */
	public void render(Canvas canvas,MC mc){
		for(int i=0;i<tx.length;i++){
			if(tx[i]!=null){
				tx[i].render(canvas, mc);
			}
		}
	}
	/**
	 * Per slot the order is: advance it, free it past frame 14, check NPC hits, check the player
	 * hit, then clear map cells.
	 */
	public void upDate(MC mc){
		for(int i=0;i<tx.length;i++){
			if(tx[i]!=null){
				tx[i].upDate(mc);
				/*
				 * 实际播放爆炸特效为1-15帧，包括了没有伤害到人的部分
				 */
				if(tx[i].fi==15){
					// The slot is freed once frame 14, the last, has been drawn, and mc.dian ends up
					// set by whichever non-null slot is visited last.
					tx[i]=null;
					mc.dian=true;
				}else{
					mc.dian=false;
				}
				// The tx[i] null check skips this test for a slot freed just above.
				for(int j=0;j<mc.npcm.npc.length;j++){
					if(mc.npcm.npc[j]!=null&&tx[i]!=null){
					// Box overlap by centre distance on each axis: sizes 40 and 31 give (40+31)/2
					// = 35 after integer division, so centres up to 35 apart overlap.
					if(Math.abs(tx[i].x-mc.npcm.npc[j].x)<=(tx[i].w+mc.npcm.npc[j].w)/2
							&&Math.abs(tx[i].y-mc.npcm.npc[j].y)<=(tx[i].h+mc.npcm.npc[j].h)/2){
						// Only frames 5 to 10 hurt; NPC kinds 1 and 6 get fangxiang 4, kinds 2, 4
						// and 5 are removed, and any other kind is left alone.
						if(tx[i].fi>4&&tx[i].fi<11){
							switch(mc.npcm.npc[j].m){
							case 1:
							case 6:
								mc.npcm.npc[j].fangxiang=4;
								break;
							case 2:
							case 4:
							case 5:
								mc.npcm.npc[j]=null;
							}
						}
					}
					}
				}
				if(tx[i]!=null){
				// The player box is shrunk by 8 in width and 10 in height before the same overlap
				// test, which runs only while peng is set.
				if(peng==true&&Math.abs(tx[i].x-mc.Player.wjx)<=(tx[i].w+mc.Player.w-8)/2&&Math.abs(tx[i].y-mc.Player.wjy)<=(tx[i].h+mc.Player.h-10)/2){
					// With UI.explosion_proof on, a hit still clears peng but costs no blood.
					if(UI.explosion_proof==false){
					UI.blood--;
					}
					peng=false;
					// At zero blood the game pauses and a paid continue is offered through the
					// billing call below.
					if(UI.blood<=0){
						MC.ispause=true;
						MC.game.stop();
						// prepare follows stop on MC.game; either exception it throws is only
						// printed.
						try {
			    			MC.game.prepare();
			    		} catch (IllegalStateException e) {
			    			e.printStackTrace();
			    		} catch (IOException e) {
			    			e.printStackTrace();
			    		}
			    		GameInterface.BillingCallback billingCallback = new GameInterface.BillingCallback() {

			    			@Override
			    			public void onBillingSuccess() {
			    				// A successful payment refills blood to 16, sets canvasIndex to 20
			    				// and unpauses; MC.kaiqi is set only when MC.yinyuedui is true.
			    				UI.blood=16;
			    				MC.canvasIndex=20;
			    				MC.ispause=false;
			    				if (MC.yinyuedui == true){
									MC.kaiqi=true;
								}
			    			}

			    			@Override
			    			public void onBillingFail() {
			    				MID.exitGame();
			    			}

			    			@Override
			    			public void onUserOperCancel() {
			    				MC.canvasIndex=40;
			    			}
			    		};
			    		GameInterface.doBilling(true, true, "001",
			    				billingCallback);
					}
					// Returning on a hit skips the remaining slots, the follow-up spawns and the
					// map rewriting for this frame.
					return;
				}
			}else{
				// Reached only when the slot was freed above this frame, which re-arms the player
				// hit.
				peng=true;
			}
				// mc.zdm is read on each visit, so every slot spawns around and rewrites cells
				// near the same cell, not its own position.
				lie=mc.zdm.lie;
				hang=mc.zdm.hang;
				if(tx[i]!=null){
				// t rises once per live slot per frame, so with two live slots it reaches 5 and 10
				// in half the frames.
				t++;
				switch(t){
				case 0:
					create(1,mc.zX,mc.zY);
					break;
				// Each follow-up blast is skipped when its bounds check fails; with lie 0 and hang
				// 3, three of the four are created.
				case 5:
					if(lie>0){
						create(1,mc.zX-1,mc.zY+30);					
					}
					if(hang>0){
						create(1,mc.zX+30,mc.zY);					
					}
					if(hang<11){
						create(1,mc.zX+30,mc.zY+50);					
					}
					if(lie<20){
						create(1,mc.zX+50,mc.zY+30);					
					}
					break;
				// Same four bounds checks as case 5, with offsets farther from mc.zX, mc.zY.
				case 10:
					if(lie>0){
						create(1,mc.zX-20,mc.zY+30);					
					}
					if(hang>0){
						create(1,mc.zX+30,mc.zY-30);					
					}
					if(hang<11){
						create(1,mc.zX+30,mc.zY+80);					
					}
					if(lie<20){
						create(1,mc.zX+80,mc.zY+30);					
					}
					break;
				default:
					break;
				}
				/*
				 * 从currMap中完成对已经爆炸的障碍物的清除
				 */
				if(hang+1<=11){
					// Rewrites the cell below the mc.zdm cell; any code outside the fifteen listed
					// becomes 0, so 5 becomes 0 while 15 stays.
					if(mc.currMap[hang+1][lie]!=1
							&&mc.currMap[hang+1][lie]!=6
							&&mc.currMap[hang+1][lie]!=7
							&&mc.currMap[hang+1][lie]!=8
							&&mc.currMap[hang+1][lie]!=10
							&&mc.currMap[hang+1][lie]!=11
							&&mc.currMap[hang+1][lie]!=12
							&&mc.currMap[hang+1][lie]!=16
							&&mc.currMap[hang+1][lie]!=17
							&&mc.currMap[hang+1][lie]!=18
							&&mc.currMap[hang+1][lie]!=20
							&&mc.currMap[hang+1][lie]!=22
							&&mc.currMap[hang+1][lie]!=23
							&&mc.currMap[hang+1][lie]!=15
							&&mc.currMap[hang+1][lie]!=24){
						mc.currMap[hang+1][lie]=0;
					}
					// Listed codes are then remapped: 17 to 18, 20 to 12, and 22 and 24 to 23; the
					// results are all in the kept list, so running this again on later frames
					// leaves them as they are.
					if(mc.currMap[hang+1][lie] == 17){
						mc.currMap[hang+1][lie] = 18;
					}
					if(mc.currMap[hang+1][lie] == 20){
						mc.currMap[hang+1][lie] = 12;
					}
					if(mc.currMap[hang+1][lie] == 22){
						mc.currMap[hang+1][lie] = 23;
					}
					if(mc.currMap[hang+1][lie] == 24){
						mc.currMap[hang+1][lie] = 23;
					}
				}
				// Left neighbour, with the same rules as the cell below.
				if(lie-1>=0){
					if(mc.currMap[hang][lie-1]!=1
							&&mc.currMap[hang][lie-1]!=6
							&&mc.currMap[hang][lie-1]!=7
							&&mc.currMap[hang][lie-1]!=8
							&&mc.currMap[hang][lie-1]!=10
							&&mc.currMap[hang][lie-1]!=11
							&&mc.currMap[hang][lie-1]!=12
							&&mc.currMap[hang][lie-1]!=16
							&&mc.currMap[hang][lie-1]!=17
							&&mc.currMap[hang][lie-1]!=18
							&&mc.currMap[hang][lie-1]!=20
							&&mc.currMap[hang][lie-1]!=22
							&&mc.currMap[hang][lie-1]!=23
							&&mc.currMap[hang][lie-1]!=15
							&&mc.currMap[hang][lie-1]!=24){
						mc.currMap[hang][lie-1]=0;
					}
					if(mc.currMap[hang][lie-1] == 17){
						mc.currMap[hang][lie-1] = 18;
					}
					if(mc.currMap[hang][lie-1] == 20){
						mc.currMap[hang][lie-1] = 12;
					}
					if(mc.currMap[hang][lie-1] == 22){
						mc.currMap[hang][lie-1] = 23;
					}
					if(mc.currMap[hang][lie-1] == 24){
						mc.currMap[hang][lie-1] = 23;
					}
				}
				// Cell above, with the same rules.
				if(hang-1>=0){
					if(mc.currMap[hang-1][lie]!=1
							&&mc.currMap[hang-1][lie]!=6
							&&mc.currMap[hang-1][lie]!=7
							&&mc.currMap[hang-1][lie]!=8
							&&mc.currMap[hang-1][lie]!=10
							&&mc.currMap[hang-1][lie]!=11
							&&mc.currMap[hang-1][lie]!=12
							&&mc.currMap[hang-1][lie]!=16
							&&mc.currMap[hang-1][lie]!=17
							&&mc.currMap[hang-1][lie]!=18
							&&mc.currMap[hang-1][lie]!=20
							&&mc.currMap[hang-1][lie]!=22
							&&mc.currMap[hang-1][lie]!=23
							&&mc.currMap[hang-1][lie]!=15
							&&mc.currMap[hang-1][lie]!=24){
						mc.currMap[hang-1][lie]=0;
					}
					if(mc.currMap[hang-1][lie] == 17){
						mc.currMap[hang-1][lie] = 18;
					}
					if(mc.currMap[hang-1][lie] == 20){
						mc.currMap[hang-1][lie] = 12;
					}
					if(mc.currMap[hang-1][lie] == 22){
						mc.currMap[hang-1][lie] = 23;
					}
					if(mc.currMap[hang-1][lie] == 24){
						mc.currMap[hang-1][lie] = 23;
					}
				}
				// Right neighbour; together the bounds checks keep rows within 0 to 11 and columns
				// within 0 to 20, and the centre cell itself is never rewritten.
				if(lie+1<=20){
					if(mc.currMap[hang][lie+1]!=1
							&&mc.currMap[hang][lie+1]!=6
							&&mc.currMap[hang][lie+1]!=7
							&&mc.currMap[hang][lie+1]!=8
							&&mc.currMap[hang][lie+1]!=10
							&&mc.currMap[hang][lie+1]!=11
							&&mc.currMap[hang][lie+1]!=12
							&&mc.currMap[hang][lie+1]!=16
							&&mc.currMap[hang][lie+1]!=17
							&&mc.currMap[hang][lie+1]!=18
							&&mc.currMap[hang][lie+1]!=20
							&&mc.currMap[hang][lie+1]!=22
							&&mc.currMap[hang][lie+1]!=23
							&&mc.currMap[hang][lie+1]!=15
							&&mc.currMap[hang][lie+1]!=24){
						mc.currMap[hang][lie+1]=0;
					}
					if(mc.currMap[hang][lie+1] == 17){
						mc.currMap[hang][lie+1] = 18;
					}
					if(mc.currMap[hang][lie+1] == 20){
						mc.currMap[hang][lie+1] = 12;
					}
					if(mc.currMap[hang][lie+1] == 22){
						mc.currMap[hang][lie+1] = 23;
					}
					if(mc.currMap[hang][lie+1] == 24){
						mc.currMap[hang][lie+1] = 23;
					}
				}
				}
			}
		}
	}
	/**
	 * Fills the first free slot; when the pool is full the request is dropped, and any m other
	 * than 1 leaves the slot empty.
	 */
	public void create(int m,int x,int y){
		for(int i=0;i<tx.length;i++){
			if(tx[i]==null){
				switch(m){
				case 1:
					tx[i]=new TX1(baopo,x,y);
					break;
				}
				break;
			}
		}
	}
}
