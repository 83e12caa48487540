/*
 * Owns a fixed pool of NPC slots, loads every animation frame set once at construction, and drives
 * the NPCs each game tick. upDate first runs ZL, which spawns the current level's fixed wave when
 * that level's tick counter reaches 5. It then advances each live NPC and frees its slot when its
 * frame index reaches a per-kind limit, then tests the player against every NPC still present. A
 * contact costs one point of UI.blood and starts a cooldown shared by all NPCs; at zero blood play
 * pauses and a billing prompt decides what follows. render draws the occupied slots in array
 * order.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import cn.emagsoftware.gamebilling.api.GameInterface;

import java.io.IOException;

public class NpcManager {
	
	/**
	 * Shared by all NPCs: while false, no NPC can damage the player. It turns false on a hit and
	 * back to true once hitCooldownTicks passes 500.
	 */
	boolean canBeHit=true;
    /**
     * Counts cooldown progress. It is bumped once per live NPC in each upDate pass, not once per
     * pass, so more NPCs on screen shorten the real wait.
     */
    int hitCooldownTicks;
	
	/**
	 * One counter per level for ZL, each counting ZL calls made while that level is active; the
	 * wave spawns on the call where it equals 5. Nothing in this class resets them.
	 */
	int level1Ticks;
	int level2Ticks;
	int level3Ticks;
	int level4Ticks;
	int level5Ticks;
	int level6Ticks;
	int level7Ticks;
	int level8Ticks;
	/**
	 * Frame arrays are filled once and handed to every NPC of a kind. Their sizes (29, 34, 35, 29,
	 * 24) line up with the fiSi limits upDate checks before freeing a slot.
	 */
	Bitmap[] npc1Frames=new Bitmap[29];
	Bitmap[] npc2Frames;
	Bitmap[] npc4Frames;
	Bitmap[] npc5Frames;
	Bitmap[] npc6Frames;
	/**
	 * Fixed-size pool sized by the constructor's max. A null entry is a free slot that create can
	 * fill, and upDate writes null back when an NPC is done.
	 */
	Npc[] npc;
	/**
	 * Every bitmap is decoded here through Tools.readBitMap with mc's context before any NPC
	 * exists, so create only passes array references and loads nothing. The NPC classes read
	 * frames by index, so reordering these assignments shifts every index they use.
	 */
	public NpcManager(int max,MC mc){
        // Indices 0–19 hold four groups of five frames: 0–4, 5–9, 10–14 and 15–19.
        npc1Frames[0] = Tools.readBitMap(mc.getContext(),R.drawable.npcs1_1);
        npc1Frames[1] = Tools.readBitMap(mc.getContext(),R.drawable.npcs1_2);
        npc1Frames[2] = Tools.readBitMap(mc.getContext(),R.drawable.npcs1_3);
        npc1Frames[3] = Tools.readBitMap(mc.getContext(),R.drawable.npcs1_4);
        npc1Frames[4] = Tools.readBitMap(mc.getContext(),R.drawable.npcs1_5);
        
        npc1Frames[5] = Tools.readBitMap(mc.getContext(),R.drawable.npcx1_1);
        npc1Frames[6] = Tools.readBitMap(mc.getContext(),R.drawable.npcx1_2);
        npc1Frames[7] = Tools.readBitMap(mc.getContext(),R.drawable.npcx1_3);
        npc1Frames[8] = Tools.readBitMap(mc.getContext(),R.drawable.npcx1_4);
        npc1Frames[9] = Tools.readBitMap(mc.getContext(),R.drawable.npcx1_5);
        
        npc1Frames[10] = Tools.readBitMap(mc.getContext(),R.drawable.npcz1_1);
        npc1Frames[11] = Tools.readBitMap(mc.getContext(),R.drawable.npcz1_2);
        npc1Frames[12] = Tools.readBitMap(mc.getContext(),R.drawable.npcz1_3);
        npc1Frames[13] = Tools.readBitMap(mc.getContext(),R.drawable.npcz1_4);
        npc1Frames[14] = Tools.readBitMap(mc.getContext(),R.drawable.npcz1_5);
        
        npc1Frames[15] = Tools.readBitMap(mc.getContext(),R.drawable.npcy1_1);
        npc1Frames[16] = Tools.readBitMap(mc.getContext(),R.drawable.npcy1_2);
        npc1Frames[17] = Tools.readBitMap(mc.getContext(),R.drawable.npcy1_3);
        npc1Frames[18] = Tools.readBitMap(mc.getContext(),R.drawable.npcy1_4);
        npc1Frames[19] = Tools.readBitMap(mc.getContext(),R.drawable.npcy1_5);
        
        // The final group fills 20–28. Index 28 is the last slot of this 29-entry array, and 28 is
        // also the limit upDate checks for m equal to 1.
        npc1Frames[20] = Tools.readBitMap(mc.getContext(),R.drawable.npcsi1);
        npc1Frames[21] = Tools.readBitMap(mc.getContext(),R.drawable.npcsi2);
        npc1Frames[22] = Tools.readBitMap(mc.getContext(),R.drawable.npcsi3);
        npc1Frames[23] = Tools.readBitMap(mc.getContext(),R.drawable.npcsi4);
        npc1Frames[24] = Tools.readBitMap(mc.getContext(),R.drawable.npcsi5);
        npc1Frames[25] = Tools.readBitMap(mc.getContext(),R.drawable.npcsi6);
        npc1Frames[26] = Tools.readBitMap(mc.getContext(),R.drawable.npcsi7);
        npc1Frames[27] = Tools.readBitMap(mc.getContext(),R.drawable.npcsi8);
        npc1Frames[28] = Tools.readBitMap(mc.getContext(),R.drawable.npcsi9);
        
      // 34 entries in groups 0–7, 8–16, 17–24 and 25–33. The last index, 33, is also upDate's
      // limit for m equal to 2.
      npc2Frames=new Bitmap[34];
        
        npc2Frames[0] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_sz1);
        npc2Frames[1] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_sz2);
        npc2Frames[2] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_sz3);
        npc2Frames[3] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_sz4);
        npc2Frames[4] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_sz5);
        npc2Frames[5] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_sz6);
        npc2Frames[6] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_sz7);
        npc2Frames[7] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_sz8);
        
        npc2Frames[8] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_xz1);
        npc2Frames[9] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_xz2);
        npc2Frames[10] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_xz3);
        npc2Frames[11] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_xz4);
        npc2Frames[12] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_xz5);
        npc2Frames[13] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_xz6);
        npc2Frames[14] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_xz7);
        npc2Frames[15] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_xz8);
        npc2Frames[16] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_xz9);
        
        // Indices 17–24 load the same resources as 8–15 again instead of reusing those array
        // entries.
        npc2Frames[17] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_xz1);
        npc2Frames[18] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_xz2);
        npc2Frames[19] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_xz3);
        npc2Frames[20] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_xz4);
        npc2Frames[21] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_xz5);
        npc2Frames[22] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_xz6);
        npc2Frames[23] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_xz7);
        npc2Frames[24] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_xz8);
        
        npc2Frames[25] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_s1);
        npc2Frames[26] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_s2);
        npc2Frames[27] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_s3);
        npc2Frames[28] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_s4);
        npc2Frames[29] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_s5);
        npc2Frames[30] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_s6);
        npc2Frames[31] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_s7);
        npc2Frames[32] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_s8);
        npc2Frames[33] = Tools.readBitMap(mc.getContext(),R.drawable.npc2_s9);
        
        // 35 entries in groups 0–8, 9–16, 17–24 and 25–34, with 17–24 loading the same resources
        // as 9–16. The last index, 34, is upDate's limit for m equal to 4.
        npc4Frames=new Bitmap[35];
        
        npc4Frames[0] = Tools.readBitMap(mc.getContext(),R.drawable.npc20017);
        npc4Frames[1] = Tools.readBitMap(mc.getContext(),R.drawable.npc20018);
        npc4Frames[2] = Tools.readBitMap(mc.getContext(),R.drawable.npc20019);
        npc4Frames[3] = Tools.readBitMap(mc.getContext(),R.drawable.npc20020);
        npc4Frames[4] = Tools.readBitMap(mc.getContext(),R.drawable.npc20021);
        npc4Frames[5] = Tools.readBitMap(mc.getContext(),R.drawable.npc20022);
        npc4Frames[6] = Tools.readBitMap(mc.getContext(),R.drawable.npc20023);
        npc4Frames[7] = Tools.readBitMap(mc.getContext(),R.drawable.npc20024);
        npc4Frames[8] = Tools.readBitMap(mc.getContext(),R.drawable.npc20025);
        
        npc4Frames[9] = Tools.readBitMap(mc.getContext(),R.drawable.npc20033);
        npc4Frames[10] = Tools.readBitMap(mc.getContext(),R.drawable.npc20034);
        npc4Frames[11] = Tools.readBitMap(mc.getContext(),R.drawable.npc20035);
        npc4Frames[12] = Tools.readBitMap(mc.getContext(),R.drawable.npc20036);
        npc4Frames[13] = Tools.readBitMap(mc.getContext(),R.drawable.npc20037);
        npc4Frames[14] = Tools.readBitMap(mc.getContext(),R.drawable.npc20038);
        npc4Frames[15] = Tools.readBitMap(mc.getContext(),R.drawable.npc20039);
        npc4Frames[16] = Tools.readBitMap(mc.getContext(),R.drawable.npc20040);

        npc4Frames[17] = Tools.readBitMap(mc.getContext(),R.drawable.npc20033);
        npc4Frames[18] = Tools.readBitMap(mc.getContext(),R.drawable.npc20034);
        npc4Frames[19] = Tools.readBitMap(mc.getContext(),R.drawable.npc20035);
        npc4Frames[20] = Tools.readBitMap(mc.getContext(),R.drawable.npc20036);
        npc4Frames[21] = Tools.readBitMap(mc.getContext(),R.drawable.npc20037);
        npc4Frames[22] = Tools.readBitMap(mc.getContext(),R.drawable.npc20038);
        npc4Frames[23] = Tools.readBitMap(mc.getContext(),R.drawable.npc20039);
        npc4Frames[24] = Tools.readBitMap(mc.getContext(),R.drawable.npc20040);
        
        npc4Frames[25] = Tools.readBitMap(mc.getContext(),R.drawable.npc20048);
        npc4Frames[26] = Tools.readBitMap(mc.getContext(),R.drawable.npc20050);
        npc4Frames[27] = Tools.readBitMap(mc.getContext(),R.drawable.npc20052);
        npc4Frames[28] = Tools.readBitMap(mc.getContext(),R.drawable.npc20054);
        npc4Frames[29] = Tools.readBitMap(mc.getContext(),R.drawable.npc20056);
        npc4Frames[30] = Tools.readBitMap(mc.getContext(),R.drawable.npc20058);
        npc4Frames[31] = Tools.readBitMap(mc.getContext(),R.drawable.npc20060);
        npc4Frames[32] = Tools.readBitMap(mc.getContext(),R.drawable.npc20062);
        npc4Frames[33] = Tools.readBitMap(mc.getContext(),R.drawable.npc20064);
        npc4Frames[34] = Tools.readBitMap(mc.getContext(),R.drawable.npc20066);
        
        // 29 entries in groups 0–7, 8–14, 15–22 and 23–28. Index 28 is upDate's limit for m equal
        // to 5.
        npc5Frames=new Bitmap[29];
        
        npc5Frames[0] = Tools.readBitMap(mc.getContext(),R.drawable.npc30015);
        npc5Frames[1] = Tools.readBitMap(mc.getContext(),R.drawable.npc30016);
        npc5Frames[2] = Tools.readBitMap(mc.getContext(),R.drawable.npc30017);
        npc5Frames[3] = Tools.readBitMap(mc.getContext(),R.drawable.npc30018);
        npc5Frames[4] = Tools.readBitMap(mc.getContext(),R.drawable.npc30019);
        npc5Frames[5] = Tools.readBitMap(mc.getContext(),R.drawable.npc30020);
        npc5Frames[6] = Tools.readBitMap(mc.getContext(),R.drawable.npc30021);
        npc5Frames[7] = Tools.readBitMap(mc.getContext(),R.drawable.npc30022);
        
        npc5Frames[8] = Tools.readBitMap(mc.getContext(),R.drawable.npc30001);
        npc5Frames[9] = Tools.readBitMap(mc.getContext(),R.drawable.npc30002);
        npc5Frames[10] = Tools.readBitMap(mc.getContext(),R.drawable.npc30003);
        npc5Frames[11] = Tools.readBitMap(mc.getContext(),R.drawable.npc30004);
        npc5Frames[12] = Tools.readBitMap(mc.getContext(),R.drawable.npc30005);
        npc5Frames[13] = Tools.readBitMap(mc.getContext(),R.drawable.npc30006);
        npc5Frames[14] = Tools.readBitMap(mc.getContext(),R.drawable.npc30007);

        npc5Frames[15] = Tools.readBitMap(mc.getContext(),R.drawable.npc30037);
        npc5Frames[16] = Tools.readBitMap(mc.getContext(),R.drawable.npc30038);
        npc5Frames[17] = Tools.readBitMap(mc.getContext(),R.drawable.npc30039);
        npc5Frames[18] = Tools.readBitMap(mc.getContext(),R.drawable.npc30040);
        npc5Frames[19] = Tools.readBitMap(mc.getContext(),R.drawable.npc30041);
        npc5Frames[20] = Tools.readBitMap(mc.getContext(),R.drawable.npc30042);
        npc5Frames[21] = Tools.readBitMap(mc.getContext(),R.drawable.npc30043);
        npc5Frames[22] = Tools.readBitMap(mc.getContext(),R.drawable.npc30044);
        
        npc5Frames[23] = Tools.readBitMap(mc.getContext(),R.drawable.npc30046);
        npc5Frames[24] = Tools.readBitMap(mc.getContext(),R.drawable.npc30047);
        npc5Frames[25] = Tools.readBitMap(mc.getContext(),R.drawable.npc30048);
        npc5Frames[26] = Tools.readBitMap(mc.getContext(),R.drawable.npc30049);
        npc5Frames[27] = Tools.readBitMap(mc.getContext(),R.drawable.npc30050);
        npc5Frames[28] = Tools.readBitMap(mc.getContext(),R.drawable.npc30051);
             
              
            // 24 entries: four groups of four (0–3, 4–7, 8–11, 12–15) plus eight at 16–23. Index
            // 23 is upDate's limit for m equal to 6.
            npc6Frames=new Bitmap[24];
            npc6Frames[0] = Tools.readBitMap(mc.getContext(),R.drawable.npcs6_1);
            npc6Frames[1] = Tools.readBitMap(mc.getContext(),R.drawable.npcs6_2);
            npc6Frames[2] = Tools.readBitMap(mc.getContext(),R.drawable.npcs6_3);
            npc6Frames[3] = Tools.readBitMap(mc.getContext(),R.drawable.npcs6_4);
            
            npc6Frames[4] = Tools.readBitMap(mc.getContext(),R.drawable.npcx6_1);
            npc6Frames[5] = Tools.readBitMap(mc.getContext(),R.drawable.npcx6_2);
            npc6Frames[6] = Tools.readBitMap(mc.getContext(),R.drawable.npcx6_3);
            npc6Frames[7] = Tools.readBitMap(mc.getContext(),R.drawable.npcx6_4);
            
            npc6Frames[8] = Tools.readBitMap(mc.getContext(),R.drawable.npcz6_1);
            npc6Frames[9] = Tools.readBitMap(mc.getContext(),R.drawable.npcz6_2);
            npc6Frames[10] = Tools.readBitMap(mc.getContext(),R.drawable.npcz6_3);
            npc6Frames[11] = Tools.readBitMap(mc.getContext(),R.drawable.npcz6_4);
            
            npc6Frames[12] = Tools.readBitMap(mc.getContext(),R.drawable.npcy6_1);
            npc6Frames[13] = Tools.readBitMap(mc.getContext(),R.drawable.npcy6_2);
            npc6Frames[14] = Tools.readBitMap(mc.getContext(),R.drawable.npcy6_3);
            npc6Frames[15] = Tools.readBitMap(mc.getContext(),R.drawable.npcy6_4);

                
            npc6Frames[16] = Tools.readBitMap(mc.getContext(),R.drawable.npcsi6_1);
            npc6Frames[17] = Tools.readBitMap(mc.getContext(),R.drawable.npcsi6_2);
            npc6Frames[18] = Tools.readBitMap(mc.getContext(),R.drawable.npcsi6_3);
            npc6Frames[19] = Tools.readBitMap(mc.getContext(),R.drawable.npcsi6_4);
            npc6Frames[20] = Tools.readBitMap(mc.getContext(),R.drawable.npcsi6_5);
            npc6Frames[21] = Tools.readBitMap(mc.getContext(),R.drawable.npcsi6_6);
            npc6Frames[22] = Tools.readBitMap(mc.getContext(),R.drawable.npcsi6_7);
            npc6Frames[23] = Tools.readBitMap(mc.getContext(),R.drawable.npcsi6_8);

       
              
          // Every slot starts null, so the pool begins empty until ZL fills it.
          npc=new Npc[max];
          
	}
	/**
	 * Draws each occupied slot through that NPC's own render. Slot order is draw order, so an NPC
	 * in a higher slot is painted over one in a lower slot.
	 */
	public void render(Canvas _canvas,MC mc){

        for (int i = 0; i < npc.length; i++) {
			if(npc[i]!=null){
				npc[i].render(_canvas,mc);
			}
		}

    }

 
    
    /**
     * One game tick, and the order of steps matters. ZL runs first so a new wave is updated on the
     * same tick. Finished NPCs are freed before the hit test, so they cannot hurt the player. The
     * hit test then runs on the positions just computed.
     */
    public void upDate(MC mc){
        ZL(mc);
		for (int i = 0; i < npc.length; i++) {
			if(npc[i]!=null){
                npc[i].upDate(mc);

                // Each limit equals the last index of the frame array with the matching number. An
                // NPC whose m has no case here is never freed by this switch.
                switch (npc[i].m) {
                    case (1):
                        if (npc[i].fiSi >= 28) {
                            // Nulling the slot stops this NPC from being updated or drawn and lets
                            // create reuse the slot.
                            npc[i] = null;
                        }
                        break;
                    case (2):
                        if (npc[i].fiSi >= 33) {
                            npc[i] = null;
                        }
                        break;
                   
                    case (4):
                        if (npc[i].fiSi >= 34) {
                            npc[i] = null;
                        }
                        break;
                    case (5):
                        if (npc[i].fiSi >= 28) {
                            npc[i] = null;
                        }
                        break;

                    case (6):
                        if (npc[i].fiSi >= 23) {
                            npc[i] = null;
                        }
                        break;

                }
			}
		}

        // A second pass over the survivors, so an NPC freed above is never tested.
        for (int i = 0; i < npc.length; i++) {
            if (npc[i] != null) {
                if (canBeHit) {
                    // The test treats x and y as box centres. Two boxes touch when the distance on
                    // each axis is at most half their summed sizes, using integer division. For
                    // widths 40 and 30 the limit is 35: a gap of 35 hits, a gap of 36 misses.
                    if (Math.abs(npc[i].x - mc.Player.wjx) <= ((npc[i].w + mc.Player.w) / 2)) {
                        // fangxiang 4 marks an NPC that has already landed a hit, so the same NPC
                        // never hits twice.
                        if (Math.abs(npc[i].y - mc.Player.wjy) <= ((npc[i].h + mc.Player.h) / 2)
                        		&&
                        		npc[i].fangxiang!=4) {
                            // With canBeHit cleared, every later NPC in this pass and in later
                            // ticks takes the cooldown branch until the flag is restored.
                            canBeHit = false;
                            npc[i].fangxiang=4;
                            // Each hit takes exactly one point, together with setting mc.shan1.
                            UI.blood--;
                            mc.shan1=true;
                            // At zero or below, MC.game is stopped and prepared again. Exceptions
                            // from prepare are only printed, and MC.ispause is set before the
                            // billing prompt.
                            if (UI.blood <= 0) {
                            	
                            	MC.game.stop();
                                try {
                                	MC.game.prepare();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            	MC.ispause=true;
                            // The callback decides what follows the prompt. Success restores 16
                            // blood, sets MC.canvasIndex to 20, unpauses, and turns MC.kaiqi on
                            // only when MC.yinyuedui is set. Failure calls MID.exitGame. A user
                            // cancel only moves MC.canvasIndex to 40 and leaves MC.ispause set.
                            GameInterface.BillingCallback mBillingCallback = new GameInterface.BillingCallback() {
							public void onBillingSuccess() {
									UI.blood=16;
	                              	MC.canvasIndex=20;
	                            	MC.ispause=false;
	                            	if(MC.yinyuedui){
	                            		MC.kaiqi=true;
	                            	}	
									 }

								

								public void onBillingFail() {
									MID.exitGame();
								}

								public void onUserOperCancel() {
									MC.canvasIndex=40;
								}

							};

							// The outcome arrives later through mBillingCallback, not as a return
							// value, so the loop still finishes this pass over the remaining NPCs.
							GameInterface.doBilling(true, true, "001", mBillingCallback);
                        	}
                        }
                    }
                } else {
                	// Runs once per live NPC while canBeHit is false. With 10 live NPCs the count
                	// gains 10 per upDate and passes 500 on the 51st call. With no NPCs it never
                	// moves, so the cooldown does not advance.
                	hitCooldownTicks++;
                if (hitCooldownTicks > 500) {
                  // Because the flag is restored inside the loop, NPCs later in this same pass are
                  // tested for a hit again.
                  canBeHit = true;
                  hitCooldownTicks = 0;
              }
                }
            }
        }
    }




    /**
     * Places a new NPC in the first free slot, or does nothing when every slot is full. type picks
     * the class: 0 Npc1, 1 Npc2, 3 Npc4, 4 Npc5, 5 Npc6. Type 2 or any other value falls to
     * default and places nothing. _x and _y go straight to the constructor.
     */
    public void create(int type,int _x,int _y){
		for (int i = 0; i < npc.length; i++) {
			if(npc[i]==null){
				switch (type) {
				case 0:
					npc[i]=new Npc1(npc1Frames,_x,_y);
					break;
				case 1:
					npc[i]=new Npc2(npc2Frames,_x,_y);
					break;
				case 3:
					npc[i]=new Npc4(npc4Frames,_x,_y);
					break;
				case 4:
					npc[i]=new Npc5(npc5Frames,_x,_y);
					break;	
				case 5:
					npc[i]=new Npc6(npc6Frames,_x,_y);
					break;	
				default:
					break;
				}
				// The loop stops at the first free slot whatever type was, so one call fills at
				// most one slot, and an unknown type leaves that slot empty.
				break;
			}
		}
	}

    /**
     * Spawns the fixed wave for MC.level. The level's counter rises on every call, and the wave
     * goes out only on the fifth call at that level, since the counter keeps climbing past 5
     * afterwards. A level outside 1–8 spawns nothing and advances no counter.
     */
    public void ZL(MC mc) {
        switch (MC.level) {
            case (1):
                // Level 1 uses only type 0, with ten create calls. Each call fills a slot only if
                // the pool has room, so with a max below 10 the extra NPCs are dropped.
                level1Ticks++;
                switch (level1Ticks) {
                    case (5):
                        create(0, 257, 219);
                        create(0, 52, 319);
                        create(0, 607, 219);

                        create(0, 312, 423);
                        create(0, 807, 271);
                        create(0, 907, 479);
                        create(0, 207, 531);
                        create(0, 662, 471);
                        create(0, 857, 375);
                        create(0, 1012, 478);

                        break;
                }

                break;

            case (2):
                // Level 2 mixes types 0 and 1 across ten calls.
                level2Ticks++;
                switch (level2Ticks) {
                    case (5):

                        create(1, 307, 111);
                        create(1, 202, 325);

                        create(0, 357, 323);
                        create(0, 197, 423);
                        create(1, 557, 427);
                        create(1, 852, 315);
                        create(0, 607, 571);
                        create(1, 402, 635);

                        create(0, 962, 635);
                        create(0, 562, 323);


                        break;
                }

                break;

            case (3):
                // Level 3 brings in type 3 alongside 0 and 1, with twelve calls.
                level3Ticks++;
                switch (level3Ticks) {
                    case (5):
                        create(3, 267, 111);
                        create(3, 317, 219);
                        create(3, 417, 523);
                        create(3, 352, 635);

                        create(1, 517, 635);
                        create(1, 617, 267);
                        create(0, 702, 219);
                        create(1, 912, 167);
                        create(3, 1017, 323);
                        create(1, 1017, 635);
                        create(3, 852, 635);
                        create(3, 852, 587);

                        break;
                }

                break;

            case (4):
                // Level 4 is the first to use types 4 and 5, with eight calls.
                level4Ticks++;
                switch (level4Ticks) {
                    case (5):
                        create(4, 207, 471);
                        create(3, 102, 423);

                        create(5, 162, 638);
                        create(3, 407, 430);
                        create(1, 462, 226);
                        create(5, 812, 270);
                        create(5, 757, 630);

                        create(4, 860, 474);


                        break;
                }

                break;
                
            case (5):
                // Level 5 makes thirteen calls over types 0, 1, 3, 4 and 5.
                level5Ticks++;
                    switch (level5Ticks) {
                        case (5):
                            create(1, 317, 215);
                            create(0, 267, 215);
                            
                            create(0, 442, 367);
                            create(0, 92, 415);
                            create(5, 167, 635);
                            create(3, 317, 635);


                            create(0, 652, 475);
                            create(4, 717, 630);
                            create(1, 867, 630);

                            create(5, 812, 526);
                            create(0, 907, 214);
                            create(5, 552, 167);
                            create(0, 262, 115);

                            break;
                    }

                    break;
                case (6):
                // Level 6 makes sixteen calls, so the whole wave appears only if sixteen slots are
                // free at that moment, counting any NPCs still held from earlier.
                level6Ticks++;
                    switch (level6Ticks) {
                        case (5):
                            create(5, 107, 267);
                            create(1, 272, 119);
                            
                            create(3, 152, 527);
                            create(5, 162, 627);
                            create(0, 267, 686);
                            create(4, 362, 318);
                            
                            create(5, 507, 674);
                            create(0, 612, 430);
                            create(1, 807, 470);
                            
                            create(5, 902, 422);
                            create(0, 412, 159);
                            create(5, 707, 159);
                            create(3, 957, 167);
                            
                            create(5, 1060, 631);
                            create(0, 955, 363);
                            create(0, 262, 367);

                            break;
                    }

                    break;
	        
	        case(7):
	            // Level 7 is the largest wave, with seventeen calls.
	            level7Ticks++;
	            switch (level7Ticks) {
	                case (5):
	                    create(5, 112, 267);
	                    create(3, 267, 215);
	                    create(0, 257, 111);

	                    create(4, 157, 375);
	                    create(1, 407, 471);
	                    create(5, 257, 587);
	                    create(0, 67, 587);
	                    create(3, 402, 419);

	                    create(5, 462, 663);
	                    create(1, 512, 175);
	                    create(0, 702, 215);
	                    create(5, 907, 215);
	                    create(0, 1005, 175);

	                    create(5, 915, 419);
	                    create(3, 960, 627);
	                    
	                    create(0, 257, 587);
	                    create(3, 712, 263);


	                    break;
	            }

	            break;
	        case(8):
	        	// Level 8 makes sixteen calls and, like the other levels, fires them once, when
	        	// level8Ticks equals 5.
	        	level8Ticks++;
	            switch (level8Ticks) {
	                case (5):
	                	create(0, 157, 215);

	                    create(5, 62, 319);
	                    create(5, 267, 319);
	                    create(0, 312, 111);
	                    create(0, 417, 211);
	                    
	                    create(3, 567, 159);
	                    create(1, 747, 271);
	                    create(5, 957, 219);

	                    create(0, 907, 427);
	                    create(4, 767, 579);
	                    create(5, 597, 627);

	                    create(3, 207, 627);
	                    create(0, 72, 627);
	                    create(5, 262, 531);
	                    create(1, 702, 475);
	                    create(0, 397, 475);

	                    break;
	            }
	        	
	        	break;
        }

    }
}
