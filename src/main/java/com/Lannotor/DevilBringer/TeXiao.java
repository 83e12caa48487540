package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Base for TeXiaoManager entries, where m picks the manager's removal rule.
 */
public abstract class TeXiao {
	Bitmap tx1;//用于颜色渐变特效
	Bitmap[] tx;//可用于帧动画特效
	int x,y;//位置坐标
	int fi;//帧动画序号
	int t;	
	int w,h;//特效图片的长宽
	int m;//控制效果种类
	int alpha=255;//控制颜色渐变透明度（0-255）
	public abstract void render(Canvas canvas,MC mc);
	public abstract void upDate(MC mc);
}
