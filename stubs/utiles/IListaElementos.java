// Stand-in for the framework's utiles.IListaElementos (not served by any registry): a list of
// elements.
package utiles;

import java.util.List;

public interface IListaElementos<T> extends Iterable<T> {
    boolean add(T poElemento);

    T get(int plIndex);

    int size();

    /** Every element, in order. */
    List<T> getListaCompleta();
}
