/*
 * Keeps a 9×9 board of Celda objects with indices 1 to 9 in both dimensions, the first index
 * setting horizontal pixel position and the second vertical. Edits go through escribirNumero,
 * clearCelda or escribirAnotacionesEnCelda: each first pushes a toString snapshot into a 40-slot
 * undo ring, then changes the cell, optionally adjusts the annotations of the cell's peers, and
 * finally recomputes the conflict flags of every cell. Precomputed peer tables list the 20 cells
 * sharing a row, column or 3×3 box with each cell. A checkpoint copies the undo ring and a board
 * snapshot so that backToCheckPoint can restore both. The swap, rotate and transpose methods
 * rearrange the grid.
 */
package com.pelsavia.tutorial;

import android.graphics.Canvas;

import java.util.Random;

public class Celdas {
	/**
	 * Row and column 0 are never filled, so every loop runs from 1 to 9 and the cell at [i][j] is
	 * never null for i and j in that range.
	 */
	public Celda[][] celdas = new Celda[10][10];
	
	/**
	 * The undo ring holds at most this many snapshots; once it is full, the oldest one is
	 * overwritten.
	 */
	private int tamanoArrayDeshacer = 40;
	private String[] arrayDeshacerNew = new String[tamanoArrayDeshacer];
	/**
	 * Slot holding the newest snapshot, or -1 when the ring is empty.
	 */
	private int currentDeshacer = -1;
	/**
	 * Slot holding the oldest snapshot still available; it moves forward when a new snapshot wraps
	 * around onto it.
	 */
	private int baseDeshacer = 0;
	
	/**
	 * For cell [x][y], slots 1 to 20 hold the coordinates of its peers: 8 in the same column, 8 in
	 * the same row, then 4 in the same box. Slot 0 is unused.
	 */
	private int[][][] regionesX = new int[10][10][21];
	private int[][][] regionesY = new int[10][10][21];
	
	/**
	 * Copies taken by setCheckPoint. Strings are immutable, so copying the references is enough to
	 * freeze the undo history.
	 */
	private String[] arrayDeshacerCheckPoint = new String[tamanoArrayDeshacer];
	private int checkPointCurrentDeshacer = -1;
	private int checkPointBaseDeshacer = 0;
	private String checkPointSavedGame = "";
	
	private boolean checkPointSePuedeDeshacer;

	public Boolean sePuedeDeshacer;
	public boolean sePuedeBackToCheckpoint;
 
	public Celdas(int vMargenIzquierdo, int vMargenSuperior, int vTamCelda) {
		for (int i = 1; i < 10; i++) {
	        for (int j = 1; j < 10; j++) {
	            // The pixel origin is offset by one past the margin. For example, with margin 10
	            // and size 50, cell i=3 starts at 10+1+2*50 = 111.
	            celdas[i][j] = new Celda(i,j,vMargenIzquierdo + 1 + (i-1)*vTamCelda, vMargenSuperior + 1 + (j-1)*vTamCelda , vTamCelda, vTamCelda, false);
	        } 
	    } 
		
		sePuedeDeshacer = false;
		sePuedeBackToCheckpoint = false;
		currentDeshacer = -1;
		baseDeshacer = 0;
		
		inicializarRegiones();
	}
	
	private void inicializarRegiones() {
		for (int i = 1; i < 10; i++) {
	        for (int j = 1; j < 10; j++) {
	            inicializarRegion(i, j);
	        }
		}
	}
	
	/**
	 * Fills slots 1 to 20 in a fixed order. For (5,5) the box part adds only (4,4), (4,6), (6,4)
	 * and (6,6), because box cells in the same row or column were already added by the first two
	 * loops.
	 */
	private void inicializarRegion(int x0, int y0) {
		int x, y, r  ;
		
		r = 1;
		
		for (y = 1; y < 10; y++) {
			if (y != y0) {
		        regionesX[x0][y0][r] = x0;
		        regionesY[x0][y0][r] = y;
				r = r + 1;
			}
		}
	
		for (x = 1; x < 10; x++) {
			if (x != x0) {
		        regionesX[x0][y0][r] = x;
		        regionesY[x0][y0][r] = y0;
				r = r + 1;
			}
		}
		
		for (x = primeraFilaColumna(x0); x < primeraFilaColumna(x0) + 3; x++) {
		    for (y=primeraFilaColumna(y0); y < primeraFilaColumna(y0) + 3; y++) {
		    	if ((x!=x0) && (y!=y0)) {
        	        regionesX[x0][y0][r] = x;
        	        regionesY[x0][y0][r] = y;
    				r = r + 1;
    			}
		    }
		} 
		
	}
	
