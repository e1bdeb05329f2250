// Stand-in for the framework's JDBC data server (connection type 2; not served by any registry):
// runs each JSelect as one PreparedStatement on a JDBC connection.
package ListDatos;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ListDatos.estructuraBD.JFieldDef;
import utiles.JDateEdu;

public class JServerServidorDatosJDBC implements IServerServidorDatos {
    private final Connection moConexion;
    private final Map<String, JListDatos> moCache = new HashMap<>();

    public JServerServidorDatosJDBC(String psURL, String psUsuario, String psPassword) throws SQLException {
        moConexion = DriverManager.getConnection(psURL, psUsuario, psPassword);
    }

    @Override
    public void recuperarDatos(JListDatos poList, JSelect poSelect) throws Exception {
        List<Object> loParametros = new ArrayList<>();
        try (PreparedStatement loSt = preparar(poSelect.getSQL(loParametros), loParametros)) {
            try (ResultSet loRs = loSt.executeQuery()) {
                while (loRs.next()) {
                    poList.addNew();
                    for (int i = 0; i < poList.getFields().size(); i++) {
                        Object loValor = loRs.getObject(i + 1);
                        poList.getFields(i).setValue(loValor instanceof Date ? new JDateEdu((Date) loValor) : loValor);
                    }
                    poList.update(false);
                }
            }
        }
        moCache.put(poSelect.toString(), poList);
    }

    @Override
    public JListDatos getEnCache(String psSelect) {
        return moCache.get(psSelect);
    }

    @Override
    public void actualizar(JListDatos poList) throws Exception {
        StringBuilder lsSet = new StringBuilder(), lsClave = new StringBuilder();
        List<Object> loValores = new ArrayList<>(), loClave = new ArrayList<>();
        for (int i = 0; i < poList.getFields().size(); i++) {
            JFieldDef loCampo = poList.getFields(i);
            boolean lbClave = loCampo.getPrincipalSN();
            StringBuilder ls = lbClave ? lsClave : lsSet;
            ls.append(ls.length() == 0 ? "" : lbClave ? " AND " : ", ").append('"').append(loCampo.getNombre()).append("\" = ?");
            (lbClave ? loClave : loValores).add(loCampo.getValorTipo());
        }
        loValores.addAll(loClave);
        try (PreparedStatement loSt = preparar("UPDATE \"" + poList.msTabla + "\" SET " + lsSet + " WHERE " + lsClave, loValores)) {
            loSt.executeUpdate();
        }
    }

    /** The statement with its parameters set (dates as timestamps). */
    private PreparedStatement preparar(String psSQL, List<Object> poParametros) throws SQLException {
        PreparedStatement loSt = moConexion.prepareStatement(psSQL);
        for (int i = 0; i < poParametros.size(); i++) {
            Object loValor = poParametros.get(i);
            loSt.setObject(i + 1, loValor instanceof JDateEdu ? new Timestamp(((JDateEdu) loValor).getDate().getTime()) : loValor);
        }
        return loSt;
    }
}
