// Stand-in for the framework's utilesFX.JFieldConComboBox (not served by any registry): a combo
// filled with the rows of a JListDatos; each item is its row, shown by some fields and found by its
// key fields.
package utilesFX;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.ObservableList;
import javafx.scene.control.ComboBox;
import javafx.scene.control.SelectionModel;

import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;

public class JFieldConComboBox {
    private final ObservableList<JFilaDatosDefecto> moItems;
    private final SelectionModel<JFilaDatosDefecto> moSeleccion;

    /** A row and the texts of its key (each key field ending with the separator) and of its shown fields. */
    private static class JFila extends JFilaDatosDefecto {
        private final String msClave, msMostrar;

        JFila(String psLinea, String psClave, String psMostrar) {
            super(psLinea);
            msClave = psClave;
            msMostrar = psMostrar;
        }

        @Override
        public String toString() {
            return msMostrar;
        }
    }

    public JFieldConComboBox(ComboBox<JFilaDatosDefecto> poCombo) {
        this(poCombo.getItems(), poCombo.getSelectionModel());
    }

    protected JFieldConComboBox(ObservableList<JFilaDatosDefecto> poItems, SelectionModel<JFilaDatosDefecto> poSeleccion) {
        moItems = poItems;
        moSeleccion = poSeleccion;
    }

    /** One item per row, shown by the fields palMostrar, keyed by the fields palClave; the first is selected. */
    public void RellenarCombo(JListDatos poList, int[] palMostrar, int[] palClave) {
        List<JFilaDatosDefecto> loFilas = new ArrayList<>();
        if (poList.moveFirst()) {
            do {
                StringBuilder lsLinea = new StringBuilder(), lsClave = new StringBuilder(), lsMostrar = new StringBuilder();
                for (int i = 0; i < poList.getFields().size(); i++) lsLinea.append(poList.getFields(i).getString()).append(JFilaDatosDefecto.mcsSeparacion1);
                for (int l : palClave) lsClave.append(poList.getFields(l).getString()).append(JFilaDatosDefecto.mcsSeparacion1);
                for (int l : palMostrar) lsMostrar.append(lsMostrar.length() == 0 ? "" : " ").append(poList.getFields(l).getString());
                loFilas.add(new JFila(lsLinea.toString(), lsClave.toString(), lsMostrar.toString()));
            } while (poList.moveNext());
        }
        moItems.setAll(loFilas);
        moSeleccion.selectFirst();
    }

    /** The selected row, or null. */
    public JFilaDatosDefecto getFilaActual() {
        return moSeleccion.getSelectedItem();
    }

    /** Selects the row of a one-field key psClave; false (selection kept) when there is none. */
    public boolean mbSeleccionarClave(String psClave) {
        return seleccionar(psClave + JFilaDatosDefecto.mcsSeparacion1);
    }

    /** Selects the row whose key text is psClave; false (selection kept) when there is none. */
    protected boolean seleccionar(String psClave) {
        for (JFilaDatosDefecto loFila : moItems) {
            if (((JFila) loFila).msClave.equals(psClave)) {
                moSeleccion.select(loFila);
                return true;
            }
        }
        return false;
    }
}
