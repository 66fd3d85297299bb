/*
 * Shows a screen asking the user to rate the app, with one button that opens the store page and
 * one that returns to the game. The activity result is cancelled in every case. Pressing rate
 * saves 21 under "contadorPleaseEnterRate" in the "PreferenciasFreeSudoku" preferences before
 * leaving, so other screens sharing that file can read it.
 */
package com.renvirio.java;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talrator.learningsudoku.R;

public class RenviRio extends Activity {
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Set before any button is pressed, so a caller sees cancelled whether the user rates,
		// goes back, or leaves another way.
		setResult(RESULT_CANCELED);
        setContentView(R.layout.renvirio);
        
        Button b = findViewById(R.id.buttonrate);
        b.setOnClickListener(mButtonRate);
        Button b2 = findViewById(R.id.buttonbacktogamefromrateus);
        b2.setOnClickListener(mButtonBackToGame);
    }

    private View.OnClickListener mButtonBackToGame = new View.OnClickListener() {
    	public void onClick(View v) {
            finish();
    	}
    };
    
    private View.OnClickListener mButtonRate = new View.OnClickListener() {
    	public void onClick(View v) {
    		// Saved with a synchronous commit before the store intent, so the value is stored even
    		// if no app handles the market URI; the screen then just closes.
    		salvarContadorPleaseEnterRate(21);
    		try {
    			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talrator.learningsudoku")));
    		} catch (ActivityNotFoundException e) {
    		}
            finish();
    	}
    };
    
    /**
     * Reads the counter from the same file and key the rate button writes, returning 1 when
     * nothing has been saved yet.
     */
    public int cargarContadorPleaseEnterRate() {
		SharedPreferences settings = getSharedPreferences("PreferenciasFreeSudoku", MODE_PRIVATE);
		return settings.getInt("contadorPleaseEnterRate", 1);
    };
    public void salvarContadorPleaseEnterRate(int i) {
		SharedPreferences settings = getSharedPreferences("PreferenciasFreeSudoku", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("contadorPleaseEnterRate", i);
		editor.commit();
    };
}
