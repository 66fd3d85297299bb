/*
 * Holds the state of one board cell and draws it on an Android Canvas. The ten-slot array is the
 * core: slots 1 to 9 are digits, and slot 0 is a flag that the editing methods set when a single
 * digit becomes the chosen answer. The editing methods respect esOriginal, so given cells resist
 * user edits; the colour and error flags only change how Dibujar paints. Position and size are set
 * at construction or by redimensionar before drawing, and Copiar moves the whole state into
 * another existing cell.
 */
package com.pelsavia.tutorial;

import android.graphics.Canvas;

public class Celda {
	/**
	 * Slot 0 is the chosen-digit flag and slots 1 to 9 are digits; every loop here assumes exactly
	 * ten entries.
	 */
	public boolean[] seleccionados;
	
	public int Xlogica;
	public int Ylogica;
	public int Xfisica;
	public int Yfisica;

	public int anchura;
	public int altura;
	
	public boolean esOriginal;
	
	public boolean errorTrivial;
	public boolean errorNoTrivial;
	public boolean esVerde;
	public boolean esAzul;
	public boolean esRoja;
	public boolean esNaranja;
	public boolean esAzulClaro;
	public boolean esRojaClara;
	
	/**
	 * Starts with no digits and no highlight or error flags, so a new cell draws only its
	 * background.
	 */
	public Celda(int Xlog, int Ylog, int Xfis, int Yfis, int anch, int alt, boolean esOri) {
		this.seleccionados = new boolean[10];
		this.Xlogica=Xlog;
		this.Ylogica=Ylog;
		this.Xfisica=Xfis;
		this.Yfisica=Yfis;
		this.anchura=anch;
		this.altura=alt;
		this.esOriginal=esOri;
		
		this.errorTrivial=false;
		this.errorNoTrivial=false;
		this.esVerde=false;
		this.esAzul=false;
		this.esRoja=false;
		this.esNaranja=false;
		this.esAzulClaro=false;
		this.esRojaClara=false;
		
		int i=0;
		while (i<10) {this.seleccionados[i]=false;i=i+1;}
	};
	
	public void redimensionar(int Xlog, int Ylog, int Xfis, int Yfis, int anch, int alt) {
		this.Xlogica=Xlog;
		this.Ylogica=Ylog;
		this.Xfisica=Xfis;
		this.Yfisica=Yfis;
		this.anchura=anch;
		this.altura=alt;
	};
	
	/**
	 * Writes element by element into the destination's own array, so both cells keep separate
	 * arrays and the destination must already be built.
	 */
	public void Copiar(Celda celdaDestino) {
		celdaDestino.Xlogica = this.Xlogica;
		celdaDestino.Ylogica = this.Ylogica;
		celdaDestino.Xfisica = this.Xfisica;
		celdaDestino.Yfisica = this.Yfisica;
		celdaDestino.anchura = this.anchura;
		celdaDestino.altura = this.altura;
		celdaDestino.esOriginal = this.esOriginal;
		celdaDestino.errorTrivial = this.errorTrivial;
		celdaDestino.errorNoTrivial = this.errorNoTrivial;
		celdaDestino.esVerde = this.esVerde;
		celdaDestino.esAzul = this.esAzul;
		celdaDestino.esRoja = this.esRoja;
		celdaDestino.esNaranja = this.esNaranja;
		celdaDestino.esAzulClaro = this.esAzulClaro;
		celdaDestino.esRojaClara = this.esRojaClara;
		
		int i=0;
		while (i<10) {celdaDestino.seleccionados[i]=this.seleccionados[i];i=i+1;}
	};
	
