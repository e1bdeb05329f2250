// Stand-in for the framework's utilesAndroid.util.JGUIAndroid (not served by any registry): combo
// helpers, safe to call from any thread (the change is posted to the view's UI thread).
package utilesAndroid.util;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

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
}