	/**
	 * Must be called before backToCheckPoint; otherwise the saved board string has no content for
	 * fromString to parse.
	 */
	public void setCheckPoint() {
		int looper;
		for (looper=0; looper < tamanoArrayDeshacer; looper++) {
			arrayDeshacerCheckPoint[looper] = arrayDeshacerNew[looper];	
		}
		
		checkPointCurrentDeshacer = currentDeshacer;
		checkPointBaseDeshacer = baseDeshacer;
		
		// The flag is stored so that, after a restore, undo is enabled exactly as it was when the
		// checkpoint was taken.
		checkPointSePuedeDeshacer = sePuedeDeshacer;
		sePuedeBackToCheckpoint = true;
		
		checkPointSavedGame = toString();
	    
	}
	
	public void backToCheckPoint() {
		int looper;
		for (looper=0; looper < tamanoArrayDeshacer; looper++) {
			arrayDeshacerNew[looper] = arrayDeshacerCheckPoint[looper];	
		}
		
		currentDeshacer = checkPointCurrentDeshacer;
		baseDeshacer = checkPointBaseDeshacer;
		
		sePuedeDeshacer = checkPointSePuedeDeshacer;
		// Stays true, so the same checkpoint can be returned to again and again.
		sePuedeBackToCheckpoint = true;
		
		fromString(checkPointSavedGame);
	    
	}
	
	/**
	 * The previous single number is read before the write so that peer annotations can be
	 * corrected by the difference between the old and new values.
	 */
	public void escribirNumero(int numero, boolean original, int x, int y) {
		actualizarDeshacer(x, y) ;
		// The snapshot was already taken on the line above, so undo returns the board to its state
		// before this write.
		int num = celdas[x][y] .numeroUnico() ;
		celdas[x][y] .escribirNumero(numero, original);
		if (Globals.autoAnnotations) {
			actualizarAnotacionesNumeroFinal(x, y, num, celdas[x][y] .numeroUnico()) ;
		}
		calcularErroresTriviales();
	}
	
	public void clearCelda(int x, int y) {
		actualizarDeshacer(x, y) ;
		int num = celdas[x][y] .numeroUnico();
		celdas[x][y] .Clear() ;
		if (Globals.autoAnnotations) {
			actualizarAnotacionesNumeroFinal(x, y, num, 0) ;
		}
		calcularErroresTriviales();
	}

	public void escribirAnotacionesEnCelda(int x, int y, boolean actualizarTambienUnicos, boolean updateDeshacer) {
		int num = celdas[x][y] .numeroUnico();
		escribirAnotacionesCelda(x, y, actualizarTambienUnicos, updateDeshacer);
		if (Globals.autoAnnotations) {
			actualizarAnotacionesNumeroFinal(x, y, num, 0) ;
		}
		calcularErroresTriviales();
	}
		
	/**
	 * Nothing happens when both values are 0 or when they are equal. For a change from 3 to 7, the
	 * 3 is first handed back to the peers and then the 7 is removed from them.
	 */
	private void actualizarAnotacionesNumeroFinal(int x, int y, int numeroOriginal, int numeroFinal) {
		if ((numeroOriginal == 0) && (numeroFinal != 0)) {
			//escribir número
			actualizarAnotacionesEnBaseAEscribirNumeroUnico(x, y, numeroFinal);
		} else if ((numeroOriginal != 0) && (numeroFinal == 0)) {
			//borrar número
			actualizarAnotacionesEnBaseAEliminarNumeroUnico(x, y, numeroOriginal);
		} else if ((numeroOriginal != 0) && (numeroFinal != 0) && (numeroOriginal != numeroFinal)) {
			//cambiar número
			actualizarAnotacionesEnBaseAEliminarNumeroUnico(x, y, numeroOriginal);
			actualizarAnotacionesEnBaseAEscribirNumeroUnico(x, y, numeroFinal);
		}
	}
	
