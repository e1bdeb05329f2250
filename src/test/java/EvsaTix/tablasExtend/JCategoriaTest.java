/*
 * Checks JCategoria's category text, built from the letter and sub-category: "L3" with the flag
 * set gives "L3e", while "M3" stays "M3". A numeric letter makes the category invalid with empty
 * text. The tests also recalculate the sub-category from the MMA and, for N, from the construction
 * classification.
 */
package EvsaTix.tablasExtend;

import static org.junit.Assert.*;

import org.junit.Test;

public class JCategoriaTest {
    @Test
    public void textoDeLaCategoria() {
        assertEquals("L3e", new JCategoria("", "L", "3", true).getCategoriaTexto());
        assertEquals("M3", new JCategoria("", "M", "3", true).getCategoriaTexto());
        JCategoria numerica = new JCategoria("", "5", "", false);
        assertFalse(numerica.isValida());
        assertEquals("", numerica.getCategoriaTexto());
    }

    @Test
    public void recalcularCategoriaMyN() {
        JCategoria m = new JCategoria("", "M", "2", false);
        // An MMA of 6000 raises M2 to M3, and 5000 brings it back to M2.
        m.setMMA(6000);
        m.recalcularCategoria();
        assertEquals("3", m.getCategoriaSub());
        assertEquals("M3", m.getCategoriaTexto());
        m.setMMA(5000);
        m.recalcularCategoria();
        assertEquals("2", m.getCategoriaSub());

        JCategoria n = new JCategoria("", "N", "1", false);
        n.setMMA(4000);
        n.recalcularCategoria();
        assertEquals("1", n.getCategoriaSub());
        // At 4000 kg, classification "23" turns N1 into N2, and 13000 kg then gives N3.
        n.setClasifConstruc("23");
        n.recalcularCategoria();
        assertEquals("2", n.getCategoriaSub());
        n.setMMA(13000);
        n.recalcularCategoria();
        assertEquals("3", n.getCategoriaSub());
    }
}
