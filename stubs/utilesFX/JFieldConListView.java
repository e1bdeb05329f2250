// Stand-in for the framework's utilesFX.JFieldConListView (not served by any registry): a list
// filled and read as the stand-in JFieldConComboBox is.
package utilesFX;

import javafx.scene.control.ListView;

import ListDatos.JFilaDatosDefecto;

public class JFieldConListView extends JFieldConComboBox {
    public JFieldConListView(ListView<JFilaDatosDefecto> poLista) {
        super(poLista.getItems(), poLista.getSelectionModel());
    }

    /** Selects the row whose key fields, each ending with the separator, read psValor; the selection stays when none does. */
    public void setValueTabla(String psValor) {
        seleccionar(psValor);
    }
}
