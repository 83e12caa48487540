/*
 * Base for animated sprites: subclasses advance the frame index fi in upDate, then draw frame
 * tx[fi] in render.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public abstract class TX {
	Bitmap tx1;
	int x;
	int y;
	int w;
	int h;
	Bitmap[] tx;
	int fi;

	public abstract void upDate(MC mc);

	public abstract void render(Canvas canvas, MC mc);
}
