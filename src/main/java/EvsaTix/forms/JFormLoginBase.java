/*
 * Arranges the login controls in a grid with 8 px gaps. A title spans the top row, followed by
 * rows for connection, user and password and then a button bar. Only layout and keyboard defaults
 * are set here. The controls are protected so a subclass can fill the lists and attach actions.
 */
package EvsaTix.forms;

import ListDatos.JFilaDatosDefecto;

import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.PasswordField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;

/**
 * The login form's controls: connection, user list, password and the four buttons; JFormLogin
 * gives them their work.
 */
public class JFormLoginBase extends GridPane {
    protected final Label lblTitulo = new Label();
    protected final Label lblConexion = new Label("Conexión");
    /**
     * Both the connection and user choices hold JFilaDatosDefecto rows; this class adds none.
     */
    protected final ComboBox<JFilaDatosDefecto> cmbConexion = new ComboBox<>();
    /**
     * This is a ListView, not a combo box, so several users are visible at once in its 160 px
     * height.
     */
    protected final ListView<JFilaDatosDefecto> cmbUsuario = new ListView<>();
    protected final PasswordField jTextPassWord = new PasswordField();
    protected final Button jButtonAceptar = new Button("Aceptar");
    protected final Button jButtonCancelar = new Button("Cancelar");
    protected final Button jBtnConexionesBD = new Button("Conexiones...");
    protected final Button btnCambioContrasena = new Button("Cambiar contraseña...");

    public JFormLoginBase() {
        setHgap(8);
        setVgap(8);
        lblTitulo.setStyle("-fx-font-size: 18px; -fx-font-weight: bold;");
        cmbUsuario.setPrefHeight(160);
        // Enter fires Aceptar and Escape fires Cancelar from anywhere in the scene.
        jButtonAceptar.setDefaultButton(true);
        jButtonCancelar.setCancelButton(true);
        // The title spans columns 0 to 2, the width of the rows that have three controls.
        add(lblTitulo, 0, 0, 3, 1);
        addRow(1, lblConexion, cmbConexion, jBtnConexionesBD);
        addRow(2, new Label("Usuario"), cmbUsuario);
        addRow(3, new Label("Contraseña"), jTextPassWord, btnCambioContrasena);
        // The buttons go in column 1, under the input fields rather than under the row labels.
        add(new HBox(8, jButtonAceptar, jButtonCancelar), 1, 4);
    }
}