	/**
	 * Paints in layers, with later layers covering earlier ones: background, then highlight
	 * colours, then error overlays, then digits. The count includes slot 0, so a digit with the
	 * flag set counts 2 and is drawn small.
	 */
	public void Dibujar(Canvas mCanvas, Imagenes arrayImagenes, boolean dibujarErrores) {
		int num = this.numeroDeSeleccionados();
		
//apartado casillas

		//si es una casilla alternante
		if (casillaAlternante() == true)
		{
			mCanvas.drawRect(this.Xfisica, this.Yfisica, this.Xfisica + this.anchura - 1, this.Yfisica + this.altura - 1, arrayImagenes.alternante.imagePaint);
		}
		else
		{
			mCanvas.drawRect(this.Xfisica, this.Yfisica, this.Xfisica + this.anchura - 1, this.Yfisica + this.altura - 1, arrayImagenes.noalternante.imagePaint);
		}
//apartado casillas mostrando truquillos

		if (esVerde==true) {
			mCanvas.drawRect(this.Xfisica, this.Yfisica, this.Xfisica + this.anchura - 1, this.Yfisica + this.altura - 1, arrayImagenes.verde.imagePaint);
		}
		if (esAzul==true) {
			mCanvas.drawRect(this.Xfisica, this.Yfisica, this.Xfisica + this.anchura - 1, this.Yfisica + this.altura - 1, arrayImagenes.azul.imagePaint);
		}
		if (esRoja==true) {
			mCanvas.drawRect(this.Xfisica, this.Yfisica, this.Xfisica + this.anchura - 1, this.Yfisica + this.altura - 1, arrayImagenes.rojo.imagePaint);
		}
		if (esNaranja==true) {
			mCanvas.drawRect(this.Xfisica, this.Yfisica, this.Xfisica + this.anchura - 1, this.Yfisica + this.altura - 1, arrayImagenes.naranja.imagePaint);
		}
		if (esAzulClaro==true) {
			mCanvas.drawRect(this.Xfisica, this.Yfisica, this.Xfisica + this.anchura - 1, this.Yfisica + this.altura - 1, arrayImagenes.azulClaro.imagePaint);
		}
		if (esRojaClara==true) {
			mCanvas.drawRect(this.Xfisica, this.Yfisica, this.Xfisica + this.anchura - 1, this.Yfisica + this.altura - 1, arrayImagenes.rojoClaro.imagePaint);
		}

//apartado casillas para errores

		if (this.errorNoTrivial==true) {
			mCanvas.drawRect(this.Xfisica, this.Yfisica, this.Xfisica + this.anchura - 1, this.Yfisica + this.altura - 1, arrayImagenes.naranja.imagePaint);
		}
		if ((dibujarErrores==true)&&(this.errorTrivial==true)) {
			mCanvas.drawRect(this.Xfisica, this.Yfisica, this.Xfisica + this.anchura - 1, this.Yfisica + this.altura - 1, arrayImagenes.rojo.imagePaint);
		}

//apartado dibujar simbolos

		if (num == 0) {
			//no hacemos nada
		}
		else {
			// Exactly one entry set means one digit without the flag, drawn large in the
			// given-cell or user style. Slot 0 alone also counts 1 but draws nothing, because the
			// loops start at 1.
			if (num == 1) {
				if (esOriginal == true) {
					int i=1;
					while (i<10) {
						if (seleccionados[i] == true) {
							mCanvas.drawText(arrayImagenes.originales[i].texto, this.Xfisica + arrayImagenes.originales[i].offsetX, this.Yfisica + arrayImagenes.originales[i].offsetY, arrayImagenes.originales[i].imagePaint);
						}
						i=i+1;
					};
				}
				else {
					int i=1;
					while (i<10) {
						if (seleccionados[i] == true) {
							mCanvas.drawText(arrayImagenes.unicos[i].texto, this.Xfisica + arrayImagenes.unicos[i].offsetX, this.Yfisica + arrayImagenes.unicos[i].offsetY, arrayImagenes.unicos[i].imagePaint);
						}
						i=i+1;
					};
				}
			}
			else {
				int i=1;
				while (i<10) {
					if (seleccionados[i]==true) {
						mCanvas.drawText(arrayImagenes.peques[i].texto, this.Xfisica+arrayImagenes.peques[i].offsetX, this.Yfisica+arrayImagenes.peques[i].offsetY, arrayImagenes.peques[i].imagePaint);
					}
					i=i+1;
				};
			}
		}
	};

	/**
	 * Marks cells whose column lies in 4 to 6 while the row does not, or the reverse. For example,
	 * (5,2) is true and (5,5) and (2,2) are false, giving the alternating block background.
	 */
	public boolean casillaAlternante() {
		boolean mCasillaAlternante = false;//siempre se habra resetado
		if (((this.Xlogica>3)&&(this.Xlogica<7))&&((this.Ylogica<4)||(this.Ylogica>6))) {mCasillaAlternante = true;};
		if (((this.Ylogica>3)&&(this.Ylogica<7))&&((this.Xlogica<4)||(this.Xlogica>6))) {mCasillaAlternante = true;};
		return mCasillaAlternante;//true si son casillas alternantes
	};

	public int numeroDeSeleccionados() {
		int mNumeroDeSeleccionados=0;
		int i=0;
		while (i<10) {
			if (seleccionados[i]==true) {mNumeroDeSeleccionados=mNumeroDeSeleccionados+1;};
			i=i+1;
		};
		return mNumeroDeSeleccionados;
	};

