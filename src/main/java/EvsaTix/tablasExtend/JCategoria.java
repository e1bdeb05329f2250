/*
 * Holds a vehicle category made of a letter code, a sub-code and an electric-motorcycle flag, plus
 * a cached text form such as "M3". The text is derived lazily from the parts, and every setter of
 * a part clears it, so getCategoriaTexto rebuilds it on the next call. recalcularCategoria can
 * change the sub-code from the MMA weight and construction class set beforehand.
 */
package EvsaTix.tablasExtend;

import utiles.JCadenas;
import utiles.JConversiones;

public class JCategoria {
  /**
   * Defaults to 0, so recalcularCategoria leaves the sub-code as it is until setMMA gives a
   * positive value.
   */
  private double mdMMA;
  /**
   * Null until set, in which case the "23".equals check in recalcularCategoria simply fails.
   */
  private String msClasifConstruc;
  private String msCategoria;          // M N O ...
  private String msCategoriaTexto;     // "M3" "N" "O"...
  private String msCategoriaSub;       // 2 3 para M o O y para N con clasificacion construccion 23
  private boolean mbMotoE;         // Si es moto eléctrica

  public JCategoria() {
    msCategoria = "";
    msCategoriaTexto = "";
    msCategoriaSub = "";
    mbMotoE = false;
  }

  public JCategoria(String msCategoriaTexto, String msCategoria, String msCategoriaSub, boolean mbMotoE) {
    this.msCategoria = msCategoria;
    this.msCategoriaSub = msCategoriaSub;
    this.mbMotoE = mbMotoE;
    this.msCategoriaTexto = msCategoriaTexto;
    // Numeric codes are cleared before the text is derived, so ("", "5", "2", false) ends with an
    // empty category and empty text.
    if (JConversiones.isNumeric(msCategoria)) this.msCategoria = "";
    if (JCadenas.isVacio(this.msCategoriaTexto)) this.msCategoriaTexto = getCategoriaCompleta();
  }

  public void setMMA(double mdMMA) {
    this.mdMMA = mdMMA;
  }

  public void setClasifConstruc(String msClasifConstruc) {
    this.msClasifConstruc = msClasifConstruc;
  }

  /**
   * Only with a weight above zero. M2/M3 becomes 3 above 5000, else 2; N with class "23" becomes 3
   * above 12000, 2 above 3500, else left as is. A changed sub-code clears the cached text.
   */
  public void recalcularCategoria() {
    String lsSubAnterior = msCategoriaSub;
    if (mdMMA > 0) {
      if (JCadenas.isEquals(msCategoria, "M") && (JCadenas.isEquals(msCategoriaSub, "2") || JCadenas.isEquals(msCategoriaSub, "3"))) {
        if (mdMMA > 5000) msCategoriaSub = "3";
        else msCategoriaSub = "2";
      }
      if (JCadenas.isEquals(msCategoria, "N") && ("23".equals(msClasifConstruc))) {
        if (mdMMA > 12000) msCategoriaSub = "3";
        else if (mdMMA > 3500) msCategoriaSub = "2";
      }
    }
    if (!JCadenas.isEquals(lsSubAnterior, msCategoriaSub)) msCategoriaTexto = "";
  }

  /**
   * For example, M with 3 gives "M3", and L with 3 and mbMotoE gives "L3e". An empty category
   * gives "" whatever the sub-code.
   */
  private String getCategoriaCompleta() {
    String lsR;

    if (!JCadenas.isVacio(msCategoria)) {
      lsR = msCategoria;
      if (!JCadenas.isVacio(msCategoriaSub)) lsR += msCategoriaSub;
      if (msCategoria.equals("L") && !JCadenas.isVacio(msCategoriaSub) && mbMotoE) lsR += "e";
    } else lsR = "";
    return lsR;
  }

  public boolean isValida() {
    return !JCadenas.isVacio(msCategoria) && !JConversiones.isNumeric(msCategoria);
  }

  /**
   * Compares ignoring case, so "l" counts too.
   */
  public boolean isMoto() {
    return "L".equalsIgnoreCase(msCategoria);
  }

  public String getCategoriaTexto() {
    if (JCadenas.isVacio(msCategoriaTexto)) msCategoriaTexto = getCategoriaCompleta();
    return msCategoriaTexto;
  }

  /**
   * Stored as given. An empty value is rebuilt from the parts on the next getCategoriaTexto.
   */
  public void setCategoriaTexto(String msCategoriaTexto) {
    this.msCategoriaTexto = msCategoriaTexto;
  }

  public String getCategoria() {
    return msCategoria;
  }

  public void setCategoria(String msCategoria) {
    this.msCategoria = msCategoria;
    this.msCategoriaTexto = "";
  }

  public String getCategoriaSub() {
    return msCategoriaSub;
  }

  public void setCategoriaSub(String msCategoriaSub) {
    this.msCategoriaSub = msCategoriaSub;
    this.msCategoriaTexto = "";
  }
  public boolean isMotoE() {
    return mbMotoE;
  }

  public void setMotoE(boolean mbMotoE) {
    this.mbMotoE = mbMotoE;
    this.msCategoriaTexto = "";
  }
}
