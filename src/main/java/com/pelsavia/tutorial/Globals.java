/*
 * Global mutable state for a 9×9 board screen: layout sizes, text offsets, preferences, colours
 * and small helper functions, all static and shared by the whole process. actualizarTamanos
 * recomputes every size and offset from the screen dimensions, and actualizarPreferencias swaps
 * the colour scheme according to modoNoche. Imagenes reads these fields when it is built and again
 * in its refresh methods. The fields must therefore be updated here first, then pushed into the
 * cached paints.
 */
package com.pelsavia.tutorial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

public class Globals {
    // espacio de memoria que se dedica al tablero de juego.
    public static int margenizquierdo = 11;
    public static int margensuperior = 11;
    public static int tamtablero = 297;
    public static int tamcelda = 33;
    public static int margenminimo = 10;
    public static int margenminimo10 = 10;
    // preferencias
    public static boolean unmapasolo = false;
    public static boolean mododemo = false;
    // y que tamaño de letra hay que usar para cada caso.
    public static int offsetstandardx = 16;
    public static int offsetstandardy = 28;
    public static int offsetsmallx1 = 3;
    public static int offsetsmallx2 = 13;
    public static int offsetsmallx3 = 25;
    public static int offsetsmally1 = 8;
    public static int offsetsmally2 = 19;
    public static int offsetsmally3 = 30;
    public static int bignumtextsize = 32;
    public static int smallnumtextsize = 8;
    // Tamaños para el panel de botones
    public static int botonnumtexctsize = 36;
    public static int tamboton = 40;
    /**
     * Static fields initialize in textual order, so this must stay below tamboton to read 40,
     * giving 201 (and 81 below).
     */
    public static int tampanelbotonesX = tamboton * 5 + 1;
    public static int tampanelbotonesY = tamboton * 2 + 1;
    public static int offsetbotonesx = 8;
    public static int offsetbotonesy = 40 - 5;
    // Multiplicador para la x en la ayuda de mover el teclado numérico
    public static float multiplicadornumerosayuda = 2;
    // Para DrawWithCanvas
    public static boolean dibujartrazo = true;
    public static final String PREFS_NAME = "PreferenciasFreeSudoku";
    public static final int PLEASE_RATE_COUNTER_LOOP = 20;
    // Mensajes en pantalla
    public static String comoEscribirElNumeroIni = "";
    public static String comoEscribirElNumeroFin = "";
    public static String comoEscribirUnaAnotacion = "";
    public static String comoBorrarUnaCelda = "";
    public static String comoBorrarUnaAnotacion = "";
    public static String comoEscribirNumerosSimetricos = "";
    public static String unCeroEscribeTodasLasAnotaciones = "";
    public static String cargandoUltimoJuego = "";
    public static String ultimojuegoguardado = "";
    public static String ultimojuengonivel = "";
    public static String pickAColor = "";
    public static int pickcolorcenter = 100;
    public static int pickcolorradius = 32;
    public static int tamanotrazo = 2;
    public static int anchoPantalla = 320;
    public static int altoPantalla = 480;
    // mostrarErroresTriviales al terminar los triviales
    public static boolean mostrarErroresTriviales = true;
    // Día/noche
    public static boolean modoNoche = false;
    public static boolean thickLines = false;
    public static boolean mostrarTimer = false;
    public static int tamanoMargen = 4;
    // Partes del MyView
    public static boolean MyViewCreado = false;
    // Color del lapiz
    public static int colorLapiz = Color.RED;
    public static long trazosReconocidos = 0;
    public static long trazosNoReconocidos = 0;
    // Color de los números (No alternantes)
    public static int colorDeLosNumeros = Color.BLACK;
    // Últimos alternantes y no alternantes
    public static int colorAlternante = Globals.GRIS_MUY_CLARO;
    public static int colorNoAlternante = Color.WHITE;
    // Parametros sobre la generación de puzlles en el modo dificil
    public static int simetria = 1; 		// 1 = ortogonal, 2 = en diagonal, 3= todas
    public static boolean generarMapaSimetrico = true;
    // Parametros de la ayuda
    public static boolean autoAnnotations = false;
    public static boolean reafirmarDesdeAnotacion = false;
    public static boolean showButtonsPannel = true;
    public static boolean mostrarPleaseRate = false;

    /**
     * ARGB with full alpha.
     */
    public static final int GRIS_MUY_CLARO = 0xffe5e5e5;

    public static Bitmap globalBitmap = null;