	/**
	 * Only peers without a single number that are not original lose the annotation. Cells that
	 * already hold a value keep their contents.
	 */
	private void actualizarAnotacionesEnBaseAEscribirNumeroUnico(int x, int y, int numero) {
		for (int looper = 1; looper < 21; looper ++) {
			int x1 = regionesX[x][y][looper];
			int y1 = regionesY[x][y][looper];
			if (celdas[x1][y1] .numeroUnico() == 0 && !celdas[x1][y1] .esOriginal) {
				//eliminar anotación
				celdas[x1][y1] .borrarAnotacion(numero);
			}
		}
	}
	
	/**
	 * The cell at (x,y) must already hold its new value when this runs. Otherwise
	 * checkYEscribirAnotacion would find the old number still there and would restore nothing.
	 */
	private void actualizarAnotacionesEnBaseAEliminarNumeroUnico(int x, int y, int numero) {
		for (int looper = 1; looper < 21; looper ++) {
			int x1 = regionesX[x][y][looper];
			int y1 = regionesY[x][y][looper];
			if (celdas[x1][y1] .numeroUnico() == 0 && !celdas[x1][y1] .esOriginal) {
				//restaurar anotación si ya no está en su región
				checkYEscribirAnotacion(x1, y1, numero) ;
			}
		}
	}
	
	/**
	 * Adds the annotation only when none of this cell's own 20 peers holds the number. Setting
	 * looper to 21 ends the scan at the first match.
	 */
	private void checkYEscribirAnotacion(int x, int y, int numero) {
		boolean encontrado = false;
		for (int looper = 1; looper < 21; looper ++) {
			int x1 = regionesX[x][y][looper];
			int y1 = regionesY[x][y][looper];
			if (celdas[x1][y1] .numeroUnico() == numero) {
				encontrado = true;
				looper = 21;
			}
		}
		if (!encontrado) {
			celdas[x][y] .escribirAnotacion(numero);
		}
	}
	
	/**
	 * The indices are swapped relative to the other loops, but all 81 cells are still visited.
	 */
	public void borrarTodasLasAnotaciones() {
		for (int i = 1; i < 10; i++) {
	        for (int j = 1; j < 10; j++) {
	        	celdas[j][i] .borrarTodasLasAnotaciones();
	        }
		}
	}
	
	/**
	 * The arguments are ignored; the whole board is snapshotted. Example: after 40 pushes current
	 * is 39; the 41st push wraps current to 0, which equals base, so base moves to 1 and the
	 * oldest snapshot is lost.
	 */
	public void actualizarDeshacer(int i, int j) {
	    // guarda el estado actual del tablero como deshacer
	    
	    if (currentDeshacer==-1)
	    {
	    	currentDeshacer = 0;
	    } else {
	        currentDeshacer = currentDeshacer + 1;
	        if (currentDeshacer >= tamanoArrayDeshacer)
	        {
	            currentDeshacer = 0;
	        }
	        if (currentDeshacer==baseDeshacer) {
	        	
	        	baseDeshacer = baseDeshacer + 1;
	        	if (baseDeshacer >= tamanoArrayDeshacer)
	            {
	                baseDeshacer = 0;
	            }
	        }
	    }
	    
	    arrayDeshacerNew[currentDeshacer] = toString();

	    sePuedeDeshacer = true;    
	}
	/**
	 * Requires at least one snapshot, which sePuedeDeshacer reports. Restoring the slot at base
	 * empties the ring; otherwise current steps back one, wrapping from 0 to 39.
	 */
	public void deshacer() {
	    
	    // deshacerCeldas
	    fromString(arrayDeshacerNew[currentDeshacer]);

	    // actualiza current deshacer
	    if (currentDeshacer==baseDeshacer) {
	    	resetearDeshacer();
	    } else {
	        currentDeshacer = currentDeshacer - 1;
	        if (currentDeshacer==-1) {
	        	currentDeshacer = tamanoArrayDeshacer - 1;
	        } 
	    }
	}
	
	public void resetearDeshacer() {
		currentDeshacer = -1;
		baseDeshacer = 0;
	   	sePuedeDeshacer = false;
    	
	}

