package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 爆炸基类
 *
 */
public abstract class ZhaDan {
	/**
	 * 爆炸动画
	 */
	Bitmap[] zhadan;
	/**
	 * 爆炸动画坐标
	 */
	int x,y;
	/**
	 * 爆炸效果大小
	 */
	int w,h;
	/**
	 * 爆炸效果显示计时器
	 */
	int t;
	/**
	 * 爆炸图片帧数
	 */
	int fi;
	/*
	 * 更新位置和状态的方法
	 */
	public abstract void upDate();
	/*
	 * 绘制自己的方法
	 */
	public abstract void render(Canvas canvas,MC mc);
}
