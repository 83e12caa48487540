/*
 * Base type for animated map hazards, holding center position, size, frames and the current frame
 * index; peng lets the manager count each player contact once.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public abstract class JXTX {
	int m;
	int x, y;
	int w,h;
	Bitmap[] tx;
	int fi;
	boolean peng = true;
	public abstract void render(Canvas canvas, MC mc);
	public abstract void upDate(MC mc);
}
