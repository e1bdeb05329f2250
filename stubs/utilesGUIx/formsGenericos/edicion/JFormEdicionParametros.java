// Stand-in for the framework's utilesGUIx.formsGenericos.edicion.JFormEdicionParametros (not served
// by any registry): a form's parameters: the control that takes the focus when it opens.
package utilesGUIx.formsGenericos.edicion;

import javafx.scene.Node;

public class JFormEdicionParametros {
    private Node moComponenteDefecto;

    public Node getComponenteDefecto() {
        return moComponenteDefecto;
    }

    public void setComponenteDefecto(Node poComponente) {
        moComponenteDefecto = poComponente;
    }
}
