/*
 * Opens the launcher activity under Robolectric with native graphics, takes the board view from
 * its content frame, and drives that view's Celdas and Imagenes directly. Each test then renders
 * the view into a bitmap and reads pixels back. Grid helpers load a known valid solution and check
 * where each transform sends every number and given flag. Globals holds static state read on every
 * draw, so flags a test flips are put back after it.
 */
package com.pelsavia.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntBinaryOperator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The board's uses, each through the launcher screen and its board view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableroTest {

    /**
     * Background of even-numbered boxes in the default colours; odd boxes are white.
     */
    private static final int GRIS = 0xffe5e5e5;

    private Activity tablero;
    private MyView vista;
    private Celdas celdas;
    private Imagenes imagenes;

    @Before
    public void abrir() {
        // setup() runs create, start and resume and makes the activity visible, so the view
        // already has its size, which the size and pixel checks rely on.
        tablero = Robolectric.buildActivity(Tablero.class).setup().get();
        vista = (MyView) ((ViewGroup) tablero.findViewById(android.R.id.content)).getChildAt(0);
        celdas = vista.celdas;
        imagenes = vista.imagenes;
    }

    /**
     * Globals fields are static, so a flag one test changes would reach the next;
     * actualizarPreferencias then applies the restored flags.
     */
    @After
    public void restaurarGlobals() {
        Globals.modoNoche = false;
        Globals.mostrarErroresTriviales = true;
        Globals.autoAnnotations = false;
        Globals.reafirmarDesdeAnotacion = false;
        Globals.actualizarPreferencias(tablero);
    }

    private Celda celda(int x, int y) {
        return celdas.celdas[x][y];
    }

    private Bitmap dibujar() {
        Bitmap b = Bitmap.createBitmap(vista.getWidth(), vista.getHeight(), Bitmap.Config.ARGB_8888);
        vista.draw(new Canvas(b));
        return b;
    }

    /** The colour of a cell's corner, where no digit reaches. */
    private int fondo(Bitmap b, int x, int y) {
        return b.getPixel(celda(x, y).Xfisica + 1, celda(x, y).Yfisica + 1);
    }

    /** Count and box (left, top, right, bottom, inside the cell) of the pixels unlike the corner. */
    private int[] tinta(Bitmap b, int x, int y) {
        Celda c = celda(x, y);
        // Minima start at 99 and maxima at -1, so the first differing pixel sets all four; a cell
        // without ink keeps 0, 99, 99, -1, -1. The loops leave out the cell's last column and row.
        int[] t = {0, 99, 99, -1, -1};
        int fondo = fondo(b, x, y);
        for (int i = 0; i < c.anchura - 1; i++) {
            for (int j = 0; j < c.altura - 1; j++) {
                if (b.getPixel(c.Xfisica + i, c.Yfisica + j) != fondo) {
                    t[0]++;
                    t[1] = Math.min(t[1], i);
                    t[2] = Math.min(t[2], j);
                    t[3] = Math.max(t[3], i);
                    t[4] = Math.max(t[4], j);
                }
            }
        }
        return t;
    }

    private boolean tieneColor(Bitmap b, int x, int y, int color) {
        Celda c = celda(x, y);
        for (int i = 0; i < c.anchura - 1; i++) {
            for (int j = 0; j < c.altura - 1; j++) {
                if (b.getPixel(c.Xfisica + i, c.Yfisica + j) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theBoardIsSizedFromTheViewAndDrawn() {
        int lado = Math.min(vista.getWidth(), vista.getHeight());
        // Cell size comes from the shorter side less a margin of a 36th on each side: for a 320
        // pixel side, 320 / 36 = 8 and (320 - 16) / 9 = 33.
        assertEquals((lado - 2 * (lado / 36)) / 9, Globals.tamcelda);
        assertEquals(Globals.margenizquierdo + 1 + 8 * Globals.tamcelda, celda(9, 9).Xfisica);
        assertEquals(Globals.margensuperior + 1 + 8 * Globals.tamcelda, celda(9, 9).Yfisica);
        assertEquals(Globals.tamcelda, celda(9, 9).anchura);
        celdas.escribirNumero(5, true, 5, 5);

        Bitmap b = dibujar();

        for (int x = 1; x < 10; x++) {
            for (int y = 1; y < 10; y++) {
                // Boxes are numbered 1 to 9 across, then down: (5, 5) gives 1 + 3 + 1 = 5, odd and
                // white; (4, 1) gives 1 + 0 + 1 = 2, even and grey.
                int caja = (x - 1) / 3 + 3 * ((y - 1) / 3) + 1;
                assertEquals("cell " + x + "," + y, caja % 2 == 0 ? GRIS : Color.WHITE, fondo(b, x, y));
            }
        }
        int[] t = tinta(b, 5, 5);
        assertTrue(t[0] > 0);
        int centro = Globals.tamcelda / 2;
        assertEquals(centro, (t[1] + t[3]) / 2, 2);
        assertEquals(centro, (t[2] + t[4]) / 2, 2);
    }

    @Test
    public void sizesFollowTheShorterSide() {
        // The shorter side is 320: a margin of 8 and cells of 33 as worked above, nine of which
        // make 297.
        Globals.actualizarTamanos(480, 320);
        assertEquals(8, Globals.margenminimo);
        assertEquals(33, Globals.tamcelda);
        assertEquals(297, Globals.tamtablero);
        assertEquals(11, Globals.margenizquierdo);
        assertEquals(26, Globals.bignumtextsize);
        assertEquals(10, Globals.smallnumtextsize);
        assertEquals(144, Globals.pickcolorcenter);
        Globals.actualizarTamanos(640, 960);
        assertEquals(67, Globals.tamcelda);
        assertEquals(1f, Globals.multiplicadornumerosayuda, 0f);
        Globals.actualizarTamanos(30, 30);
        assertEquals(4, Globals.margensuperior);
        assertEquals(8, Globals.smallnumtextsize);
    }

    @Test
    public void numbersAreEnteredTurnedIntoNotesAndCleared() {
        celdas.escribirNumero(3, true, 5, 5);
        celdas.escribirNumero(3, false, 1, 1);
        assertTrue(celda(5, 5).esOriginal);
        assertEquals(3, celda(1, 1).numeroUnico());
        assertFalse(celda(1, 1).esOriginal);
        Bitmap b = dibujar();
        assertTrue("given digits are bold", tinta(b, 5, 5)[0] > tinta(b, 1, 1)[0]);

        // Writing the same number again turns it into a lone note: numeroUnico drops to 0 while
        // the ten-character string keeps slots 0 and 3 set.
        celdas.escribirNumero(3, false, 1, 1);
        assertEquals(0, celda(1, 1).numeroUnico());
        assertEquals("1001000000", celda(1, 1).toString());
        celdas.escribirNumero(3, false, 1, 1);
        assertEquals("empty without reafirmar", 0, celda(1, 1).numeroDeSeleccionados());

        Globals.reafirmarDesdeAnotacion = true;
        // With the flag on, the cycle from empty runs number, note, and back to the number instead
        // of to empty.
        celdas.escribirNumero(3, false, 1, 1);
        celdas.escribirNumero(3, false, 1, 1);
        celdas.escribirNumero(3, false, 1, 1);
        assertEquals(3, celda(1, 1).numeroUnico());

        celdas.escribirNumero(4, false, 5, 5);
        celdas.clearCelda(5, 5);
        assertEquals("a given number stays", 3, celda(5, 5).numeroUnico());
        celdas.clearCelda(1, 1);
        assertEquals(0, celda(1, 1).numeroDeSeleccionados());
    }

    @Test
    public void clashesInRowColumnAndBoxAreDrawnRed() {
        // The given 5 at (1, 1) clashes with the 5 at (9, 1) in its row, at (1, 8) in its column
        // and at (3, 3) in its box; (5, 5) shares none of these.
        celdas.escribirNumero(5, true, 1, 1);
        celdas.escribirNumero(5, false, 9, 1);
        celdas.escribirNumero(5, false, 1, 8);
        celdas.escribirNumero(5, false, 3, 3);
        celdas.escribirNumero(5, false, 5, 5);
        celdas.escribirNumero(6, false, 2, 9);
        celda(2, 9).setErrorNoTrivial(true);

        Bitmap b = dibujar();

        assertEquals(Color.RED, fondo(b, 9, 1));
        assertEquals(Color.RED, fondo(b, 1, 8));
        assertEquals(Color.RED, fondo(b, 3, 3));
        assertEquals("no clash", Color.WHITE, fondo(b, 5, 5));
        assertEquals("a given cell is never red", Color.WHITE, fondo(b, 1, 1));
        assertEquals(0xffff8000, fondo(b, 2, 9));

        Globals.mostrarErroresTriviales = false;
        b = dibujar();
        assertEquals(Color.WHITE, fondo(b, 9, 1));
        assertEquals(Color.WHITE, fondo(b, 3, 3));
        assertEquals(0xffff8000, fondo(b, 2, 9));
    }

    @Test
    public void drawingWithoutErrorsLeavesClashesUnmarked() {
        celdas.escribirNumero(5, false, 1, 1);
        celdas.escribirNumero(5, false, 9, 1);
        Bitmap b = Bitmap.createBitmap(vista.getWidth(), vista.getHeight(), Bitmap.Config.ARGB_8888);

        // Drawing with the flag false still computes errorTrivial; the flag only decides whether
        // the red is painted.
        celdas.calcularErroresTrivialesYDibujar(new Canvas(b), imagenes, false);
        assertTrue(celda(9, 1).errorTrivial);
        assertEquals(Color.WHITE, fondo(b, 9, 1));

        celdas.calcularErroresTrivialesYDibujar(new Canvas(b), imagenes, true);
        assertEquals(Color.RED, fondo(b, 9, 1));
    }

    @Test
    public void notesAreWrittenFilledInAndDrawnSmall() {
        Celda c = celda(1, 1);
        c.escribirAnotacion(1);
        c.escribirAnotacion(9);
        // Slots 1 to 9 of the ten-character string mark digits; with two notes slot 0 is clear,
        // with one it is set.
        assertEquals("0100000001", c.toString());
        c.borrarAnotacion(9);
        assertEquals("a lone note keeps slot 0", "1100000000", c.toString());
        int[] t = tinta(dibujar(), 1, 1);
        assertTrue(t[0] > 0);
        // Note 1's ink must end within a third of the cell, with two pixels to spare, both across
        // and down.
        assertTrue("note 1 sits in the top left", t[3] < Globals.tamcelda / 3 + 2 && t[4] < Globals.tamcelda / 3 + 2);

        celdas.borrarTodasLasAnotaciones();
        assertEquals(0, c.numeroDeSeleccionados());

        // The 1 shares row 1 with (1, 1), the 2 shares column 1 and the 3 shares box 1, so the
        // note fill leaves exactly 4 to 9.
        celdas.escribirNumero(1, false, 4, 1);
        celdas.escribirNumero(2, false, 1, 6);
        celdas.escribirNumero(3, false, 2, 2);
        celdas.escribirAnotacionesEnCelda(1, 1, false, true);
        assertEquals("0000111111", c.toString());

        // Refreshing fills each empty cell with the digits its peers leave open: no peer of (9, 9)
        // holds a number, while (6, 1) loses only the 1 in its row.
        celdas.refrescarAnotaciones();
        assertEquals("0111111111", celda(9, 9).toString());
        assertEquals("0011111111", celda(6, 1).toString());
        assertEquals("a number is not rewritten", 3, celda(2, 2).numeroUnico());
    }

    @Test
    public void autoAnnotationsFollowWrittenAndClearedNumbers() {
        Globals.autoAnnotations = true;
        celdas.refrescarAnotaciones();
        celdas.clearCelda(1, 1);
        // Writing 5 at (1, 1) removes note 5 from its row at (9, 1), its column at (1, 9) and its
        // box at (3, 2).
        celdas.escribirNumero(5, false, 1, 1);
        assertFalse(celda(9, 1).seleccionados[5]);
        assertFalse(celda(1, 9).seleccionados[5]);
        assertFalse(celda(3, 2).seleccionados[5]);
        assertTrue("not a peer", celda(5, 5).seleccionados[5]);

        // Now (1, 9) and (9, 1) share a row or column with the 5 at (9, 9), so clearing (1, 1)
        // restores note 5 only at (3, 2).
        celdas.clearCelda(9, 9);
        celdas.escribirNumero(5, false, 9, 9);
        celdas.clearCelda(1, 1);
        assertTrue(celda(3, 2).seleccionados[5]);
        assertFalse("its row still holds 5", celda(1, 9).seleccionados[5]);
        assertFalse("its column still holds 5", celda(9, 1).seleccionados[5]);
    }

    @Test
    public void editsAreUndoneNewestFirstAndCheckpointsReturn() {
        String vacio = celdas.toString();
        celdas.escribirNumero(1, false, 1, 1);
        String uno = celdas.toString();
        celdas.escribirNumero(2, false, 2, 1);
        String dos = celdas.toString();
        celdas.clearCelda(1, 1);
        assertTrue(celdas.sePuedeDeshacer);
        celdas.deshacer();
        assertEquals(dos, celdas.toString());
        celdas.deshacer();
        assertEquals(uno, celdas.toString());
        celdas.deshacer();
        assertEquals(vacio, celdas.toString());
        assertFalse(celdas.sePuedeDeshacer);

        celdas.escribirNumero(1, false, 1, 1);
        // Each round makes two edits after the checkpoint, one of them undone, then returns to it;
        // the checkpoint stays usable for the next round.
        celdas.setCheckPoint();
        for (int k = 2; k < 4; k++) {
            celdas.escribirNumero(k, false, k, k);
            celdas.deshacer();
            celdas.escribirNumero(k, false, k, 1);
            celdas.backToCheckPoint();
            assertEquals(uno, celdas.toString());
            assertTrue(celdas.sePuedeBackToCheckpoint);
        }
        // Edits made after the checkpoint leave no undo steps once the board returns to it, so one
        // undo removes the 1 written before the checkpoint and nothing remains.
        celdas.deshacer();
        assertEquals(vacio, celdas.toString());
        assertFalse(celdas.sePuedeDeshacer);
    }

    @Test
    public void theUndoRingKeepsTheLastForty() {
        List<String> estados = new ArrayList<>();
        // Edit k writes 1 + k % 9 at column 1 + k % 9 of row 1 + k / 9, each on its own cell; the
        // last puts 9 at (9, 5).
        for (int k = 0; k < 45; k++) {
            estados.add(celdas.toString());
            celdas.escribirNumero(1 + k % 9, false, 1 + k % 9, 1 + k / 9);
        }
        int deshechos = 0;
        while (celdas.sePuedeDeshacer) {
            celdas.deshacer();
            deshechos++;
            assertEquals(estados.get(45 - deshechos), celdas.toString());
        }
        // Only the 40 newest edits can be undone, so the board stops at the state after the first
        // five edits.
        assertEquals(40, deshechos);
    }

    @Test
    public void theBoardIsSavedRestoredAndReset() {
        celdas.escribirNumero(5, true, 1, 1);
        celdas.escribirNumero(3, false, 2, 2);
        celdas.escribirNumero(5, false, 9, 1);
        celda(4, 4).escribirAnotacion(7);
        celda(6, 6).setErrorNoTrivial(true);
        String guardado = celdas.toString();
        assertEquals(1053, guardado.length());
        assertTrue(guardado.startsWith("O00U00"));

        celdas.reset();
        // The position and size passed to a fresh Celdas do not enter the string; reset also drops
        // the undo history.
        assertEquals(new Celdas(0, 0, 1).toString(), celdas.toString());
        assertFalse(celdas.sePuedeDeshacer);

        // Loading the saved string must give back every flag it carried: the given cell, the row
        // clash at (9, 1), the hand-set error and the note 7.
        celdas.fromString(guardado);
        assertEquals(guardado, celdas.toString());
        assertTrue(celda(1, 1).esOriginal);
        assertTrue(celda(9, 1).errorTrivial);
        assertTrue(celda(6, 6).getErrorNoTrivial());
        assertEquals("1000000100", celda(4, 4).toString());
    }

    /** A valid solved grid, written as given numbers where the mask keeps them. */
    private void cargar(IntBinaryOperator mascara) {
        for (int x = 1; x < 10; x++) {
            for (int y = 1; y < 10; y++) {
                if (mascara.applyAsInt(x, y) != 0) {
                    // Each row is the one above shifted three places, plus one more per band: (1,
                    // 1) gets 1, (1, 2) gets 4, and (1, 4) gets (9 + 1 + 0) % 9 + 1 = 2.
                    celdas.escribirNumero(((y - 1) * 3 + (y - 1) / 3 + x - 1) % 9 + 1, true, x, y);
                }
            }
        }
    }

    private int[][] leer() {
        int[][] g = new int[10][10];
        for (int x = 1; x < 10; x++) {
            for (int y = 1; y < 10; y++) {
                g[x][y] = celda(x, y).numeroUnico();
            }
        }
        return g;
    }

    private void comprobarValido(int[][] g) {
        for (int a = 1; a < 10; a++) {
            boolean[][] visto = new boolean[3][10];
            for (int b = 1; b < 10; b++) {
                // For each a, the entries are column a, row a and box a; box a spans x band (a -
                // 1) / 3 and y band (a - 1) % 3, so a = 2, b = 5 reads (2, 5).
                int[] n = {g[a][b], g[b][a], g[(a - 1) / 3 * 3 + (b - 1) / 3 + 1][(a - 1) % 3 * 3 + (b - 1) % 3 + 1]};
                for (int k = 0; k < 3; k++) {
                    assertFalse("repeated " + n[k], n[k] != 0 && visto[k][n[k]]);
                    visto[k][n[k]] = true;
                }
            }
        }
    }

    /** Runs a transform and checks that each cell now holds what stood at origen(x, y), as 10 * x + y. */
    private void mueve(Runnable transformacion, IntBinaryOperator origen) {
        // Reads the grid before and after, so each call checks only its own transform against the
        // board the previous call left.
        int[][] antes = leer();
        transformacion.run();
        int[][] despues = leer();
        for (int x = 1; x < 10; x++) {
            for (int y = 1; y < 10; y++) {
                int o = origen.applyAsInt(x, y);
                // The origin packs column and row as 10 * x + y, so / 10 and % 10 recover them; 37
                // stands for (3, 7).
                assertEquals("cell " + x + "," + y, antes[o / 10][o % 10], despues[x][y]);
                // With cargar, a cell is given exactly when it holds a number, so the given flag
                // must move with the number.
                assertEquals(antes[o / 10][o % 10] != 0, celda(x, y).esOriginal);
            }
        }
        comprobarValido(despues);
    }

    private static int cambia(int i, int a, int b) {
        return i == a ? b : i == b ? a : i;
    }

    private static int banda(int i, int a, int b) {
        // Exchanges bands a and b, numbered 1 to 3, keeping the place within the band: banda(2, 1,
        // 3) gives 2 + 6 = 8.
        return (i - 1) / 3 + 1 == a ? i + 3 * (b - a) : (i - 1) / 3 + 1 == b ? i + 3 * (a - b) : i;
    }

    @Test
    public void transformsMoveThePuzzleAsNamed() {
        cargar((x, y) -> 1);
        int[][] antes = leer();
        celdas.swapNumeros(1, 2);
        int[][] despues = leer();
        for (int x = 1; x < 10; x++) {
            for (int y = 1; y < 10; y++) {
                assertEquals(cambia(antes[x][y], 1, 2), despues[x][y]);
            }
        }
        mueve(() -> celdas.swapFilas(1, 2, false), (x, y) -> 10 * x + cambia(y, 1, 2));
        mueve(() -> celdas.swapColumnas(4, 6, false), (x, y) -> 10 * cambia(x, 4, 6) + y);
        mueve(() -> celdas.swapSectoresFila(1, 3, false), (x, y) -> 10 * x + banda(y, 1, 3));
        mueve(() -> celdas.swapSectoresColumna(1, 2, false), (x, y) -> 10 * banda(x, 1, 2) + y);
        // Rotation: (x, y) takes what stood at (10 - y, x), so (1, 1) takes the old (9, 1).
        mueve(() -> celdas.rotateMapaEnBlanco90(), (x, y) -> 10 * (10 - y) + x);
        mueve(() -> celdas.traspuestaMapaEnBlanco(), (x, y) -> 10 * y + x);
    }

    @Test
    public void symmetricTransformsKeepTheGivensSymmetric() {
        // Replacing (x, y) with (10 - x, 10 - y) swaps the two products, so the mask and thus the
        // givens are symmetric about the centre.
        cargar((x, y) -> (x * y + (10 - x) * (10 - y)) % 3);
        mueve(() -> celdas.swapColumnas(1, 3, true), (x, y) -> 10 * cambia(cambia(x, 1, 3), 7, 9) + y);
        mueve(() -> celdas.swapFilas(4, 6, true), (x, y) -> 10 * x + cambia(y, 4, 6));
        // Rows 2 and 5 must leave the board unchanged, as must column bands 1 and 2 below.
        mueve(() -> celdas.swapFilas(2, 5, true), (x, y) -> 10 * x + y);
        mueve(() -> celdas.swapSectoresFila(1, 3, true), (x, y) -> 10 * x + banda(y, 1, 3));
        mueve(() -> celdas.swapSectoresColumna(1, 3, true), (x, y) -> 10 * banda(x, 1, 3) + y);
        mueve(() -> celdas.swapSectoresColumna(1, 2, true), (x, y) -> 10 * x + y);
        for (int x = 1; x < 10; x++) {
            for (int y = 1; y < 10; y++) {
                assertEquals(celda(x, y).esOriginal, celda(10 - x, 10 - y).esOriginal);
            }
        }
    }

    private void comprobarNoche() {
        Bitmap b = dibujar();
        // Night colours: box 1 dark grey, box 2 black, and white digits on the given 5.
        assertEquals(Color.DKGRAY, fondo(b, 1, 1));
        assertEquals(Color.BLACK, fondo(b, 5, 2));
        assertTrue(tieneColor(b, 1, 1, Color.WHITE));
    }

    @Test
    public void nightModeRecoloursTheBoard() {
        celdas.escribirNumero(5, true, 1, 1);
        Globals.modoNoche = true;
        Globals.actualizarPreferencias(tablero);
        // Applying the preferences alone leaves the drawn colours as they were; the paints change
        // only after redimensionarYRecolorear.
        assertEquals(Color.WHITE, fondo(dibujar(), 1, 1));
        imagenes.redimensionarYRecolorear();
        comprobarNoche();
    }

    @Test
    public void cambiarColoresTakesTheCurrentColours() {
        celdas.escribirNumero(5, true, 1, 1);
        Globals.modoNoche = true;
        Globals.actualizarPreferencias(tablero);
        imagenes.cambiarColores();
        comprobarNoche();
    }

    @Test
    public void colourCallsAndHintsChangeWhatIsDrawn() {
        celdas.escribirNumero(5, true, 1, 1);
        // Text, even-box and odd-box colours are set directly: box 1 turns yellow, box 2 green,
        // and the given 5 is drawn in blue.
        imagenes.cambiarColorTexto(Color.BLUE);
        imagenes.cambiaralternante(Color.GREEN);
        imagenes.cambiarnoalternante(Color.YELLOW);
        celda(1, 2).esVerde = true;
        celda(1, 3).esAzul = true;
        celda(1, 4).esRoja = true;
        celda(1, 5).esNaranja = true;
        celda(1, 6).esAzulClaro = true;
        celda(1, 7).esRojaClara = true;

        Bitmap b = dibujar();

        assertEquals(Color.YELLOW, fondo(b, 1, 1));
        assertEquals(Color.GREEN, fondo(b, 5, 2));
        assertTrue(tieneColor(b, 1, 1, Color.BLUE));
        assertEquals(Color.rgb(0x33, 0xff, 0x00), fondo(b, 1, 2));
        assertEquals(Color.rgb(0x00, 0xee, 0xee), fondo(b, 1, 3));
        assertEquals(Color.RED, fondo(b, 1, 4));
        assertEquals(Color.rgb(0xff, 0x80, 0x00), fondo(b, 1, 5));
        assertEquals(Color.rgb(0xbf, 0xff, 0xff), fondo(b, 1, 6));
        assertEquals(Color.rgb(0xff, 0x99, 0x99), fondo(b, 1, 7));
    }

    @Test
    public void globalsHelpers() {
        assertTrue(Globals.entre(1, 1, 9));
        assertTrue(Globals.entre(9, 1, 9));
        assertFalse(Globals.entre(0, 1, 9));
        assertFalse(Globals.entre(5, 9, 1));
        assertEquals(2, Globals.mmin(3, 2));
        assertEquals(3, Globals.mmax(3, 2));
        assertEquals("cba", Globals.invertir("abc"));
        assertEquals("x\uD83D\uDE00", Globals.invertir("\uD83D\uDE00x"));
        assertThrows(NullPointerException.class, () -> Globals.invertir(null));
        assertEquals("si", Globals.iifTexto(true, "si", "no"));
        assertEquals("no", Globals.iifTexto(false, "si", "no"));
        assertFalse(Globals.iifBoolean(true, false, true));
        assertTrue(Globals.iifBoolean(false, false, true));
        assertEquals("-42", Globals.CStr(-42));
        assertEquals(42, Globals.CInt("42"));
        assertThrows(NumberFormatException.class, () -> Globals.CInt(""));
        Globals.actualizarTamanos(480, 800);
        // The shorter side is 480: 480 / 36 = 13 and (480 - 26) / 9 = 50, so 800 - 500 leaves 300.
        assertEquals(800 - 10 * Globals.tamcelda, Globals.getRateUsHeight());
    }
}
