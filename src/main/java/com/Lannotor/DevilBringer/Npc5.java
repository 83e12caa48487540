/*
 * Npc5 uses the same scheme, sharing fangxiang, the frame counters and npc1T between render and
 * upDate. Each call to upDate moves x by 5 or y by 4, clamps them to 52..1060 and 111..690, and
 * picks another state at an edge or when mc.isHit returns 1 or more at a probe point ahead. Next
 * it compares x and y exactly with mc.Player.wjx and wjy. On a match it turns toward the player
 * and calls mc.nzdm.create with the new state. render picks the bitmap for the current state,
 * mirroring it through Tools.paintFImage for state 3.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Npc5 extends Npc{
    int randomIndex;
    public Npc5(Bitmap[] _npc, int _x, int _y){
        npc=_npc;
        x=_x;y=_y;
        // These start values need npc to hold at least 29 bitmaps: cycles 0-7 and 8-14, 15-22
        // shared by both horizontal states, and death frames 23-28.
        fis=0;fix=8;fiz=15;fiy=15;fiSi=23;
        r= new Random();
        // Each array leaves out the state it replaces, state 1 for rfangxiang and state 2 for
        // rfangxiang1, so a re-pick always changes state.
        rfangxiang=new int[]{0,2,3};
        rfangxiang1=new int[]{0,1,3};
        w=80;
        h=60;
        m=5;
    }
    public void render(Canvas canvas, MC mc){
        Paint p=new Paint();
        // Every case subtracts 40 and 30, half of w and h, from the shifted x and y. Values
        // outside 0..4 draw nothing.
        switch (fangxiang){
            case 0:
                canvas.drawBitmap(npc[fis],x-mc.cx-40,y-mc.cy-30,p);
                break;
            case 1:
                canvas.drawBitmap(npc[fix],x-mc.cx-40,y-mc.cy-30,p);
                break;
            case 2:
                canvas.drawBitmap(npc[fiz],x-mc.cx-40,y-mc.cy-30,p);
                break;
            case 3:
                // Moving right mirrors the left frames through Tools.paintFImage, counted by fiy.
                Tools.paintFImage(npc[fiy],canvas,x-mc.cx-40,y-mc.cy-30,p);
                break;
            case 4:
                canvas.drawBitmap(npc[fiSi],x-mc.cx-40,y-mc.cy-30,p);
                break;
        }
    }
    public void upDate(MC mc){
        // npc1T is not reset when the state changes. It first exceeds 2 on the third call, and
        // from then on the counter advances every call until it wraps; for example fis runs 0, 0,
        // 1 … 7, then 0.
        this.npc1T++;
        switch (fangxiang){
            case 0://上
                if (npc1T>2){
                    fis++;
                    if (fis>7){
                        fis=0;
                        npc1T=0;
                    }
                }
                y-=4;
                if (y<111){
                    y=111;
                    // The draw gives 0..2 and adding 1 gives 1..3, leaving state 0.
                    fangxiang=Math.abs(r.nextInt()%3)+1;
                }
                // The probe is x-33, y-86 pushed 30 up. Moving down probes 30 below, and the
                // horizontal states probe 20 to either side.
                if (mc.isHit(x-33,y-86-30)>=1){//碰到建筑
                    fangxiang=Math.abs(r.nextInt()%3)+1;
                }
                break;
            case 1://下
                if (npc1T>2){
                    fix++;
                    if (fix>14){
                        fix=8;
                        npc1T=0;
                    }
                }
                y+=4;
                if (y>690){
                    y=690;
                    // Every pass replaces fangxiang, so the final draw of 0, 2 or 3 is the one
                    // kept.
                    for (int i=0;i<rfangxiang.length;i++)
                    {
                        randomIndex=Math.abs(r.nextInt()%rfangxiang.length);
                        fangxiang=rfangxiang[randomIndex];//在随机数组中取值
                    }
                }
                if (mc.isHit(x-33,y-86+30)>=1){//碰到建筑
                    for (int i=0;i<rfangxiang.length;i++)
                    {
                        randomIndex=Math.abs(r.nextInt()%rfangxiang.length);
                        fangxiang=rfangxiang[randomIndex];//在随机数组中取值
                    }

                }
                break;
            case 2://左
                if (npc1T>2){
                    fiz++;
                    if (fiz>22){
                        fiz=15;
                        npc1T=0;
                    }
                }
                x-=5;
                if (x<52){
                    x=52;
                    for (int i=0;i<rfangxiang1.length;i++)
                    {
                        randomIndex=Math.abs(r.nextInt()%rfangxiang1.length);
                        fangxiang=rfangxiang1[randomIndex];//在随机数组中取值
                    }
                }
                if (mc.isHit(x-33-20,y-86)>=1){//碰到建筑
                    for (int i=0;i<rfangxiang1.length;i++)
                    {
                        randomIndex=Math.abs(r.nextInt()%rfangxiang1.length);
                        fangxiang=rfangxiang1[randomIndex];//在随机数组中取值
                    }
                }
                break;
            case 3://右
                if (npc1T>2){
                    fiy++;
                    if (fiy>22){
                        fiy=15;
                        npc1T=0;
                    }
                }
                x+=5;
                if (x>1060){
                    x=1060;
                    // Without the +1 the result is 0..2, so this turn never stays in state 3.
                    fangxiang= Math.abs(r.nextInt()%3);
                }
                if (mc.isHit(x-33+20,y-86)>=1){//碰到建筑
                    fangxiang=Math.abs(r.nextInt()%3);
                }
                break;
            case 4://死
                if (npc1T>2){
                    // Death frames step once every three calls and stop at 28.
                    if (fiSi==28){

                    }else {
                        fiSi++;
                    }
                    npc1T=0;
                }
                break;
        }
        // Because this follows the move, a sighting replaces the state just chosen. A value of 4
        // skips both the move and the firing.
        if (fangxiang!=4){
            // Only exact equality with wjx triggers this branch.
            if (x==mc.Player.wjx){
                if (y>mc.Player.wjy){
                    fangxiang=0;
                    mc.nzdm.create(0,x,y);//在field上创建发射不同方向的魔弹
                    if (mc.isHit(x-33,y-86-30)>=1){//碰到建筑
                        fangxiang=Math.abs(r.nextInt()%3)+1;
                    }
                }//判断怪兽何时发射魔弹
                else{
                    // This branch also covers y equal to wjy. In that case the following block
                    // switches to state 3 and fires again within the same call.
                    fangxiang=1;
                    mc.nzdm.create(1,x-5,y);//在field上创建发射不同方向的魔弹
                    if (mc.isHit(x-33,y-86+30)>=1){//碰到建筑
                        for (int i=0;i<rfangxiang.length;i++)
                        {
                            randomIndex=Math.abs(r.nextInt()%rfangxiang.length);
                            fangxiang=rfangxiang[randomIndex];//在随机数组中取值
                        }
                    }
                }
            }
            if (y==mc.Player.wjy){
                if (x>mc.Player.wjx){
                    fangxiang=2;
                    mc.nzdm.create(2,x,y);//在field上创建发射不同方向的魔弹
                    if (mc.isHit(x-33-20,y-86)>=1){//碰到建筑
                        for (int i=0;i<rfangxiang1.length;i++)
                        {
                            randomIndex=Math.abs(r.nextInt()%rfangxiang1.length);
                            fangxiang=rfangxiang1[randomIndex];//在随机数组中取值
                        }
                    }
                }else{
                    fangxiang=3;
                    mc.nzdm.create(3,x,y);//在field上创建发射不同方向的魔弹
                    if (mc.isHit(x-33+20,y-86)>=1){//碰到建筑
                        fangxiang=Math.abs(r.nextInt()%3);
                    }
                }
            }//判断怪兽何时发射魔弹
        }

    }//变化方向

}
