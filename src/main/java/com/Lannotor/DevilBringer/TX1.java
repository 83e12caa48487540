package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TX1 extends TX {

	public TX1(Bitmap[] _tx, int _x, int _y) {

		tx = _tx;
		x = _x;
		y = _y;
		// Half of 40x39 gives render's 20 and 19 centring offsets.
		w = 40;
		h = 39;

	}

	@Override
	public void upDate(MC mc) {
		// Never wraps, so render throws once fi reaches tx.length.
		fi = fi + 1;
	}

	@Override
	public void render(Canvas canvas, MC mc) {

		Paint paint = new Paint();
		// Frame is drawn centred on (x, y), relative to the camera offset
		canvas.drawBitmap(tx[fi], x - mc.cx - 20, y - mc.cy-19, paint);

	}

}
