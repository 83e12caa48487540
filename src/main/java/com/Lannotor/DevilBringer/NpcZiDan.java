/*
 * Base for a moving NPC sprite holding bitmap, position, size and direction; subclasses define
 * movement and drawing.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public abstract class  NpcZiDan {
	public abstract void upDate();
	public abstract void render(Canvas _canvas,MC mc);
	Bitmap npczidan;
	int x;
	int y;
	int h;
	int w;
	int fangxiang;

}
