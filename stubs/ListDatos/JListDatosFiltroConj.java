// Stand-in for the framework's ListDatos.JListDatosFiltroConj (not served by any registry): the
// conditions of a where on fields given by index, joined by union 0 AND or 1 OR; comparisons
// 0 =, 2 >=, -1 <, -3 <>.
package ListDatos;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ListDatos.estructuraBD.JFieldDef;
import utiles.FechaMalException;

public class JListDatosFiltroConj {
    private static final Map<Integer, String> moComparaciones = Map.of(0, " = ?", 2, " >= ?", -1, " < ?", -3, " <> ?");

    private static class JCondicion {
        int mlUnion, mlComparacion, mlCampo;
        String msValor, msCampo;
        Object moValor;
        JListDatosFiltroConj moConj;
    }

    private final List<JCondicion> moCondiciones = new ArrayList<>();

    public void addCondicion(int plUnion, int plComparacion, int plCampo, String psValor) {
        JCondicion loCond = new JCondicion();
        loCond.mlUnion = plUnion;
        loCond.mlComparacion = plComparacion;
        loCond.mlCampo = plCampo;
        loCond.msValor = psValor;
        moCondiciones.add(loCond);
    }

    /** A group of conditions, in brackets. */
    public void addCondicion(int plUnion, JListDatosFiltroConj poConj) {
        JCondicion loCond = new JCondicion();
        loCond.mlUnion = plUnion;
        loCond.moConj = poConj;
        moCondiciones.add(loCond);
    }

    public void addCondicionAND(int plComparacion, int plCampo, String psValor) {
        addCondicion(0, plComparacion, plCampo, psValor);
    }

    public void addCondicionOR(int plComparacion, int plCampo, String psValor) {
        addCondicion(1, plComparacion, plCampo, psValor);
    }

    /** Names this group's fields (palTipos and pasNombres by field index) and turns each value into its field's type. */
    public void inicializar(String psTabla, int[] palTipos, String[] pasNombres) throws FechaMalException {
        for (JCondicion loCond : moCondiciones) {
            if (loCond.moConj == null) {
                JFieldDef loCampo = new JFieldDef(psTabla, pasNombres[loCond.mlCampo], palTipos[loCond.mlCampo], false);
                loCampo.setValue(loCond.msValor);
                loCond.msCampo = JSelect.getCampo(psTabla, loCampo.getNombre());
                loCond.moValor = loCampo.getValorTipo();
            }
        }
    }

    /** Adds the conditions' SQL (empty groups left out); false when there was none. */
    boolean addSQL(StringBuilder psSQL, List<Object> poParametros) {
        boolean lbAlguna = false;
        for (JCondicion loCond : moCondiciones) {
            StringBuilder lsCond = new StringBuilder();
            if (loCond.moConj == null) {
                lsCond.append(loCond.msCampo).append(moComparaciones.get(loCond.mlComparacion));
                poParametros.add(loCond.moValor);
            } else if (loCond.moConj.addSQL(lsCond.append('('), poParametros)) {
                lsCond.append(')');
            } else {
                continue;
            }
            psSQL.append(lbAlguna ? (loCond.mlUnion == 1 ? " OR " : " AND ") : "").append(lsCond);
            lbAlguna = true;
        }
        return lbAlguna;
    }
}
