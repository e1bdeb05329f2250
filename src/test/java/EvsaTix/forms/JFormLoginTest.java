/*
 * Drives JFormLogin on the JavaFX thread against a test database with three users, one of them
 * inactive, and a settings file pointing at that database. It checks which users are listed, that
 * a wrong password keeps the form open, that a right one calls the OK callback and stores the user
 * code, and that the last user is remembered. It also checks a connection of type 1 and a password
 * change followed by login with the new password.
 */
package EvsaTix.forms;

import static EvsaTix.forms.JFXPrueba.enFX;
import static EvsaTix.forms.JFXPrueba.esperar;
import static EvsaTix.forms.JFXPrueba.getForm;
import static EvsaTix.forms.JFXPrueba.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import EvsaTix.JDatosGeneralesP;
import EvsaTix.consultas.JBDPrueba;

import ListDatos.JServerServidorDatos;

import javafx.scene.Node;
import javafx.scene.control.PasswordField;

import utiles.config.JDatosGeneralesXML;
import utilesFX.aplicacion.JDatosGeneralesAplicacion;
import utilesFX.seguridad.visual.JPanelCambioPassWord;

public class JFormLoginTest {
    /**
     * Counts calls of the OK callback. It is atomic because the JavaFX thread increments it while
     * the test thread reads it.
     */
    private final AtomicInteger mlOk = new AtomicInteger();
    private JBDPrueba moBD;

    @Before
    public void setUp() throws Exception {
        // Eva is stored with active flag 0, and the tests expect her to be missing from the user
        // list.
        moBD = new JBDPrueba();
        moBD.usuario(7, "Ana", "a1", 1);
        moBD.usuario(8, "Luis", "l2", 1);
        moBD.usuario(9, "Eva", "e3", 0);
    }

    @After
    public void tearDown() throws Exception {
        // Hiding every window stops getForm in a later test from finding a window left over from
        // this one.
        JFXPrueba.cerrarTodo();
    }

    /** Settings with one connection "BD" of that type to the test database. */
    private JDatosGeneralesAplicacion datos(int plTipo) throws Exception {
        File loFichero = File.createTempFile("estacion", ".properties");
        loFichero.deleteOnExit();
        JDatosGeneralesXML loXML = new JDatosGeneralesXML(loFichero);
        loXML.setProperty("conexion.1.nombre", "BD");
        // The tests use types 2 and 1. With type 1, the global server turns out to be a
        // JServerServidorDatos.
        loXML.setProperty("conexion.1.tipo", String.valueOf(plTipo));
        loXML.setProperty("conexion.1.url", moBD.msURL);
        loXML.setProperty("conexion.1.usuario", "sa");
        // This is the shared global settings object, so the XML set here is what the form reads
        // and where getCodUsuario is later checked.
        JDatosGeneralesAplicacion loDatos = JDatosGeneralesP.getDatosGeneralesApl();
        loDatos.setDatosGeneralesXML(loXML);
        return loDatos;
    }

    private JFormLogin login(JDatosGeneralesAplicacion poDatos) throws Exception {
        return enFX(() -> {
            JFormLogin loLogin = JFXPrueba.mostrar(new JFormLogin());
            // Each successful login increments mlOk; the third argument is left null.
            loLogin.setDatos(poDatos, mlOk::incrementAndGet, null);
            return loLogin;
        });
    }

    /** Picks the user, types the password and presses OK; whether the form still shows. */
    private boolean entrar(JFormLogin poLogin, int plUsuario, String psPassWord) throws Exception {
        return enFX(() -> {
            // Picks the item whose first field equals the code. get() throws if the user is not
            // listed, as user 9 would be.
            poLogin.cmbUsuario.getSelectionModel().select(poLogin.cmbUsuario.getItems().stream().filter(f -> f.msCampo(0).equals(String.valueOf(plUsuario))).findFirst().get());
            poLogin.jTextPassWord.setText(psPassWord);
            poLogin.jButtonAceptar.fire();
            // True means the login was rejected, because the form stays open.
            return poLogin.getScene().getWindow().isShowing();
        });
    }

    @Test
    public void testEntradaConContrasenaMalYBienRecordandoUsuarioYConexion() throws Exception {
        JDatosGeneralesAplicacion loDatos = datos(2);
        JFormLogin loLogin = login(loDatos);
        // Eva, who is inactive, is not offered.
        assertEquals("[7 Ana, 8 Luis]", enFX(() -> loLogin.cmbUsuario.getItems().toString()));

        // Luis with Ana's password is rejected and the callback does not run.
        assertTrue(entrar(loLogin, 8, "a1"));
        assertEquals(0, (int) enFX(mlOk::get));

        assertFalse(entrar(loLogin, 8, "l2"));
        // The callback can run after fire returns, so the test polls for it.
        esperar(() -> mlOk.get() == 1);
        assertEquals("8", loDatos.getCodUsuario());

        JFormLogin loOtro = login(loDatos);
        // A new form preselects the user who last logged in.
        assertEquals("8 Luis", enFX(() -> loOtro.cmbUsuario.getSelectionModel().getSelectedItem().toString()));
    }

    @Test
    public void testUsuariosDeConexionNoJDBC() throws Exception {
        JFormLogin loLogin = login(datos(1));
        assertEquals("[7 Ana, 8 Luis]", enFX(() -> loLogin.cmbUsuario.getItems().toString()));
        JServerServidorDatos loServidor = (JServerServidorDatos) JDatosGeneralesP.getDatosGeneralesApl().moServer;
        assertNull(loServidor.getNombreSelect());
        // A login through this connection type succeeds too.
        assertFalse(entrar(loLogin, 7, "a1"));
    }

    @Test
    public void testCambioDeContrasenaYEntradaConLaNueva() throws Exception {
        JFormLogin loLogin = login(datos(2));
        enFX(() -> {
            // The current password is typed before the change dialog is opened.
            loLogin.jTextPassWord.setText("a1");
            loLogin.btnCambioContrasena.fire();
            return null;
        });
        JPanelCambioPassWord loPanel = enFX(() -> getForm(JPanelCambioPassWord.class));
        cambiar(loPanel, "nueva", "nuevo");
        // When the two new passwords differ, the dialog stays open.
        assertTrue(enFX(() -> loPanel.getScene().getWindow().isShowing()));
        cambiar(loPanel, "nueva", "nueva");
        // After a successful change, the new password is copied into the login field.
        esperar(() -> "nueva".equals(loLogin.jTextPassWord.getText()));

        // The old password is now rejected and the new one is accepted.
        assertTrue(entrar(loLogin, 7, "a1"));
        assertFalse(entrar(loLogin, 7, "nueva"));
    }

    private static void cambiar(JPanelCambioPassWord poPanel, String psPassWord, String psRepetida) throws Exception {
        enFX(() -> {
            // The first field takes the new password and the second its repetition.
            Node[] loCampos = poPanel.lookupAll(".password-field").toArray(new Node[0]);
            ((PasswordField) loCampos[0]).setText(psPassWord);
            ((PasswordField) loCampos[1]).setText(psRepetida);
            pulsar(poPanel, "Aceptar");
            return null;
        });
    }
}