	/**
	 * Clears the undo ring and every cell, but leaves the checkpoint fields untouched.
	 */
	public void reset() {
		sePuedeDeshacer = false;
		currentDeshacer = -1;
		baseDeshacer = 0;
		
		for (int i = 1; i < 10; i++) {
	        for (int j = 1; j < 10; j++) {
	        	celdas[i][j].Reset();
	        }
		}
	}
	
	public void redimensionar(int vMargenIzquierdo, int vMargenSuperior, int vTamCelda) {
		for (int i = 1; i < 10; i++) {
	        for (int j = 1; j < 10; j++) {
	        	celdas[i][j] .redimensionar(i, j, vMargenIzquierdo + 1 + (i-1)*vTamCelda, vMargenSuperior + 1 + (j-1)*vTamCelda , vTamCelda, vTamCelda);
	        }
		}
	}
	
	/**
	 * Each step preserves a valid solved grid: relabeling digits, swapping 3-row or 3-column
	 * bands, and swapping rows or columns inside one band. Each within-band loop draws both
	 * indices from the same band, for example 4 to 6 for nextInt(3)+4.
	 */
	private void barajar(boolean vForzarSimetria) {
		Random	randomNum = new Random();
		int n1, n2, c;
		
		for(c=1; c < 11; c++) {
		    //intercambiar dos números al azar
		    n1 = randomNum.nextInt(9) + 1;
		    n2 = randomNum.nextInt(9) + 1;
		    // n1 and n2 may be equal, in which case the swap exchanges a digit with itself.
		    swapNumeros(n1, n2);
		}
		
		for(c=1; c < 6; c++) {
		    //barajar horizontalmente 3x3
		    n1 = randomNum.nextInt(3) + 1;
		    n2 = randomNum.nextInt(3) + 1;
		    swapSectoresFila(n1, n2, vForzarSimetria);
		}
		
		for(c=1; c < 6; c++) {
		    //barajar verticalmente 3x3
		    n1 = randomNum.nextInt(3) + 1;
		    n2 = randomNum.nextInt(3) + 1;
		    swapSectoresColumna(n1, n2, vForzarSimetria);
		}
		
		for(c=1; c < 4; c++) {
		    //Solo intercambiar columnas por completo horizontalmente
		    n1 = randomNum.nextInt(3) + 1;
		    n2 = randomNum.nextInt(3) + 1;
		    swapColumnas(n1, n2, vForzarSimetria);
		}
		
		for(c=1; c < 4; c++) {
		    //Solo intercambiar columnas por completo horizontalmente
		    n1 = randomNum.nextInt(3) + 4;
		    n2 = randomNum.nextInt(3) + 4;
		    swapColumnas(n1, n2, vForzarSimetria);
		}
		
		for(c=1; c < 4; c++) {
		    //Solo intercambiar columnas por completo horizontalmente
		    n1 = randomNum.nextInt(3) + 7;
		    n2 = randomNum.nextInt(3) + 7;
		    swapColumnas(n1, n2, vForzarSimetria);
		}
		
		for(c=1; c < 4; c++) {
		    //Solo intercambiar fila por completo verticalmente
		    n1 = randomNum.nextInt(3) + 1;
		    n2 = randomNum.nextInt(3) + 1;
		    swapFilas(n1, n2, vForzarSimetria);
		}
		
		for(c=1; c < 4; c++) {
		    //Solo intercambiar fila por completo verticalmente
		    n1 = randomNum.nextInt(3) + 4;
		    n2 = randomNum.nextInt(3) + 4;
		    swapFilas(n1, n2, vForzarSimetria);
		}
		
		for(c=1; c < 4; c++) {
		    //Solo intercambiar fila por completo verticalmente
		    n1 = randomNum.nextInt(3) + 7;
		    n2 = randomNum.nextInt(3) + 7;
		    swapFilas(n1, n2, vForzarSimetria);
		}
		
		
	}
	
	/**
	 * Only the single number and the original flag move between the two cells; both are Reset
	 * first so each receives its new value on a blank cell.
	 */
	public void swapCelda(int i1, int j1, int i2, int j2) {
		if (i1!=i2 || j1!=j2){
			int n1, n2;
	        boolean b1, b2;
	        
	        b1 = celdas[i1][j1] .esOriginal;
	        b2 = celdas[i2][j2] .esOriginal;
	        
	        n1 = celdas[i1][j1] .numeroUnico();
	        n2 = celdas[i2][j2] .numeroUnico();
	        
	        celdas[i1][j1] .Reset();
	        celdas[i2][j2] .Reset();
	           
	        celdas[i1][j1] .escribirNumero(n2, b2);
	        celdas[i2][j2] .escribirNumero(n1, b1);
			
		}
	}
	
