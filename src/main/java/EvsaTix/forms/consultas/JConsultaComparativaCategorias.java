/*
 * Runs the same per-category query over three date ranges ending today (the current day,
 * month-to-date and quarter-to-date), each in its own query object, then hands the three result
 * lists to the main panel. The queries run one after another on the calling thread, and only the
 * display step is passed to the JavaFX application thread.
 */
package EvsaTix.forms.consultas;

import EvsaTix.JDatosGeneralesP;
import EvsaTix.consultas.JCPeriodicasPorCategoriaENAC;
import EvsaTix.forms.JPanelPrincipal;
import EvsaTix.util.JUtil;

import java.util.Calendar;

import javafx.application.Platform;

import utiles.JDateEdu;

import utilesFX.msgbox.JMsgBox;

public class JConsultaComparativaCategorias implements ISeccionConsultaBoton{
  /**
   * When true, the queries get an empty user code instead of the logged-in user's, and the title
   * gains " estación".
   */
  private final boolean mbEstacion;

  public JConsultaComparativaCategorias(boolean vbEstacion) {
    mbEstacion = vbEstacion;
  }

  @Override
  public String getTitulo() {
    return "Consulta por categorías" + (mbEstacion ? " estación" : "");
  }

  @Override
  public void ejecutar(JPanelPrincipal jPanelPrincipal) throws Throwable {
    JCPeriodicasPorCategoriaENAC loConsulta = new JCPeriodicasPorCategoriaENAC(JDatosGeneralesP.getDatosGeneralesApl().getServer());
    JCPeriodicasPorCategoriaENAC loConsultaMes = new JCPeriodicasPorCategoriaENAC(JDatosGeneralesP.getDatosGeneralesApl().getServer());
    JCPeriodicasPorCategoriaENAC loConsultaTrimestre = new JCPeriodicasPorCategoriaENAC(JDatosGeneralesP.getDatosGeneralesApl().getServer());
    // Formatting now as dd/MM/yyyy and building a date from that text leaves today with no time
    // part, which is the start of the day.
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
    // The month range starts on day 1. For example, on 15/05 it runs from 01/05 to 15/05.
    loInicioMes.setDia(1);
    loConsultaMes.crearSelect(loInicioMes.toString(), loFinal.toString(), lsCodUsuario);
    loConsultaMes.refrescar(false, false);
            
    loFinal = new JDateEdu(new JDateEdu().msFormatear("dd/MM/yyyy"));
    JDateEdu loInicioTrimestre = (JDateEdu) loFinal.clone();
    loInicioTrimestre.setDia(1);
    // The day is already 1; the month comes from JUtil.getMesTrimestre for this date.
    loInicioTrimestre.setMes(JUtil.getMesTrimestre(loInicioTrimestre));
    loConsultaTrimestre.crearSelect(loInicioTrimestre.toString(), loFinal.toString(), lsCodUsuario);
    loConsultaTrimestre.refrescar(false, false);
            
    // The JavaFX UI may only be changed on its application thread. Errors raised there are shown
    // and logged rather than thrown to the caller of ejecutar.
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
    return "Consulta por categorías";
  }
}
