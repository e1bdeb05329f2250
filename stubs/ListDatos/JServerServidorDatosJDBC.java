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
        try (PreparedStatement loSt = moConexion.prepareStatement(poSelect.getSQL(loParametros))) {
            for (int i = 0; i < loParametros.size(); i++) {
                Object loValor = loParametros.get(i);
                loSt.setObject(i + 1, loValor instanceof JDateEdu ? new Timestamp(((JDateEdu) loValor).getDate().getTime()) : loValor);
            }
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
}
