/*
 * Unit tests of the tyre calculations, run without any view. They cover the diameter from a
 * European size and its reset when the nomenclature changes, the masses from the load index table,
 * and the spacing between two axles' tyres, fed partly through JInspCte.mdValor0.
 */
package velmeZa.tablas2;

import static org.junit.Assert.*;

import org.junit.Test;

import velmeZa.transmisionesYDatos.JInspCte;

public class JCalculoNeumaticosTest {
    @Test
    public void diametroEuropeoYResetAlCambiarNomenclatura() {
        JCalculoNeumaticoDiametro calculo = new JCalculoNeumaticoDiametro(JCalculoNeumaticosNomenclatura.EUROPEA, JCalculoNeumaticosNomenclatura.INGLESA);
        calculo.setAnchuraDocumentacion(205);
        calculo.setPerfilDocumentacion(55);
        calculo.setLlantaDocumentacion(16);
        // 205 × 0.55 × 2 + 16 × 25.4 = 631.9.
        assertEquals(631.9, calculo.getDiametroDocumentacion(), 0.001);
        calculo.setDiametroInstalado(812.8);
        assertEquals(812.8, calculo.getDiametroInstalado(), 0.001);

        calculo.setNomenclaturaDocumentacionYReset(JCalculoNeumaticosNomenclatura.INGLESA);
        // Changing the documentation nomenclature resets the width, rim and diameter to 0.
        assertEquals(0, calculo.getAnchuraDocumentacion() + calculo.getLlantaDocumentacion() + calculo.getDiametroDocumentacion(), 0);
    }

    @Test
    public void masasDeLaTablaDeIndicesDeCarga() {
        JCalculoNeumaticosCarga carga = new JCalculoNeumaticosCarga();
        carga.setIndiceDeCarga(91);
        carga.setNumeroNeumaticosPorEje(4);
        carga.setNumeroEjes(2);
        assertEquals(615, carga.getCargaMaximaPorNeumatico(), 0);
        // Index 91 gives 615 kg per tyre, and 615 × 4 tyres × 2 axles = 4920.
        assertEquals(4920, carga.getCargaMaxima(), 0);
        // 2460 = 615 × 4 is the axle limit; one kilogram more fails.
        carga.setPesoMaximoPorEje(2460);
        assertTrue(carga.isCargaCorrecto());
        carga.setPesoMaximoPorEje(2461);
        assertFalse(carga.isCargaCorrecto());
        carga.setIndiceDeCarga(200);
        assertEquals(14000, carga.getCargaMaximaPorNeumatico(), 0);

        // an index not in the table has no maximum load
        carga.setIndiceDeCarga(201);
        assertEquals(0, carga.getCargaMaxima(), 0);
    }

    @Test
    public void separacionEntreNeumaticos() {
        JCalculoNeumaticosSeparacion separacion = new JCalculoNeumaticosSeparacion();
        separacion.setEje1Anchura(205);
        separacion.setEje1Perfil(55);
        separacion.setEje1Llanta(16);
        // mdValor0 reads "55,0" with a comma and "16.0" with a point as the same numbers.
        separacion.setEje2Anchura(JInspCte.mdValor0("205"));
        separacion.setEje2Perfil(JInspCte.mdValor0("55,0"));
        separacion.setEje2Llanta(JInspCte.mdValor0("16.0"));
        // False until the distance between the axles is set.
        assertFalse(separacion.isTodosDatosIntroducidos());

        separacion.setDistanciaEntreEjes(JInspCte.mdValor0("1000"));
        assertTrue(separacion.isTodosDatosIntroducidos());
        // 1000 − 631.9 = 368.1.
        assertEquals(368.1, separacion.getDistanciaEntreNeumaticos(), 0.001);
        // 631.9 mm apart: the tyres touch; closer, they overlap
        separacion.setDistanciaEntreEjes(631.9);
        assertEquals(0, separacion.getDistanciaEntreNeumaticos(), 0.001);
        separacion.setDistanciaEntreEjes(600);
        assertTrue(separacion.getDistanciaEntreNeumaticos() < 0);

        separacion.setEje2Llanta(JInspCte.mdValor0("x"));
        // A text that cannot be read leaves the data incomplete again.
        assertFalse(separacion.isTodosDatosIntroducidos());
    }
}