	public void swapNumeros(int n1, int n2) {
		for (int i = 1; i < 10; i++) {	
	        for (int j = 1; j < 10; j++) {
	        	celdas[i][j] .swapNumeros(n1, n2);
	        }
		}	
	}

	public void swapColumnas(int c1, int c2, boolean vForzarSimetria) {
		// With symmetry, the centre column 5 is its own mirror and is never swapped. Every other
		// swap is repeated on the mirrored columns. For example, swapping 1 and 3 also swaps 9 and
		// 7, while swapping 4 and 6, its own mirror, happens once.
		if ((!vForzarSimetria) || ( !(c1==5 || c2==5 ) )) {
		    for (int i = 1 ; i < 10; i++) {
		        swapCelda(c1, i, c2, i);
		        if (vForzarSimetria && c1 + c2 != 10) {
		           swapCelda(10 - c1, i, 10 - c2, i);
		        }
		    }
		}
	}
	
	public void rotateMapaEnBlanco90() {
	    int i, j;
	    
	    // A temporary grid is required because overwriting in place would destroy values that have
	    // not been read yet.
	    int[][] temp = new int[10 ][10 ];
	    
	    for (i = 1; i < 10; i++) {
	        for (j = 1 ; j < 10 ; j++) {
	            // The value at (i,j) moves to (j,10-i). For example, (1,1) goes to (1,9) and (9,1)
	            // goes to (1,1).
	            temp[j][10 - i] = celdas[i][j] .numeroUnico();
	        }
	    }
	
	    //copia de nuevo el mapa 
	    for (i = 1; i < 10; i++) {
	        for (j = 1 ; j < 10; j++) {
	        	celdas[i][j] .Reset();
	            // Every cell is rewritten as original, whatever its flag was before.
	            celdas[i][j] .escribirNumero(temp[i][j] , true);
	        }
	    }
	   
	}
	
	public void traspuestaMapaEnBlanco() {
	    int i, j;
	    
	    int[][] temp = new int[10 ][10 ];
	    
	    for (i = 1; i < 10; i++) {
	        for (j = 1 ; j < 10; j++) {
	            // The value at (i,j) moves to (j,i), and every cell is rewritten as original.
	            temp[j][i] = celdas[i][j] .numeroUnico();
	        }
	    }
	
	    //copia de nuevo el mapa 
	    for (i = 1; i < 10; i++) {
	        for (j = 1 ; j < 10; j++) {
	        	celdas[i][j] .Reset();
	            celdas[i][j] .escribirNumero(temp[i][j] , true);
	        }
	    }
	}

	/**
	 * Mirrors swapColumns across the second index. For example, with symmetry, swapping rows 2 and
	 * 3 also swaps rows 8 and 7.
	 */
	public void swapFilas(int f1, int f2,  boolean vForzarSimetria) {
		if ((!vForzarSimetria) || ( !(f1==5 || f2==5 ) )) {
		    for(int i = 1; i < 10; i++) {
		        swapCelda(i, f1, i, f2);
		        if (vForzarSimetria && f1 + f2 != 10) {
		           swapCelda(i, 10 - f1, i, 10 - f2);
		        }
		    }
		}  
	}

	public void swapSectoresColumna(int s1, int s2,  boolean vForzarSimetria) {
		// With symmetry, the middle band 2 is skipped. Band s covers columns 3s-2..3s, so s=3
		// gives 7..9. Swapping bands 1 and 3 is its own mirror, so the columns are not mirrored.
		if ((!vForzarSimetria) || ( !(s1==2 || s2==2) )) {
		    swapColumnas(s1 * 3 - 2, s2 * 3 - 2, false);
		    swapColumnas(s1 * 3 - 1, s2 * 3 - 1, false);
		    swapColumnas(s1 * 3    , s2 * 3    , false);
		}
	}

