// Stand-in for the framework's utilesFX.JFXConfigGlobal (not served by any registry): the forms'
// look and how forms are shown: each in a window of its own.
package utilesFX;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.layout.Region;
import javafx.stage.Modality;
import javafx.stage.Stage;

import utilesFX.msgbox.JMsgBox;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;

public class JFXConfigGlobal {
    private static final JFXConfigGlobal moInstancia = new JFXConfigGlobal();

    private final IMostrarPantalla moMostrarPantalla = new IMostrarPantalla() {
        @Override
        public void cerrarForm(Object poForm) {
            ((Node) poForm).getScene().getWindow().hide();
        }

        @Override
        public void mostrarForm(JMostrarPantallaParam poParam) {
            Stage loVentana = new Stage();
            if (poParam.getTipo() == 1) loVentana.initModality(Modality.APPLICATION_MODAL);
            loVentana.setScene(new Scene((Parent) poParam.getForm()));
            if (poParam.getCallBack() != null) loVentana.setOnHidden(e -> poParam.getCallBack().accept(poParam.getForm()));
            loVentana.show();
        }

        @Override
        public void mensajeErrorYLog(Object poPadre, Throwable poError, Runnable poDespues) {
            JMsgBox.mensajeErrorYLog(poPadre, poError);
            if (poDespues != null) poDespues.run();
        }
    };

    public static JFXConfigGlobal getInstancia() {
        return moInstancia;
    }

    /** The look every form shares: a margin around it. */
    public void aplicarEstilos(Region poForm) {
        poForm.setPadding(new Insets(12));
    }

    public IMostrarPantalla getMostrarPantalla() {
        return moMostrarPantalla;
    }
}
