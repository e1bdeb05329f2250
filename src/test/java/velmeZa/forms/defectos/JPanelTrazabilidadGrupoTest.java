/*
 * Checks the trace panel for defect groups, on a bare activity filled with JDatosPrueba data. The
 * tests cover which defect rows show for group 0, for a single group and for the optional ones,
 * and how ticking or unticking changes moDefectosTrazabilidadActual. panel sets the group and
 * sub-panel mode, clears the panel and fills it. filas walks the view tree, collecting rows whose
 * first child is a CheckBox.
 */
package velmeZa.forms.defectos;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import velmeZa.transmisionesYDatos.JDatosPrueba;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.JDefecto;

@RunWith(RobolectricTestRunner.class)
public class JPanelTrazabilidadGrupoTest {
    private Activity moActividad;
    private JDatosRecepcionEnviar moDatos;

    @Before
    public void setUp() throws Exception {
        moActividad = Robolectric.buildActivity(Activity.class).setup().get();
        moDatos = JDatosPrueba.crear();
    }

    /** The panel as the summary builds it, for group plGrupo. */
    private JPanelTrazabilidadGrupo panel(int plGrupo, boolean pbSubPanel) throws Throwable {
        JPanelTrazabilidadGrupo loPanel = new JPanelTrazabilidadGrupo(moActividad);
        loPanel.setGrupo(plGrupo);
        loPanel.setSubPanel(pbSubPanel);
        loPanel.limpiar();
        loPanel.ponerDatos(moDatos);
        // The summary form sets itself here, as JFormInspeccionesTest checks.
        loPanel.moActividadMostrada = moActividad;
        return loPanel;
    }

    /** The label of each defect row (the header row has no check) and its check. */
    private List<CheckBox> filas(View poVista, List<String> poTextos) {
        List<CheckBox> loChecks = new ArrayList<>();
        // Other TableRows, such as the header, are walked into as ordinary ViewGroups.
        if (poVista instanceof TableRow && ((TableRow) poVista).getChildAt(0) instanceof CheckBox) {
            loChecks.add((CheckBox) ((TableRow) poVista).getChildAt(0));
            poTextos.add(((TextView) ((TableRow) poVista).getChildAt(1)).getText().toString());
        } else if (poVista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) poVista).getChildCount(); i++) {
                loChecks.addAll(filas(((ViewGroup) poVista).getChildAt(i), poTextos));
            }
        }
        return loChecks;
    }

    private JDefecto actual(int plGrupo, int plNumero) {
        // Looks the defect up by a fresh defect with the same group and number; the asserts below
        // expect null once it has been removed.
        return moDatos.moDefectosTrazabilidadActual.getDefecto(JDatosPrueba.defecto(plGrupo, plNumero, "L", ""));
    }

    @Test
    public void marcarYDesmarcarDefectosDeTrazabilidad() throws Throwable {
        List<String> loTextos = new ArrayList<>();
        // Group 0 in sub-panel mode lists all four defects; 2.2 is unticked because it is not
        // among the current defects.
        List<CheckBox> loChecks = filas(panel(0, true), loTextos);
        assertEquals(List.of("1.1 Placa de matrícula", "1.2 Número de bastidor", "2.1 Antinieblas", "2.2 Neumáticos"), loTextos);
        assertEquals(List.of(true, true, true, false), List.of(loChecks.get(0).isChecked(), loChecks.get(1).isChecked(),
                loChecks.get(2).isChecked(), loChecks.get(3).isChecked()));

        loChecks.get(3).performClick();
        assertTrue(loChecks.get(3).isChecked());
        // Ticking adds 2.2 to the current defects, marked as traced.
        assertTrue(actual(2, 2).isTrazado());

        loChecks.get(2).performClick();
        assertFalse(loChecks.get(2).isChecked());
        // The optional 2.1 can be removed by unticking.
        assertNull(actual(2, 1));

        loChecks.get(0).performClick();
        assertTrue(loChecks.get(0).isChecked());
        // The mandatory 1.1 stays ticked and a toast explains why.
        assertEquals("No se puede borrar el defecto porque es obligatorio", ShadowToast.getTextOfLatestToast());
        loChecks.get(1).performClick();
        assertTrue(loChecks.get(1).isChecked());
        // 1.2 is also a found defect, so it stays ticked until that defect is cleared.
        assertEquals("Antes debes desmarcar el defecto", ShadowToast.getTextOfLatestToast());
        assertNotNull(actual(1, 1));
        assertNotNull(actual(1, 2));
        // 1.1, 1.2 and the added 2.2 remain.
        assertEquals(3, moDatos.moDefectosTrazabilidadActual.size());
    }

    @Test
    public void panelDeUnGrupoYDeOpcionales() throws Throwable {
        List<String> loTextos = new ArrayList<>();
        filas(panel(2, false), loTextos);
        assertEquals(List.of("2.1 Antinieblas", "2.2 Neumáticos"), loTextos);

        loTextos.clear();
        filas(panel(-1, false), loTextos);
        // Group −1 lists only the optional defect.
        assertEquals(List.of("2.1 Antinieblas"), loTextos);
    }
}
