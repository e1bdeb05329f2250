// Stand-in for the framework's ListDatos.JSelect (not served by any registry): a select (columns,
// joins, where, group by) that turns into one SQL statement with its values as parameters.
package ListDatos;

import java.util.ArrayList;
import java.util.List;

public class JSelect implements Cloneable {
    /** Column function code: COUNT. */
    public static final int mclFuncionCount = 0;

    private String msTabla;
    private ArrayList<String> masCampos = new ArrayList<>();
    private ArrayList<String> masGrupos = new ArrayList<>();
    private JSelectFrom moFrom = new JSelectFrom();
    private JListDatosFiltroConj moWhere = new JListDatosFiltroConj();

    /** The joins after the main table. */
    public static class JSelectFrom extends ArrayList<JSelectUnionTablas> {
        public void addTabla(JSelectUnionTablas poUnion) {
            add(poUnion);
        }
    }

    public JSelect(String psTabla) {
        msTabla = psTabla;
    }

    /** A quoted column. */
    static String getCampo(String psTabla, String psCampo) {
        return '"' + psTabla + "\".\"" + psCampo + '"';
    }

    public void setTabla(String psTabla) {
        msTabla = psTabla;
    }

    public JSelectFrom getFrom() {
        return moFrom;
    }

    public JListDatosFiltroConj getWhere() {
        return moWhere;
    }

    public void addCampo(String psTabla, String psCampo) {
        addCampo(psTabla, psCampo, -1, false);
    }

    /** A column, with a function (-1 none) and, when pbGrupo, in the group by. */
    public void addCampo(String psTabla, String psCampo, int plFuncion, boolean pbGrupo) {
        String lsCampo = getCampo(psTabla, psCampo);
        masCampos.add(plFuncion == mclFuncionCount ? "COUNT(" + lsCampo + ")" : lsCampo);
        if (pbGrupo) masGrupos.add(lsCampo);
    }

    /** The SQL text; the values of its ? go into poParametros in order. */
    public String getSQL(List<Object> poParametros) {
        StringBuilder lsSQL = new StringBuilder("SELECT ").append(String.join(", ", masCampos)).append(" FROM \"").append(msTabla).append('"');
        for (JSelectUnionTablas loUnion : moFrom) loUnion.addSQL(lsSQL);
        StringBuilder lsWhere = new StringBuilder();
        if (moWhere.addSQL(lsWhere, poParametros)) lsSQL.append(" WHERE ").append(lsWhere);
        if (!masGrupos.isEmpty()) lsSQL.append(" GROUP BY ").append(String.join(", ", masGrupos));
        return lsSQL.toString();
    }

    /** The SQL text and its values. */
    @Override
    public String toString() {
        List<Object> loParametros = new ArrayList<>();
        return getSQL(loParametros) + " " + loParametros;
    }

    /** Conditions and joins added to the copy leave this select as it is. */
    @Override
    @SuppressWarnings("unchecked")
    public Object clone() throws CloneNotSupportedException {
        JSelect loCopia = (JSelect) super.clone();
        loCopia.masCampos = (ArrayList<String>) masCampos.clone();
        loCopia.masGrupos = (ArrayList<String>) masGrupos.clone();
        loCopia.moFrom = new JSelectFrom();
        loCopia.moFrom.addAll(moFrom);
        loCopia.moWhere = new JListDatosFiltroConj();
        loCopia.moWhere.addCondicion(0, moWhere);
        return loCopia;
    }
}
