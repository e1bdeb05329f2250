/*
 * Checks the rejection percentage per defect group over 1 to 5 March 2024, once for user "7" and
 * once with no user. rechazos builds the query, runs it, and passes it through
 * JRellenoGruposDefectos' intermediate filling and its list of 100-based rejections. It then
 * renders the rows as "group|percent" lines.
 */
package velmeZa.estadistica;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import EvsaTix.JDatosGeneralesP;
import EvsaTix.consultas.JBDPrueba;

public class JTFORMGRUPOSDEFECTOSTest {
    /** As the "% Rechazo por grupos defectos" button joins them. */
    private static String rechazos(String psUsuario) throws Exception {
        JTFORMGRUPOSDEFECTOS loConsulta = new JTFORMGRUPOSDEFECTOS(JDatosGeneralesP.getDatosGeneralesApl().moServer);
        loConsulta.crearSelect("01/03/2024", "05/03/2024", psUsuario);
        loConsulta.refrescar(false, false);
        JRellenoGruposDefectos loRelleno = new JRellenoGruposDefectos();
        return JBDPrueba.filas(loRelleno.getList100Rechazos(loRelleno.getRellenarIntermedias(loConsulta)));
    }

    @Test
    public void testPorcentajePorGrupoDeUsuarioYEstacion() throws Exception {
        JBDPrueba loBD = new JBDPrueba();
        loBD.inspeccion(1, 7, "M1", "00", 1, "2024-03-05 08:00:00", 600);
        loBD.defecto(1, 1, 1, "G");
        loBD.defecto(1, 2, 1, "L");
        loBD.defecto(1, 3, 1, "G");
        loBD.defecto(1, 3, 2, "MG");
        loBD.inspeccion(2, 7, "M1", "00", 2, "2024-03-05 09:00:00", 600);
        loBD.defecto(2, 3, 2, "G");
        loBD.inspeccion(3, 8, "N1", "00", 1, "2024-03-01 00:00:00", 600);
        loBD.defecto(3, 5, 1, "G");
        loBD.inspeccion(4, 7, "N1", "00", 1, "2024-03-06 00:00:00", 0);
        loBD.defecto(4, 4, 1, "G");
        // The figures match counting G and MG defects: user "7" has one in group 1 and three in
        // group 3, giving 25.0 and 75.0. Group 2 has only an L defect, so it shows 0.0.
        assertEquals("1|25.0\n2|0.0\n3|75.0\n", rechazos("7"));
        // With no user, the 1 March inspection adds one group 5 defect: 1, 3 and 1 out of 5 give
        // 20.0, 60.0 and 20.0.
        assertEquals("1|20.0\n2|0.0\n3|60.0\n4|0.0\n5|20.0\n", rechazos(""));
    }
}
