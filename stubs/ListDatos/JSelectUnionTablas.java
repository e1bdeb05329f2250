// Stand-in for the framework's ListDatos.JSelectUnionTablas (not served by any registry): a join,
// type 0 LEFT JOIN, 1 INNER JOIN, on equal fields.
package ListDatos;

public class JSelectUnionTablas {
    private final int mlTipo;
    private final String msTabla1;
    private final String msTabla2;
    private final String[] masCampos1;
    private final String[] masCampos2;

    /** Joins psTabla2 to psTabla1 where each field of pasCampos1 equals the one of pasCampos2. */
    public JSelectUnionTablas(int plTipo, String psTabla1, String psTabla2, String[] pasCampos1, String[] pasCampos2) {
        mlTipo = plTipo;
        msTabla1 = psTabla1;
        msTabla2 = psTabla2;
        masCampos1 = pasCampos1;
        masCampos2 = pasCampos2;
    }

    void addSQL(StringBuilder psSQL) {
        psSQL.append(mlTipo == 1 ? " INNER" : " LEFT").append(" JOIN \"").append(msTabla2).append("\" ON ");
        for (int i = 0; i < masCampos1.length; i++) {
            psSQL.append(i == 0 ? "" : " AND ").append(JSelect.getCampo(msTabla1, masCampos1[i])).append(" = ").append(JSelect.getCampo(msTabla2, masCampos2[i]));
        }
    }
}
