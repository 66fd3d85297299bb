/*
 * Caches the drawing objects for the board. These are three sets of digits 1–9 (bold, plain and
 * small annotation digits) plus solid colour swatches for cell backgrounds. The constructor takes
 * sizes, offsets and colours from Globals at that moment. After Globals.actualizarTamanos,
 * redimensionarYRecolorear re-applies them. After Globals.actualizarPreferencias, cambiarColores
 * re-applies the colours. Index 0 of each digit array is never filled, and every loop here runs 1
 * to 9.
 */
package com.pelsavia.tutorial;

import android.graphics.Color;
import android.graphics.Paint;

public class Imagenes {
	
	// Variables para almacenar los números para que se dibujen más rápido.
	
	// Normales
    public Imagen[] originales = new Imagen[10];
	
	// Únicos
    public Imagen[] unicos = new Imagen[10];
	
	// Pequeños. (para las anotaciones)
    public Imagen[] peques = new Imagen[10];
	
	// Color de fondo de celdas alternantes y no alternantes
	public Imagen noalternante, alternante, rojo, naranja, verde, azul, azulClaro, rojoClaro;
	
	public Imagenes() {

		// One Paint is reused throughout; each Imagen copies it, so later changes to mPaint leave
		// earlier entries untouched.
		Paint mPaint = new Paint();
		
		mPaint.setColor(Globals.colorNoAlternante);
		this.noalternante = new Imagen(0, 0, mPaint, "");

		mPaint.setColor(Globals.colorAlternante);
		this.alternante = new Imagen(0, 0, mPaint, "");

		mPaint.setColor(Color.RED);
		this.rojo = new Imagen(0, 0, mPaint, "");

        // The fixed colours from here down are never refreshed by the methods below and do not
        // follow night mode.
        mPaint.setColor(Color.rgb(0xff, 0x80, 0x00));
		this.naranja = new Imagen(0, 0, mPaint, "");

		mPaint.setColor(Color.rgb(0x33, 0xff, 0x00));
		this.verde = new Imagen(0, 0, mPaint, "");


        mPaint.setColor(Color.rgb(0x00, 0xee, 0xee));
		this.azul = new Imagen(0, 0, mPaint, "");

        mPaint.setColor(Color.rgb(0xbf, 0xff, 0xff));
		this.azulClaro = new Imagen(0, 0, mPaint, "");

        mPaint.setColor(Color.rgb(0xff, 0x99, 0x99));
		this.rojoClaro = new Imagen(0, 0, mPaint, "");
		
		// From here the shared Paint becomes a text paint; the swatches above were copied before,
		// so they keep the default text settings.
		mPaint.setColor(Globals.colorDeLosNumeros);
		mPaint.setFakeBoldText(true);
		mPaint.setTextSize(Globals.bignumtextsize);
		mPaint.setAntiAlias(true); // esto es importante para que pinte más fino.
		mPaint.setTextAlign(Paint.Align.CENTER);
		
		this.originales[1] = new Imagen(Globals.offsetstandardx,Globals.offsetstandardy,mPaint,"1");
		this.originales[2] = new Imagen(Globals.offsetstandardx,Globals.offsetstandardy,mPaint,"2");
		this.originales[3] = new Imagen(Globals.offsetstandardx,Globals.offsetstandardy,mPaint,"3");
		this.originales[4] = new Imagen(Globals.offsetstandardx,Globals.offsetstandardy,mPaint,"4");
		this.originales[5] = new Imagen(Globals.offsetstandardx,Globals.offsetstandardy,mPaint,"5");
		this.originales[6] = new Imagen(Globals.offsetstandardx,Globals.offsetstandardy,mPaint,"6");
		this.originales[7] = new Imagen(Globals.offsetstandardx,Globals.offsetstandardy,mPaint,"7");
		this.originales[8] = new Imagen(Globals.offsetstandardx,Globals.offsetstandardy,mPaint,"8");
		this.originales[9] = new Imagen(Globals.offsetstandardx,Globals.offsetstandardy,mPaint,"9");
			
		// Identical to the settings above except fake bold is off, which is the only visual
		// difference between unicos and originales.
		mPaint.setColor(Globals.colorDeLosNumeros);
		mPaint.setFakeBoldText(false);
		mPaint.setTextSize(Globals.bignumtextsize);
		mPaint.setAntiAlias(true); // esto es importante para que pinte más fino.
		mPaint.setTextAlign(Paint.Align.CENTER);
		
		this.unicos[1] = new Imagen(Globals.offsetstandardx,Globals.offsetstandardy,mPaint,"1");
		this.unicos[2] = new Imagen(Globals.offsetstandardx,Globals.offsetstandardy,mPaint,"2");
		this.unicos[3] = new Imagen(Globals.offsetstandardx,Globals.offsetstandardy,mPaint,"3");
		this.unicos[4] = new Imagen(Globals.offsetstandardx,Globals.offsetstandardy,mPaint,"4");
		this.unicos[5] = new Imagen(Globals.offsetstandardx,Globals.offsetstandardy,mPaint,"5");
		this.unicos[6] = new Imagen(Globals.offsetstandardx,Globals.offsetstandardy,mPaint,"6");
		this.unicos[7] = new Imagen(Globals.offsetstandardx,Globals.offsetstandardy,mPaint,"7");
		this.unicos[8] = new Imagen(Globals.offsetstandardx,Globals.offsetstandardy,mPaint,"8");
		this.unicos[9] = new Imagen(Globals.offsetstandardx,Globals.offsetstandardy,mPaint,"9");
		
		// Annotation digits are bold again but use the small text size.
		mPaint.setColor(Globals.colorDeLosNumeros);
		mPaint.setFakeBoldText(true);
		mPaint.setTextSize(Globals.smallnumtextsize);
		mPaint.setAntiAlias(true); // esto es importante para que pinte más fino.
		mPaint.setTextAlign(Paint.Align.CENTER);
		
		// Digit n sits in column (n - 1) % 3 and row (n - 1) / 3 of the cell, like a keypad; for a
		// 33-pixel cell, 5 lands at (16, 20).
		this.peques[1] = new Imagen(Globals.offsetsmallx1,Globals.offsetsmally1,mPaint,"1");
		this.peques[2] = new Imagen(Globals.offsetsmallx2,Globals.offsetsmally1,mPaint,"2");
		this.peques[3] = new Imagen(Globals.offsetsmallx3,Globals.offsetsmally1,mPaint,"3");
		this.peques[4] = new Imagen(Globals.offsetsmallx1,Globals.offsetsmally2,mPaint,"4");
		this.peques[5] = new Imagen(Globals.offsetsmallx2,Globals.offsetsmally2,mPaint,"5");
		this.peques[6] = new Imagen(Globals.offsetsmallx3,Globals.offsetsmally2,mPaint,"6");
		this.peques[7] = new Imagen(Globals.offsetsmallx1,Globals.offsetsmally3,mPaint,"7");
		this.peques[8] = new Imagen(Globals.offsetsmallx2,Globals.offsetsmally3,mPaint,"8");
		this.peques[9] = new Imagen(Globals.offsetsmallx3,Globals.offsetsmally3,mPaint,"9");
		
	}
	
