package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 子弹基类
 *
 */
public abstract class ZD {
	/**
	 * 子弹图片
	 */
	Bitmap zidan;
	/**
	 * 子弹坐标
	 */
	int x,y;
	/**
	 * 子弹大小
	 */
	int w,h;
	/**
	 * 发射方向
	 */
	int fangxiang;
	/*
	 * 更新位置和状态的方法
	 */
	public abstract void upDate(MC mc);
	/*
	 * 绘制自己的方法
	 */
	public abstract void render(Canvas canvas,MC mc);
}
