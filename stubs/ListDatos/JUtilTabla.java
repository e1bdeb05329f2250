// Stand-in for the framework's ListDatos.JUtilTabla (not served by any registry): helpers that
// build a query's list and select together.
package ListDatos;

import ListDatos.estructuraBD.JFieldDef;

public class JUtilTabla {
    /** Adds a copy of poCampo to the list and its column (function plFuncion, -1 none; group by when pbGrupo) to the select. */
    public static JFieldDef addCampo(JSelect poSelect, JListDatos poList, String psTabla, JFieldDef poCampo, boolean pbPrincipal, int plFuncion, boolean pbGrupo) {
        poCampo.setPrincipalSN(pbPrincipal);
        JFieldDef loCampo = poCampo.Clone();
        poList.getFields().addField(loCampo);
        poSelect.addCampo(psTabla, poCampo.getNombre(), plFuncion, pbGrupo);
        return loCampo;
    }

    /** A list with copies of the fields, the same table and server, and the rows when pbFilas. */
    public static JListDatos clonarFilasListDatos(JListDatos poList, boolean pbFilas) {
        JListDatos loCopia = new JListDatos(poList.moServidor);
        loCopia.msTabla = poList.msTabla;
        for (int i = 0; i < poList.getFields().size(); i++) loCopia.getFields().addField(poList.getFields(i).Clone());
        if (pbFilas && poList.moveFirst()) {
            do {
                loCopia.addNew();
                loCopia.getFields().cargar(poList.getFields().getValores());
                loCopia.update(false);
            } while (poList.moveNext());
        }
        return loCopia;
    }
}
