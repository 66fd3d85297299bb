/*
 * A text string paired with its own Paint and a drawing offset within a cell, resized and
 * recoloured in place.
 */
package com.pelsavia.tutorial;

import android.graphics.Paint;

public class Imagen {

	public int offsetX = 0;
	public int offsetY = 0;
	
	public Paint imagePaint =  null;
	public String texto = "";

	public Imagen(int oX, int oY, Paint varPaint, String mTexto) {
		this.offsetX = oX;
		this.offsetY = oY;
		// Copies the Paint, so the caller can keep changing its Paint without affecting this one.
		this.imagePaint = new Paint(varPaint);

		this.texto = mTexto;
	}

	public void redimensionarYRecolorear(int oX, int oY, int paintSize, int paintColor) {
		this.offsetX = oX;
		this.offsetY = oY;
		this.imagePaint.setTextSize(paintSize);
		this.imagePaint.setColor(paintColor);
	}
	
}