	/**
	 * The number must be 0 to 9 and 0 does nothing. Passing original=true clears the cell and sets
	 * that digit as given. For a user cell holding only 3, a first call with 3 sets the flag. A
	 * second call clears the flag if Globals.reafirmarDesdeAnotacion is on, and otherwise clears
	 * the flag and toggles 3 off, leaving the cell empty.
	 */
	public void escribirNumero(int numero, boolean original) {
		if (numero != 0)
		{
	        if (original==true) {
		    	int i=0;
		    	while (i<10) {//reseteamos
		    		seleccionados[i]=false;
		    		i=i+1;
		    	};
				// The reset just before means this toggle always sets the digit.
				seleccionados[numero] = not(seleccionados[numero]);
				esOriginal=true;
	        }
	        else if (esOriginal==false) {
				if ((this.numeroDeSeleccionados()==1)&&(seleccionados[numero]==true)&&(seleccionados[0]==false)) {
					seleccionados[0] = true;//si es 0 o 1 y tiene coincidencia
				}
				else if ((this.numeroDeSeleccionados()==2)&&(seleccionados[numero]==true)&&(seleccionados[0]==true)&&(Globals.reafirmarDesdeAnotacion==true)) {
					seleccionados[0] = false;//solo si estan reafirmando
				}
				else {
					seleccionados[0] = false;
					seleccionados[numero] = not(seleccionados[numero]);
				}
				// Any user edit drops the non-trivial error mark.
				errorNoTrivial = false;
	        }
		}
	};

	public void borrarTodasLasAnotaciones() {
		// numeroUnico is 0 whenever the count is not exactly one, so this proceeds for empty
		// cells, several notes, or a flagged digit, but not for a lone unflagged digit.
		if ((esOriginal == false)&&(this.numeroUnico() == 0)) {
			this.Reset();
		}
	};//no borra el numero elegido

	public void borrarAnotacion(int numero) {
		if ((esOriginal==false)&&(this.numeroUnico()==0)) {
			seleccionados[0] = false;
			seleccionados[numero] = false;//lo borra si lo habia y si no pues ya lo dejo  claro
			// When one note remains it becomes the chosen digit, raising the count to 2.
			if (this.numeroDeSeleccionados()==1){seleccionados[0] = true;};//si le quitamos posibles marcandon solo uno que sea elegido
		};
		errorNoTrivial = false;
	};

	public void escribirAnotacion(int numero) {
		if ((esOriginal==false)&&(this.numeroUnico()==0))
		{
	        seleccionados[0] = false;
			seleccionados[numero] = true;//lo seta aunque ya estuviera antes seteado
			// Adding the first note to an empty cell flags it as chosen at once, so a lone note
			// never stays unflagged here.
			if (this.numeroDeSeleccionados()==1) {seleccionados[0] = true;};
		}
		errorNoTrivial = false;
	};

	public boolean not (boolean b) {
		boolean b2;
		if (b==true) {b2=false;}else{b2=true;};
		return b2;
	};

	/**
	 * Leaves given cells untouched. Reset also clears esOriginal, so it can clear given cells as
	 * well.
	 */
	public void Clear() {
		if (esOriginal==false) {
			int i=0;
			while (i<10) {
				seleccionados[i]=false;
				i=i+1;
			};
			this.errorTrivial = false;//quitar ajos al borrar
			this.errorNoTrivial = false;
			this.esVerde=false;
			this.esAzul=false;
			this.esRoja=false;
			this.esNaranja=false;
			this.esAzulClaro=false;
			this.esRojaClara=false;
		}
	};

	public void Reset() {
		int i=0;
		while (i<10) {
			seleccionados[i]=false;
			i=i+1;
		};
		esOriginal = false;
		this.errorTrivial = false;//quitar ajos al borrar
		this.errorNoTrivial = false;
		this.esVerde=false;
		this.esAzul=false;
		this.esRoja=false;
		this.esNaranja=false;
		this.esAzulClaro=false;
		this.esRojaClara=false;
	};

	/**
	 * Only acts when exactly one entry is set, so flagged digits (count 2) and notes are never
	 * swapped.
	 */
	public void swapNumeros(int n1, int n2)
	{
		if (this.numeroDeSeleccionados()==1) {
			if (seleccionados[n1] == true) {
				seleccionados[n1] = false;
				seleccionados[n2] = true;
			}
			else {
				if (seleccionados[n2] == true) {
					seleccionados[n2] = false;
					seleccionados[n1] = true;
				}
			}
		}
	}

	/**
	 * Returns the digit only when exactly one slot is set and it lies in 1 to 9; any other count,
	 * or slot 0 alone, gives 0.
	 */
	public int numeroUnico() {
		int mNumeroUnico = 0;//siempre se habra resetado
		if (this.numeroDeSeleccionados()== 1) {
			int i=1;
			while (i<10) {
				if (seleccionados[i]==true) {mNumeroUnico=i;};	
				i=i+1;
			};	
		}
		return mNumeroUnico;
	};

	/**
	 * Gives ten characters with slot 0 first; a cell holding only 5 gives "0000010000".
	 */
	public String toString() {
		String s = "";
		int k=0;
		while (k<10) {
			s = s + Globals.iifTexto(seleccionados[k], "1", "0");//evaluamos si es un 1 o un 0
			k=k+1;
		};
		return s;
	};
	public boolean getErrorNoTrivial () {return errorNoTrivial;};
	public void setErrorNoTrivial (boolean b) {errorNoTrivial=b;};
};
