/*
 * Keeps a fixed pool of short effects: create fills the first free slot with a frame animation
 * (kind 1, shared blood frames) or a fading image (kind 2), and upDate advances each live effect
 * and frees it once it is done.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class TeXiaoManager {
	TeXiao tx[];
	int t;
	Bitmap xue[] =new Bitmap[7];
	Bitmap hp; 
	public TeXiaoManager(int m,MC mc){
		xue[0] = Tools.readBitMap(mc.getContext(), R.drawable.tx1_1);
		xue[1] = Tools.readBitMap(mc.getContext(), R.drawable.tx1_2);
		xue[2] = Tools.readBitMap(mc.getContext(), R.drawable.tx1_3);
		xue[3] = Tools.readBitMap(mc.getContext(), R.drawable.tx1_4);
		xue[4] = Tools.readBitMap(mc.getContext(), R.drawable.tx1_5);
		xue[5] = Tools.readBitMap(mc.getContext(), R.drawable.tx1_6);
		xue[6] = Tools.readBitMap(mc.getContext(), R.drawable.tx1_7);
		hp = Tools.readBitMap(mc.getContext(), R.drawable.tx1);
		tx=new TeXiao[m];
	}
	public void render(Canvas canvas,MC mc){
		for(int i=0;i<tx.length;i++){
			if(tx[i]!=null){
				tx[i].render(canvas, mc);
			}
		}
	}
	public void upDate(MC mc){
		for(int i=0;i<tx.length;i++){
			if(tx[i]!=null){
				tx[i].upDate(mc);
				switch(tx[i].m){
				case 1:
				// fi is checked after upDate has already incremented it, so frames 0 to 5 are
				// drawn before the slot is freed.
				if(tx[i].fi>=6){
					tx[i]=null;
				}
				break;
				case 2:
					// Alpha goes 255, 250 and so on to exactly 0 after 51 updates, since 255 is a
					// multiple of 5.
					if(tx[i].alpha==0){
						tx[i]=null;
					}
					break;
				}
			}
		}
	}
	public void create(int m,int x,int y){
		for(int i=0;i<tx.length;i++){
			if(tx[i]==null){
				switch(m){
				case 1:
					tx[i]=new TeXiao1(xue, x, y);
					break;
				case 2:
					tx[i]= new TeXiao2(hp, x, y);
					break;
				}
				break;
			}
		}
	}
}
