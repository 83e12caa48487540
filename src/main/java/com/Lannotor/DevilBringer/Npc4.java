/*
 * Npc4 keeps its state in fangxiang, the frame counters and npc1T; render and upDate share these.
 * upDate moves x and y by 4 or 5 units for the current state and clamps them to 52..1060 and
 * 111..690. At an edge, or when mc.isHit returns 1 or more for a probe point ahead, it picks a
 * different state. After moving, an exact match of x with mc.Player.wjx or of y with mc.Player.wjy
 * turns it toward the player and calls mc.nzdm.create with that state. render draws the frame that
 * belongs to whatever state upDate left.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Npc4 extends Npc {
    int randomIndex;
    /**
     * npc must hold at least 35 bitmaps: the cycles run 0-8 and 9-16, both horizontal states share
     * 17-24, and fiSi climbs from 25 to 34.
     */
    public Npc4(Bitmap[] _npc, int _x, int _y) {
        npc=_npc;
        x=_x;y=_y;
        fis=0;fix=9;fiz=17;fiy=17;fiSi=25;
        r= new Random();
        // rfangxiang omits 1 and rfangxiang1 omits 2, so a re-pick made while in state 1 or 2
        // never returns the same state.
        rfangxiang=new int[]{0,2,3};
        rfangxiang1=new int[]{0,1,3};
        // w and h are twice the 40 and 30 subtracted in render, so the bitmap corner sits half of
        // w and h before x and y, after the mc.cx and mc.cy shift.
        w=80;
        h=60;
        m=4;
    }
    public void render(Canvas canvas, MC mc){
        Paint p=new Paint();
        // A fangxiang outside 0..4 matches no case, so nothing is drawn.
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
        // npc1T is shared by all states and resets only when a cycle wraps. The first frame step
        // therefore comes on the third call, then one step every call until the wrap; for example
        // fis goes 0, 0, 1, 2 … 8, then 0.
        this.npc1T++;
        switch (fangxiang){
            case 0://上
                if (npc1T>2){
                    fis++;
                    if (fis>8){
                        fis=0;
                        npc1T=0;
                    }
                }
                y-=4;
                // Math.abs of r.nextInt()%3 is 0..2, so adding 1 gives 1..3 and state 0 is never
                // kept.
                if (y<111){
                    y=111;
                    fangxiang=Math.abs(r.nextInt()%3)+1;
                }
                // Probe points start at x-33, y-86 and move 30 up, 26 down or 20 sideways toward
                // the current heading.
                if (mc.isHit(x-33,y-86-30)>=1){//碰到建筑
                    fangxiang=Math.abs(r.nextInt()%3)+1;
                }
                break;
            case 1://下
                if (npc1T>2){
                    fix++;
                    if (fix>16){
                        fix=9;
                        npc1T=0;
                    }
                }
                y+=4;
                if (y>690){
                    y=690;
                    // Each pass overwrites fangxiang, so only the last draw counts. The result is
                    // 0, 2 or 3.
                    for (int i=0;i<rfangxiang.length;i++)
                    {
                        randomIndex=Math.abs(r.nextInt()%rfangxiang.length);
                        fangxiang=rfangxiang[randomIndex];//在随机数组中取值
                    }
                }
                if (mc.isHit(x-33,y-86+26)>=1){//碰到建筑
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
                    if (fiz>24){
                        fiz=17;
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
                    if (fiy>24){
                        fiy=17;
                        npc1T=0;
                    }
                }
                x+=5;
                if (x>1060){
                    x=1060;
                    // This draw gives 0..2, so state 3 is never repeated here.
                    fangxiang= Math.abs(r.nextInt()%3);
                }
                if (mc.isHit(x-33+20,y-86)>=1){//碰到建筑
                    fangxiang=Math.abs(r.nextInt()%3);
                }
                break;
            case 4://死
                if (npc1T>2){
                    // A death frame is advanced once per three calls, because npc1T resets on
                    // every step, and it holds at 34.
                    if (fiSi==34){

                    }else {
                        fiSi++;
                    }
                    npc1T=0;
                }
                break;
        }
        // This runs after the move, so a sighting overrides any state picked above in the same
        // call. State 4 neither moves nor fires.
        if (fangxiang!=4){
            // Alignment needs exact equality; no tolerance is applied.
            if (x==mc.Player.wjx){
                if (y>mc.Player.wjy){
                    fangxiang=0;
                    mc.nzdm.create(0,x,y);//在field上创建发射不同方向的魔弹
                    if (mc.isHit(x-33,y-86-30)>=1){//碰到建筑
                        fangxiang=Math.abs(r.nextInt()%3)+1;
                    }
                }//判断怪兽何时发射魔弹
                else{
                    // This branch is also taken when y equals wjy. The y block below then runs
                    // too, switches to state 3 and calls create a second time in the same call.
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
                    if (mc.isHit(x-33-20,y-86)>=1) {//碰到建筑
                        for (int i = 0; i < rfangxiang1.length; i++) {
                            randomIndex = Math.abs(r.nextInt() % rfangxiang1.length);
                            fangxiang = rfangxiang1[randomIndex];//在随机数组中取值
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
