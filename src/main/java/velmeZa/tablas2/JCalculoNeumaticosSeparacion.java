package velmeZa.tablas2;

/**
 * Gap between the tyres of two axles: the wheelbase (mm) less half of each axle's diameter. Each
 * axle's diameter comes from its European size (width mm, profile %, rim inches), axle 1 on the
 * documentation side of a JCalculoNeumaticoDiametro and axle 2 on the installed side.
 */
public class JCalculoNeumaticosSeparacion {
    /**
     * Zero until set, so isTodosDatosIntroducidos stays false until every value is above zero.
     */
    private double distanciaEntreEjes = 0.0;
    /**
     * The two sides of one JCalculoNeumaticoDiametro hold the two axles, both in European sizes.
     */
    private final JCalculoNeumaticoDiametro diametros = new JCalculoNeumaticoDiametro(
            JCalculoNeumaticosNomenclatura.EUROPEA, JCalculoNeumaticosNomenclatura.EUROPEA);

    public void setDistanciaEntreEjes(double distanciaEntreEjes) {
        this.distanciaEntreEjes = distanciaEntreEjes;
    }

    public void setEje1Anchura(double anchura) {
        diametros.setAnchuraDocumentacion(anchura);
    }

    public void setEje1Perfil(double perfil) {
        diametros.setPerfilDocumentacion(perfil);
    }

    public void setEje1Llanta(double llanta) {
        diametros.setLlantaDocumentacion(llanta);
    }

    public void setEje2Anchura(double anchura) {
        diametros.setAnchuraInstalado(anchura);
    }

    public void setEje2Perfil(double perfil) {
        diametros.setPerfilInstalado(perfil);
    }

    public void setEje2Llanta(double llanta) {
        diametros.setLlantaInstalado(llanta);
    }

    public boolean isTodosDatosIntroducidos() {
        return distanciaEntreEjes > 0
                && diametros.getAnchuraDocumentacion() > 0 && diametros.getPerfilDocumentacion() > 0 && diametros.getLlantaDocumentacion() > 0
                && diametros.getAnchuraInstalado() > 0 && diametros.getPerfilInstalado() > 0 && diametros.getLlantaInstalado() > 0;
    }

    /**
     * Zero or less means the tyres touch or overlap.
     */
    public double getDistanciaEntreNeumaticos() {
        // A wheelbase of 2600 mm with two diameters of 650 mm gives 2600 − (650 + 650) / 2 = 1950
        // mm. Meaningful only once isTodosDatosIntroducidos is true.
        return distanciaEntreEjes - (diametros.getDiametroDocumentacion() + diametros.getDiametroInstalado()) / 2;
    }
}
