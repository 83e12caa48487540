/*
 * Npc6 moves through four states plus a death state and draws a separate frame range for each.
 * upDate derives lie and hang from x and y, advances the frame counter for the current state and
 * moves by 4 or 5 units. At the 52..1060 and 111..690 limits it reverses; when mc.isHit returns 1
 * or more ahead, it picks a random state. When x or y exactly matches the player's wjx or wjy, it
 * turns toward the player. It then scans mc.npcm.npc and calls mc.nzdm.create once for each
 * non-null entry it passes before the first entry that overlaps the player.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Npc6 extends Npc {
    int randomIndex;
    public Npc6(Bitmap[] _npc, int _x, int _y){
        npc=_npc;
        x=_x;y=_y;
        // npc must hold at least 24 bitmaps: cycles 0-3, 4-7, 8-11 and 12-15, then death frames
        // 16-23. Each horizontal state has its own frames, so nothing is mirrored.
        fis=0;fix=4;fiz=8;fiy=12;fiSi=16;
        r= new Random();
        // The re-pick sets hold 0 or 2 for a blocked state 1 and 1 or 2 for a blocked state 2, so
        // state 2 may stay.
        rfangxiang=new int[]{0,2};
        rfangxiang1=new int[]{1,2};
        rfangxiang2=new int[]{0,3};
        rfangxiang3=new int[]{1,3};
        // The render offsets 20 and 26 are about half of w and h.
        w=41;
        h=52;
        m=6;
        // State 3 is set here, so the first call adds 5 to x.
        fangxiang=3;
    }
    public void render(Canvas canvas, MC mc){
        Paint p=new Paint();
        switch (fangxiang){
            case 0:
                canvas.drawBitmap(npc[fis],x-mc.cx-20,y-mc.cy-26,p);
                break;
            case 1:
                canvas.drawBitmap(npc[fix],x-mc.cx-20,y-mc.cy-26,p);
                break;
            case 2:
                canvas.drawBitmap(npc[fiz],x-mc.cx-20,y-mc.cy-26,p);
                break;
            case 3:
                canvas.drawBitmap(npc[fiy],x-mc.cx-20,y-mc.cy-26,p);
                break;
            case 4:
                // Death frames are shifted 5 units further left than the others.
                canvas.drawBitmap(npc[fiSi],x-mc.cx-25,y-mc.cy-26,p);
                break;
        }
    }
    public void upDate(MC mc){
        // Integer division on the offset coordinates; for x = 133 and y = 190, lie = 100/50 = 2
        // and hang = 104/52 = 2.
        lie=(x-33)/50;
        hang=(y-86)/52;
        this.npc1T++;
        switch (fangxiang){
            case 0://上
                // npc1T is shared and resets only on a wrap, so steps begin on the third call and
                // then come every call; fis goes 0, 0, 1, 2, 3, then 0.
                if (npc1T>2){
                    fis++;
                    if (fis>3){
                        fis=0;
                        npc1T=0;
                    }
                }
                y-=4;
                // Edges reverse the state directly: 0 becomes 1, 1 becomes 0, 2 becomes 3, and 3
                // becomes 2.
                if (y<111){
                    y=111;
                    fangxiang=1;
                }
                // The vertical probes reach 26 units, half of h; the horizontal ones reach 17.
                if (mc.isHit(x-33,y-86-26)>=1){//碰到建筑
                    fangxiang=Math.abs(r.nextInt()%3)+1;
                }
                break;
            case 1://下
                if (npc1T>2){
                    fix++;
                    if (fix>7){
                        fix=4;
                        npc1T=0;
                    }
                }
                y+=4;
                if (y>690){
                    y=690;
                    fangxiang=0;
                }
                if (mc.isHit(x-33,y-86+26)>=1){//碰到建筑
                    // %4 gives 0..3, so a blocked state 1 may remain 1.
                    fangxiang=Math.abs(r.nextInt()%4);
                }
                break;
            case 2://左
                if (npc1T>2){
                    fiz++;
                    if (fiz>11){
                        fiz=8;
                        npc1T=0;
                    }
                }
                x-=5;
                if (x<52){
                    x=52;
                    fangxiang=3;
                }
                if (mc.isHit(x-33-17,y-86)>=1){//碰到建筑
                    fangxiang=Math.abs(r.nextInt()%4);
                }
                break;
            case 3://右
                if (npc1T>2){
                    fiy++;
                    if (fiy>15){
                        fiy=12;
                        npc1T=0;
                    }
                }
                x+=5;
                if (x>1060){
                    x=1060;
                    fangxiang=2;
                }
                if (mc.isHit(x-33+17,y-86)>=1){//碰到建筑
                    // The result is 0..2, so state 3 is always left.
                    fangxiang=Math.abs(r.nextInt()%3);
                }
                break;
            case 4://死
                if (npc1T>2){
                    // Death frames advance once per three calls and stop at 23.
                    if (fiSi==23){

                    }else {
                        fiSi++;
                    }
                    npc1T=0;
                }
                break;
        }
        // This runs after the move and overrides its choice in the same call; state 4 never fires.
        if (fangxiang!=4) {
            if (x == mc.Player.wjx) {
                if (y > mc.Player.wjy) {
                    fangxiang = 0;
                    if (mc.isHit(x - 33, y - 86 - 26) >= 1) {//碰到建筑
                        fangxiang = Math.abs(r.nextInt() % 3) + 1;
                    }
                    // The scan fires once per non-null entry that does not overlap the player and
                    // stops at the first that does. For entries far, overlapping and far, it makes
                    // one create call. If no entry is non-null, nothing fires.
                    for (int j=0;j<mc.npcm.npc.length;j++){
                        if(mc.npcm.npc[j] !=null){
                            // The overlap test uses integer halves of summed sizes: with both w at
                            // 41, (41+41)/2 = 41, so an entry 41 units away on x counts as
                            // overlapping if y also passes.
                            if (Math.abs(mc.npcm.npc[j].x-mc.Player.wjx)<=(mc.npcm.npc[j].w+mc.Player.w)/2&&Math.abs(mc.npcm.npc[j].y-mc.Player.wjy)<=(mc.npcm.npc[j].h+mc.Player.h)/2){
                                break;
                            }else{//在field上创建发射不同方向的魔弹
                                mc.nzdm.create(0,x,y);
                            }
                        }
                    }
                }//判断怪兽何时发射魔弹
                else {
                    // This is reached when y is at or below wjy. When y equals wjy, the block at
                    // 539 also runs and may fire in state 3 or 2.
                    fangxiang = 1;
                    if (mc.isHit(x - 33, y - 86 + 26) >= 1) {//碰到建筑
                        for (int i = 0; i < rfangxiang.length; i++) {
                            randomIndex = Math.abs(r.nextInt() % rfangxiang.length);
                            fangxiang = rfangxiang[randomIndex];//在随机数组中取值
                        }
                    }
                    for (int j=0;j<mc.npcm.npc.length;j++){
                        if(mc.npcm.npc[j] !=null){
                            if (Math.abs(mc.npcm.npc[j].x-mc.Player.wjx)<=(mc.npcm.npc[j].w+mc.Player.w)/2&&Math.abs(mc.npcm.npc[j].y-mc.Player.wjy)<=(mc.npcm.npc[j].h+mc.Player.h)/2){
                                break;
                            }else{//在field上创建发射不同方向的魔弹
                                // Unlike the other states' shots from upDate, this one passes x
                                // unchanged.
                                mc.nzdm.create(1,x,y);
                            }
                        }
                    }
                }
            }
            if (y == mc.Player.wjy) {
                if (x > mc.Player.wjx) {
                    fangxiang = 2;
                    if (mc.isHit(x - 33 - 17, y - 86) >= 1) {//碰到建筑
                        for (int i = 0; i < rfangxiang1.length; i++) {
                            randomIndex = Math.abs(r.nextInt() % rfangxiang1.length);
                            fangxiang = rfangxiang1[randomIndex];//在随机数组中取值
                        }
                    }
                    for (int j=0;j<mc.npcm.npc.length;j++){
                        if(mc.npcm.npc[j] !=null){
                            if (Math.abs(mc.npcm.npc[j].x-mc.Player.wjx)<=(mc.npcm.npc[j].w+mc.Player.w)/2&&Math.abs(mc.npcm.npc[j].y-mc.Player.wjy)<=(mc.npcm.npc[j].h+mc.Player.h)/2){
                                break;
                            }else{//在field上创建发射不同方向的魔弹
                                mc.nzdm.create(2,x,y);
                            }
                        }
                    }
                } else {
                    // This branch covers x at or below wjx, so an exact match on both x and y ends
                    // here, in state 3.
                    fangxiang = 3;
                    if (mc.isHit(x - 33 + 17, y - 86) >= 1) {//碰到建筑
                        fangxiang = Math.abs(r.nextInt() % 3);
                    }
                    for (int j=0;j<mc.npcm.npc.length;j++){
                        if(mc.npcm.npc[j] !=null){
                            if (Math.abs(mc.npcm.npc[j].x-mc.Player.wjx)<=(mc.npcm.npc[j].w+mc.Player.w)/2&&Math.abs(mc.npcm.npc[j].y-mc.Player.wjy)<=(mc.npcm.npc[j].h+mc.Player.h)/2){
                                break;
                            }else{//在field上创建发射不同方向的魔弹
                                // Each call passes the state 3 and the current x and y, once per
                                // scanned non-overlapping entry.
                                mc.nzdm.create(3,x,y);
                            }
                        }
                    }
                }
            }//判断怪兽何时发射魔弹
        }
    }//变化方向

}
