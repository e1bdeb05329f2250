/*
 * Checks that a defect written with toStringProceso and read back through JDefectos gives the same
 * string and fields, and that isIgualSinDescrip goes by the unique code.
 */
package velmeZa.transmisionesYDatos;

import static org.junit.Assert.*;

import org.junit.Test;

public class JDefectoTest {
    @Test
    public void cadenaDeProcesoDaElMismoDefecto() {
        JDefecto loDefecto = JDatosPrueba.defecto(3, 12, "G", "Frenos");
        String lsProceso = loDefecto.toStringProceso();
        JDefecto loLeido = new JDefectos().crearDefectoSinADD(lsProceso);
        assertEquals(lsProceso, loLeido.toStringProceso());
        // Group 3 and number 12 must come back as the unique code T3.12.
        assertEquals("T3.12", loLeido.getCodigoDefectoUnico());
        assertEquals(3, loLeido.getGrupo());
        assertEquals(12, loLeido.getGrupoNumero());
        assertEquals("G", loLeido.getGravedad());

        // gravity and trace flag are no part of the defect's identity, the unique code is
        loLeido.setTodosDatos("T3.12", 3, 12, "L", false);
        assertTrue(loDefecto.isIgualSinDescrip(loLeido));
        loLeido.setTodosDatos("T3.13", 3, 12, "G", true);
        // Group and number stay 3 and 12, yet a different unique code makes the defects differ.
        assertFalse(loDefecto.isIgualSinDescrip(loLeido));
    }
}
