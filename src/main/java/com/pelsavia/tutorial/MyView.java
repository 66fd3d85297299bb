/*
 * Keeps one Celdas and one Imagenes sized from static Globals fields: the constructor takes
 * whatever sizes Globals holds at that moment, and each size change recomputes them.
 */
package com.pelsavia.tutorial;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * The board view: owns the board and its paints, sizes them from the view and draws them.
 */
public class MyView extends View {

	public Imagenes imagenes;
	public Celdas celdas;

	public MyView(Context context) {
		super(context);
		this.imagenes = new Imagenes();
		this.celdas = new Celdas(Globals.margenizquierdo, Globals.margensuperior, Globals.tamcelda);
		Globals.MyViewCreado = true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Both later calls depend on this one: redimensionar is handed the margins and cell size
		// computed here.
		Globals.actualizarTamanos(w, h);
		this.celdas.redimensionar(Globals.margenizquierdo, Globals.margensuperior, Globals.tamcelda);
		this.imagenes.redimensionarYRecolorear();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		this.celdas.calcularErroresTrivialesYDibujar(canvas, this.imagenes, Globals.mostrarErroresTriviales);
	}
}
