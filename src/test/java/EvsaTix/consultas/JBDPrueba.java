/*
 * A test helper that builds a fresh H2 in-memory database for each instance, with the schema
 * script run on connect. It registers a JDBC server for that database as the application's global
 * server, so the code under test reads from it. The insert helpers write rows through a single
 * connection that the instance keeps open; the tests then read the results through filas.
 */
package EvsaTix.consultas;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import EvsaTix.JDatosGeneralesP;

import ListDatos.JListDatos;
import ListDatos.JServerServidorDatosJDBC;

/** A new in-memory station database made from the shipped schema, as the program's server. */
public class JBDPrueba {
    /**
     * nanoTime gives each instance its own database name, so tests do not share rows. INIT runs
     * the schema script when a connection opens.
     */
    public final String msURL = "jdbc:h2:mem:p" + System.nanoTime() + ";INIT=RUNSCRIPT FROM 'classpath:velmeZa/tablas/esquema.sql'";
    private final Connection moConexion;

    public JBDPrueba() throws SQLException {
        // This connection stays open for the object's whole life. An H2 in-memory database is
        // dropped when its last connection closes.
        moConexion = DriverManager.getConnection(msURL, "sa", "");
        // Replaces the global server, so the most recently built JBDPrueba is the one the queries
        // see.
        JDatosGeneralesP.getDatosGeneralesApl().setServer(new JServerServidorDatosJDBC(msURL, "sa", ""));
    }

    public void usuario(int plCodigo, String psNombre, String psPassWord, int plActivo) throws SQLException {
        // Values are positional: code, name, password, a fixed 1, then the active flag.
        ejecutar("INSERT INTO USUARIOS VALUES (?, ?, ?, 1, ?)", plCodigo, psNombre, psPassWord, plActivo);
    }

    /** Inspection n (of vehicle n, category as "M1") started at psInicio ("yyyy-MM-dd HH:mm:ss"), lasting plSegundos. */
    public void inspeccion(int n, int plUsuario, String psCategoria, String psClaseUtil, int plOrden, String psInicio, int plSegundos) throws SQLException {
        // Splits the category, for example "M1" into "M" and "1". A one-letter category gives an
        // empty sub-group.
        ejecutar("INSERT INTO \"MATRÍCULAS\" VALUES (?, ?, ?)", n, psCategoria.substring(0, 1), psCategoria.substring(1));
        // Station 1, year 2024 and result 'F' are fixed, and n is both the inspection number and
        // the plate code. Entry time and FINTRODUCMATRICULA are both psInicio, and FINSP is
        // psInicio plus plSegundos: "2024-03-05 08:00:00" with 600 gives 08:10:00.
        ejecutar("INSERT INTO INSPECCIONES (CODIGOESTACION, ANYO, NINSPEC, CODIGOMATRICULA, CODIGOTIPOINSPECCION, CODIGORESULTADO,"
                + " CODIGOUSUARIO, CATEGORIA, CATEGORIASUBGRUPO, CLASIUTILI, ORDEN, HORAENTRADA, FINTRODUCMATRICULA, FINSP)"
                + " VALUES (1, 2024, ?, ?, 0, 'F', ?, ?, ?, ?, ?, ?, ?, DATEADD(SECOND, ?, CAST(? AS TIMESTAMP)))",
                n, n, plUsuario, psCategoria.substring(0, 1), psCategoria.substring(1), psClaseUtil, plOrden, psInicio, psInicio, plSegundos, psInicio);
    }

    public void defecto(int plNInspec, int plGrupo, int plNumero, String psGravedad) throws SQLException {
        // Attaches the defect to inspection plNInspec of station 1, year 2024, the same fixed
        // station and year that inspeccion uses.
        ejecutar("INSERT INTO DEFECTOS VALUES (1, 2024, ?, ?, ?, ?)", plNInspec, plGrupo, plNumero, psGravedad);
    }

    private void ejecutar(String psSQL, Object... paoValores) throws SQLException {
        try (PreparedStatement loSt = moConexion.prepareStatement(psSQL)) {
            // JDBC parameters are 1-based, hence i + 1.
            for (int i = 0; i < paoValores.length; i++) loSt.setObject(i + 1, paoValores[i]);
            loSt.executeUpdate();
        }
    }

    /** The list's rows, fields separated by "|", one row a line. */
    public static String filas(JListDatos poList) {
        StringBuilder ls = new StringBuilder();
        if (poList.moveFirst()) {
            do {
                // A row with fields M1 and 2 becomes "M1|2". An empty list gives "".
                for (int i = 0; i < poList.getFields().size(); i++) ls.append(i == 0 ? "" : "|").append(poList.getFields(i).getString());
                ls.append('\n');
            } while (poList.moveNext());
        }
        return ls.toString();
    }
}
