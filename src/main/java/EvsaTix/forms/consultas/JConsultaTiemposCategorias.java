/*
 * Runs the per-category timing query over the current day, month-to-date and quarter-to-date, one
 * query object per range, then passes the three result lists to the main panel. Date ranges are
 * built as in the other category query, but the queries are created without a server argument.
 * Fetching is sequential on the calling thread, and only the display runs on the JavaFX
 * application thread.
 */
package EvsaTix.forms.consultas;

import EvsaTix.JDatosGeneralesP;
import EvsaTix.consultas.JCTiemposCategoriasENAC;
import EvsaTix.forms.JPanelPrincipal;
import EvsaTix.util.JUtil;

import java.util.Calendar;

import javafx.application.Platform;

import utiles.JDateEdu;

import utilesFX.msgbox.JMsgBox;

public class JConsultaTiemposCategorias implements ISeccionConsultaBoton {
  /**
   * When true, the user code is blanked for all three queries and " estación" is added to the
   * title.
   */
  private final boolean mbEstacion;

  public JConsultaTiemposCategorias(boolean mbEstacion) {
    this.mbEstacion = mbEstacion;
  }

  @Override
  public String getTitulo() {
    return "Tiempos por categorías" + (mbEstacion ? " estación" : "");
  }

  @Override
  public void ejecutar(JPanelPrincipal jPanelPrincipal) throws Throwable {
    JCTiemposCategoriasENAC loConsulta = new JCTiemposCategoriasENAC();
    JCTiemposCategoriasENAC loConsultaMes = new JCTiemposCategoriasENAC();
    JCTiemposCategoriasENAC loConsultaTrimestre = new JCTiemposCategoriasENAC();

    JDateEdu loFinal = new JDateEdu(new JDateEdu().msFormatear("dd/MM/yyyy"));
    JDateEdu loInicio = (JDateEdu) loFinal.clone();
    String lsCodUsuario = JDatosGeneralesP.getDatosGeneralesApl().getCodUsuario();
    if (mbEstacion) lsCodUsuario = "";

    // un segundo antes del inicio del día
    loInicio.add(Calendar.SECOND, -1);
    loConsulta.crearSelect(loInicio.toString(), loFinal.toString(), lsCodUsuario);
    loConsulta.refrescar(false, false);

    loFinal = new JDateEdu(new JDateEdu().msFormatear("dd/MM/yyyy"));
    JDateEdu loInicioMes = (JDateEdu) loFinal.clone();
    loInicioMes.setDia(1);
    loConsultaMes.crearSelect(loInicioMes.toString(), loFinal.toString(), lsCodUsuario);
    loConsultaMes.refrescar(false, false);

    loFinal = new JDateEdu(new JDateEdu().msFormatear("dd/MM/yyyy"));
    JDateEdu loInicioTrimestre = (JDateEdu) loFinal.clone();
    loInicioTrimestre.setDia(1);
    // With the day set to 1 first, the month from JUtil.getMesTrimestre gives the range start; the
    // end is today.
    loInicioTrimestre.setMes(JUtil.getMesTrimestre(loInicioTrimestre));
    loConsultaTrimestre.crearSelect(loInicioTrimestre.toString(), loFinal.toString(), lsCodUsuario);
    loConsultaTrimestre.refrescar(false, false);

    // Shows the lists on the JavaFX thread. A failure there is logged and reported by JMsgBox, not
    // rethrown.
    Platform.runLater(() -> {
      try {
        jPanelPrincipal.mostrarConsultaDiaMesTrimestre(loConsulta.getList(), loConsultaMes.getList(), loConsultaTrimestre.getList(), getTitulo(), "");
      } catch (Exception e) {
        JMsgBox.mensajeErrorYLog(this, e);
      }
    });
  }

  @Override
  public String getAyuda() {
    return "Tiempos por categorías";
  }
}