	/**
	 * Pushes current Globals sizes, offsets and text colour into every digit and the two
	 * alternating backgrounds. Bold and alignment keep their constructor values, and the fixed
	 * colour swatches are untouched. Any colour set through cambiarColorTexto is replaced by
	 * colorDeLosNumeros.
	 */
	public void redimensionarYRecolorear() {
		
		// Normales
		for (int i = 1; i < 10; i++) {
			this.originales[i].redimensionarYRecolorear(Globals.offsetstandardx,Globals.offsetstandardy,Globals.bignumtextsize,Globals.colorDeLosNumeros);
			this.unicos[i].redimensionarYRecolorear(Globals.offsetstandardx,Globals.offsetstandardy,Globals.bignumtextsize,Globals.colorDeLosNumeros);
		}

		// Pequeños
		this.peques[1].redimensionarYRecolorear(Globals.offsetsmallx1,Globals.offsetsmally1,Globals.smallnumtextsize,Globals.colorDeLosNumeros);
		this.peques[2].redimensionarYRecolorear(Globals.offsetsmallx2,Globals.offsetsmally1,Globals.smallnumtextsize,Globals.colorDeLosNumeros);
		this.peques[3].redimensionarYRecolorear(Globals.offsetsmallx3,Globals.offsetsmally1,Globals.smallnumtextsize,Globals.colorDeLosNumeros);
		this.peques[4].redimensionarYRecolorear(Globals.offsetsmallx1,Globals.offsetsmally2,Globals.smallnumtextsize,Globals.colorDeLosNumeros);
		this.peques[5].redimensionarYRecolorear(Globals.offsetsmallx2,Globals.offsetsmally2,Globals.smallnumtextsize,Globals.colorDeLosNumeros);
		this.peques[6].redimensionarYRecolorear(Globals.offsetsmallx3,Globals.offsetsmally2,Globals.smallnumtextsize,Globals.colorDeLosNumeros);
		this.peques[7].redimensionarYRecolorear(Globals.offsetsmallx1,Globals.offsetsmally3,Globals.smallnumtextsize,Globals.colorDeLosNumeros);
		this.peques[8].redimensionarYRecolorear(Globals.offsetsmallx2,Globals.offsetsmally3,Globals.smallnumtextsize,Globals.colorDeLosNumeros);
		this.peques[9].redimensionarYRecolorear(Globals.offsetsmallx3,Globals.offsetsmally3,Globals.smallnumtextsize,Globals.colorDeLosNumeros);
		
		// Refreshing the backgrounds here lets a night-mode change show after a resize as well.
		alternante.imagePaint.setColor(Globals.colorAlternante);
		this.noalternante.imagePaint.setColor(Globals.colorNoAlternante);
		
	}
	
	/**
	 * Changes colour only, not size or offset; the loop skips the empty slot 0.
	 */
	public void cambiarColorTexto(int vColor) {

		// Normales
		for (int i = 1; i < 10; i++) {
			this.originales[i].imagePaint.setColor(vColor);
			this.unicos[i].imagePaint.setColor(vColor);
			this.peques[i].imagePaint.setColor(vColor);
		}

	}
	
	public void cambiaralternante(int newColor) {
		this.alternante.imagePaint.setColor(newColor);
	}
	
	public void cambiarnoalternante(int newColor) {
		this.noalternante.imagePaint.setColor(newColor);
	}
	
	/**
	 * Gives the digits and the two alternating backgrounds the current Globals colours.
	 */
	public void cambiarColores() {
		// Meant to follow Globals.actualizarPreferencias, which sets the three colours read here.
		cambiarColorTexto(Globals.colorDeLosNumeros);
		cambiaralternante(Globals.colorAlternante);
		cambiarnoalternante(Globals.colorNoAlternante);
	}
}
