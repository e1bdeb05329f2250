// Stand-in for the framework's utilesGUIx.formsGenericos.edicion.JPanelEdicionAbstract (not served
// by any registry): a panel an activity shows; it builds its views (rellenarPantalla,
// ponerTipoTextos) and then shows its data (mostrarDatos).
package utilesGUIx.formsGenericos.edicion;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Menu;
import android.widget.LinearLayout;

public abstract class JPanelEdicionAbstract extends LinearLayout {
    public JPanelEdicionAbstract(Context poContexto) {
        super(poContexto);
        setOrientation(VERTICAL);
    }

    /** The activity the panel is shown in. */
    public Activity getActivity() {
        Context loContexto = getContext();
        while (!(loContexto instanceof Activity)) {
            loContexto = ((ContextWrapper) loContexto).getBaseContext();
        }
        return (Activity) loContexto;
    }

    /** The panel's turn at the activity's options menu; the stand-in adds no entries of its own. */
    public void procesarMenu(Menu poMenu) {
    }

    public abstract String getTitulo();

    public abstract void rellenarPantalla() throws Exception;

    public abstract void ponerTipoTextos() throws Exception;

    public abstract void mostrarDatos() throws Exception;
}