	/**
	 * With symmetry the middle band is skipped. Band s covers rows 3s-2 to 3s, and the inner swaps
	 * pass false so that each row is moved only once.
	 */
	public void swapSectoresFila(int s1, int s2,  boolean vForzarSimetria) {
		if ((!vForzarSimetria) || ( !(s1==2 || s2==2) )) {
		    swapFilas(s1 * 3 - 2, s2 * 3 - 2, false);
		    swapFilas(s1 * 3 - 1, s2 * 3 - 1, false);
		    swapFilas(s1 * 3    , s2 * 3    , false);
		}
	}
	
	/**
	 * The flag is cleared first, so a cell ends up unflagged whenever the global option is off,
	 * the cell is original, or it holds no single number.
	 */
	public void calcularErrorTrivial(int i, int j) {
		int x ;
		int y ;
		int numUnico;
		
		celdas[i][j] .errorTrivial = false;
		if (Globals.mostrarErroresTriviales ) {
			if (!celdas[i][j] .esOriginal) {
		        numUnico = celdas[i][j] .numeroUnico();
		        if (numUnico != 0) {
		        	
		    	    // The first two loops scan the same row on either side of i and the next two
		    	    // scan the same column. The method returns at the first duplicate it finds.
		    	    for (x = 1; x <= i - 1 ; x++) {
		                if (celdas[x][j] .numeroUnico() == numUnico) {
		                    celdas[i][j] .errorTrivial = true;
		                    return;
		                }
		    	    }
		    	    
					for (x = i + 1; x <= 9; x++) {
						if (celdas[x][j] .numeroUnico() == numUnico) {
		                    celdas[i][j] .errorTrivial = true;
		                    return;
		                }
		    	    }
					
					for (y = 1; y <= j - 1 ; y++) {
						if (celdas[i][y] .numeroUnico() == numUnico) {
		                    celdas[i][j] .errorTrivial = true;
		                    return;
		                }
		    	    }

					for (y = j + 1; y  <= 9; y++) {
						if (celdas[i][y] .numeroUnico() == numUnico) {
		                    celdas[i][j] .errorTrivial = true;
		                    return;
		                }
		    	    }
		    	    
		    	    for (x = primeraFilaColumna(i); x < primeraFilaColumna(i) + 3; x++) {
		    		    for (y=primeraFilaColumna(j); y < primeraFilaColumna(j) + 3; y++) {
		    		    	// Box cells in the same row or column were already checked, so only
		    		    	// the 4 remaining box cells are tested.
		    		    	if ((x!=i) && (y!=j)) {
		    		            if (celdas[x][y] .numeroUnico() == numUnico) {
		                            celdas[i][j] .errorTrivial = true;
		                            return;
		                        }
		    		    	}
		    		    }
		    		} 
		    		
		        }
			}
		}
	}

	/**
	 * Maps an index to the first index of its 3-block: 1 to 3 give 1, 4 to 6 give 4, and 7 to 9
	 * give 7. For example, 5 gives 4.
	 */
	public int primeraFilaColumna(int i) {
		 int result;
		
	    if (i < 4) {
	        result = 1;
	    } else if ( i < 7 ) {
	        result = 4;
	    } else {
	        result = 7;
	    } 
		
		return result;
	}
		
	public void calcularErroresTriviales() {
		for (int i = 1; i < 10; i++) {
	        for (int j = 1; j < 10; j++) {
	        	calcularErrorTrivial(i, j);
	        }
		}
	}

	public void calcularErroresTrivialesYDibujar(Canvas mCanvas,  Imagenes arrayImagenes,  boolean dibujarErrores) {
		for (int i = 1; i < 10; i++) {
	        for (int j = 1; j < 10; j++) {
	            // The flag is recomputed just before each cell is drawn. This is enough because
	            // calcularErrorTrivial reads only numbers and writes only the flag of its own
	            // cell.
	            calcularErrorTrivial(i, j);
	            celdas[i][j] .Dibujar(mCanvas, arrayImagenes, dibujarErrores);
	        }
		}
	}
	
	public void refrescarAnotaciones() {
		// A single snapshot covers the whole refresh, and the per-cell calls pass false, so one
		// undo reverts every annotation change.
		actualizarDeshacer(0,0) ;
		for (int i = 1; i < 10; i++) {
		    for (int j = 1; j < 10; j++) {
		       escribirAnotacionesCelda(i, j, false, false) ;
            }
		}
	}
	
