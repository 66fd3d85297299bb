package com.pelsavia.tutorial;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher screen: shows the board view.
 */
public class Tablero extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Globals.actualizarPreferencias(this);
		setContentView(new MyView(this));
	}
}
