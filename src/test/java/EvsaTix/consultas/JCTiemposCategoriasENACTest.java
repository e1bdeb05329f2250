/*
 * Runs JCTiemposCategoriasENAC for one day and checks the fixed list of category groups. Each
 * group has a count and a mean time for each inspection order and for all orders, plus a Total
 * row; the test also checks the user filter and a repeated refresh.
 */
package EvsaTix.consultas;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JCTiemposCategoriasENACTest {
    private static String consulta(String psUsuario) throws Exception {
        // No server is passed, so the query relies on the global one that JBDPrueba registered.
        JCTiemposCategoriasENAC loConsulta = new JCTiemposCategoriasENAC();
        loConsulta.crearSelect("05/03/2024", "05/03/2024", psUsuario);
        loConsulta.refrescar(false, false);
        return JBDPrueba.filas(loConsulta.getList());
    }

    @Test
    public void testInspeccionesYTiemposMediosPorCategoria() throws Exception {
        JBDPrueba loBD = new JBDPrueba();
        // Usage class "40" puts these M1 vehicles in the "ambulancias y taxis" row rather than
        // "Resto M1".
        loBD.inspeccion(1, 7, "M1", "40", 1, "2024-03-05 08:00:00", 1200);
        loBD.inspeccion(2, 7, "M1", "40", 1, "2024-03-05 09:00:00", 2400);
        loBD.inspeccion(3, 7, "N1", "00", 2, "2024-03-05 10:00:00", 600);
        loBD.inspeccion(4, 8, "O3", "00", 1, "2024-03-05 11:00:00", 90);
        // This one falls on the next day, outside the range, so it is not counted.
        loBD.inspeccion(5, 8, "O3", "00", 1, "2024-03-06 11:00:00", 90);
        String ls0 = "||00:00:00||00:00:00||00:00:00||00:00:00||00:00:00\n";
        // Empty groups show a blank count and 00:00:00. M1 taxis average (1200 + 2400) / 2 = 1800
        // s = 00:30:00. N1 appears in the second pair because its order is 2. For all four
        // inspections the mean is 4290 / 4 = 1072.5 s, shown as 00:17:52, so the fraction is
        // dropped.
        assertEquals("M1 ambulancias y taxis|2|00:30:00||00:00:00||00:00:00||00:00:00|2|00:30:00\n"
                + "Resto M1" + ls0
                + "N1||00:00:00|1|00:10:00||00:00:00||00:00:00|1|00:10:00\n"
                + "M2 y M3" + ls0
                + "O2, O3 y O4|1|00:01:30||00:00:00||00:00:00||00:00:00|1|00:01:30\n"
                + "N2 y N3" + ls0 + "L y Quads" + ls0 + "T" + ls0 + "Resto" + ls0
                + "Total|3|00:20:30|1|00:10:00||00:00:00||00:00:00|4|00:17:52\n", consulta(""));
        // User 8 has only inspection 4, 90 s. The regex removes every line before the Total row.
        assertEquals("Total|1|00:01:30||00:00:00||00:00:00||00:00:00|1|00:01:30\n", consulta("8").replaceAll("(?s).*\n(?=Total)", ""));

        // refreshing the same query again gives the same table, not ten more rows
        JCTiemposCategoriasENAC loConsulta = new JCTiemposCategoriasENAC();
        loConsulta.crearSelect("05/03/2024", "05/03/2024", "");
        loConsulta.refrescar(false, false);
        loConsulta.refrescar(false, false);
        assertEquals(consulta(""), JBDPrueba.filas(loConsulta.getList()));
    }
}
