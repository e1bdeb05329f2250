/*
 * Checks that each of the main panel's five query buttons shows Day, Month and Quarter tables with
 * the expected figures. Two inspections dated today are stored through JBDPrueba, and a user code
 * is set before the panel is built. Each button is then pressed on the FX thread. The test polls
 * until the panel's centre shows a query with the pressed title, then compares a text rendering of
 * that query. getMostrado writes each label as a line and each table as its captions joined by
 * "|", followed by its rows. tearDown closes through JFXPrueba whatever the test showed.
 */
package EvsaTix.forms;

import static EvsaTix.forms.JFXPrueba.enFX;
import static EvsaTix.forms.JFXPrueba.esperar;
import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;

import EvsaTix.JDatosGeneralesP;
import EvsaTix.consultas.JBDPrueba;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableView;
import javafx.scene.layout.VBox;

public class JPanelPrincipalTest {
    @After
    public void tearDown() throws Exception {
        JFXPrueba.cerrarTodo();
    }

    /** The query shown when its title is psTitulo: per table its label, captions and the rows with a figure; else null. */
    @SuppressWarnings("unchecked")
    private static String getMostrado(JPanelPrincipal poPanel, String psTitulo) {
        // The centre must be a ScrollPane wrapping a VBox; anything else makes these casts throw
        // ClassCastException.
        VBox loConsulta = (VBox) ((ScrollPane) poPanel.getCenter()).getContent();
        // Returns null while the view is empty or titled otherwise, which is the condition esperar
        // polls on.
        if (loConsulta.getChildren().isEmpty() || !((Label) loConsulta.getChildren().get(0)).getText().equals(psTitulo)) return null;
        StringBuilder ls = new StringBuilder();
        // The first two children are skipped, so the rendering starts at the first table label,
        // "Día".
        for (Node loNodo : loConsulta.getChildren().subList(2, loConsulta.getChildren().size())) {
            if (loNodo instanceof Label) {
                ls.append(((Label) loNodo).getText()).append('\n');
            } else {
                TableView<String[]> loTabla = (TableView<String[]>) loNodo;
                ls.append(loTabla.getColumns().stream().map(c -> c.getText()).collect(Collectors.joining("|"))).append('\n');
                for (String[] lasFila : loTabla.getItems()) {
                    // Drops rows with no figure: the cells after the first are joined and every
                    // "00:00:00" is removed. For example {"M2","","00:00:00"} joins to
                    // "M200:00:00", which becomes "00:00:00" after the first cell and "" after the
                    // removal, so the row is skipped.
                    if (String.join("", lasFila).substring(lasFila[0].length()).replace("00:00:00", "").isEmpty()) continue;
                    ls.append(String.join("|", lasFila)).append('\n');
                }
            }
        }
        return ls.toString();
    }

    @Test
    public void testCincoConsultasConTablasDeDiaMesYTrimestre() throws Exception {
        JBDPrueba loBD = new JBDPrueba();
        // The trailing space lets a time be appended to give "yyyy-MM-dd HH:mm:ss". Dating both
        // inspections today puts them in the day, month and quarter tables alike.
        String lsHoy = LocalDate.now() + " ";
        // The durations 600 and 1200 show below as 00:10:00 and 00:20:00, and their mean of 900
        // shows as the Total 00:15:00.
        loBD.inspeccion(1, 7, "M1", "00", 1, lsHoy + "08:00:00", 600);
        loBD.defecto(1, 1, 1, "G");
        loBD.inspeccion(2, 8, "N1", "00", 1, lsHoy + "09:00:00", 1200);
        loBD.defecto(2, 3, 1, "G");
        // With this code the plain queries list only the M1 inspection, while the "estación"
        // queries also list N1.
        JDatosGeneralesP.getDatosGeneralesApl().setCodUsuario("7");
        // JavaFX nodes are built and shown on the FX thread; enFX returns the panel to this
        // thread.
        JPanelPrincipal loPanel = enFX(() -> JFXPrueba.mostrar(new JPanelPrincipal()));
        String lsTiempos = "Categoría|Periódicas 1 Insp.|Tiempo|Periódicas 2 Insp.|Tiempo|NO Periódicas  1 Insp.|Tiempo|NO Periódicas 2 Insp.|Tiempo|TOTAL|Tiempo\n";
        // Fills the three empty category columns, each with a zero time, between the first time
        // and the TOTAL count.
        String ls0 = "||00:00:00||00:00:00||00:00:00|";
        String[][] lasConsultas = {
            {"Tiempos por categorías", lsTiempos + "Resto M1|1|00:10:00" + ls0 + "1|00:10:00\nTotal|1|00:10:00" + ls0 + "1|00:10:00\n"},
            {"Tiempos por categorías estación", lsTiempos + "Resto M1|1|00:10:00" + ls0 + "1|00:10:00\nN1|1|00:20:00" + ls0 + "1|00:20:00\n"
                    + "Total|2|00:15:00" + ls0 + "2|00:15:00\n"},
            {"Consulta por categorías", "Categoría|Inspecciones\nM1|1\nTotal|1\n"},
            {"Consulta por categorías estación", "Categoría|Inspecciones\nM1|1\nN1|1\nTotal|2\n"},
            {"% Rechazo por grupos defectos", "Grupo|% Rechazo\n1|100.0\n"}};
        for (String[] lasConsulta : lasConsultas) {
            enFX(() -> {
                JFXPrueba.pulsar(loPanel, lasConsulta[0]);
                return null;
            });
            esperar(() -> getMostrado(loPanel, lasConsulta[0]) != null);
            // Because both inspections are today, the same body repeats under Día, Mes and
            // Trimestre. The rendering is read on the FX thread.
            assertEquals("Día\n" + lasConsulta[1] + "Mes\n" + lasConsulta[1] + "Trimestre\n" + lasConsulta[1], enFX(() -> getMostrado(loPanel, lasConsulta[0])));
        }
    }
}
