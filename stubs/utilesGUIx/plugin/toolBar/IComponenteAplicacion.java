// Stand-in for the framework's utilesGUIx.plugin.toolBar.IComponenteAplicacion (not served by any
// registry): a form's components that plug-ins may change (the login has none).
package utilesGUIx.plugin.toolBar;

public interface IComponenteAplicacion {
}
