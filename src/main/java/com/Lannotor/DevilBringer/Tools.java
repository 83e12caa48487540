/*
 * Static helpers for the game: bitmap loading, clipped, scaled, mirrored or rotated drawing,
 * numbers drawn from a strip of digit images, grid lookup, red debug outlines, and saving or
 * loading one integer in a private file.
 */
package com.Lannotor.DevilBringer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class Tools {
	 /**
	  * Decodes through MC.context with default options, unlike readBitMap.
	  */
	 public static Bitmap createBitmap(int id){
	        Resources r = MC.context.getResources();
	        return  BitmapFactory.decodeResource(r,id);
	    }
		/**
		 * RGB_565 stores 2 bytes per pixel and has no alpha channel; the stream is closed after
		 * decoding, and a failed close is only printed.
		 */
		public static Bitmap readBitMap(Context context, int resId) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			opt.inPurgeable = true;// 允许系统在内存紧张时回收像素内存
			opt.inInputShareable = true;// 和上面配套的设置
			InputStream is = context.getResources().openRawResource(resId);
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bitmap;
		}
	    /**
	     * The clip shows a w by h window at x, y; shifting the bitmap by sx, sy puts source point
	     * sx, sy there, so sx 20 and w 10 show source columns 20 to 29.
	     */
	    public static void paintImage(Canvas g,Bitmap im, float x, float y, float sx, float sy, float w, float h, Paint p) {
			g.save();
			g.clipRect(x, y,x+w,y+h);
			g.drawBitmap(im, x-sx, y-sy, p);
			g.restore();
		}
	    /**
	     * Builds a new scaled bitmap from the region on every call, then draws it with its corner
	     * at _x, _y.
	     */
	    public static void drawRegion(Canvas g,Bitmap im,int _x,int _y,int _ix,int _iy,int _w,int _h,float sx,float sy,Paint paint)
	    {
	    	
	    	Matrix m = new Matrix();
			
			m.postScale(sx, sy);
			m.postTranslate(_x, _y);
			Bitmap tempimg = Bitmap.createBitmap(im, _ix, _iy, _w, _h, m, true);
	    	g.drawBitmap(tempimg, _x, _y,paint);
	    }
		public static void paintImage(Canvas g, Bitmap im, int x, int y,int ix, int iy, int w, int h, Paint p) {
			g.save();
			g.clipRect(x, y,x+w,y+h);
			g.drawBitmap(im, x-ix, y-iy, p);
			g.restore();
		}
		/**
		 * The destination is the source size times sx, sy, so width 14 with sx 2 draws 28 pixels
		 * wide.
		 */
		public static void paintImage(Canvas canvas, Bitmap image, float x, float y,int ix, int iy, int width, int height, float sx, float sy, Paint paint) {
			Rect src_rect = new Rect(ix,iy,ix+width, iy+height);
			RectF dst_rect = new RectF(x,y,width*sx+x,height*sy+y);
			canvas.drawBitmap(image, src_rect, dst_rect, paint);
		}
		public static void paintImage(Canvas canvas, Bitmap image, int x, int y,int ix, int iy, int width, int height, float sx, float sy, Paint paint) {
			Rect src_rect = new Rect(ix,iy,ix+width, iy+height);
			RectF dst_rect = new RectF(x,y,x+width*sx,y+height*sy);
			canvas.drawBitmap(image, src_rect, dst_rect, paint);
		}
		public static void paintImage(Canvas g,Bitmap im, float x, float y,int sx, int sy, int width, int height, Paint paint) {
			g.drawBitmap(im, new Rect(sx,sy,sx+width,sy+height),new RectF(x,y,x+width,y+height),paint);
		}
		public static void paintBitmap(Canvas g,Bitmap im,float x,float y,float mw,float mh,int ix,int iy,int imw,int imh,Paint paint){
			g.drawBitmap(im, new Rect(ix,iy,ix+imw,iy+imh), new RectF(x,y,x+mw,y+mh), paint);
		}
		/**
		 * A pixel at column u lands at dx + width - u, so the mirrored image spans dx to dx +
		 * width.
		 */
		public static void paintFImage(Bitmap im, Canvas g, float dx, float dy, Paint paint) {
			Matrix m = new Matrix();
			m.postTranslate(-im.getWidth(), 0);
			m.postScale(-1, 1);
			m.postTranslate(dx, dy);
			g.drawBitmap(im, m, paint);
		}
		/**
		 * With no pre-shift, column u lands at dx - u, so the image spans dx - width to dx.
		 */
		public static void paintMBitmap(Canvas g,Bitmap im,float dx,float dy,Paint paint){
			Matrix m = new Matrix();
			m.postScale(-1,1);
			m.postTranslate(dx, dy);
			g.drawBitmap(im, m, paint);
		}


      /**
       * Moves pivot cx, cy to the origin, scales, rotates by a degrees, and puts the pivot at dx,
       * dy.
       */
      public static void paintXSImage(Bitmap im, Canvas g, float dx, float dy, float cx, float cy, float sx, float sy, float a, Paint paint) {
			Matrix m = new Matrix();
			m.postTranslate(-cx, -cy);
			m.postScale(sx, sy);
			m.postRotate(a);
			m.postTranslate(dx, dy);
			g.drawBitmap(im, m, paint);
		}
		public static void paintMBitmap(Canvas g,Bitmap im, float dx, float dy, float cx, float cy, float sx1, float sy1,Paint paint) {
			Matrix m = new Matrix();
			m.postScale(-1, 1);
			m.postTranslate(dx, dy);
			g.drawBitmap(im, m, paint);
		}
		/**
		 * Digit d sits at d*w in the strip; for n -42 the text is 42, and cell 0 draws the strip
		 * at x - 4w, so its clip shows glyph 4.
		 */
		public static void renderN(Canvas g,Bitmap im,int n,int x,int y,int w,int h,Paint paint){
			String tmpStr = "" + Math.abs(n);
			for (int i = 0; i < tmpStr.length(); i++) {
				g.save();
				g.clipRect(i * w + x, y,(i + 1) * w + x, y + h);
				g.drawBitmap(im, x + (i - Integer.parseInt(tmpStr.charAt(i) + "")) * w, y,paint);
				g.restore();
			}
		}
		/**
		 * Draws the m lowest digits from 14 by 20 glyphs, right to left with leading zeros; for
		 * 307, m 4 and dy 14, the digits 7, 0, 3 and 0 go at x+70, x+56, x+42 and x+28.
		 */
		public static void renderNUM(Canvas g,Bitmap im,int num,int m,float x,float y,int dy,Paint paint){
			for(int i=0;i<m;i++){
				Tools.paintImage(g, im, x+dy*(m+1)-dy*i, y, num%10*14, 0, 14, 20, paint);
				num=num/10;
			}
		}
		/**
		 * Converts pixel x,y to a cell of w by h tiles and returns -1 outside the map. Negative x
		 * or y is tested before dividing, because integer division truncates toward zero.
		 */
		public static int isHit(int x,int y,int w,int h,int [][]map){
			if(y>=0&&y/h<map.length&&x>=0&&x/w<map[0].length){
				return map[y/h][x/w];
			}
			return -1;
		}
		/*
		 * 绘制一个空心圆圈
		 */
		public static void paintArc(Canvas g,float x, float y, int r, Paint paint) {
			Random ran = new Random();
			// The colour value is 1 to 255, so red is always full and green and blue match; the
			// caller's paint keeps the stroke settings.
			int color = Math.abs(ran.nextInt() % 255) + 1;
			paint.setARGB(255, 255, color, color);
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);
			g.drawCircle(x, y, r, paint);
		}
		/**
		 * 把一个整数保存到本地文件num.d
		 * @param n
		 * @param _context  用于打开本地文件的上下文
		 */
		public static void Save(int n ,Context _context){
            // Overwrites num.d on each call; any failure is only printed.
            try {  
                //把新数据放入文件中  
            	FileOutputStream fos = _context.openFileOutput("num.d", Context.MODE_PRIVATE);
                DataOutputStream dos = new DataOutputStream(fos);  
                dos.writeInt(n); // 序列化  
                dos.close();  
                fos.close(); 
            } catch (Exception e) {  
                e.printStackTrace();  
            }  
		}
		/**
		 * 从本地文件num.d读取一个整数
		 * @param _context
		 * @return n  本地存储的一个值
		 */
		public static int Load(Context _context){
			// A missing or unreadable file yields 0, the same as a saved 0.
			int n = 0; 
			try {  
				FileInputStream fis = _context.openFileInput("num.d");
				DataInputStream dis = new DataInputStream(fis);
				n = dis.readInt(); // 反序列化  
				dis.close();  
				fis.close();
			}catch(Exception e){
				e.printStackTrace();
			}
			return n;
		}
	    /**
	     * Outlines in red the box between corners x1, y1 and x2, y2; DrawRect below takes a corner
	     * plus width and height.
	     */
	    public  static void DrawRectonDown(float x1,float y1,float x2,float y2,Canvas canvas){
			Paint paint=new Paint();
			paint.setColor(Color.RED);//设置画笔
			canvas.drawLine(x1,y1,x2,y1,paint);//将分四行画四条线
			canvas.drawLine(x1,y2,x2,y2,paint);
			canvas.drawLine(x1,y1,x1,y2,paint);
			canvas.drawLine(x2,y1,x2,y2,paint);
			paint.reset();
		}
		//x绘画矩形的横坐标、y绘画矩形的纵坐标、w矩形的宽度、h矩形的高度、canvas画布
		public  static void DrawRect(float x,float y,float w,float h,Canvas canvas){
			Paint paint=new Paint();
			paint.setColor(Color.RED);//设置画笔
			canvas.drawLine(x,y,x+w,y,paint);//将分四行画四条线
			canvas.drawLine(x,y+h,x+w,y+h,paint);
			canvas.drawLine(x,y,x,y+h,paint);
			canvas.drawLine(x+w,y,x+w,y+h,paint);
			paint.reset();
		}

}
