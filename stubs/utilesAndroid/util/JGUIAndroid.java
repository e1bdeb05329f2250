// Stand-in for the framework's utilesAndroid.util.JGUIAndroid (not served by any registry): combo
// helpers, safe to call from any thread (the change is posted to the view's UI thread), and list
// helpers, for the UI thread.
package utilesAndroid.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;
import java.util.function.ToIntFunction;

public class JGUIAndroid {
    /** The items of poLista become the combo's items. */
    public static void cmbAsignar(final Spinner poCmb, final List<?> poLista) {
        final Object[] loItems = poLista.toArray();
        poCmb.post(() -> poCmb.setAdapter(new ArrayAdapter<>(poCmb.getContext(), android.R.layout.simple_spinner_item, loItems)));
    }

    /** Selects the item whose text is psValor; if there is none the selection stays. */
    public static void cmbSeleccionar(final Spinner poCmb, final String psValor) {
        poCmb.post(() -> {
            for (int i = 0; i < poCmb.getCount(); i++) {
                if (String.valueOf(poCmb.getItemAtPosition(i)).equals(psValor)) {
                    poCmb.setSelection(i);
                    return;
                }
            }
        });
    }

    /** plDp density-independent pixels in pixels of the screen. */
    public static int getPixelIndepDensidad(Context poContexto, int plDp) {
        return Math.round(plDp * poContexto.getResources().getDisplayMetrics().density);
    }

    /** The items of poLista (the list itself: later changes show once the list is told) become the rows. */
    public static void cmbAsignar(ListView poLst, List<?> poLista) {
        cmbAsignar(poLst, poLista, (ToIntFunction<Object>) null);
    }

    /** The same, with the rows' text in the colour plColor. */
    public static void cmbAsignar(ListView poLst, List<?> poLista, int plColor) {
        cmbAsignar(poLst, poLista, o -> plColor);
    }

    /** The same, with each row's text in the colour poColor gives for its item (null: the theme's). */
    @SuppressWarnings("unchecked")
    public static void cmbAsignar(ListView poLst, List<?> poLista, ToIntFunction<Object> poColor) {
        poLst.setAdapter(new ArrayAdapter<Object>(poLst.getContext(), android.R.layout.simple_list_item_1, (List<Object>) poLista) {
            @Override
            public View getView(int plPos, View poVista, ViewGroup poPadre) {
                TextView loFila = (TextView) super.getView(plPos, poVista, poPadre);
                if (poColor != null) loFila.setTextColor(poColor.applyAsInt(getItem(plPos)));
                return loFila;
            }
        });
    }
}
