// Stand-in for the framework's utilesGUIx.formsGenericos.JMostrarPantallaParam (not served by any
// registry): a form to show, how (type 1: modal) and what runs when it closes.
package utilesGUIx.formsGenericos;

import java.util.function.Consumer;

import utilesGUIx.formsGenericos.edicion.IFormEdicion;

public class JMostrarPantallaParam {
    private final IFormEdicion moForm;
    private final int mlTipo;
    private Consumer<Object> moCallBack;

    public JMostrarPantallaParam(IFormEdicion poForm, int plTipo) {
        moForm = poForm;
        mlTipo = plTipo;
    }

    public IFormEdicion getForm() {
        return moForm;
    }

    public int getTipo() {
        return mlTipo;
    }

    public Consumer<Object> getCallBack() {
        return moCallBack;
    }

    /** Runs with the form once its window has closed. */
    public void setCallBack(Consumer<Object> poCallBack) {
        moCallBack = poCallBack;
    }
}
