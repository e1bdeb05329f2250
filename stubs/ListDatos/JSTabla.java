// Stand-in for the framework's ListDatos.JSTabla (not served by any registry): a table class over
// a JListDatos.
package ListDatos;

import ListDatos.estructuraBD.JFieldDef;

public class JSTabla {
    public JListDatos moList;

    public JFieldDef getField(int plIndex) {
        return moList.getFields(plIndex);
    }

    public JSelect getSelect() {
        return moList.getSelect();
    }
}
