/*
 * Robolectric tests of the inspection summary activity. setUp hands the JDatosPrueba inspection to
 * the station server before building the activity, so the form finds it when set up. The main test
 * checks every label, the alert list, the trace panel, the pending and found defect lists, and the
 * machines. It then ticks a machine, presses send, and reads what the server received per plate
 * and kind. The other test checks that the back button closes the form.
 */
package velmeZa.forms;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import estacion.JServidorEstacion;

import velmeZa.JDatosGeneralesP;
import velmeZa.forms.defectos.JPanelTrazabilidadGrupo;
import velmeZa.transmisionesYDatos.JDatosPrueba;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;

@RunWith(RobolectricTestRunner.class)
public class JFormInspeccionesTest {
    private JDatosRecepcionEnviar moDatos;
    private JFormInspecciones moForm;

    @Before
    public void setUp() throws Exception {
        // Must come before the activity is built: with nothing delivered, the form closes with an
        // IndexOutOfBoundsException toast.
        JServidorEstacion.getServidor().entregar(JDatosPrueba.crear());
        moForm = Robolectric.buildActivity(JFormInspecciones.class).setup().get();
        // The form's own first data object, so assertions on it see what the form edited.
        moDatos = JDatosGeneralesP.getDatosGeneralesForms().getDatos().get(0);
    }

    private String texto(int plId) {
        return ((TextView) moForm.findViewById(plId)).getText().toString();
    }

    /** The rows of the list as it shows them (the text views at any depth). */
    private List<TextView> filas(ListView poLista) {
        List<TextView> loFilas = new ArrayList<>();
        for (int i = 0; i < poLista.getAdapter().getCount(); i++) {
            // getView with no recycled view builds each row afresh; the cast fails if a row is not
            // a TextView.
            loFilas.add((TextView) poLista.getAdapter().getView(i, null, poLista));
        }
        return loFilas;
    }

    private List<String> textos(ListView poLista) {
        List<String> lasTextos = new ArrayList<>();
        for (TextView loFila : filas(poLista)) lasTextos.add(loFila.getText().toString());
        return lasTextos;
    }

    private <T extends View> T hijo(int plId, Class<T> poClase) {
        ViewGroup loGrupo = moForm.findViewById(plId);
        View loHijo = loGrupo.getChildAt(0);
        while (!poClase.isInstance(loHijo)) loHijo = ((ViewGroup) loHijo).getChildAt(0);
        return poClase.cast(loHijo);
    }

    @Test
    public void resumenMuestraYEnviaLaInspeccion() {
        assertEquals("Matricula: 1234ABC", texto(R.id.lblMatricula));
        assertEquals("Fecha Matr.: 15/03/2015 00:00:00 F.Caduc: 15/03/2035 00:00:00", texto(R.id.lblFechaMatriculacion));
        assertEquals("Categoría: Turismo (M1)", texto(R.id.lblCategoria));
        assertEquals("Diesel: Si", texto(R.id.lblEsDiesel));
        // The construction "10" and use "00" classifications are joined into "1000".
        assertEquals("Clasificación: 1000", texto(R.id.lblClasificacion));
        assertEquals("Bastidor: VF1AB000123456789", texto(R.id.lblBastidor));
        assertEquals("Homologación: e2*2007/46*0001", texto(R.id.lblCHomologacion));
        // Each previous inspection appears as "code - description Orden n;"; the inspection number
        // is not shown.
        assertEquals("1 - Periódica Orden 2;4 - Reforma Orden 1;", texto(R.id.lblOrdenYTipoInsp));
        assertEquals("Observaciones: Luneta trasera rayada", texto(R.id.lblObser));
        assertEquals("Obs. coche: Vehículo adaptado", texto(R.id.lblObserCoche));
        // Only the active check A1 is listed; the inactive A2 is absent.
        assertEquals(List.of("Inspección anterior desfavorable"), textos(hijo(R.id.listAvisos, ListView.class)));
        assertSame(moForm, hijo(R.id.lyTrazabilidad, JPanelTrazabilidadGrupo.class).moActividadMostrada);
        // Alumbrado 3.1 is in both phases but listed once.
        assertEquals(List.of("3.1 Alumbrado", "4.2 Dirección"), textos(moForm.findViewById(R.id.listDefSinComprobar)));
        ListView loEncontrados = moForm.findViewById(R.id.listDefIdentificados);
        // One row for each description of the single 1.2 G defect.
        assertEquals(List.of("1.2-G Golpeado", "1.2-G Oxidado"), textos(loEncontrados));
        assertEquals(Color.RED, filas(loEncontrados).get(0).getCurrentTextColor());

        List<TextView> loMaquinas = filas(moForm.findViewById(R.id.listMaquinasUtilizadas));
        assertEquals("[L1 Frenómetro FR-200, L1 Opacímetro OP-7, L2 Alineador AL-3]", textos(moForm.findViewById(R.id.listMaquinasUtilizadas)).toString());
        assertTrue(((CheckBox) loMaquinas.get(0)).isChecked());
        // Clicking the third row, the L2 Alineador, selects the first equipment of the second
        // line.
        loMaquinas.get(2).performClick();
        assertTrue(moDatos.get2aLineaActual().getListaEquiposSeleccionables().get(0).isSeleccionado());

        moForm.findViewById(R.id.btnEnviar).performClick();
        JServidorEstacion loServidor = JServidorEstacion.getServidor();
        // Sending produces one line per found defect, one per trace defect put, and the selected
        // equipment of each line. For example, L1's ticked F1 gives "L1|F1|".
        assertEquals(List.of("T1.2|1|2|G|true|"), loServidor.getRecibido("1234ABC", "defectos"));
        assertEquals(List.of("T1.1|1|1|L|true|", "T1.2|1|2|L|true|", "T2.1|2|1|L|true|"), loServidor.getRecibido("1234ABC", "trazabilidad"));
        assertEquals(List.of("L1|F1|", "L2|A1|"), loServidor.getRecibido("1234ABC", "equipos"));
        assertTrue(moForm.isFinishing());
    }

    @Test
    public void volverCierra() {
        moForm.findViewById(R.id.btnVolver).performClick();
        assertTrue(moForm.isFinishing());
    }
}
