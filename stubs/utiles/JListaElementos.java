// Stand-in for the framework's utiles.JListaElementos (not served by any registry): a list of
// elements kept in memory.
package utiles;

import java.util.ArrayList;
import java.util.List;

public class JListaElementos<T> extends ArrayList<T> implements IListaElementos<T> {
    @Override
    public List<T> getListaCompleta() {
        return this;
    }
}
