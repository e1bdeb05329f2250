// Stand-in for the framework's utilesFX.seguridad.visual.JPanelCambioPassWord (not served by any
// registry): a user's new password, typed twice, saved to the user's row.
package utilesFX.seguridad.visual;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.layout.GridPane;

import utilesFX.JFXConfigGlobal;
import utilesFX.msgbox.JMsgBox;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;
import utilesGUIx.plugin.seguridad.JPlugInSeguridadRW;
import utilesGUIx.plugin.seguridad.JTPlugInUsuarios;

public class JPanelCambioPassWord extends GridPane implements IFormEdicion {
    private final PasswordField txtPassWord = new PasswordField(), txtPassWord2 = new PasswordField();
    private JTPlugInUsuarios moUsuarios;

    public JPanelCambioPassWord() {
        Button btnAceptar = new Button("Aceptar"), btnCancelar = new Button("Cancelar");
        btnAceptar.setOnAction(e -> aceptar());
        btnCancelar.setOnAction(e -> JFXConfigGlobal.getInstancia().getMostrarPantalla().cerrarForm(this));
        setHgap(8);
        setVgap(8);
        addRow(0, new Label("Contraseña nueva"), txtPassWord);
        addRow(1, new Label("Repítala"), txtPassWord2);
        addRow(2, btnAceptar, btnCancelar);
        JFXConfigGlobal.getInstancia().aplicarEstilos(this);
    }

    /** The user is the current row of poUsuarios. */
    public void setDatos(JPlugInSeguridadRW poPlugIn, JTPlugInUsuarios poUsuarios) {
        moUsuarios = poUsuarios;
    }

    private void aceptar() {
        try {
            if (!txtPassWord.getText().equals(txtPassWord2.getText())) throw new Exception("Las contraseñas no coinciden");
            moUsuarios.getPASSWORD().setValue(txtPassWord.getText());
            moUsuarios.moList.moServidor.actualizar(moUsuarios.moList);
            moUsuarios.moList.update(false);
            JFXConfigGlobal.getInstancia().getMostrarPantalla().cerrarForm(this);
        } catch (Exception e) {
            JMsgBox.mensajeErrorYLog(this, e);
        }
    }
}
