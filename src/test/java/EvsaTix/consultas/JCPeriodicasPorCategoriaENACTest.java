/*
 * Runs JCPeriodicasPorCategoriaENAC against the test database. It checks the count per category
 * and the final Total row, the filter by user, a second refresh of the same query, and the edges
 * of the date range.
 */
package EvsaTix.consultas;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import EvsaTix.JDatosGeneralesP;

public class JCPeriodicasPorCategoriaENACTest {
    /**
     * Dates are passed as dd/MM/yyyy, with an optional time. An empty user means all users, as the
     * first assertion shows.
     */
    private static String consulta(String psDesde, String psHasta, String psUsuario) throws Exception {
        JCPeriodicasPorCategoriaENAC loConsulta = new JCPeriodicasPorCategoriaENAC(JDatosGeneralesP.getDatosGeneralesApl().getServer());
        loConsulta.crearSelect(psDesde, psHasta, psUsuario);
        loConsulta.refrescar(false, false);
        return JBDPrueba.filas(loConsulta.getList());
    }

    @Test
    public void testPrimerasInspeccionesPorCategoriaDeUsuarioYEstacion() throws Exception {
        JBDPrueba loBD = new JBDPrueba();
        // Of these, only inspections with order 1 are counted. Inspection 4 is a second
        // inspection, so M1 counts 2 (inspections 2 and 3), not 3.
        loBD.inspeccion(1, 7, "N1", "00", 1, "2024-03-05 08:00:00", 600);
        loBD.inspeccion(2, 8, "M1", "00", 1, "2024-03-05 09:00:00", 600);
        // The defects on inspection 2 do not change its count.
        loBD.defecto(2, 1, 1, "G");
        loBD.defecto(2, 3, 2, "L");
        loBD.inspeccion(3, 7, "M1", "00", 1, "2024-03-05 10:00:00", 600);
        loBD.inspeccion(4, 7, "M1", "00", 2, "2024-03-05 11:00:00", 600);
        assertEquals("M1|2\nN1|1\nTotal|3\n", consulta("04/03/2024 23:59:59", "05/03/2024", ""));
        // For user 7, only inspections 1 (N1) and 3 (M1) are left, because 2 belongs to user 8 and
        // 4 is a second inspection.
        assertEquals("M1|1\nN1|1\nTotal|2\n", consulta("04/03/2024 23:59:59", "05/03/2024", "7"));

        JCPeriodicasPorCategoriaENAC loConsulta = new JCPeriodicasPorCategoriaENAC(JDatosGeneralesP.getDatosGeneralesApl().getServer());
        loConsulta.crearSelect("04/03/2024 23:59:59", "05/03/2024", "7");
        loConsulta.refrescar(false, false);
        // Refreshing twice must give the same rows, not doubled counts.
        loConsulta.refrescar(false, false);
        assertEquals("M1|1\nN1|1\nTotal|2\n", JBDPrueba.filas(loConsulta.getList()));
    }

    @Test
    public void testLimitesDelPeriodo() throws Exception {
        JBDPrueba loBD = new JBDPrueba();
        // These inspections have zero duration, so start and end coincide. Only the two inside
        // March count: the one on 31/03 at 23:59:59 shows that the end date covers its whole day.
        loBD.inspeccion(1, 7, "M1", "00", 1, "2024-02-29 23:59:59", 0);
        loBD.inspeccion(2, 7, "M1", "00", 1, "2024-03-01 00:00:00", 0);
        loBD.inspeccion(3, 7, "N1", "00", 1, "2024-03-31 23:59:59", 0);
        loBD.inspeccion(4, 7, "N1", "00", 1, "2024-04-01 00:00:00", 0);
        assertEquals("M1|1\nN1|1\nTotal|2\n", consulta("01/03/2024", "31/03/2024", ""));
    }
}