    public static void actualizarTamanos(int width, int height) {
        Paint varPaint = new Paint();
        Paint.FontMetrics varFm;
        int mlado;

        anchoPantalla = width;
        altoPantalla = height;

        // The smaller side is used so the square board fits in either orientation.
        mlado = Globals.mmin(width, height);

        // The margin is one (tamanoMargen × 9)-th of the side; tamanoMargen must be nonzero or
        // this throws ArithmeticException. For 320: 320 / 36 = 8.
        Globals.margenminimo = mlado / (Globals.tamanoMargen * 9);
        // Integer division rounds the cell down, e.g. (320 - 16) / 9 = 33, so a few pixels are
        // left over and spread by the centering below.
        Globals.tamcelda = (mlado - Globals.margenminimo * 2) / 9;
        Log.d("Globals:", "tamcelda = " + tamcelda);
        Globals.tamtablero = Globals.tamcelda * 9;
        // Splitting the leftover centres the board, e.g. (320 - 297) / 2 = 11; the top margin
        // copies it but never goes below 4.
        Globals.margenizquierdo = (mlado - Globals.tamtablero) / 2;
        Globals.margensuperior = Globals.margenizquierdo;
        if (Globals.margensuperior < 4) {
            Globals.margensuperior = 4;
        }
        // About 80% of the cell, capped at one pixel under it: 33 gives 26.
        Globals.bignumtextsize = Globals.mmin(Globals.tamcelda * 8 / 10, Globals.tamcelda - 1);
        // A third of the cell so three annotation digits fit across, never below 8: 33 gives 10,
        // and the stroke width becomes 3.
        Globals.smallnumtextsize = (Globals.tamcelda - 1) / 3;
        if (Globals.smallnumtextsize < 8) {
            Globals.smallnumtextsize = 8;
        }
        Globals.tamanotrazo = Globals.smallnumtextsize / 3;

        varPaint.setTextSize(Globals.bignumtextsize);
        varFm = varPaint.getFontMetrics();

        Globals.offsetstandardx = Globals.tamcelda / 2;
        // FontMetrics ascent is negative and descent positive, so subtracting their mean moves the
        // baseline down until the glyph is centred vertically in the cell.
        Globals.offsetstandardy = (int) ((Globals.tamcelda / 2) - (varFm.ascent + varFm.descent) / 2) + 1;

        // Columns at a sixth, a half and five sixths of the cell: 33 gives 5, 16 and 28.
        Globals.offsetsmallx1 = Globals.tamcelda / 6;
        Globals.offsetsmallx2 = Globals.tamcelda / 2;
        Globals.offsetsmallx3 = Globals.tamcelda - Globals.offsetsmallx1;
        Globals.offsetsmally1 = Globals.smallnumtextsize;
        Globals.offsetsmally2 = Globals.tamcelda / 2 + Globals.smallnumtextsize / 2 - 1;
        Globals.offsetsmally3 = Globals.tamcelda - 3;

        // On sides larger than 321 the middle and last columns and rows move one or two pixels
        // inward.
        if (mlado > 321) {
            Globals.offsetsmallx2--;
            Globals.offsetsmallx3 = Globals.offsetsmallx3 - 2;
            Globals.offsetsmally2--;
            Globals.offsetsmally3 = Globals.offsetsmally3 - 2;
        }
        // Scales inversely with the side: 320 gives 2, 640 gives 1.
        Globals.multiplicadornumerosayuda = 2 / (mlado / 320f);

        // Tamanos para el panel de botones
        Globals.tamboton = mlado / 8;
        Globals.tampanelbotonesX = Globals.tamboton * 5 + 1;
        Globals.tampanelbotonesY = Globals.tamboton * 2 + 1;
        Globals.botonnumtexctsize = Globals.tamboton - 2;

        varPaint.setTextSize(Globals.botonnumtexctsize);
        varFm = varPaint.getFontMetrics();

        Globals.offsetbotonesx = Globals.tamboton / 2;
        Globals.offsetbotonesy = (int) ((Globals.tamboton / 2) - (varFm.ascent + varFm.descent) / 2) + 1;

        // For 320 the centre is 160 - 16 = 144 and the radius 48.
        Globals.pickcolorcenter = mlado / 2 - mlado / 20;
        Globals.pickcolorradius = Globals.pickcolorcenter / 3;

    }

    /**
     * Inclusive at both ends: entre(9, 1, 9) is true and entre(0, 1, 9) is false. The parameter
     * margensuperior hides the static field of the same name.
     */
    public static Boolean entre(int dato, int margeninferior, int margensuperior) {
        return dato <= margensuperior && dato >= margeninferior;
    }

    public static int mmin(int m1, int m2) {
        return (m1 <= m2) ? m1 : m2;
    }

    public static int mmax(int m1, int m2) {
        return (m1 <= m2) ? m2 : m1;
    }

    /**
     * A null argument throws NullPointerException from the StringBuffer constructor.
     */
    public static String invertir(String originalString) {
        return new StringBuffer(originalString).reverse().toString();
    }

    public static String iifTexto(boolean condicion, String textoTrue, String textoFalse) {
        return condicion ? textoTrue : textoFalse;
    }

    public static boolean iifBoolean(boolean condicion, boolean booleanTrue, boolean booleanFalse) {
        return condicion ? booleanTrue : booleanFalse;
    }

    public static String CStr(int numero) {
        return Integer.toString(numero);
    }

    /**
     * Throws NumberFormatException on empty or non-numeric text.
     */
    public static int CInt(String cadena) {
        return Integer.parseInt(cadena);
    }

    /**
     * Only these three colours change. Imagenes keeps drawing with the old ones until
     * cambiarColores or redimensionarYRecolorear is called on it.
     */
    public static void actualizarPreferencias(Context c) {
        if (modoNoche) {
            colorAlternante = Color.BLACK;
            colorNoAlternante = Color.DKGRAY;
            colorDeLosNumeros = Color.WHITE;
        } else {
            colorAlternante = GRIS_MUY_CLARO;
            colorNoAlternante = Color.WHITE;
            colorDeLosNumeros = Color.BLACK;
        }
    }

    /**
     * Space left below ten cell heights: 480 - 330 = 150.
     */
    public static int getRateUsHeight() {
        return altoPantalla - tamcelda * 10;
    }

}
