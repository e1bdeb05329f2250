// Stand-in for the framework's utilesFX.configForm.JT2CONEXIONES (not served by any registry): the
// dialog that adds, changes and deletes the connections kept in the settings.
package utilesFX.configForm;

import java.util.function.Consumer;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;

import utiles.config.JDatosGeneralesXML;
import utilesFX.JFXConfigGlobal;
import utilesGUIx.configForm.JConexion;
import utilesGUIx.configForm.JConexionIO;
import utilesGUIx.configForm.JConexionLista;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

public class JT2CONEXIONES extends GridPane implements IFormEdicion {
    private final JConexionIO moIO = new JConexionIO();
    private final IMostrarPantalla moMostrar;
    private final ListView<JConexion> lstConexiones = new ListView<>();
    private final TextField txtNombre = new TextField(), txtTipo = new TextField(), txtURL = new TextField(), txtUsuario = new TextField();
    private final PasswordField txtPassWord = new PasswordField();

    public JT2CONEXIONES(JDatosGeneralesXML poXML, IMostrarPantalla poMostrar) {
        moMostrar = poMostrar;
        moIO.setLector(poXML);
        lstConexiones.getItems().setAll(moIO.leerListaConexiones());
        lstConexiones.getSelectionModel().selectedItemProperty().addListener((o, a, poConex) -> mostrar(poConex == null ? new JConexion() : poConex));
        Button btnNueva = new Button("Nueva"), btnGuardar = new Button("Guardar"), btnBorrar = new Button("Borrar");
        btnNueva.setOnAction(e -> lstConexiones.getSelectionModel().clearSelection());
        btnGuardar.setOnAction(e -> guardar(false));
        btnBorrar.setOnAction(e -> guardar(true));
        txtURL.setPrefColumnCount(40);
        setHgap(8);
        setVgap(8);
        add(lstConexiones, 0, 0, 1, 6);
        addColumn(1, new Label("Nombre"), new Label("Tipo (2: JDBC)"), new Label("URL"), new Label("Usuario"), new Label("Contraseña"));
        addColumn(2, txtNombre, txtTipo, txtURL, txtUsuario, txtPassWord, new HBox(8, btnNueva, btnGuardar, btnBorrar));
        mostrar(new JConexion());
        JFXConfigGlobal.getInstancia().aplicarEstilos(this);
    }

    /** Shows the dialog; poCallBack runs when it closes. */
    public void mostrarFormPrinci(Consumer<Object> poCallBack) {
        JMostrarPantallaParam loParam = new JMostrarPantallaParam(this, 1);
        loParam.setCallBack(poCallBack);
        moMostrar.mostrarForm(loParam);
    }

    private void mostrar(JConexion poConex) {
        txtNombre.setText(poConex.msNombre);
        txtTipo.setText(String.valueOf(poConex.mlTipoConexion));
        txtURL.setText(poConex.msURL);
        txtUsuario.setText(poConex.msUsuario);
        txtPassWord.setText(poConex.msPassWord);
    }

    /** Deletes the selected connection, or keeps the fields as the selected one (a new one when none is); then saves the list. */
    private void guardar(boolean pbBorrar) {
        try {
            int lIndex = lstConexiones.getSelectionModel().getSelectedIndex();
            if (pbBorrar) {
                if (lIndex >= 0) lstConexiones.getItems().remove(lIndex);
            } else {
                JConexion loConex = new JConexion();
                loConex.msNombre = txtNombre.getText().trim();
                loConex.mlTipoConexion = Integer.parseInt(txtTipo.getText().trim());
                loConex.msURL = txtURL.getText().trim();
                loConex.msUsuario = txtUsuario.getText();
                loConex.msPassWord = txtPassWord.getText();
                if (lIndex >= 0) lstConexiones.getItems().set(lIndex, loConex);
                else lstConexiones.getItems().add(loConex);
                lstConexiones.getSelectionModel().select(loConex);
            }
            JConexionLista loLista = new JConexionLista();
            loLista.addAll(lstConexiones.getItems());
            moIO.guardarListaConexiones(loLista);
        } catch (Exception e) {
            moMostrar.mensajeErrorYLog(this, e, null);
        }
    }
}
