// Stand-in for the framework's ListDatos.estructuraBD.JFieldDefs (not served by any registry): the
// fields of a JListDatos, holding the values of its current row.
package ListDatos.estructuraBD;

import java.util.ArrayList;
import java.util.List;

import ListDatos.IFilaDatos;

public class JFieldDefs {
    private final List<JFieldDef> moCampos = new ArrayList<>();

    public void addField(JFieldDef poCampo) {
        moCampos.add(poCampo);
    }

    public JFieldDef get(int plIndex) {
        return moCampos.get(plIndex);
    }

    public int size() {
        return moCampos.size();
    }

    /** Takes the values of a row, field i from the row's field i. */
    public void cargar(IFilaDatos poFila) {
        for (int i = 0; i < size(); i++) get(i).setValue(poFila.msCampo(i));
    }

    public void cargar(Object[] paoValores) {
        for (int i = 0; i < size(); i++) get(i).setValue(paoValores == null ? null : paoValores[i]);
    }

    public Object[] getValores() {
        Object[] laoValores = new Object[size()];
        for (int i = 0; i < size(); i++) laoValores[i] = get(i).getValue();
        return laoValores;
    }
}
