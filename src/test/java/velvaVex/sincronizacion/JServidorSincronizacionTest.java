/*
 * Checks that a sync server's settings survive a round trip through JSON: the text from toString
 * of one server is parsed as a JSONObject and loaded into a fresh server with setJSON.
 */
package velvaVex.sincronizacion;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;

public class JServidorSincronizacionTest {
    @Test
    public void aJsonYDeVuelta() {
        JServidorSincronizacion servidor = new JServidorSincronizacion();
        servidor.setNombre("Central");
        servidor.setURL("http://localhost:8080/sync");
        servidor.setUsuario("inspector");
        servidor.setPassword("cifrada");

        JServidorSincronizacion leido = new JServidorSincronizacion();
        leido.setJSON(new JSONObject(servidor.toString()));
        assertEquals("Central", leido.getNombre());
        assertEquals("http://localhost:8080/sync", leido.getURL());
        assertEquals("inspector", leido.getUsuario());
        assertEquals("cifrada", leido.getPassword());
        // No token was ever set, so the copy must give an empty string rather than null.
        assertEquals("", leido.getToken());
    }
}
