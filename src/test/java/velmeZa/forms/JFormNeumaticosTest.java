/*
 * Robolectric tests of the tyre form. The form computes the diameter from a European size and a
 * ±3% band, looks up imperial sizes in a table, and works out load per axle, the load index
 * limits, the spacing between two axles' tyres and speed from its code. Helpers type text into
 * fields so the form recomputes, and resultado checks a label and the green or red panel colour.
 * esperar pumps the main looper while tables load.
 */
package velmeZa.forms;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JFormNeumaticosTest {
    /**
     * Parsed from the form's own colour strings, so the tests follow them.
     */
    private static final int VERDE = Color.parseColor(JFormNeumaticos.colorLayoutEquivalenciaEquivalente);
    private static final int ROJO = Color.parseColor(JFormNeumaticos.colorLayoutEquivalenciaNoEquivalente);
    private JFormNeumaticos moForm;

    @Before
    public void setUp() {
        moForm = Robolectric.buildActivity(JFormNeumaticos.class).setup().get();
    }

    private String texto(int plId) {
        return ((TextView) moForm.findViewById(plId)).getText().toString();
    }

    /** The label shows psTexto and the panel has the colour. */
    private void resultado(int plLabel, String psTexto, int plPanel, int plColor) {
        assertEquals(psTexto, texto(plLabel));
        // The panel background must be a ColorDrawable, or the cast throws.
        assertEquals(plColor, ((ColorDrawable) moForm.findViewById(plPanel).getBackground()).getColor());
    }

    /** Types each value in turn into the fields (ids, values alternating) inside the view plRaiz. */
    private void teclear(int plRaiz, Object... paCampos) {
        View loRaiz = moForm.findViewById(plRaiz);
        // Values come as id/value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        // Searching under plRaiz separates the same ids in the documentation and installed frames.
        for (int i = 0; i < paCampos.length; i += 2) {
            ((TextView) loRaiz.findViewById((Integer) paCampos[i])).setText((String) paCampos[i + 1]);
        }
    }

    private void europeo(int plFrame, String psAnchura, String psPerfil, String psLlanta) {
        teclear(plFrame, R.id.txtAnchura, psAnchura, R.id.txtPerfil, psPerfil, R.id.txtLlanta, psLlanta);
    }

    /** The tables load on background threads that post to the main looper. */
    private void esperar(BooleanSupplier poCargado) throws InterruptedException {
        // Gives up after 10 s, failing with "table not loaded".
        long lFin = System.currentTimeMillis() + 10000;
        while (!poCargado.getAsBoolean()) {
            assertTrue("table not loaded", System.currentTimeMillis() < lFin);
            Thread.sleep(20);
            // Runs the tasks the loader threads posted to the main looper.
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void diametroEuropeoYBandaDel3PorCiento() {
        europeo(R.id.frameNeumaticosDocumentacion, "205", "55", "16");
        // 205 × 0.55 × 2 = 225.5, plus 16 × 25.4 = 406.4, gives 631.9.
        assertEquals("631.9", texto(R.id.txtDiametroDocumentacion));
        // The limits stay "..." until an installed size is typed.
        assertEquals("...", texto(R.id.txtDiametroMinimo));
        europeo(R.id.frameNeumaticosInstalado, "215", "55", "16");
        assertEquals("642.9", texto(R.id.txtDiametroInstalado));
        // 631.9 × 0.97 = 612.9 and 631.9 × 1.03 = 650.9.
        assertEquals("612.9", texto(R.id.txtDiametroMinimo));
        assertEquals("650.9", texto(R.id.txtDiametroMaximo));
        resultado(R.id.txtDiametroInstaladoResultado, "642.9", R.id.layoutEquivalencia, VERDE);

        europeo(R.id.frameNeumaticosInstalado, "225", "60", "16");
        // 225 × 0.60 × 2 + 406.4 = 676.4, which is above the 650.9 limit, so the panel turns red.
        resultado(R.id.txtDiametroInstaladoResultado, "676.4", R.id.layoutEquivalencia, ROJO);
    }

    @Test
    public void diametroDeMedidaInglesaDeLaTabla() throws InterruptedException {
        // Switches the documentation size to the table nomenclature; the designation list then
        // loads in the background.
        moForm.findViewById(R.id.btnNomenclaturaDocumentacion).performClick();
        AutoCompleteTextView loDesignacion = moForm.findViewById(R.id.acNeumaticoDesignacion);
        esperar(() -> loDesignacion.getAdapter() != null && loDesignacion.getAdapter().getCount() > 0);

        loDesignacion.setText("25x8-12");
        assertEquals("12", texto(R.id.txtNeumaticoLlanta));
        // 25 inches × 25.4 = 635.0 mm.
        assertEquals("635.0", texto(R.id.txtDiametroDocumentacion));
        assertEquals("Fuente datos: TRA", texto(R.id.txtDatosProvenientes));
        assertEquals(View.VISIBLE, moForm.findViewById(R.id.layoutTraccion).getVisibility());
        assertEquals("43", texto(R.id.txtICNoTrac));
        assertEquals("40", texto(R.id.txtICTrac));
        europeo(R.id.frameNeumaticosInstalado, "205", "55", "16");
        // 631.9 lies within 635.0 ± 3% (615.95 to 654.05), so the panel is green.
        resultado(R.id.txtDiametroInstaladoResultado, "631.9", R.id.layoutEquivalencia, VERDE);

        // a size without data source nor traction indices hides both
        loDesignacion.setText("7.50-16");
        // The table gives 805.0, where a width/rim formula would give 787.4.
        assertEquals("805.0", texto(R.id.txtDiametroDocumentacion));
        assertEquals(View.GONE, moForm.findViewById(R.id.txtDatosProvenientes).getVisibility());
        assertEquals(View.GONE, moForm.findViewById(R.id.layoutTraccion).getVisibility());
    }

    @Test
    public void cargaPorEje() {
        teclear(android.R.id.content, R.id.txtIndiceDeCarga, "100");
        // Load index 100 gives 800 kg per tyre.
        assertEquals("800.0", texto(R.id.txtMasaMaximaPorNeumatico));
        teclear(android.R.id.content, R.id.txtNeumaticosPorEje, "4", R.id.txtNumeroEjes, "2", R.id.txtPesoMaximoPorEje, "800");
        // 4 tyres × 800 = 3200 per axle, and 2 axles give 6400.
        assertEquals("3200.0", texto(R.id.txtMasaMaximaPorEje));
        assertEquals("6400.0", texto(R.id.txtIndiceCargaMaxima));
        // The margin is taken against the axle maximum: (3200 − 800) / 3200 = 75.00%.
        resultado(R.id.txtResultadoCarga, "Carga:      75.00 %", R.id.layoutResultadoCarga, VERDE);

        // overloaded by a little
        teclear(android.R.id.content, R.id.txtPesoMaximoPorEje, "3400");
        // (3200 − 3400) / 3200 = −6.25%.
        resultado(R.id.txtResultadoCarga, "Carga:      -6.25 %", R.id.layoutResultadoCarga, ROJO);
    }

    @Test
    public void indiceDeCargaFueraDeRango() {
        teclear(android.R.id.content, R.id.txtIndiceDeCarga, "250");
        // An index above 200 is rejected with a toast, the field is cleared and the mass is reset.
        assertEquals("Índice de carga debe estar entre 0 y 200", ShadowToast.getTextOfLatestToast());
        assertEquals("", texto(R.id.txtIndiceDeCarga));
        assertEquals("...", texto(R.id.txtMasaMaximaPorNeumatico));
    }

    @Test
    public void separacionEntreNeumaticosDeDosEjes() {
        teclear(android.R.id.content, R.id.txtEje1Anchura, "205", R.id.txtEje1Perfil, "55", R.id.txtEje1Llanta, "16",
                R.id.txtEje2Anchura, "205", R.id.txtEje2Perfil, "55", R.id.txtEje2Llanta, "16");
        // Stays "..." until the distance between the axles is typed.
        assertEquals("...", texto(R.id.txtSeparacionNeumaticos));
        teclear(android.R.id.content, R.id.txtDistanciaEntreEjes, "2500");
        // 2500 − 631.9 = 1868.1. Half of each equal tyre is taken, so a whole diameter is
        // subtracted.
        resultado(R.id.txtSeparacionNeumaticos, "1868.1 mm", R.id.layoutSeparacionNeumaticosResultado, VERDE);

        teclear(android.R.id.content, R.id.txtDistanciaEntreEjes, "600");
        // 600 − 631.9 = −31.9: the tyres overlap, so the panel turns red.
        resultado(R.id.txtSeparacionNeumaticos, "-31.9 mm", R.id.layoutSeparacionNeumaticosResultado, ROJO);
    }

    @Test
    public void velocidadDelCodigo() throws InterruptedException {
        Spinner loCodigo = moForm.findViewById(R.id.cmbCodigoVelocidad);
        // Waits until the codes have loaded beyond a single entry; no speed shows before a code is
        // picked.
        esperar(() -> loCodigo.getCount() > 1);
        assertEquals("...", texto(R.id.txtVelocidad));

        for (int i = 0; i < loCodigo.getCount(); i++) {
            if (loCodigo.getItemAtPosition(i).equals("H")) loCodigo.setSelection(i);
        }
        // Lets the selection listener's work run before the speed is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("210", texto(R.id.txtVelocidad));
    }
}
