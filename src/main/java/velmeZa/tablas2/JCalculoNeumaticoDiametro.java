/*
 * Holds two parallel tyre descriptions, one documented and one installed, each with width,
 * profile, rim and a diameter in millimetres, plus the nomenclature that governs how that side's
 * diameter is obtained. For EUROPEA, the diameter getters recompute the value from the other three
 * fields and store it. For any other nomenclature they return whatever was last stored through the
 * setter. Changing a side's nomenclature through the reset setters also zeroes that side's
 * numbers.
 */
package velmeZa.tablas2;

public class JCalculoNeumaticoDiametro {
    private double anchuraDocumentacion = 0.0, perfilDocumentacion = 0.0, llantaDocumentacion = 0.0, diametroDocumentacion = 0.0; // diametro en milímetros
    private double anchuraInstalado = 0.0, perfilInstalado = 0.0, llantaInstalado = 0.0, diametroInstalado = 0.0; // diametro en milímetros
    /**
     * Can be null if the constructor receives null; in that case the diameter getters simply
     * return the stored value.
     */
    private JCalculoNeumaticosNomenclatura nomenclaturaDocumentacion, nomenclaturaInstalado;

    /*
     * Contructor: lo mínimo necesario para calcular un neumático es saber el tipo de nomenclatura
     */
    public JCalculoNeumaticoDiametro(JCalculoNeumaticosNomenclatura nomenclaturaDocumentacion, JCalculoNeumaticosNomenclatura nomenclaturaInstalado) {
        this.nomenclaturaDocumentacion = nomenclaturaDocumentacion;
        this.nomenclaturaInstalado = nomenclaturaInstalado;
    }

    public double getAnchuraDocumentacion() {
        return anchuraDocumentacion;
    }

    public double getPerfilDocumentacion() {
        return perfilDocumentacion;
    }

    public double getLlantaDocumentacion() {
        return llantaDocumentacion;
    }

    public double getDiametroDocumentacion() {
        if (nomenclaturaDocumentacion == JCalculoNeumaticosNomenclatura.EUROPEA) {
            // The rim is in inches and is converted with 25.4 mm per inch; the sidewall height is
            // profile percent of width, counted twice. For example, 205/55 on a 16-inch rim gives
            // 406.4 + 225.5 = 631.9. The stored value is overwritten, so setDiametroDocumentacion
            // has no lasting effect under EUROPEA.
            diametroDocumentacion = llantaDocumentacion * 25.4 + ((perfilDocumentacion / 100) * 2 * anchuraDocumentacion);
        }
        return diametroDocumentacion;
    }

    public void setAnchuraDocumentacion(double anchuraDocumentacion) {
        this.anchuraDocumentacion = anchuraDocumentacion;
    }

    public void setPerfilDocumentacion(double perfilDocumentacion) {
        this.perfilDocumentacion = perfilDocumentacion;
    }

    public void setLlantaDocumentacion(double llantaDocumentacion) {
        this.llantaDocumentacion = llantaDocumentacion;
    }

    /**
     * Only determines the result of getDiametroDocumentacion when the nomenclature is not EUROPEA.
     */
    public void setDiametroDocumentacion(double diametroDocumentacion) {
        this.diametroDocumentacion = diametroDocumentacion;
    }

    public double getAnchuraInstalado() {
        return anchuraInstalado;
    }

    public double getPerfilInstalado() {
        return perfilInstalado;
    }

    public double getLlantaInstalado() {
        return llantaInstalado;
    }

    public double getDiametroInstalado() {
        if (nomenclaturaInstalado == JCalculoNeumaticosNomenclatura.EUROPEA)
            diametroInstalado = llantaInstalado * 25.4 + ((perfilInstalado / 100) * 2 * anchuraInstalado);
        return diametroInstalado;
    }

    public void setAnchuraInstalado(double anchuraInstalado) {
        this.anchuraInstalado = anchuraInstalado;
    }

    public void setPerfilInstalado(double perfilInstalado) {
        this.perfilInstalado = perfilInstalado;
    }

    public void setLlantaInstalado(double llantaInstalado) {
        this.llantaInstalado = llantaInstalado;
    }

    public void setDiametroInstalado(double diametroInstalado) {
        this.diametroInstalado = diametroInstalado;
    }

    public JCalculoNeumaticosNomenclatura getNomenclaturaDocumentacion() {
        return nomenclaturaDocumentacion;
    }

    public JCalculoNeumaticosNomenclatura getNomenclaturaInstalado() {
        return nomenclaturaInstalado;
    }

    /**
     * Zeroes every documentation value so that numbers entered under the previous nomenclature
     * cannot combine with the new one.
     */
    public void setNomenclaturaDocumentacionYReset(JCalculoNeumaticosNomenclatura nomenclaturaDocumentacion) {
        this.nomenclaturaDocumentacion = nomenclaturaDocumentacion;

        anchuraDocumentacion = 0.0;
        perfilDocumentacion = 0.0;
        llantaDocumentacion = 0.0;
        diametroDocumentacion = 0.0;
    }

    public void setNomenclaturaInstaladoYReset(JCalculoNeumaticosNomenclatura nomenclaturaInstalado) {
        this.nomenclaturaInstalado = nomenclaturaInstalado;

        anchuraInstalado = 0.0;
        perfilInstalado = 0.0;
        llantaInstalado = 0.0;
        diametroInstalado = 0.0;
    }
}
