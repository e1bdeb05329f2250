// Stand-in for the framework's utilesGUIx.plugin.IPlugInFrame (not served by any registry): a form
// the program's plug-ins know by its identifier.
package utilesGUIx.plugin;

import utilesGUIx.formsGenericos.edicion.JFormEdicionParametros;
import utilesGUIx.plugin.toolBar.IComponenteAplicacion;

public interface IPlugInFrame {
    JFormEdicionParametros getParametros();

    String getIdentificador();

    IComponenteAplicacion getListaComponentesAplicacion();

    void aplicarListaComponentesAplicacion();
}