	public void escribirAnotacionesCelda(int i, int j, boolean actualizarTambienUnicos, boolean updateDeshacer) {
		boolean candidatos[] = new boolean[10]; 
		int x, y, loop;
		// Original cells are never touched. A cell that already holds a single number is
		// recomputed only when actualizarTambienUnicos is true.
		if (!celdas[i][j] .esOriginal  && (actualizarTambienUnicos || celdas[i][j] .numeroUnico() == 0)) {
	        if (updateDeshacer)
	        {
	           actualizarDeshacer(i, j) ;
	        }
	        // The cell must be cleared before the scan, because the box loop includes the cell
	        // itself and its old number would otherwise rule itself out.
	        celdas[i][j] .Clear() ;
	        for (loop = 1; loop < 10; loop++) {
	            candidatos[loop] = true;
				for (x = 1; x < 10; x++) {
		            if (celdas[x][j] .numeroUnico() == loop) {
		                candidatos[loop] = false;
		                x = 10;
		            }
	    	    }
				
				for (y = 1; y < 10; y++) {
		            if (celdas[i][y] .numeroUnico() == loop) {
		                candidatos[loop] = false;
		                y = 10;
		            }
	    	    }

	    	    for (x = primeraFilaColumna(i); x < primeraFilaColumna(i) + 3; x++) {
	    		    for (y=primeraFilaColumna(j); y < primeraFilaColumna(j) + 3; y++) {
	    		            if (celdas[x][y] .numeroUnico() == loop) {
	    		                candidatos[loop] = false;
	    		                // Setting both x and y to 10 ends the inner loop, and x then
	    		                // becomes 11, which ends the outer loop as well.
	    		                x = 10;
	    	                    y = 10;
	    		            }
	    		    }
	    		} 
	    		
	        }
	        
	        
	        for (loop = 1; loop < 10; loop++) {
	            if (candidatos[loop] == true) {
	               celdas[i][j] .escribirNumero(loop, false);
	            }
	        }
	        
	        // Slot 0 becomes true exactly when numeroDeSeleccionados reports one mark.
	        celdas[i][j] .seleccionados[0] = ( celdas[i][j] .numeroDeSeleccionados() == 1);
	    }
	}

	/**
	 * Produces 81×3 flag characters followed by 81×10 selection characters, 1053 in total. Cells
	 * are visited with i in the outer loop and j in the inner loop, an order that fromString must
	 * match.
	 */
	@Override
	public String toString() {
		
		String strSavedString = "";
		int i, j, k;
		
	    for (i = 1; i < 10; i++) {
	        for (j = 1; j < 10; j++) {
	        	strSavedString = strSavedString + Globals.iifTexto(celdas[i][j] .esOriginal, "O", "U");
	        	strSavedString = strSavedString + Globals.iifTexto(celdas[i][j] .errorTrivial, "1", "0");
	        	strSavedString = strSavedString + Globals.iifTexto(celdas[i][j] .errorNoTrivial, "1", "0");
		    }
		}
	
	    for (i = 1; i < 10; i++) {
	        for (j = 1; j < 10; j++) {
	            for (k = 0; k < 10; k++) {
	            	strSavedString = strSavedString + Globals.iifTexto(celdas[i][j] .seleccionados[k], "1", "0");
	            }
	        }
	    }
	
	    return strSavedString;
	}
	
	/**
	 * Reads the same layout as toString, with a running offset c. A string shorter than 1053
	 * characters makes substring throw.
	 */
	public void fromString(String strSavedString) {
	    int c = 0;
	    int i, j, k;
	    
	    
	    for (i = 1; i < 10; i++) {
	        for (j = 1; j < 10; j++) {
	            celdas[i][j] .esOriginal = strSavedString.substring(c,c+1).equals("O") ;
	            c++;
	            celdas[i][j] .errorTrivial = strSavedString.substring(c,c+1).equals("1") ;
	            c++;
	            celdas[i][j] .errorNoTrivial = strSavedString.substring(c,c+1).equals("1") ;
	            c++;
	        }
	    }
	    
	    for (i = 1; i < 10; i++) {
	        for (j = 1; j < 10; j++) {
	            for (k = 0; k < 10; k++) {
                    celdas[i][j] .seleccionados[k] = strSavedString.substring(c,c+1).equals("1");
                    c++ ;
	            }
	        }
	    }

	}
	
	
 	
}
