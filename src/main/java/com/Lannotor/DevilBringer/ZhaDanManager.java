/*
 * Keeps a fixed-size pool of bomb slots that share one set of frame bitmaps. create fills the
 * first free slot. upDate advances each live bomb; at frame 6 it spawns an effect through
 * gameView.txm, frees the slot and sets gameView.dian. render draws the occupied slots.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class ZhaDanManager {
	/**
	 * Only indexes 0 to 6 are loaded; the rest stay null.
	 */
	Bitmap[]zhadan=new Bitmap[15];
	ZhaDan [] zd;
	int hang=0;
	int lie=0;
	int t;
	public ZhaDanManager(int length,MC gameView){
		// bomb animation frames
		zhadan[0]=Tools.readBitMap(gameView.getContext(), R.drawable.zhadan1);
		zhadan[1]=Tools.readBitMap(gameView.getContext(), R.drawable.zhadan2);
		zhadan[2]=Tools.readBitMap(gameView.getContext(), R.drawable.zhadan3);
		zhadan[3]=Tools.readBitMap(gameView.getContext(), R.drawable.zhadan4);
		zhadan[4]=Tools.readBitMap(gameView.getContext(), R.drawable.zhadan5);
		zhadan[5]=Tools.readBitMap(gameView.getContext(), R.drawable.zhadan6);
		zhadan[6]=Tools.readBitMap(gameView.getContext(), R.drawable.zadan7);
		
		zd=new ZhaDan[length];
	}
	public void render(Canvas canvas,MC gameView){
		for(int i = 0 ; i<zd.length ; i++){
			if(zd[i]!=null)
				zd[i].render(canvas,gameView);
		}
		
	}
	public void upDate(MC gameView){
		for(int i=0;i<zd.length;i++){
			if(zd[i]!=null){
				zd[i].upDate();
			// Integer grid cell from gameView.wx, for example wx 133 gives (133-33)/50 = 2.
			lie=(gameView.wx-33)/50;
			hang=(gameView.wy-86)/52;
			
			// the last frame ends the bomb and spawns an explosion effect
			if(zd[i].fi==6){
				gameView.txm.create(1, zd[i].x+30, zd[i].y+30);
				zd[i]=null;
				if(MC.yinxiaodui)
					gameView.bao.start();
				gameView.txm.t=0;
				gameView.dian=true;
			}else{
				// Each live bomb overwrites dian, so the last occupied slot decides its value.
				gameView.dian=false;
			}
			 
			}
		}
	}
	public void create(int style,int x,int y){
		for(int i=0;i<zd.length;i++){
			if(zd[i]!=null){
				continue;	
			}
			
			switch(style){
			case 1:
				zd[i]=new ZhaDan1(zhadan,x,y);
				
				break;
				
			}
			
			// Stops after the first free slot, so at most one bomb is added; a full pool or a
			// style other than 1 adds nothing.
			break;
		}
	}

}
